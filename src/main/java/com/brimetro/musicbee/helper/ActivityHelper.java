/*
 * Opens the app's screens through Android intents: the personal home page, another user's home
 * page, the main HomeActivity and the video work editor. The request-code constants are shared
 * with the login and session helpers, so a result that comes back from a sign-in screen can be
 * matched to the code that started it. Every method is static and holds no state.
 */
package com.brimetro.musicbee.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.ui.account.homepage.MyHomePageActivity;
import com.brimetro.musicbee.ui.activity.HeHomePageActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.media.video.editor.NewVideoEditorAct;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public class ActivityHelper {

    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult; 1000
     * (sign-in) is also the default code that SessionHelper expects when it handles sign-in
     * results.
     */
    public static final int REQUEST_CODE_LAUNCH_SIGNIN = 1000;
    public static final int REQUEST_CODE_LAUNCH_PERSONAL_HOME = 1001;
    /*访客首页*/
    public static final int REQUEST_CODE_LAUNCH_GUEST_HOME = 1002;
    public static final int REQUEST_CODE_LOGIN_PASSWORD = 1003;
    public static final int REQUEST_CODE_REGISTER = 1004;
    public static final int REQUEST_CODE_LOGIN_OR_REGISTER = 1005;

    public static void launchHomePage(Activity activity) {
        // Started for a result, so the caller's onActivityResult receives it under
        // REQUEST_CODE_LAUNCH_PERSONAL_HOME.
        activity.startActivityForResult(MyHomePageActivity.genIntent(activity, 0), REQUEST_CODE_LAUNCH_PERSONAL_HOME );
    }

    public static void launchGuestHomePage(Activity activity, String username, String gender, String avatar) {
        // A plain start with no result; the other user's name travels under the "account" extra.
        activity.startActivity(new Intent(activity, HeHomePageActivity.class).putExtra("account",username));
    }

    public static void launchHomeActivity(Context context)
    {
        Intent intent = new Intent(context, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // cleared instead of another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * selectedMedias must hold at least one item, because get(0) throws on an empty list; if the
     * first item is not a video, nothing is launched.
     */
    public static void launchWorkEditorActivity(Activity activity, String tag, String phase
            , String tempPathInfo, String authorAccID, String location, boolean canDel
            , ArrayList<Item> selectedMedias) {
        // only video selections open an editor
        if (selectedMedias.get(0).isVideo()) {
            Intent intent = NewVideoEditorAct.getIntent(activity, tag, phase, tempPathInfo, authorAccID, location, selectedMedias);
            // The delete permission is added on top of the intent that getIntent builds, under the
            // key "EXTRA_TAG_CAN_DEL".
            intent.putExtra("EXTRA_TAG_CAN_DEL", canDel);
            activity.startActivity(intent);
        }
    }

    /**
     * For a competition: the editor gets the competition's tags and recommended tags and its id.
     * As above, only a selection whose first item is a video opens the editor.
     */
    public static void launchWorkEditorActivity(Activity activity, String from, String tagName
            , String recommendTags, ArrayList<Item> selectedMedias, String activityId) {
        if (selectedMedias.get(0).isVideo()) {
            activity.startActivity(NewVideoEditorAct.getIntent(activity, from, tagName, recommendTags, selectedMedias, activityId));
        }
    }

    /**
     * Shorthand for the full overload, with no location and deletion allowed (canDel true).
     */
    public static void launchWorkEditorActivity(Activity activity, String tag, String phase
            , String tempPathInfo, String authorAccID, ArrayList<Item> selectedMedias) {
        launchWorkEditorActivity(activity, tag, phase, tempPathInfo, authorAccID, null, true, selectedMedias);
    }
}
