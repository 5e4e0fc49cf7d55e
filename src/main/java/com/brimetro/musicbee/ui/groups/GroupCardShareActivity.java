/*
 * Card-sharing screen for an interest group, built on CardShareActivity. startGroupCardShare packs
 * the card URL, QR URL, image name, a master flag and the group into the launch intent. On share,
 * the card bitmap is written to a new JPEG in the external cache and share params are built from
 * the QR URL and the saved path. The share type depends on the master flag, and the group's
 * nickname and name fill in the title and author. Share and save both log a "ShareCircleCode"
 * event with imageName.
 */
package com.brimetro.musicbee.ui.groups;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.account.CardShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.utils.Utils;

import java.io.File;

public class GroupCardShareActivity extends CardShareActivity {
    protected static final String PARAMS_QR_URL = "qrurl";
    public static final String IS_MASTERE = "ismaster";

    public static void startGroupCardShare(Context context, String cardUrl, String qrUrl, String imageName, boolean isMaster, InterestGroups group) {
        Intent intent = new Intent(context, GroupCardShareActivity.class);
        // The keys "url" and "saveImageName" are not read in this class; the QR URL, master flag
        // and group are read in analyticsShare.
        intent.putExtra("url", cardUrl);
        intent.putExtra(PARAMS_QR_URL, qrUrl);
        intent.putExtra("saveImageName", imageName);
        intent.putExtra(IS_MASTERE, isMaster);
        intent.putExtra("group", group);
        context.startActivity(intent);
    }

    @Override
    protected void analyticsShare() {
        // A new file name from Utils.generateFileName for each share, so earlier shared images are
        // not overwritten.
        File shareImage = new File(getExternalCacheDir(), Utils.generateFileName("jpg"));
        InterestGroups group = getIntent().getParcelableExtra("group");
        // The bitmap is saved before the params are built because they carry this file's path; 90
        // is passed as the quality argument.
        Utils.saveBitmap2Path(shareImage.getPath(), getCardBitmap(), 90);
        String qrCode = getIntent().getStringExtra(PARAMS_QR_URL);
        // Defaults to false, so a launch without the flag shares as a member card.
        boolean isMaster = getIntent().getBooleanExtra(IS_MASTERE, false);
        ShareParams shareParam;
        if (isMaster) {
            shareParam = ShareParamUtils.INSTANCE.genShareWebImage(this, qrCode, shareImage.getPath(), "share_type_groupcard_master");
        } else {
            shareParam = ShareParamUtils.INSTANCE.genShareWebImage(this, qrCode, shareImage.getPath(), "share_type_groupcard_member");
        }
        // A nickname of Jazz gives a title of 「Jazz」 followed by the home_tab_nav_group string;
        // group must be non-null here.
        shareParam.setTitle(String.format("「%s」" + getString(R.string.home_tab_nav_group), group.getGroupNickname()));
        shareParam.setAuthor(group.getGroupName());
        ShareActivity.launchActivityByGroupCard(this, 9, shareParam, "CircleCard", group);
        AnalyticsUtils.getInstance().logEvent("ShareCircleCode", "Share", imageName);
    }

    @Override
    protected void analyticsSave() {
        // Save only logs the event, with the same category as share but the action "Save".
        AnalyticsUtils.getInstance().logEvent("ShareCircleCode", "Save", imageName);
    }

}
