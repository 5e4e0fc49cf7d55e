/*
 * Shows one Album as a tile in a staggered grid. The constructor looks up the child views, builds
 * the Glide options and wires a tap on normal_state that opens a different screen depending on the
 * host activity. It also keeps the holder registered on the EventBus while the row is attached.
 * bindView casts the item to Album, logs an analytics event, sets the square image ratio, the
 * texts and the cover image.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.bean.Album;
import com.brimetro.musicbee.ui.account.homepage.GuestHomePageActivity;
import com.brimetro.musicbee.ui.activity.AlbumListActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.AvatarImageView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StaggeredAlbumHolder extends IBaseViewHolder implements View.OnClickListener {
    /**
     * The album from the most recent bindView; the normal_state tap reads it when clicked, so a
     * recycled holder always opens the album it currently shows.
     */
    public Album mAlbum;

    private final double MIN_RATIO = .5;
    private final double MAX_RATIO = 4.0 / 3;
    private Context mContext;
    private RequestOptions mOptions;
    private RequestOptions mAvatarOptions;


    public TextView mSection;
    public TextView mPlaytimes;
    private LinearLayout mPlayablebar;
    private FrameLayout mFcheckstate;
    private ImageView mCheckstate;
    private ImageView mDelete;
    private ImageView mAddtolistandplay;


    private ConstraintLayout mIllegalView;
    private ImageView mIllegalClose;
    private DynamicHeightImageView mPhotoImageView;
    private ImageView mPostTypeView;
    private AvatarImageView mAvatarView;
    private TextView mUserNameView;
    private TextView mDesView;
    private ImageView mFavoriteImageView;
    private ProgressBar mFavoriteProgressView;
    private TextView mTvCC;
    private TextView mFavoriteNumView;
    public TextView mCoinView;
    private StaggeredPhotoListener mPhotoListener;

    private MaterialDialog cancelDialog;
    private Gson gson = new Gson();

    /**
     * Stored for callers; nothing in this holder's bind or click code calls it.
     */
    public void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }

    /**
     * The context decides what a tap on normal_state does, so it should be the hosting activity
     * rather than an application context.
     */
    public StaggeredAlbumHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;
        // In HomeActivity, a tap opens RecordDetailActivity with the album, showType 0 and
        // continue false. In GuestHomePageActivity, it opens the intent built by
        // AlbumListActivity.genIntent. Both use request code 0. In any other context the tap does
        // nothing.
        itemView.findViewById(R.id.normal_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof HomeActivity) {
                    Intent intent = new Intent(mContext, RecordDetailActivity.class);
                    intent.putExtra("posts", mAlbum);
                    intent.putExtra("showType", 0);
                    intent.putExtra("continue", false);
                    ((HomeActivity) mContext).startActivityForResult(intent, 0);
                } else if (mContext instanceof GuestHomePageActivity) {
                    Intent intent = AlbumListActivity.genIntent((GuestHomePageActivity) mContext, mAlbum);
                    ((GuestHomePageActivity) mContext).startActivityForResult(intent, 0);
                }

            }
        });
        // Both the placeholder and the error image are staggered_item_image_back, so a tile that
        // fails to load looks the same as one still loading. In Glide, dontTransform clears
        // transformations set earlier, including the centerCrop before it.
        mOptions = new RequestOptions()
                .centerCrop()
                .dontTransform()
                .placeholder(R.drawable.staggered_item_image_back)
                .error(R.drawable.staggered_item_image_back);

        // Avatar requests fall back to default_avatar while loading and on error.
        mAvatarOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);


        // Taps on the row itself go to this holder's onClick; taps on normal_state are handled by
        // its own listener above.
        itemView.setOnClickListener(this);

        mSection = (TextView) itemView.findViewById(R.id.tv_section);
        mPlaytimes = (TextView) itemView.findViewById(R.id.tv_playtimes);
        mPlayablebar = (LinearLayout) itemView.findViewById(R.id.ll_playablebar);
        mFcheckstate = (FrameLayout) itemView.findViewById(R.id.fl_checkstate);
        mCheckstate = (ImageView) itemView.findViewById(R.id.iv_checkstate);
        mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        mAddtolistandplay = (ImageView) itemView.findViewById(R.id.iv_addtolistandplay);
        // Setting a listener makes the button clickable and consumes its taps, so they do not
        // reach the row.
        mAddtolistandplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Views for the overlay shown over content marked as illegal.
        mIllegalView = (ConstraintLayout) itemView.findViewById(R.id.illegal_content);
        mIllegalClose = (ImageView) itemView.findViewById(R.id.staggered_photo_close);


        // The cover view, whose height follows the ratio set in bindView.
        mPhotoImageView = (DynamicHeightImageView) itemView.findViewById(R.id.photo_image_view);
        mPostTypeView = (ImageView) itemView.findViewById(R.id.post_type_view);
        mAvatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_image_view);
        mUserNameView = (TextView) itemView.findViewById(R.id.user_name_view);
        mDesView = (TextView) itemView.findViewById(R.id.photo_des_view);
        mFavoriteImageView = (ImageView) itemView.findViewById(R.id.favorite_image_view);
        mFavoriteProgressView = (ProgressBar) itemView.findViewById(R.id.favorite_progress_view);
        mTvCC = (TextView) itemView.findViewById(R.id.item_stagger_community_convention);
        mFavoriteNumView = (TextView) itemView.findViewById(R.id.favorite_num_view);
        mCoinView = (TextView) itemView.findViewById(R.id.photo_coin_view);

        // The holder is registered sticky on the default EventBus while the row is attached. It
        // therefore also receives the latest sticky event of a subscribed type as soon as it
        // registers.
        EventBusUtils.registerWhileAttached(itemView, this, null);

    }

    /**
     * Runs again on each rebind of a recycled holder, so every view from a previous album must be
     * overwritten here.
     */
    @Override
    public void bindView(IPhotoItem item) {
        mAlbum = (Album) item;
        // Logged on every bind, so scrolling a row back into view logs it again; the cached photo
        // URL is sent as the label.
        AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkWaterFallView", mAlbum.getCachePhotoUrl());


        // A ratio of 1 / 1.0 = 1.0 makes the cover square whatever the picture's real size.
        mPhotoImageView.setLimitHeight(false);
        mPhotoImageView.setHeightRatio(1 / 1.0);
        mDesView.setText(mAlbum.getIntroduce());
        mUserNameView.setText(mAlbum.getName());

        String url = mAlbum.getCoverurl();

        // A null or empty cover URL skips the load, and the view shows the placeholder instead.
        if (url != null && !url.isEmpty()) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .apply(mOptions)
                    .into(mPhotoImageView);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an older
            // album's cover cannot land here after the placeholder is set.
            Glide.with(mContext).clear(mPhotoImageView);
            mPhotoImageView.setImageResource(R.drawable.staggered_item_image_back);
        }


    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Opens WebViewActivity with the localized community-convention page and its title string,
     * starting it from the holder's context.
     */
    private void jumpToCommunityConvention() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable("https://www.sample-app.example/agreement/community"));
        intent.putExtra("extra_title", mContext.getString(R.string.user_setting_convention));
        mContext.startActivity(intent);
    }

    private void checkPhotoLegality() {
    }

    private void deleteWorks() {

    }


    /**
     * Receives PlayStateChangeEvent posts while the holder is registered, which is only while the
     * row is attached.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent playStateChangeEvent) {

    }


    public void setPhotoIllegal(String illegalTips) {
    }



    public void updateLikeFailure() {
    }

    public void updateLikeSuccess() {
    }


    public void updateProgressUI() {
    }


}
