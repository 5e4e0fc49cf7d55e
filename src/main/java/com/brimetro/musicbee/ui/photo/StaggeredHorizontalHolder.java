/*
 * Holds a DiscoverHotspot row that has a weekstar image and message view. bindView stores the post
 * and logs an analytics event with its permlink. A tap on the whole row is forwarded to the
 * StaggeredPhotoListener, if one is set, with the stored post.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;

public class StaggeredHorizontalHolder extends IBaseViewHolder implements View.OnClickListener {
    /**
     * Set by bindView and read by onClick; it is null before the first bind.
     */
    public DiscoverHotspot mHotspot;

    private final double MIN_RATIO = .5;
    private final double MAX_RATIO = 4.0 / 3;
    private Context mContext;
    private RequestOptions mOptions;
    private RequestOptions mAvatarOptions;
    private ImageView mWeekstarImg;
    private TextView mWeekstar_msg;
    private StaggeredPhotoListener mPhotoListener;

    public void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }

    /**
     * Builds the Glide options once per holder, routes row taps to onClick and looks up the two
     * weekstar views.
     */
    public StaggeredHorizontalHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mOptions = new RequestOptions()
                .centerCrop()
                .dontTransform()
                .placeholder(R.drawable.staggered_item_image_back)
                .error(R.drawable.staggered_item_image_back);


        mAvatarOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);


        itemView.setOnClickListener(this);
        mWeekstarImg = (ImageView) itemView.findViewById(R.id.weekstar_img);
        mWeekstar_msg = (TextView) itemView.findViewById(R.id.weekstar_msg);
    }

    @Override
    public void bindView(IPhotoItem item) {
        // The adapter must pass a DiscoverHotspot here; any other IPhotoItem throws
        // ClassCastException.
        DiscoverHotspot post = (DiscoverHotspot) item;

        mHotspot = post;
        // The event is logged on every bind, so a row that scrolls back into view is logged again.
        AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkWaterFallView", mHotspot.getPermlink());
        post.getHeaderUrl();


    }


    /**
     * Opens WebViewActivity with the localized community-convention page and its title string.
     */
    private void jumpToCommunityConvention() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable("https://www.sample-app.example/agreement/community"));
        intent.putExtra("extra_title", mContext.getString(R.string.user_setting_convention));
        mContext.startActivity(intent);
    }


    /**
     * Forwards only taps on the row itself, and only when both a listener and a bound post exist.
     */
    @Override
    public void onClick(View v) {
        if (mPhotoListener != null) {
            if (mHotspot != null && v == itemView) {
                mPhotoListener.onPhotoItemClick(mHotspot);
            }
        }
    }


}
