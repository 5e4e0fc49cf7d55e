/*
 * Shows one DiscoverHotspot as a grid tile with a square header image and the user's display name.
 * bindView stores the post, logs an analytics event and fills the views. A tap on the whole row is
 * forwarded to the StaggeredPhotoListener, if one is set, with the bound post.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

public class StaggeredGroupHolder extends IBaseViewHolder implements View.OnClickListener {
    /**
     * Set by bindView and read by onClick; it stays null until the first bind.
     */
    public DiscoverHotspot mHotspot;

    private final double MIN_RATIO = .5;
    private final double MAX_RATIO = 4.0 / 3;
    private Context mContext;
    private RequestOptions mOptions;
    private RequestOptions mAvatarOptions;


    private DynamicHeightImageView mPhotoImageView;
    private ImageView mPostTypeView;
    private TextView mUserNameView;
    private StaggeredPhotoListener mPhotoListener;



    public void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }

    /**
     * The context is used for Glide loads and starting activities. The Glide options are built
     * once and reused on every bind.
     */
    public StaggeredGroupHolder(Context context, View itemView) {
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
        mPhotoImageView = (DynamicHeightImageView) itemView.findViewById(R.id.photo_image_view);
        mPostTypeView = (ImageView) itemView.findViewById(R.id.post_type_view);
        mUserNameView = (TextView) itemView.findViewById(R.id.user_name_view);

    }

    @Override
    public void bindView(IPhotoItem item) {
        // The adapter must pass a DiscoverHotspot here; any other IPhotoItem throws
        // ClassCastException.
        DiscoverHotspot post = (DiscoverHotspot) item;

        mHotspot = post;
        AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkWaterFallView", mHotspot.getPermlink());



        mPhotoImageView.setLimitHeight(false);
        // A ratio of 1.0 keeps the image square.
        mPhotoImageView.setHeightRatio(1 / 1.0);
        String url = post.getHeaderUrl();
        // Visibility depends on getHeaderUrl being non-empty, but the image is loaded from
        // getHeaderUrlLink, using the avatar placeholder and error image.
        if (url != null && !url.isEmpty()) {
            mPhotoImageView.setVisibility(View.VISIBLE);


            Glide.with(mContext)
                    .load(post.getHeaderUrlLink())
                    .apply(mAvatarOptions)
                    .into(mPhotoImageView);
        } else {
            // GONE removes the image from layout, so a post without a header URL gets a tile with
            // no image area.
            mPhotoImageView.setVisibility(View.GONE);
        }


        // A followed user with a remark shows the remark. For example, follow true with the remark
        // "Band mate" shows "Band mate". Not followed, or followed with an empty remark, shows the
        // nickname.
        mUserNameView.setText(post.isFollow() && !TextUtils.isEmpty(post.getFollowingRemark()) ? post.getFollowingRemark() : post.getNickName());
        mPostTypeView.setVisibility(View.GONE);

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
     * Forwards only taps on the row itself, and only after both a listener is set and a post is
     * bound.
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
