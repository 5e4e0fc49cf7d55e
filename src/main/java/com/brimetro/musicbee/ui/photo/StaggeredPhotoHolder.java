/*
 * Binds one cell of a staggered grid of music works, fed either a pending upload (UploadWorkInfo)
 * or a published work (DiscoverHotspot), and routes its taps. bindView fills the cover, avatar,
 * play count, status overlay, play icon and like state. It stores the published work in mHotspot,
 * which both click handlers and the play-state subscriber read, so they return early while it is
 * null. The cell tap opens a detail or player screen, while the play button pauses, queues the
 * track or asks the hosting fragment to switch playlists through
 * IHomePageFragment.setPlayMusicList with a numeric list code. onUpload, onComplete and onError
 * drive the upload overlays from outside.
 */
package com.brimetro.musicbee.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotAuditType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotUtils;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.account.homepage.GuestForwardFragment;
import com.brimetro.musicbee.ui.account.homepage.GuestHomePageActivity;
import com.brimetro.musicbee.ui.account.homepage.GuestWorksFragment;
import com.brimetro.musicbee.ui.account.homepage.IHomePageFragment;
import com.brimetro.musicbee.ui.account.homepage.ListenFragment;
import com.brimetro.musicbee.ui.account.homepage.MyForwardFragment;
import com.brimetro.musicbee.ui.account.homepage.MyHomePageActivity;
import com.brimetro.musicbee.ui.account.homepage.MyWorkCollectionFragment;
import com.brimetro.musicbee.ui.account.homepage.MyWorksFragment;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCLyricActivity;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.activity.SearchActivity;
import com.brimetro.musicbee.ui.activity.UserCollectionActivity;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.utils.ClickableLinkMovementMethod;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.AvatarImageView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StaggeredPhotoHolder extends IBaseViewHolder implements View.OnClickListener {

    private final double MIN_RATIO = 0.5;
    private final double MAX_RATIO = 4d / 3d;

    /**
     * Kept as a plain Context, but both click handlers branch on its concrete Activity class and
     * several paths cast it to Activity, so the holder must be built with an Activity context.
     */
    private Context mContext;
    /**
     * Read only in the playlist branches, where it is cast to IHomePageFragment; in those hosts
     * the fragment must implement that interface or the tap throws ClassCastException.
     */
    private Fragment mFragment;
    /**
     * Receives whole-item taps from onClick and mention taps from the description spans; both
     * paths check it for null.
     */
    private StaggeredPhotoListener mPhotoListener;

    public TextView mSection;
    public TextView mPlaytimes;
    private LinearLayout mPlayablebar;
    private FrameLayout mFcheckstate;
    private ImageView mCheckstate, mDelete;

    /**
     * Set only by the DiscoverHotspot branch of bindView and null until then; every handler guards
     * on it before use.
     */
    public DiscoverHotspot mHotspot;
    private RequestOptions mOptions, mAvatarOptions;
    private Gson gson = new Gson();
    private ConstraintLayout mApproveState;
    private DynamicHeightImageView mApproveBg;
    private TextView mApproveTv;
    private TextView mDeleteWork;

    private ConstraintLayout mApproveStateLoading;
    private DynamicHeightImageView mApproveBgLoading;
    private TextView mApproveStateLoadingTv;

    private ImageView mAddtolistandplay;

    /**
     * Set only by the upload branch of bindView; onError writes the error code into it when
     * present.
     */
    public UploadWorkInfo mInfo;
    /**
     * Gets the cancel request from the delete text that onError shows.
     */
    public ReUploadListener mReUploadListener;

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

    /**
     * Wires both click handlers, looks up every child view once and builds the Glide options
     * reused by each bind, so bindView only sets content.
     */
    public StaggeredPhotoHolder(Context context, View itemView, Fragment fragment) {
        super(itemView);
        mContext = context;
        mFragment = fragment;

        // Tapping the normal-state area opens a screen for the work; the route depends on the post
        // type first, then on which Activity and fragment host the list.
        itemView.findViewById(R.id.normal_state).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHotspot == null)
                    return;
                // Lyric-only posts open their own player, and only when status is 5; any other
                // status ignores the tap without feedback.
                if (mHotspot.getPostsType() == 3 || mHotspot.getWorksType() == 3) {//歌词发现的
                    if (mHotspot.getStatus() != 5)
                        return;
                    // Falls back to the account when the author is empty, so the ownership check
                    // below compares against a real value.
                    if (TextUtils.isEmpty(mHotspot.getAuthor()))
                        mHotspot.setAuthor(mHotspot.getAccount());
                    // A non-shared lyric post opens only for its own author: a signed-out user
                    // (empty account) and any other account both get the not-shared toast and stop
                    // here.
                    String myaccount = Session.tryToGetAccount();
                    if (TextUtils.isEmpty(myaccount) && !mHotspot.isShare()) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                        return;
                    }
                    if (!TextUtils.isEmpty(myaccount) && !myaccount.equals(mHotspot.getAuthor()) && !mHotspot.isShare()) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                        return;
                    }
                    Intent intent = new Intent(mContext, MediaPlayerFSCGeCiActivity.class);
                    intent.putExtra("posts", mHotspot);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                } else {
                    // The intent is built for every non-lyric host, but only the HomeActivity
                    // branch starts it, with request code 0; the other hosts use their own routes.
                    Intent intent = new Intent(mContext, RecordDetailActivity.class);
                    intent.putExtra("posts", mHotspot);
                    intent.putExtra("showType", 0);
                    intent.putExtra("continue", false);
                    if (mContext instanceof HomeActivity) {
                        ((HomeActivity) mContext).startActivityForResult(intent, 0);
                    } else if (mContext instanceof SearchActivity) {
                        if (!mHotspot.isShare()) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                            return;
                        }
                        Utils.getInstance().addOneMusic(mHotspot);
                        Intent intent4 = new Intent(mContext, MediaPlayerFSCActivity.class);
                        ((Activity) mContext).startActivityForResult(intent4, 0);
                        ((Activity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                        Utils.addTagEvent(2);
                    } else if (mContext instanceof MyHomePageActivity) {
                        if (mFragment instanceof MyWorksFragment) {
                            // The returned value of isShenHe is not checked on this path, unlike
                            // the play button, where a 0 result stops playback.
                            Utils.isShenHe(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(4, getLayoutPosition(), itemView, false);
                        } else if (mFragment instanceof MyForwardFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(5, getLayoutPosition(), itemView, true);
                        } else if (mFragment instanceof MyWorkCollectionFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(3, getLayoutPosition(), itemView, true);
                        } else if (mFragment instanceof ListenFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(25, getLayoutPosition(), itemView, false);
                        }
                    } else if (mContext instanceof GuestHomePageActivity) {
                        if (mFragment instanceof GuestWorksFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(6, getLayoutPosition(), itemView, true);
                        } else if (mFragment instanceof GuestForwardFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(7, getLayoutPosition(), itemView, true);
                        } else if (mFragment instanceof MyWorkCollectionFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(3, getLayoutPosition(), itemView, true);
                        } else if (mFragment instanceof ListenFragment) {
                            Utils.getInstance();
                            Utils.isaddPlayMusic(mHotspot, true);
                            ((IHomePageFragment) mFragment).setPlayMusicList(25, getLayoutPosition(), itemView, false);
                        }
                    } else if (mContext instanceof UserCollectionActivity) {
                        Utils.getInstance();
                        Utils.isaddPlayMusic(mHotspot, true);
                        ((IHomePageFragment) mFragment).setPlayMusicList(3, getLayoutPosition(), itemView, true);
                    }
                }
            }
        });
        // Cover loads show the default picture as the placeholder and again on failure; the avatar
        // options below do the same with the default avatar.
        mOptions = new RequestOptions()
                .centerCrop()
                .dontTransform()
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic);
        mAvatarOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
        // Taps on the row outside the normal-state area reach onClick(View) below; the
        // normal-state child handles its own taps first.
        itemView.setOnClickListener(this);
        mSection = itemView.findViewById(R.id.tv_section);
        mPlaytimes = itemView.findViewById(R.id.tv_playtimes);
        mPlayablebar = itemView.findViewById(R.id.ll_playablebar);
        mFcheckstate = itemView.findViewById(R.id.fl_checkstate);
        mCheckstate = itemView.findViewById(R.id.iv_checkstate);
        mDelete = itemView.findViewById(R.id.iv_delete);
        mApproveState = itemView.findViewById(R.id.approve_state);
        mApproveBg = itemView.findViewById(R.id.approve_bg);
        mApproveTv = itemView.findViewById(R.id.approve_tv);
        mDeleteWork = itemView.findViewById(R.id.tv_delete);
        mApproveStateLoading = itemView.findViewById(R.id.approve_state_loading);
        mApproveBgLoading = itemView.findViewById(R.id.approve_bg_loading);
        mApproveStateLoadingTv = itemView.findViewById(R.id.approve_tv_loading);
        mAddtolistandplay = itemView.findViewById(R.id.iv_addtolistandplay);
        // The play button either toggles pause for the work now playing or starts it, possibly by
        // switching the active playlist first.
        mAddtolistandplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHotspot == null)
                    return;
                // Same lyric-only gate as the cell tap (status 5, author fallback, share check),
                // but it opens the lyric player without the transition animation.
                if (mHotspot.getPostsType() == 3 || mHotspot.getWorksType() == 3) {//歌词发现的
                    if (mHotspot.getStatus() != 5)
                        return;
                    if (TextUtils.isEmpty(mHotspot.getAuthor()))
                        mHotspot.setAuthor(mHotspot.getAccount());
                    String myaccount = Session.tryToGetAccount();
                    if (TextUtils.isEmpty(myaccount) && !mHotspot.isShare()) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                        return;
                    }
                    if (!TextUtils.isEmpty(myaccount) && !myaccount.equals(mHotspot.getAuthor()) && !mHotspot.isShare()) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                        return;
                    }
                    Intent intent = new Intent(mContext, MediaPlayerFSCGeCiActivity.class);
                    intent.putExtra("posts", mHotspot);
                    mContext.startActivity(intent);
                } else {
                    // Search results handle the whole button here and always return. Unpublished
                    // and deleted works get a status toast and non-shared ones the not-shared
                    // toast. The rest pause if they are the track MediaInfoPresenter reports as
                    // playing, else they are queued.
                    if (mContext instanceof SearchActivity) {
                        if (mHotspot.getStatus() == DiscoverHotspotType.PUBLISHCANCLE.getType()) {
                            ToastUtils.showShort("已下架");
                            return;
                        }
                        if (mHotspot.getStatus() == DiscoverHotspotType.DELETE.getType()) {
                            ToastUtils.showShort("已删除");
                            return;
                        }
                        if (!mHotspot.isShare()) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                            return;
                        }
                        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                                && MediaInfoPresenter.getInstance().getIsPlaying()) {
                            EventBus.getDefault().post(new MusicPauseEvent(false));
                        } else {
                            // A null MediaService handler means the playback service is not ready,
                            // so nothing is queued.
                            if (MediaService.mHandler == null)
                                return;
                            Utils.getInstance().addOneMusic(mHotspot);
                        }
                        return;
                    } else if (mContext instanceof MyHomePageActivity) {
                        if (mFragment instanceof MyWorksFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 4) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(4, getLayoutPosition(), itemView, false);
                                return;
                            }
                        } else if (mFragment instanceof MyForwardFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 5) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(5, getLayoutPosition(), itemView, true);
                                return;
                            }
                        } else if (mFragment instanceof MyWorkCollectionFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 3) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(3, getLayoutPosition(), itemView, true);
                                return;
                            }
                        } else if (mFragment instanceof ListenFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 25) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(25, getLayoutPosition(), itemView, false);
                                return;
                            }
                        }
                    } else if (mContext instanceof GuestHomePageActivity) {
                        if (mFragment instanceof GuestWorksFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 6) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(6, getLayoutPosition(), itemView, true);
                                return;
                            }
                        } else if (mFragment instanceof GuestForwardFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 7) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(7, getLayoutPosition(), itemView, true);
                                return;
                            }
                        } else if (mFragment instanceof MyWorkCollectionFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 3) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(3, getLayoutPosition(), itemView, true);
                                return;
                            }
                        } else if (mFragment instanceof ListenFragment) {
                            if (SPUtils.getInstance().getInt("play_music_list", 0) != 25) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(25, getLayoutPosition(), itemView, false);
                                return;
                            }
                        }
                    } else if (mContext instanceof UserCollectionActivity) {
                        if (SPUtils.getInstance().getInt("play_music_list", 0) != 3) {
                            ((IHomePageFragment) mFragment).setPlayMusicList(3, getLayoutPosition(), itemView, true);
                            return;
                        }
                    }

                    // A non-shared work plays only for its owner; a null account on the work
                    // counts as someone else's, so the toast is shown.
                    if (mHotspot != null && !mHotspot.isShare() && (mHotspot.getAccount() == null || !mHotspot.getAccount().equals(Session.tryToGetAccount()))) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                        return;
                    }
                    if (mHotspot == null) {
                        if (mApproveState.getVisibility() == View.VISIBLE)
                            return;
                        ToastUtils.showShort("转码中...请稍后刷新再试");
                        return;
                    }

                    if (mHotspot.getPostsType() == 3 || mHotspot.getWorksType() == 3) {
                        if (mHotspot.getStatus() == 5 || mHotspot.getStatus() == 99) {
                            Intent intent = new Intent(mContext, MediaPlayerFSCLyricActivity.class);
                            intent.putExtra("posts", mHotspot);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Toggle: the same permlink as the playing track posts a pause event.
                        // Otherwise playback needs the service handler and a nonzero isShenHe
                        // result, fills an empty author from the account, and replays the stored
                        // list code. The last argument is false only when that code is 4.
                        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                                && MediaInfoPresenter.getInstance().getIsPlaying()) {
                            EventBus.getDefault().post(new MusicPauseEvent(false));
                        } else {
                            if (MediaService.mHandler == null)
                                return;
                            if (Utils.isShenHe(mHotspot, true) == 0) return;
                            String author = mHotspot.getAuthor();
                            if (author == null || author.length() == 0) {
                                mHotspot.setAuthor(mHotspot.getAccount());
                            }
                            if (SPUtils.getInstance().getInt("play_music_list") == 4) {
                                ((IHomePageFragment) mFragment).setPlayMusicList(SPUtils.getInstance().getInt("play_music_list"), getLayoutPosition(), itemView, false);
                            } else
                                ((IHomePageFragment) mFragment).setPlayMusicList(SPUtils.getInstance().getInt("play_music_list"), getLayoutPosition(), itemView, true);
                        }
                    }
                }
            }
        });

        mIllegalView = itemView.findViewById(R.id.illegal_content);
        mIllegalClose = itemView.findViewById(R.id.staggered_photo_close);
        mPhotoImageView = itemView.findViewById(R.id.photo_image_view);
        mPostTypeView = itemView.findViewById(R.id.post_type_view);
        mAvatarView = itemView.findViewById(R.id.avatar_image_view);
        mUserNameView = itemView.findViewById(R.id.user_name_view);
        mDesView = itemView.findViewById(R.id.photo_des_view);
        mFavoriteImageView = itemView.findViewById(R.id.favorite_image_view);
        mFavoriteProgressView = itemView.findViewById(R.id.favorite_progress_view);
        mTvCC = itemView.findViewById(R.id.item_stagger_community_convention);
        mFavoriteNumView = itemView.findViewById(R.id.favorite_num_view);
        mCoinView = itemView.findViewById(R.id.photo_coin_view);
        // The subscription holds while the row is attached and can start before any bindView
        // call, so playStateChangeResult must cope with a null mHotspot. No refresh on attach: an
        // upload row keeps the mHotspot of an earlier bind, whose icon it would then show.
        EventBusUtils.registerWhileAttached(itemView, this, null);
    }

    public void setPhotoListener(StaggeredPhotoListener photoListener) {
        this.mPhotoListener = photoListener;
    }

    public void setmReUploadListener(ReUploadListener reUploadListener) {
        this.mReUploadListener = reUploadListener;
    }

    /**
     * Upload finished: hides both the error and the loading overlays.
     */
    public void onComplete() {
        mApproveState.setVisibility(View.GONE);
        mApproveStateLoading.setVisibility(View.GONE);
    }

    /**
     * Upload in progress: only the loading overlay is shown.
     */
    public void onUpload(int progress) {
        mApproveState.setVisibility(View.GONE);
        mApproveStateLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Upload failed: shows the error overlay and the delete text, and records errorCode on the
     * bound upload if there is one. The delete listener captures the uploadWorkInfo passed here,
     * not mInfo, and each call replaces the previous listener.
     */
    public void onError(UploadWorkInfo uploadWorkInfo, String errorCode) {
        mApproveStateLoading.setVisibility(View.GONE);
        mApproveState.setVisibility(View.VISIBLE);
        mDeleteWork.setVisibility(View.VISIBLE);
        if (mInfo != null)
            mInfo.setErrorCode(errorCode);
        mDeleteWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mReUploadListener != null)
                    mReUploadListener.cancel(uploadWorkInfo);
            }
        });
    }

    /**
     * Anything that is not an UploadWorkInfo is cast to DiscoverHotspot, so any other IPhotoItem
     * type throws ClassCastException.
     */
    @Override
    public void bindView(IPhotoItem photoItem) {
        if (photoItem instanceof UploadWorkInfo) {// 上传作品信息
            UploadWorkInfo info = (UploadWorkInfo) photoItem;
            mInfo = info;
            // Upload status 2 shows both overlays, status 3 only the error overlay, and any other
            // value hides both. This branch leaves the like, avatar, count and section views as
            // the last bind set them.
            if (info.getUploadStatus() == 2) {// 正在上传
                mApproveState.setVisibility(View.VISIBLE);
                mApproveStateLoading.setVisibility(View.VISIBLE);
            } else if (info.getUploadStatus() == 3) {// 上传错误
                mApproveState.setVisibility(View.VISIBLE);
                mApproveStateLoading.setVisibility(View.GONE);
            } else {
                mApproveState.setVisibility(View.GONE);
                mApproveStateLoading.setVisibility(View.GONE);
            }
            //set photo
            Glide.with(mContext).asBitmap().load(info.getCoverUrl()).apply(mOptions).into(mPhotoImageView);
            //--set photo
            //set des
            mDesView.setText(info.getTitle());
            //--set des
            if (info.getPostsType() == 3) {
                mAddtolistandplay.setImageResource(R.drawable.ic_addlistandlyric_3x);
            } else {
                mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x);
            }

        } else {
            // Both overlays are reset first so a recycled row drops the previous work's overlay;
            // the chain below then turns on at most the loading overlay.
            mApproveState.setVisibility(View.GONE);
            mApproveStateLoading.setVisibility(View.GONE);
            final DiscoverHotspot hotspot = (DiscoverHotspot) photoItem;
            mHotspot = hotspot;

            // Order matters: a failed audit wins over any status, the status values come next, and
            // AUDIT_NONE is checked last. Each matching case copies its label and background
            // drawable from the enum, so new states belong in this chain.
            if (hotspot.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotAuditType.AUDIT_UNPASS.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotAuditType.AUDIT_UNPASS.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.PUBLISHCANCLE.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.PUBLISHCANCLE.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.PUBLISHCANCLE.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.DELETE.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.DELETE.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.DELETE.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.BLOCKCHAINSUCCESS.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.BLOCKCHAINSUCCESS.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.BLOCKCHAINSUCCESS.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.APPROVEING.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.APPROVEING.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.APPROVEING.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.FORMATERROR.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.FORMATERROR.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.HUAWEI_ERROR.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.HUAWEI_ERROR.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.HUAWEI_ERROR.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.PUBLISHING.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.PUBLISHING.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.PUBLISHING.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.READYTOAPPROVEING.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.READYTOAPPROVEING.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.READYTOAPPROVEING.getColor()));
            } else if (hotspot.getStatus() == DiscoverHotspotType.BLOCKCHAINFAIL.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotType.BLOCKCHAINFAIL.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotType.BLOCKCHAINFAIL.getColor()));
            } else if (hotspot.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
                mApproveStateLoading.setVisibility(View.VISIBLE);
                mApproveStateLoadingTv.setText(DiscoverHotspotAuditType.AUDIT_NONE.getMsg());
                mApproveBgLoading.setBackgroundDrawable(mContext.getResources().getDrawable(DiscoverHotspotAuditType.AUDIT_NONE.getColor()));
            } else {
                mApproveState.setVisibility(View.GONE);
                mApproveStateLoading.setVisibility(View.GONE);
            }
            // Logged on every bind, so the event fires again each time the row is rebound while
            // scrolling.
            AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkWaterFallView", hotspot.getPermlink());
            // 控制图片的高度
            mPhotoImageView.setLimitHeight(false);
            mPhotoImageView.setHeightRatio(1d);
            //set photo
            String url = Constant.URLPREFIX + hotspot.getCover();
            if (!TextUtils.isEmpty(hotspot.getCover())) {
                Glide.with(mContext).asBitmap().load(url).apply(mOptions).into(mPhotoImageView);
            } else {
                url = hotspot.getCoverurl();
                Glide.with(mContext).asBitmap().load(url).apply(mOptions).into(mPhotoImageView);
            }
            //--set photo
            url = hotspot.getHeaderUrl();
            if (url != null && !url.isEmpty()) {
                Glide.with(mContext).load(hotspot.getHeaderUrlLink()).apply(mAvatarOptions).into(mAvatarView);
            } else {
                Glide.with(mContext).clear(mAvatarView);
                mAvatarView.setImageResource(R.drawable.default_avatar);
            }

            //count
            String playtimes = "";
            // Counts of 10000 or more become units of ten thousand with two truncated decimals:
            // 123456 gives 12, remainder 3456, then 3, remainder 456, then 4, so "12.34w". Exactly
            // 10000 gives "1.00w", and 9999 stays "9999".
            int playcount = mHotspot.getHeard_total();
            if (playcount >= 10000) {
                int wan = playcount / 10000;
                playcount -= wan * 10000;
                int qianwei = playcount / 1000;
                playcount -= qianwei * 1000;
                int baiwei = playcount / 100;

                playtimes = wan + "." + qianwei + baiwei + "w";
            } else {
                playtimes += playcount;
            }
            mPlaytimes.setText(playtimes);

            // 歌词
            if (hotspot.getPostsType() == 3) {
                mPlayablebar.setVisibility(View.VISIBLE);
                mSection.setText("纯歌词");
            } else {
                if (TextUtils.equals(Session.tryToGetAccount(), mHotspot.getAuthor())) {
                    mPlayablebar.setVisibility(View.VISIBLE);
                } else {
                    mPlayablebar.setVisibility(View.GONE);
                }
                mPlayablebar.setVisibility(View.VISIBLE);

                // 分类
                mSection.setText(hotspot.getMusic_genre_name());
            }

            mUserNameView.setText(DiscoverHotspotUtils.getDiscoverHotpotName(hotspot));
            //stage
            mDesView.setText(hotspot.getTitle());
            mPostTypeView.setVisibility(View.GONE);
            //--stage
            if (mHotspot.getPostsType() == 3 || mHotspot.getWorksType() == 3)
                mAddtolistandplay.setImageResource(R.drawable.ic_addlistandlyric_3x);
            else if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                    && MediaInfoPresenter.getInstance().getIsPlaying()) {
                mAddtolistandplay.setImageResource(R.drawable.ic_addlistpause_3x);
            } else {
                mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x);
            }

            checkPhotoLegality();

            // A liked work shows the selected heart at once. Otherwise a like request still
            // running in PhotoLikeManager shows the spinner, and updateLikeSuccess shows the
            // selected heart only if the manager holds like info for this permlink.
            if (mHotspot.isLike()) {
                mFavoriteProgressView.setVisibility(View.GONE);
                mFavoriteImageView.setVisibility(View.VISIBLE);
                mFavoriteImageView.setSelected(true);
                mFavoriteNumView.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, mHotspot.getLikeNum()));
                mCoinView.setText(String.valueOf(mHotspot.getTotalMoney()));
            } else {
                boolean loading = PhotoLikeManager.getInstance(mContext).isTaskLoading(mHotspot.getPermlink());
                if (loading) {
                    updateProgressUI();
                } else {
                    updateLikeSuccess();
                }
            }
        }

    }


    /**
     * Asks the media service to delete the work by posting DELETEWORKSFROMSERVER with the
     * permlink; it needs a bound mHotspot and a non-null MediaService.mHandler, or it throws
     * NullPointerException.
     */
    private void deleteWorks() {
        String permlink = mHotspot.getPermlink();
        Message msg = MediaService.mHandler.obtainMessage();
        msg.what = MediaService.DELETEWORKSFROMSERVER;
        msg.obj = permlink;
        msg.sendToTarget();
    }

    /**
     * Shows the illegal-content overlay with a link to the community convention when the work is
     * flagged. Otherwise it clears that link listener so a recycled row does not keep it.
     */
    private void checkPhotoLegality() {
        if (mHotspot.isIllegal()) {
            mAddtolistandplay.setVisibility(View.VISIBLE);
            mIllegalView.setVisibility(View.VISIBLE);
            mTvCC.setOnClickListener(v -> {
                jumpToCommunityConvention();
            });
            if (Session.isOwnerUser(mHotspot.getAuthor())) {
                mIllegalClose.setVisibility(View.VISIBLE);
            } else {
                mIllegalClose.setVisibility(View.GONE);
            }
        } else {
            mTvCC.setOnClickListener(null);
            mAddtolistandplay.setVisibility(View.VISIBLE);
            mIllegalView.setVisibility(View.GONE);
        }
        mIllegalClose.setVisibility(View.GONE);
    }

    /**
     * Opens the community convention page in the in-app web view, localized through
     * PixgramUtils.urlLocalizable, with the convention string as its title.
     */
    private void jumpToCommunityConvention() {
        String url = "https://www.site.example/agreement/community";
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable(url));
        intent.putExtra("extra_title", mContext.getString(R.string.user_setting_convention));
        mContext.startActivity(intent);
    }

    /**
     * When the response code marks the work as illegal, it sets filtration to 1 on the bound work
     * and reruns the legality check so the overlay updates in place; with no bound work nothing
     * changes.
     */
    public void setPhotoIllegal(String code) {
        if (ResponseCode.isIllegalWork(code)) {
            if (mHotspot != null) {
                mHotspot.setFiltration(1);
                checkPhotoLegality();
            }
        }
    }

    /**
     * A description with mentions gets two spans per mention over [startIndex, startIndex +
     * length). The clickable one reports the whole work to the listener, and the underline one
     * draws grey text with no underline. A range past the text end makes setSpan throw.
     */
    private void setDesViewValue(final DiscoverHotspot hotspot) {
        String des = hotspot.getDescription();
        List<String> tags = hotspot.getTags();
        if (!TextUtils.isEmpty(des)) {
            mDesView.setVisibility(View.VISIBLE);
            if (hotspot.getSigns() != null && hotspot.getSigns().size() > 0) {//@人显示
                SpannableStringBuilder spanStr = new SpannableStringBuilder();
                spanStr.append(des);
                for (Mention mention : hotspot.getSigns()) {
                    final int startIndex = mention.getStartIndex();
                    int endIndex = mention.getLength() + startIndex;
                    spanStr.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (mPhotoListener != null) {
                                mPhotoListener.onPhotoItemClick(mHotspot);
                            }
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //这里是 无底线颜色
                    spanStr.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#666666"));
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                // Installed as a touch listener so the clickable spans receive taps.
                mDesView.setOnTouchListener(new ClickableLinkMovementMethod(spanStr));
                mDesView.setText(spanStr);
            } else
                mDesView.setText(des);
        } else {
            // With no description, the primary tag and then the other tags are joined as hashtags:
            // "pop" plus ["live", "cover"] gives "#pop #live #cover". With no tags at all the view
            // is hidden.
            if (TextUtils.isEmpty(hotspot.getPrimaryTag()) && (tags == null || tags.size() <= 0)) {
                mDesView.setVisibility(View.GONE);
            } else {
                mDesView.setVisibility(View.VISIBLE);
                List<String> taglist = new ArrayList<>();
                if (!TextUtils.isEmpty(hotspot.getPrimaryTag())) {
                    taglist.add(hotspot.getPrimaryTag());
                }
                if (tags != null && tags.size() > 0) {
                    taglist.addAll(tags);
                }
                StringBuilder tagstring = new StringBuilder();
                for (int i = 0; i < taglist.size(); i++) {
                    tagstring.append("#");
                    if (i != taglist.size() - 1) {
                        tagstring.append(taglist.get(i) + " ");
                    } else
                        tagstring.append(taglist.get(i));
                }
                mDesView.setText(tagstring.toString());
            }
        }
    }

    /**
     * Swaps the heart for the spinner while a like request runs; the like and coin counts come
     * from the bound work.
     */
    public void updateProgressUI() {
        mFavoriteProgressView.setVisibility(View.VISIBLE);
        mFavoriteImageView.setVisibility(View.GONE);
        mFavoriteImageView.setSelected(false);
        mFavoriteNumView.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, mHotspot.getLikeNum()));
        mCoinView.setText(String.valueOf(mHotspot.getTotalMoney()));
    }

    /**
     * Coins come from the like info the manager stored for this permlink, while the like count
     * still comes from the bound work. Without stored info it falls back to the unselected heart.
     */
    public void updateLikeSuccess() {
        HomeFollowLikeBean msg = PhotoLikeManager.getInstance(mContext).getLikeInfo(mHotspot.getPermlink());
        if (msg != null) {
            mFavoriteProgressView.setVisibility(View.GONE);
            mFavoriteImageView.setVisibility(View.VISIBLE);
            mFavoriteImageView.setSelected(true);
            mFavoriteNumView.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, mHotspot.getLikeNum()));
            mCoinView.setText(String.valueOf(msg.getTotalMoney()));
        } else {
            updateLikeFailure();
        }
    }

    /**
     * Shows the unselected heart with the bound work's own counts; like the other like-state
     * updates, it needs a bound mHotspot.
     */
    public void updateLikeFailure() {
        mFavoriteProgressView.setVisibility(View.GONE);
        mFavoriteImageView.setVisibility(View.VISIBLE);
        mFavoriteImageView.setSelected(false);
        mFavoriteNumView.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, mHotspot.getLikeNum()));
        mCoinView.setText(String.valueOf(mHotspot.getTotalMoney()));
    }

    /**
     * Runs on each play-state event while the row is attached and redraws the play icon using the
     * same rule as bindView.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        if (mAddtolistandplay == null)
            return;
        if (mHotspot == null)
            return;
        if (mHotspot.getPostsType() == 3 || mHotspot.getWorksType() == 3)
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistandlyric_3x);
        else if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mHotspot.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                && MediaInfoPresenter.getInstance().getIsPlaying()) {
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistpause_3x);
        } else {
            mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x);
        }
    }

    /**
     * Forwards a row tap only when it comes from itemView itself, a listener and a work are set,
     * and the check-state frame is not visible.
     */
    @Override
    public void onClick(View view) {
        if (mPhotoListener != null && mHotspot != null && view == itemView && mFcheckstate.getVisibility() != View.VISIBLE) {
            mPhotoListener.onPhotoItemClick(mHotspot);
        }
    }
}
