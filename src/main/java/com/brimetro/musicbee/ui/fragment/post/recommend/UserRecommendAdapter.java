/*
 * Horizontal list adapter for recommended users. Each row shows the avatar and nickname from the
 * user's JSON metadata, formatted work and follower counts, hot-post thumbnails laid out by
 * MultipleItemHolderHelper, and a follow button. Taps go to the IRecommendActionListener set by
 * the owner. A follow tap sends the whole DynamicUserRecommend from setDynamic, not the row's
 * UserInfo. The holder also serves as the helper's callback, supplying spacing, grid size,
 * thumbnail layout and photo clicks.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.utils.MultipleItemHolderHelper;
import com.brimetro.musicbee.utils.NumberFormatUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UserRecommendAdapter extends BaseQuickAdapter<UserInfo, UserRecommendAdapter.UserViewHolder> {
    /**
     * Thumbnails show the default colour both while loading and on error.
     */
    private RequestOptions mOptions = new RequestOptions().placeholder(R.color.design_load_image_default_color)
            .error(R.color.design_load_image_default_color);
    /**
     * Avatars are cropped to a circle, with the default avatar as placeholder.
     */
    private RequestOptions mAvatarOptions = new RequestOptions()
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.default_avatar);

    private IRecommendActionListener mItemListener;

    /**
     * The whole recommendation item passed back on follow taps; it is null until setDynamic is
     * called.
     */
    private DynamicUserRecommend userRecommend;

    public UserRecommendAdapter() {
        // The layout id 0 passed up is not relied on, because onCreateDefViewHolder inflates the
        // row layout itself.
        super(0);
    }

    @Override
    protected void convert(UserViewHolder helper, UserInfo item) {
        helper.bindView(item);
    }

    @Override
    protected UserViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; the RecyclerView attaches
        // it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_user_detail, parent, false);
        return new UserViewHolder(view);
    }
    public void setItemListener(IRecommendActionListener listener){
        mItemListener=listener;
    }

    /**
     * 用于关注后的item 刷新
     */
    public void setDynamic(DynamicUserRecommend userRecommend){
        this.userRecommend=userRecommend;
    }

    class UserViewHolder extends BaseViewHolder implements MultipleItemHolderHelper.IHolderHelperListener<DiscoverHotspot> {
        private TextView mTvUserName;
        private ImageView mIvUserIcon;
        private TextView mTvWorks;
        private TextView mTvFans;
        private Button mBtnFollow;
        /**
         * Horizontal gap between thumbnails: 10dp converted to pixels.
         */
        private int mHSpace;

        /**
         * The helper is given one row of three columns through getMaxRow and getCountPerRow.
         */
        private final int MAX_ROW =1;
        private final int COUNT_PRE_ROW = 3;

        private MultipleItemHolderHelper mHolderHelper;
        
        public UserViewHolder(View itemView) {
            super(itemView);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mIvUserIcon = itemView.findViewById(R.id.iv_user_icon);
            mTvWorks = itemView.findViewById(R.id.tv_works);
            mTvFans = itemView.findViewById(R.id.tv_fans);
            mBtnFollow = itemView.findViewById(R.id.btn_follow);
            mHSpace = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.design_10dp);
            // The helper is created once per holder and fills ll_user_recommend_container;
            // onBindView then supplies the posts on each bind.
            mHolderHelper = new MultipleItemHolderHelper<>(itemView.getContext(), this);
            mHolderHelper.onCreateView((LinearLayout) getView(R.id.ll_user_recommend_container));
        }

        public void bindView(UserInfo item){
            // Null or empty metadata parses to null. The name and avatar are then reset, so this
            // recycled view does not keep what an earlier user left in it.
            Gson gson = new GsonBuilder().create();
            UserInfoDetailBean userInfoDetailBean = gson.fromJson(item.getJson_metadata(), new TypeToken<UserInfoDetailBean>() {
            }.getType());
            if (userInfoDetailBean != null ){
                UserInfoDetail userInfoDetail = userInfoDetailBean.getProFile();
                Glide.with(mContext).load(userInfoDetail.getHeaderUrlLink() ).apply(mAvatarOptions).into(mIvUserIcon);
                mTvUserName.setText(userInfoDetail.getNickname());
            } else {
                Glide.with(mContext).clear(mIvUserIcon);
                mIvUserIcon.setImageResource(R.drawable.default_avatar);
                mTvUserName.setText("");
            }

            // Each count string is built with MessageFormat from its resource pattern, then passed
            // with the raw count to formatQuantity.
            String workNumber = MessageFormat.format(mContext.getString(R.string.string_work_number), item.getPost_count());
            mTvWorks.setText(NumberFormatUtil.INSTANCE.formatQuantity(mContext, workNumber, item.getPost_count()));
            String fansNumber = MessageFormat.format(mContext.getString(R.string.string_fans_number), item.getFollower_count());
            mTvFans.setText(NumberFormatUtil.INSTANCE.formatQuantity(mContext, fansNumber, item.getFollower_count()));
            List<DiscoverHotspot> discoverHotspots = item.getHotPosts();
            // Every hot post is marked with this user's follow state before display.
            if (discoverHotspots != null && discoverHotspots.size() > 0){
                for (DiscoverHotspot discoverHotspot : discoverHotspots){
                    discoverHotspot.setFollow(item.isIs_follow());
                }
            }
            // A null post list is replaced by an empty one, so the helper always receives a
            // non-null list.
            mHolderHelper.onBindView(discoverHotspots == null ? new ArrayList<>() : discoverHotspots);
            // Both branches set visibility, enabled state and text, because the holder is
            // recycled; followed users get a disabled button with the followed text.
            if(item.isIs_follow()){
                mBtnFollow.setVisibility(View.VISIBLE);
                mBtnFollow.setEnabled(false);
                mBtnFollow.setText(R.string.home_title_followed);
            }else {
                mBtnFollow.setVisibility(View.VISIBLE);
                mBtnFollow.setEnabled(true);
                mBtnFollow.setText(R.string.home_title_follow);
                // The listener is set only in this branch; a recycled button keeps it, but once
                // the user is followed the button is disabled and does not fire.
                mBtnFollow.setOnClickListener(view -> {
                        if(mItemListener!=null){
                            // The listener gets the recommendation item from setDynamic plus this
                            // row's adapter position, and the add-follow event is logged only when
                            // a listener exists.
                            mItemListener.onFollowUserClick(userRecommend, getAdapterPosition());
                            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From","HomePage");
                        }
                });

            }
        }

        @Override
        public int getHSpace() {
            return mHSpace;
        }

        @Override
        public int getVSpace() {
            return 0;
        }

        @Override
        public int getCountPerRow() {
            return COUNT_PRE_ROW;
        }

        @Override
        public int getMaxRow() {
            return MAX_ROW;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_user_recommend_work;
        }

        @Override
        public void displayItem(View contentView, DiscoverHotspot item) {
            RoundedImageView imageView = contentView.findViewById(R.id.user_work_image_view);
            // Takes the first image's small URL, so each post needs at least one image.
            Glide.with(mContext)
                    .load(item.getImages().get(0).getPhotoSmallUrl())
                    .apply(mOptions)
                    .into(imageView);
        }

        @Override
        public void onPhotoClick(List<DiscoverHotspot> items, int position) {
            if(mItemListener!=null){
                // Photo taps pass the tapped hot post and its index within this user's posts, not
                // the adapter position.
                mItemListener.onPhotoItemClick(items.get(position), position);
            }
        }
    }
}
