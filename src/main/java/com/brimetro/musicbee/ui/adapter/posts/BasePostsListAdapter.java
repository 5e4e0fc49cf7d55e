/*
 * Base for multi-type post list adapters. It stores the listeners and shared helpers, and provides
 * factory methods that subclasses call from their view-holder creation to build upload, image,
 * video and recommended-user holders. Each holder is wired with whatever listeners are stored at
 * that moment. One TipsController and one item decoration are shared by all holders it builds.
 * Attach, detach and recycle events reach only video holders. The lookups scan only on-screen
 * children to find the holder for an upload id or a post permlink.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.fragment.post.HListItemDecoration;
import com.brimetro.musicbee.ui.fragment.post.recommend.IRecommendActionListener;
import com.brimetro.musicbee.ui.fragment.post.recommend.UserRecommendViewHolder;
import com.brimetro.musicbee.ui.fragment.post.recommend.UserSimpleRecommendViewHolder;
import com.brimetro.musicbee.ui.tips.TipsController;
import com.brimetro.musicbee.upload.ReUploadListener;
import com.brimetro.musicbee.widget.video.PixVideoViewListener;

/**
 * 文  件  名:　BasePostsListAdapter
 * 描        述:　帖子列表适配器基类
 */
public abstract class BasePostsListAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    //上下文
    protected Activity mActivity;
    //类型
    protected int mSourceType ;
    //上传监听器
    protected ReUploadListener mUploadListener;
    //点击监听器
    protected IPostsActionsListener mActionsListener;
    //视频视图监听
    protected PixVideoViewListener mVideoViewListener;
    //TipsController
    protected TipsController mTipsController;
    //推荐用户操作监听
    protected IRecommendActionListener mRecommendActionListener;
    //推荐用户简单按钮监听
    private View.OnClickListener mRecommendSimpleListener;
    //间距
    private HListItemDecoration mItemDecoration;

    public BasePostsListAdapter(Activity activity, int sourceType) {
        // Passing null starts the adapter with no data. Items are supplied later through the base
        // adapter.
        super(null);
        setHasStableIds(true);
        this.mActivity = activity;
        this.mSourceType = sourceType;
        mTipsController = new TipsController(activity);

        // Both dimensions are resolved to whole pixels for the current density. They become the
        // decoration that every recommended-user holder receives.
        int margin14dp = mActivity.getResources().getDimensionPixelSize(R.dimen.design_14dp);
        int margin8dp = mActivity.getResources().getDimensionPixelSize(R.dimen.design_8dp);
        mItemDecoration = new HListItemDecoration(margin14dp, margin8dp);
    }

    public void setUploadListener(ReUploadListener listener) {
        // Like the other setters, this only affects holders created after the call, because the
        // factories copy the field into each new holder.
        this.mUploadListener = listener;
    }

    public void setActionsListener(IPostsActionsListener listener) {
        this.mActionsListener = listener;
    }

    public void setVideoViewListener(PixVideoViewListener listener) {
        this.mVideoViewListener = listener;
    }

    public void setRecommendActionListener(IRecommendActionListener listener) {
        this.mRecommendActionListener = listener;
    }

    public void setRecommendSimpleListener(View.OnClickListener listener) {
        this.mRecommendSimpleListener = listener;
    }

    protected ListUploadPostsViewHolder createUploadPostsViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item, parent, false);
        // The header count is read once here and passed by value. If headers are added or removed
        // later, existing holders keep the old count.
        ListUploadPostsViewHolder holder = new ListUploadPostsViewHolder(mActivity, mSourceType, view, getHeaderLayoutCount());
        holder.setReUploadListener(mUploadListener);
        return holder;
    }

    protected ListPostsViewHolder createImagePostsViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item, parent, false);
        ListPostsImageViewHolder holder = new ListPostsImageViewHolder(mActivity, mSourceType, view,
                getHeaderLayoutCount());
        // Image and video holders receive the same TipsController instance, so tips state prepared
        // through notifyPrepareTips is shared between them.
        holder.setTipsController(mTipsController);
        holder.setItemListener(mActionsListener);
        return holder;
    }

    protected UserRecommendViewHolder createUserRecommendViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_user, parent, false);
        UserRecommendViewHolder holder = new UserRecommendViewHolder(mActivity, mSourceType, view,
                getHeaderLayoutCount());
        holder.setItemDecoration(mItemDecoration);
        holder.setItemListener(mRecommendActionListener);
        return holder;
    }

    protected UserSimpleRecommendViewHolder createSimpleUserRecommendViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_simple_user, parent, false);
        UserSimpleRecommendViewHolder holder = new UserSimpleRecommendViewHolder(mActivity, mSourceType, view,
                getHeaderLayoutCount());
        holder.setItemListener(mRecommendSimpleListener);
        return holder;
    }

    protected ListPostsViewHolder createVideoPostsViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.posts_list_item, parent, false);
        // Unlike the other factories, the video holder receives this adapter instead of a header
        // count.
        ListPostsVideoViewHolder holder = new ListPostsVideoViewHolder(mActivity, mSourceType, view,this);
        holder.setTipsController(mTipsController);
        holder.setItemListener(mActionsListener);
        holder.setVideoViewListener(mVideoViewListener);
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only video holders receive the detach callback. Other holder types go through super
        // unchanged.
        if (holder instanceof ListPostsVideoViewHolder) {
            ((ListPostsVideoViewHolder) holder).onViewDetached();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (holder instanceof ListPostsVideoViewHolder) {
            ((ListPostsVideoViewHolder) holder).onViewatached();
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Only video holders react to recycling here. Other holder types are ignored.
        if (holder instanceof ListPostsVideoViewHolder) {
            ((ListPostsVideoViewHolder) holder).onViewRecycled();
        }
    }

    public void notifyPrepareTips() {
        mTipsController.prepareTips();
        // Rebinds every item, so holders that share the controller are bound again after its tips
        // are prepared.
        notifyDataSetChanged();
    }

    public ListUploadPostsViewHolder findUploadHolderByUploadId(String uploadId) {
        // Returns null when there is no data or the adapter is not attached to a RecyclerView.
        if (mData == null || mData.size() == 0 || getRecyclerView() == null) {
            return null;
        }
        // Only attached children are searched, so an upload item that is off screen yields null.
        int count = getRecyclerView().getLayoutManager().getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getRecyclerView().getLayoutManager().getChildAt(i);
            if (view == null) {
                continue;
            }
            BaseViewHolder holder = (BaseViewHolder) getRecyclerView().getChildViewHolder(view);
            if (holder == null || !(holder instanceof ListUploadPostsViewHolder)) {
                continue;
            }
            ListUploadPostsViewHolder holder1 = (ListUploadPostsViewHolder) holder;
            // uploadId must be non-null: once a holder with upload info is reached, calling equals
            // on a null uploadId throws. The permlink lookup below uses the null-tolerant
            // TextUtils.equals instead.
            if (holder1.mImgInfo != null
                    && uploadId.equals(holder1.mImgInfo.getUploadId())) {
                return holder1;
            }
        }
        return null;
    }

    public ListPostsViewHolder findListPostViewHolder(String permlink) {
        if (mData == null || mData.size() == 0 || getRecyclerView() == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        // Returns the first visible holder whose post permlink matches. A null permlink matches a
        // post whose permlink is null.
        int count = layoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = getRecyclerView().getChildViewHolder(view);
            if (holder == null || !(holder instanceof ListPostsViewHolder)) {
                continue;
            }
            ListPostsViewHolder listPostsViewHolder = (ListPostsViewHolder) holder;
            if (listPostsViewHolder.mData != null
                    && TextUtils.equals(listPostsViewHolder.mData.getPermlink(), permlink)) {
                return listPostsViewHolder;
            }
        }
        return null;
    }

}
