/*
 * Renders each Banner as one row of a single-layout quick adapter: image, title, aspect ratio, a
 * status label, a "new" badge and an end-time label. The badge shows only for items with
 * pageNumber 1 whose id is missing from the comma-separated read list in shared preferences.
 * DiscoverActivityFragment sets pageNumber 1 on refreshed items and adds clicked ids to that list.
 * Every bind also logs an analytics event with the item id.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.RatioFrameLayout;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.tencent.bugly.crashreport.CrashReport;

public class DiscoverActivityAdapter extends BaseQuickAdapter {
    private Context mContext;
    private RequestOptions mOptions;

    public DiscoverActivityAdapter(Context context) {
        super(R.layout.fragment_discover_activity_item);
        mContext = context;
        mOptions = new RequestOptions()
                .placeholder(R.drawable.banner_item_back)
                .error(R.drawable.banner_item_back);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Banner instances, because the cast throws for anything else.
        Banner activity = (Banner) item;
        RoundCornerImageView imageView = helper.getView(R.id.discover_activity_item_image_view);
        Glide.with(mContext).asBitmap()
                .load(activity.getImgUri())
                .apply(mOptions)
                .into(imageView);

        TextView titleView = helper.getView(R.id.discover_activity_item_title);
        // A null or empty title is cleared explicitly, so a recycled row does not keep the
        // previous item's title.
        if (activity.getTitle() != null && activity.getTitle().length() > 0) {
            titleView.setText(activity.getTitle());
        } else {
            titleView.setText("");
        }

        RatioFrameLayout ratioFrameLayout = helper.getView(R.id.discover_activity_item_rf);
        ratioFrameLayout.setRatio(activity.getImgProportion());

        LogUtils.d("discover activity position = " + helper.getAdapterPosition() + " ratio  = " + activity.getImgProportion());

        TextView tv = helper.getView(R.id.discover_activity_status);

        // Status mapping: 0 uses status_0 in grey, 1 and 2 use their own texts in orange, and any
        // other value gets a blank grey label.
        if (activity.getActivitySwitch() == 0) {
            tv.setText(R.string.discover_activity_status_0);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a0a0a0));
        } else if (activity.getActivitySwitch() == 1) {
            tv.setText(R.string.discover_activity_status_1);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f5a623));
        } else if (activity.getActivitySwitch() == 2) {
            tv.setText(R.string.selecting);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f5a623));
        } else {
            tv.setText("");
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_a0a0a0));
        }

        // Only items with pageNumber 1 can show the badge; the read-list check below may still
        // hide it.
        if (activity.getPageNumber() != 1) {
            helper.getView(R.id.iv_new_icon).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_new_icon).setVisibility(View.VISIBLE);
        }

        // setGone shows the view when its flag is true, so the end label is visible only for a
        // positive lastTime.
        helper.setGone(R.id.discover_activity_item_end, activity.getLastTime() > 0);

        helper.setText(R.id.discover_activity_item_end, PixgramUtils.getDayByMill(mContext, activity.getLastTime()));
        String readActivity = SharePreferenceUtils.getReadActivity(mContext);
        // Example: a stored "12,abc,40" with an item id of 40 reports the parse failure for "abc"
        // and skips it, then matches 40 and hides the badge.
        if (!TextUtils.isEmpty(readActivity)) {

            String[] arrayId = readActivity.split(",");
            for (String strId : arrayId) {
                int id = 0;
                try {
                    id = Integer.parseInt(strId);
                } catch (NumberFormatException e) {
                    CrashReport.postCatchedException(e);
                    continue;
                }

                if (id == activity.getId()) {
                    helper.getView(R.id.iv_new_icon).setVisibility(View.GONE);
                    break;
                }
            }
        }

        // Fires on every bind, so rebinding a row while scrolling logs the event again.
        AnalyticsUtils.getInstance().logEvent("Discover_ClickAction", "Action", "EventLight_" + activity.getId());
    }
}
