/*
 * Video row that shares one player view, obtained from the PIxVideoPlayer singleton, across list
 * rows. displayMediaContent sizes the row from the first image's aspect ratio and loads a cover
 * with Glide. When the singleton's current item is this post, it re-attaches the player instead of
 * showing the cover. bindAndPlay and bindOnly move the shared PixVideoView into this row's
 * container through bindListView. unbindAndShowCover and stopAndUnbind pause or stop the player,
 * detach it and bring the cover back. Each display registers the holder for mute-state changes and
 * onViewRecycled unregisters it; while registered, changes are forwarded to the player.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.widget.PostContainer;
import com.brimetro.musicbee.widget.video.AudioListener;
import com.brimetro.musicbee.widget.video.CoverImageView;
import com.brimetro.musicbee.widget.video.PIxVideoPlayer;
import com.brimetro.musicbee.widget.video.PixVideoView;
import com.brimetro.musicbee.widget.video.PixVideoViewListener;

import java.util.List;

public class ListPostsVideoViewHolder extends ListPostsViewHolder implements PhotonApplication.VolumeMuteStateListener {
    private static final String TAG = "ListPostsVideoViewHolde";
    private ViewGroup container;
    /**
     * Width-to-height ratio after clamping into 0.75..2.0; bindPlayer later applies it to the
     * player.
     */
    private float ratio;
    /**
     * minRatio serves as the upper clamp (2.0) and maxRatio as the lower clamp (0.75) in
     * displayMediaContent.
     */
    protected float minRatio = 2.0F;
    protected float maxRatio = 0.75F;
    /**
     * Set only by the constructors that take an adapter; null with the four-argument constructor.
     */
    BasePostsListAdapter mBasePostsListAdapter;
    private PixVideoViewListener mVideoViewListener;
    private boolean isGrpup = false;

    public ListPostsVideoViewHolder(Activity mContext, int source, View itemView, int headerLayoutCount) {
        super(mContext, source, itemView, headerLayoutCount);
        initPlayView(itemView);
    }

    public ListPostsVideoViewHolder(Activity mContext, int source, View itemView, BasePostsListAdapter adapter) {
        super(mContext, source, itemView, adapter.getHeaderLayoutCount());
        mBasePostsListAdapter = adapter;
        initPlayView(itemView);
    }

    public ListPostsVideoViewHolder(Activity mContext, int source, View itemView, BasePostsListAdapter adapter, boolean isGrpup) {
        this(mContext, source, itemView, adapter);
        this.isGrpup = isGrpup;
    }

    CoverImageView coverImageView;
    private View conver;
    ImageView playbtn;

    /**
     * Adds the cover layout once per holder to follow_picture_container. That group, not the
     * FrameLayout passed to displayMediaContent, is what bindPlayer, hasVideoView and unbindPlayer
     * use.
     */
    private void initPlayView(View itemView) {
        container = itemView.findViewById(R.id.follow_picture_container);
        conver = View.inflate(mContext, R.layout.item_video_cover, null);
        coverImageView = conver.findViewById(R.id.conver);
        playbtn = conver.findViewById(R.id.playbtn);
        container.addView(conver);
    }

    private MediaInfo firstImage;
    private DiscoverHotspot item;
    /**
     * Re-entry guard for bindAndPlay.
     */
    private boolean isBinding = false;
    /**
     * Kept so the next display can clear the earlier Glide request, so a late load cannot paint a
     * previous post's cover.
     */
    private SimpleTarget<Bitmap> coverTarget;
    PixVideoView mPixVideoView;

    public void setVideoViewListener(PixVideoViewListener videoViewListener) {
        mVideoViewListener = videoViewListener;
    }

    /**
     * Must be called by the adapter to balance the registration made on every displayMediaContent.
     */
    public void onViewRecycled() {
        PhotonApplication.mInstance.unRegisterMuteStateListener(this);
    }

    @Override
    public void onVolumeMuteChange() {
        if (mPixVideoView != null) {
            mPixVideoView.checkVideoVolumeIsMute();
        }
    }

    @Override
    protected void displayMediaContent(DiscoverHotspot item, FrameLayout container) {
        this.item = item;
        // Registers before the empty-image checks, so even rows with nothing to play receive mute
        // callbacks.
        PhotonApplication.mInstance.registerMuteStateListener(this);
        List<MediaInfo> images = item.getImages();
        firstImage = null;
        // With no usable first image the method returns early, firstImage stays null, and
        // bindAndPlay and bindOnly then do nothing.
        if (images == null || images.size() == 0) {
            return;
        }
        firstImage = images.get(0);
        if (firstImage == null) {
            return;
        }
        // Assumes the container sits directly in a PostContainer; any other parent throws
        // ClassCastException.
        PostContainer root = (PostContainer) container.getParent();
        // Examples: 1920x1080 gives 1.78 and is kept; 3000x1000 gives 3.0, clamped to 2.0;
        // 600x1000 gives 0.6, raised to 0.75. Both sizes 0 give NaN, which falls to 2.0. A zero
        // height with a positive width gives Infinity, also 2.0.
        ratio = ((float) firstImage.getPhotoWidth()) / firstImage.getPhotoHeight();
        if (ratio > minRatio || Float.isNaN(ratio)) {
            ratio = minRatio;
        } else if (ratio < maxRatio) {
            ratio = maxRatio;
        }
        root.setRatio(ratio);
        coverImageView.setRatio(ratio);
        mPixVideoView = PIxVideoPlayer.getInstance().getMPixVideoView();
        if (coverTarget != null) {
            Glide.with(mContext).clear(coverTarget);
        }
        coverImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shape_pic_load_bg));
        coverTarget = Glide.with(mContext).asBitmap().load(firstImage.getPhotoMiddlelUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                coverImageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                coverImageView.setImageDrawable(errorDrawable);
            }
        });
        // If the shared player holds another post, the cover shows. For the same post, playback is
        // restored only when this holder's activity is on top and the item is neither illegal nor
        // newInspire. Video state 1 rebinds and plays, 2 binds without playing, and any other
        // state shows the cover.
        if (mPixVideoView.getItem() == null || !item.isUnique(mPixVideoView.getItem())) {
            Log.d(TAG, hashCode() + " , displayMediaContent() called with: conver = [" + "VISIBLE" + firstImage.getVideoUrl() + "]");
            conver.setVisibility(View.VISIBLE);
        } else {
            if (ActivityUtils.getTopActivity().equals(mContext) && !item.isIllegal() && !item.isNewInspire()) {
                if (mPixVideoView.getItem().getVideoState() == 1) {
                    conver.setVisibility(View.GONE);
                    Log.d(TAG, hashCode() + " , hideCover displayMediaContent() called with: conver = [" + "GONE" + firstImage.getVideoUrl() + "]");
                    bindAndPlay();
                } else if (mPixVideoView.getItem().getVideoState() == 2) {
                    conver.setVisibility(View.GONE);
                    Log.d(TAG, hashCode() + " , hideCover displayMediaContent() called with: conver = [" + "GONE" + firstImage.getVideoUrl() + "]");
                    bindOnly();
                } else {
                    conver.setVisibility(View.VISIBLE);
                }
            } else {
                conver.setVisibility(View.VISIBLE);
            }
            // Cleared after the same-item branch, so the next display of this post can re-attach
            // the player.
            item.setNewInspire(false);
        }
        // Records this row's adapter position in the singleton and clears the paused flag on both
        // this item and the player's item before binding, so hideCover will hide the cover.
        conver.setOnClickListener(v -> {
            if (item.isIllegal()) {
                return;
            }
            if (ActivityUtils.getTopActivity().equals(mContext)) {
                PIxVideoPlayer.getInstance().setPos(getAdapterPosition());
                item.setVideoPaued(false);
                if (mPixVideoView.getItem() != null) {
                    mPixVideoView.getItem().setVideoPaued(false);
                }
                bindAndPlay();
                mPixVideoView.showToolView(true);
            }
        });
    }

    /**
     * 绑定并播放
     */
    public void bindAndPlay() {
        // Re-entry guard. Both return paths below reset the flag. With no firstImage there is
        // no video to play.
        if (isBinding || firstImage == null) {
            return;
        }
        isBinding = true;
        mPixVideoView = PIxVideoPlayer.getInstance().getMPixVideoView();
        // 判断对象是否相同。相同的话 再判断是否有child VideoView只要是相同的Item才执行下面的判断
        if (container != null && item != null && PIxVideoPlayer.getInstance().getPlayViewHolder() != null && mData.isUnique(PIxVideoPlayer.getInstance().getMPixVideoView().getItem())) {
            // Fast path: the shared view is already a child of this container, so playback
            // restarts and this holder becomes the current one without rebinding.
            if (hasVideoView()) {
                Log.d(TAG, "hasVideoView() 不重复播放");
                play();
                // 更新当前holder
                PIxVideoPlayer.getInstance().setPlayViewHolder(this);
                hideCover();
                LogUtils.dTag(TAG, "bindAndPlay()  hideCover called");
                PIxVideoPlayer.getInstance().getMPixVideoView().setData(mData);
                isBinding = false;
                return;
            }
        }
        // Slow path: sets the player's cover, moves the view into this container, then starts the
        // URL. hideCover runs both right away and again from the playVideo callback.
        item.setVideoPaued(false);
        Log.d(TAG, hashCode() + " , bindAndPlay() called");
        mPixVideoView.setCoverImage(firstImage.getPhotoMiddlelUrl(), null);
        bindPlayer();
        LogUtils.dTag(TAG, hashCode() + "playVideo called 视频url:" + firstImage.getVideoUrl());
        PIxVideoPlayer.getInstance().playVideo(firstImage.getVideoUrl(), firstImage.getPhotoMiddlelUrl(), () -> {
            hideCover();
        });
        hideCover();
        isBinding = false;
    }

    //判断容器中是否已有播放器视图
    public boolean hasVideoView() {
        if (container == null) {
            return false;
        }
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (container.getChildAt(i) instanceof PixVideoView) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放视频 不需要重新初始化PixVideoView相关属性
     */
    public void play() {
        LogUtils.dTag(TAG, "playVideo called 视频url:" + item + firstImage);
        if (item != null && firstImage != null) {
            PIxVideoPlayer.getInstance().getMPixVideoView().setData(item);
            PIxVideoPlayer.getInstance().playVideo(firstImage.getVideoUrl(), firstImage.getPhotoMiddlelUrl(), () -> {
                hideCover();
            });
        }
    }


    /**
     * 暂停并解除绑定
     */
    public void unbindAndShowCover() {
        Log.d(TAG, hashCode() + ",unbindAndShowCover() called");
        //将视频暂停
        PIxVideoPlayer.getInstance().pause();
        //解绑
        PIxVideoPlayer.getInstance().unbindPlayer(container);
        //显示封面
        showCover();
    }

    /**
     * 停止并解除绑定
     */
    public void stopAndUnbind() {
        // displayMediaContent must have set item before this is called, since it is dereferenced
        // without a check.
        item.setVideoPaued(false);
        AudioListener.abandonAudioFocus();
        Log.d(TAG, "stopAndUnbind() called" + Thread.currentThread());
        //将视频停止
        PIxVideoPlayer.getInstance().stop();
        //解绑
        PIxVideoPlayer.getInstance().unbindPlayer(container);
        //显示封面
        showCover();
        Log.d(TAG, hashCode() + (firstImage != null ? firstImage.getVideoUrl() : null) + " hideCover stopAndUnbind() called" + " showCover");
    }


    /**
     * Full mode and aspect setting are applied before bindListView moves the view into this
     * container; the clamped ratio is applied afterwards.
     */
    private void bindPlayer() {
        mPixVideoView = PIxVideoPlayer.getInstance().getMPixVideoView();
        mPixVideoView.setFullMode(false);
        mPixVideoView.setDisplayAspectRatio(2);
        PIxVideoPlayer.getInstance().bindListView(item, container, conver, this);
        Log.d(TAG, "bindPlayer() called ratio=" + ratio + "width" + firstImage.getPhotoWidth() + "height" + firstImage.getPhotoHeight());

        mPixVideoView.setRatio(ratio);
    }

    /**
     * 只绑定播放器 不自动播放   显示播放按钮
     */
    public void bindOnly() {
        if (firstImage == null) {
            return;
        }
        Log.d(TAG, this + "bindOnly() called");
        mPixVideoView = PIxVideoPlayer.getInstance().getMPixVideoView();
        mPixVideoView.setNeedshowPlayBtn(true);
        bindPlayer();
        hideCover();
        Log.d(TAG, hashCode() + "hideCover bindOnly() called");
    }


    @Override
    protected boolean isGroupUse() {
        return isGrpup;
    }

    public void onViewatached() {
        Log.d(TAG, "onAttachedToWindow() called");
    }

    public void onViewDetached() {
        Log.d(TAG, "onDetachedFromWindow() called");
    }

    /**
     * 显示播放按钮
     */
    private void showPlayBtn() {
        if (playbtn != null) {
            playbtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏播放按钮
     */
    private void hidePlayBtn() {
        if (playbtn != null) {
            playbtn.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏封面
     */
    public void hideCover() {
        Log.d(TAG, hashCode() + " , hideCover() called");
        if (conver != null) {
            if (item.isIllegal() || (item.getVideoState() == 0 &&
                    (PIxVideoPlayer.getInstance().getMPixVideoView().getItem() == null || !PIxVideoPlayer.getInstance().getMPixVideoView().getItem().isVideoPaued()))) {
                conver.setVisibility(View.VISIBLE);
            } else {
                conver.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示封面
     */
    public void showCover() {
        Log.d(TAG, hashCode() + " , showCover() called" + conver);
        if (conver != null) {
            conver.setVisibility(View.VISIBLE);
            showPlayBtn();
        }
    }

    /**
     * 更新封面
     */
    public void updateCover() {
        Log.d(TAG, this + "updateCover() called");
        if (coverImageView == null || item == null) {
            return;
        }
        conver.setVisibility(View.VISIBLE);
        Bitmap bitmap = null;
        if (item.isUnique(PIxVideoPlayer.getInstance().getMPixVideoView().getItem())) {
            bitmap = PIxVideoPlayer.getInstance().getPauseBitmap();
        }
        if (bitmap != null) {
            Log.d(TAG, "updateCover() called");
            coverImageView.setImageBitmap(bitmap);
        } else if (firstImage != null) {
            Glide.with(mContext).load(firstImage.getPhotoMiddlelUrl()).into(coverImageView);
        }
    }

    /**
     * Video rows render nothing for music content.
     */
    @Override
    protected void displayMusicContent(DiscoverHotspot item, FrameLayout container) {

    }
}
