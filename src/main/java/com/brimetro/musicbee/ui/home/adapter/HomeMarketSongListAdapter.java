/*
 * Feeds a RecyclerView with an optional header row followed by one row per MarketBanner. The
 * header exists only once bindDataheader has stored a non-null banner. It shows a spinning disc
 * and a needle whose angle follows the shared play state from MiniMusicViewHelper. Item rows show
 * a cover and title and forward clicks to the listener. The adapter owns one disc ValueAnimator
 * and one needle ObjectAnimator for whichever header is on screen: playAnim and stopAnim find that
 * header as the list's first child, and the attach and detach callbacks start or tear down the
 * animators.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.ui.activity.shop.PrefectureActivity;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewHelper;
import com.brimetro.musicbee.ui.nft.weight.RadiusBlurView;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.OfficialSongListCoverView;
import com.zhihu.matisse.internal.utils.SizeUtils;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.List;

public class HomeMarketSongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives item-row clicks; it is set through setOnItemClickListener and may stay null, in
     * which case clicks do nothing.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener;
    private Context context;
    private List<MarketBanner> data;
    private MarketBanner headerData = null;
    /**
     * Last needle direction applied by exchangeStatus: 1 after moving to the playing angle, 0
     * after moving to the resting angle, -1 after the needle animator is dropped on detach, which
     * matches neither value so the next move always runs.
     */
    private int lastAnimNeedle = -1; //動畫執行，-1 初始化，0,1
    /**
     * Rotates a needle view between 0 and -12 degrees; initAnim creates it lazily and points it at
     * the current header's needle.
     */
    private ObjectAnimator mNeedleAnimator;
    /**
     * True while the needle animator runs, set by its listener; playAnim and stopAnim skip
     * starting a needle move while it is true.
     */
    private boolean isPlayAnim = false;

    public HomeMarketSongListAdapter(Context context, List<MarketBanner> list) {
        this.context = context;
        this.data = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View type -1 is the header and 0 an item row, matching getItemViewType.
        switch (viewType) {
            case -1:
//                头部
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_songlist_market_header, parent, false);
                return new VHHeader(view);
            case 0:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_home_songlist_market, parent, false);
                return new ViewHolder(view1);
            default:
                return null;
        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(context, data.get(position - getHeaderCount()), position - getHeaderCount());
        } else if (holder instanceof VHHeader) {

            ((VHHeader) holder).bindData(context, headerData);
        }

    }

    @Override
    public int getItemCount() {
        // A null list still counts the header, so the count is 0 or 1 in that case.
        return data == null ? getHeaderCount() : data.size() + getHeaderCount();
    }

    /**
     * 判断是否有头部
     */
    public int getHeaderCount() {
        return headerData != null ? 1 : 0;
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 绑定数据
     */
    public void bindDataheader(MarketBanner marketBanner) {
        // Only stores the banner; getItemCount and getItemViewType read this field, so the header
        // row appears once the adapter is refreshed.
        this.headerData = marketBanner;


    }

    //专辑
    public class ViewHolder extends RecyclerView.ViewHolder {
        OfficialSongListCoverView songListCoverView;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            songListCoverView = itemView.findViewById(R.id.songListCoverView);
            tv_title = itemView.findViewById(R.id.item_home_songlist_tv_title);
        }


        public void bindData(Context context, MarketBanner salonInfo, int position) {
            // Hides the count on the cover view and sets a fallback image before loading the
            // cover, whose URL gets the prefix from Constant.
            songListCoverView.isShowNum(false);
            tv_title.setText(salonInfo.getMainTitle());
            songListCoverView.setIv_default(R.drawable.defaultgd);

            songListCoverView.setIv_icon(Constant.getUrlPicPrefix(salonInfo.getCoverUrl()));

            // The listener is replaced on every bind so the captured position matches the banner
            // now shown; it reports the data index, not the adapter position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position);
                    }
                }
            });


        }


    }

    /**
     * 头部
     */
    public class VHHeader extends RecyclerView.ViewHolder {
        public ImageView ivCdBg;
        public ImageView ivCdRight;
        public ImageView ivBurl;


        public BlurView blurView;  //模糊桌面

        public ImageView ivIcon;  //专辑 缩略 圖

        public TextView tvDay;  //日

        public TextView tvMonth; // /月

        public TextView tvTitle;  //專欄標題

        /**
         * Container that the blur view samples from in bindData.
         */
        public ViewGroup rl_temp_1;


        public VHHeader(View itemView) {
            super(itemView);


            ivCdBg = itemView.findViewById(R.id.iv_cd_bg);
            ivCdRight = itemView.findViewById(R.id.iv_cd_right);
            ivBurl = itemView.findViewById(R.id.iv_burl);
            // The layout's blurView is cast to RadiusBlurView but kept as a plain BlurView.
            blurView = (RadiusBlurView) itemView.findViewById(R.id.blurView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rl_temp_1 = itemView.findViewById(R.id.rl_temp_1);


            // The views start in the state matching current playback: when playing, the disc spins
            // and the needle sits at 0 degrees; otherwise the needle rests at -12 degrees.
            Boolean aBoolean = MiniMusicViewHelper.getInstance().getPlayLiveData().getValue();


            if (aBoolean != null && aBoolean) {


                startRotate(ivCdBg);
                ivCdRight.setRotation(0);

            } else {
                // stopRotateAnim acts on the adapter-wide animator, so it stops whatever disc that
                // animator is driving.
                stopRotateAnim();
                ivCdRight.setRotation(-12);
            }


        }

        public void bindData(Context context, MarketBanner headerData) {
            if (headerData == null) return;
            Boolean aBoolean = MiniMusicViewHelper.getInstance().getPlayLiveData().getValue();


            if (ivCdRight == null) {
                return;
            }

            // The pivot sits 33dp across and 6dp down the needle image, so every rotation swings
            // it around that point rather than its centre.
            ivCdRight.setPivotX(SizeUtils.dp2px(context, 33));
            ivCdRight.setPivotY(SizeUtils.dp2px(context, 6));

            // The angle is set here without animation; animated needle moves only go through
            // exchangeStatus.
            if (aBoolean != null && aBoolean) {
                ivCdRight.setRotation(0);
            } else {
                ivCdRight.setRotation(-12);
            }


            tvTitle.setText(headerData.getMainTitle());

            // The date shows the current day and month from Utils, not a value from the banner.
            tvMonth.setText("/" + Utils.getNowMonth());

            tvDay.setText(Utils.getNowDay());

            // The same cover loads twice: once into the small icon and once into the background
            // image that the blur is drawn over.
            Glide.with(context).
                    asBitmap()
                    .load(Constant.getUrlPicPrefix(headerData.getCoverUrl()))
                    .apply(Utils.defaultOptions)
                    .into(ivIcon);


            Glide.with(context).
                    asBitmap()
                    .load(Constant.getUrlPicPrefix(headerData.getCoverUrl()))
                    .apply(Utils.defaultOptions)
                    .into(ivBurl);

            // The blur is set up again on each bind with radius 16 and auto-update on, so it
            // redraws as the content under rl_temp_1 changes.
            blurView.setupWith(rl_temp_1)
                    .setBlurAlgorithm(new RenderScriptBlur(context))
                    .setBlurRadius(16)
                    .setBlurAutoUpdate(true)
                    .setHasFixedTransformationMatrix(false);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View view) {


                    Intent intent = new Intent(context, PrefectureActivity.class);
                    // The flag is set on the adapter's own header banner before it is passed as an
                    // extra, so it stays set on that object afterwards; putExtra with an object
                    // needs MarketBanner to be Serializable or Parcelable.
                    headerData.setNowDayRecommend(true);


                    intent.putExtra("marketBanner", headerData);
                    context.startActivity(intent);


                }
            });

        }
    }


    /**
     * Shared disc animator; only one runs at a time because startRotate cancels the previous one
     * first.
     */
    private ValueAnimator rotateAnimation;

    /**
     * 停止動畫
     */
    public void stopAnim(RecyclerView recyclerView) {

        // Acts only when the header is the first visible child. The needle swings back to rest
        // only if an animator exists and is not mid-swing; then the disc stops.
        VHHeader vhHeader = getTopHeader(recyclerView);
        if (vhHeader == null) return;


        if (!isPlayAnim && mNeedleAnimator != null) {
            exchangeStatus(false);
        }

        stopRotateAnim();


    }

    public void playAnim(RecyclerView recyclerView){
        // Restarts the disc from its current angle, points or creates the needle animator on this
        // header's needle, then swings the needle to the playing angle unless a swing is already
        // running.
        VHHeader vhHeader = getTopHeader(recyclerView);
        if (vhHeader == null) return;

        startRotate(vhHeader.ivCdBg);
        initAnim(vhHeader.ivCdRight);

        if (!isPlayAnim) {
            exchangeStatus(true);
        }
    }

    private void exchangeStatus(boolean isPlay) {
        // Skips a repeat of the last direction. The animator runs from 0 to -12 degrees, so start
        // lifts the needle to -12 (stopped) and reverse brings it back to 0 (playing).
        if (lastAnimNeedle == (isPlay ? 1 : 0)) return;
        if (isPlay) {
            mNeedleAnimator.reverse();
        } else {
            mNeedleAnimator.start();
        }

        lastAnimNeedle = isPlay ? 1 : 0;
    }

    private void stopRotateAnim() {
        if (rotateAnimation != null) {
            // Listeners are removed before cancelling so no pending update rotates the old view.
            rotateAnimation.removeAllUpdateListeners();
            rotateAnimation.cancel();
        }
    }

    /**
     * 封面旋转动画
     *
     * @param vDisk
     */
    private void startRotate(View vDisk) {
        // Cancelling first keeps a single animator driving the disc. Starting from the current
        // angle avoids a jump: a disc at 90 degrees spins from 90 to 450 over 5000 ms at constant
        // speed, repeating without end.
        stopRotateAnim();
        float rotation = vDisk.getRotation();
        rotateAnimation = ValueAnimator.ofFloat(rotation, rotation + 360);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.addUpdateListener(animation -> {
            vDisk.setRotation((float) animation.getAnimatedValue());
        });

        rotateAnimation.start();

    }


    private void initAnim(View view) {


        // Once created, the animator is reused and only pointed at the new needle view, keeping
        // its listener and settings.
        if (mNeedleAnimator != null) {
            mNeedleAnimator.setTarget(view);
            return;
        }

        // Swings from 0 to -12 degrees over 400 ms, speeding up as it goes.
        mNeedleAnimator = ObjectAnimator.ofFloat(
                view,
                View.ROTATION, 0f, -12f
        );
        mNeedleAnimator.setDuration(400);
        mNeedleAnimator.setInterpolator(new AccelerateInterpolator());


        // Tracks whether the needle is mid-swing so playAnim and stopAnim do not start a move over
        // a running one.
        mNeedleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isPlayAnim = true;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isPlayAnim = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isPlayAnim = false;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }
        });

    }

    private VHHeader getTopHeader(RecyclerView recyclerView) {
        // Only the first laid-out child is checked, so the header is returned only while it is at
        // the top; with no children the result is null.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();


        //获取第一个可见view的位置
        if (layoutManager.getChildCount() <= 0) {
            return null;
        }
        View topView = layoutManager.getChildAt(0);

        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(topView);
        if (holder instanceof VHHeader) {
            return (VHHeader) holder;
        }
        return null;
    }

    /**
     * 手动收回动画，取消动画
     *
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // When the header leaves the window the needle animator is cancelled and dropped and
        // lastAnimNeedle reset to -1, so the next initAnim builds a fresh one; the disc spin stops
        // too.
        if (holder instanceof VHHeader) {
            if (mNeedleAnimator != null) {
                mNeedleAnimator.cancel();
                mNeedleAnimator = null;
                lastAnimNeedle = -1;
            }
            stopRotateAnim();
        }

    }

    /**
     * 手动播放 動畫
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof VHHeader) {

            // On re-attach the views snap to the play state; when playing, lastAnimNeedle is set
            // to 1 so a later playAnim does not swing the already-raised needle again.
            Boolean aBoolean = MiniMusicViewHelper.getInstance().getPlayLiveData().getValue();
            //当前在播放
            if (aBoolean != null && aBoolean) {

                VHHeader vh = (VHHeader) holder;
                startRotate(vh.ivCdBg);
                vh.ivCdRight.setRotation(0);
                initAnim(vh.ivCdRight);
                lastAnimNeedle = 1;
            } else {
                stopRotateAnim();
                VHHeader vh = (VHHeader) holder;
                vh.ivCdRight.setRotation(-12);
            }

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 can be the header, and only while headerData is set; every other
        // position is an item row.
        if (position == 0 && getHeaderCount() > 0) {
            return -1;
        }else {
            return 0;
        }

    }
}
