/*
 * Binds one recommended-user card: avatar, display name, optional brief, post and follower counts,
 * a follow button, and a strip of hot-post thumbnails. The constructor hands the works container
 * to a MultipleItemHolderHelper and passes this holder as its listener. The helper then asks the
 * holder for layout, row count (1), items per row (3) and spacing, calls displayItem for each
 * thumbnail, and reports taps through onPhotoClick. Follow and thumbnail taps go to the listener
 * given to setListener; they are dropped while it is null.
 */
package com.brimetro.musicbee.ui.account.recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PreferenceUserModel;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.recommend.adapter.PreferenceUserAdapter;
import com.brimetro.musicbee.utils.MultipleItemHolderHelper;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户卡
 */
public class PreferenceUserViewHolder extends BaseViewHolder implements MultipleItemHolderHelper.IHolderHelperListener {


    /**
     * Lays out the hot-post thumbnails inside rmd_user_works_container and calls back into this
     * holder to size and fill them.
     */
    private MultipleItemHolderHelper<DiscoverHotspot> mHolderHelper;
    /**
     * 图片设置
     */
    private RequestOptions mOptions;
    /**
     * Options for thumbnails: the placeholder and error image are a plain color, while mOptions
     * uses the default avatar for the user picture.
     */
    private RequestOptions wOptions;

    /**
     * 竖向间隔
     */
    private int mVSpace;

    /**
     * 横向向间隔
     */
    private int mHSpace;

    /**
     * 最大展示几行
     */
    private final int MAX_ROW = 1;
    /**
     * 每行展示几个作品
     */
    private final int COUNT_PRE_ROW = 3;
    /**
     * 上下文
     */
    private Context mContext;


    /**
     * Receives follow and work clicks. It is null until setListener is called, and every use
     * checks for null.
     */
    private PreferenceUserAdapter.PreferenceUserListener listener;

    public void setListener(PreferenceUserAdapter.PreferenceUserListener listener) {
        this.listener = listener;
    }

    /**
     * All fields are set before mHolderHelper.onCreateView, so any callback the helper makes while
     * building its views already sees the spacing and options.
     */
    public PreferenceUserViewHolder(View view) {
        super(view);
        this.mContext = view.getContext();

        mOptions = new RequestOptions().
                placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);

        wOptions = new RequestOptions().
                placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);

        // The gap between thumbnails is 8dp converted to pixels. The vertical gap is 0, which fits
        // the single row.
        mHSpace = mContext.getResources().getDimensionPixelSize(R.dimen.design_8dp);
        mVSpace = 0;
        mHolderHelper = new MultipleItemHolderHelper<>(mContext, this);
        mHolderHelper.onCreateView((LinearLayout) getView(R.id.rmd_user_works_container));
    }

    /**
     * Fills the card from the model. The click lambda captures this item, so each rebind points
     * follow clicks at the newly bound user.
     */
    public void bindView(PreferenceUserModel item) {

        RoundCornerImageView userAvatar = getView(R.id.rmd_user_avatar_view);

        UserInfoDetailBean userInfoDetailBean = item.getUserInfoDetail();
        // With no user detail, the avatar, name and brief are left as they were. A recycled holder
        // then keeps the previous user's values there.
        if (userInfoDetailBean != null) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(userInfoDetailBean.getProFile().getHeaderUrlLink())
                    .apply(mOptions)
                    .into(userAvatar);

            // A non-empty following remark is shown in place of the profile nickname.
            setText(R.id.rmd_user_name, TextUtils.isEmpty(item.getFollowingRemark()) ? userInfoDetailBean.getProFile().getNickname() : item.getFollowingRemark());
            TextView userBrief = getView(R.id.rmd_user_brief);
            // An empty brief is hidden with GONE so that it takes no space.
            if (!TextUtils.isEmpty(userInfoDetailBean.getProFile().getBrief())) {
                userBrief.setVisibility(View.VISIBLE);
                setText(R.id.rmd_user_brief, userInfoDetailBean.getProFile().getBrief());
            } else {
                userBrief.setVisibility(View.GONE);
            }
        }

        // The post text comes from a MessageFormat pattern and the follower text from a plurals
        // resource. Both pass through formatQuantity with their raw counts and are joined by two
        // spaces.
        String postNumberText = MessageFormat.format(mContext.getResources().getString(R.string.string_work_number), item.getPost_count());
        postNumberText = NumberFormatUtil.INSTANCE.formatQuantity(mContext, postNumberText, item.getPost_count());
        String string = mContext.getResources().getQuantityString(R.plurals.home_user_fans, item.getFollower_count(), item.getFollower_count());
        string = NumberFormatUtil.INSTANCE.formatQuantity(mContext, string, item.getFollower_count());
        setText(R.id.rmd_user_works_fans, postNumberText + "  " + string);
        Button followBtn = getView(R.id.rmd_user_follow_button);
        // The enabled state mirrors the follow state, and the label is picked from that state:
        // enabled reads follow, disabled reads followed.
        followBtn.setEnabled(!item.isIs_follow());
        if (followBtn.isEnabled()) {
            followBtn.setText(R.string.home_title_follow);
        } else {
            followBtn.setText(R.string.home_title_followed);
        }
        // This runs after the follow check, so for the signed-in user's own card it always wins:
        // the button is disabled and labelled as yourself.
        if (Session.isOwnerUser(item.getName())) {
            followBtn.setEnabled(false);
            followBtn.setText(R.string.preference_user_yourself);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // the click.
        followBtn.setOnClickListener(view -> {
            if (null != listener) {
                listener.onPreferenceUserFollowClick(item);
            }
        });

        // A null hot-post list becomes an empty one, so the helper never receives null.
        mHolderHelper.onBindView(item.getHotPosts() == null ? new ArrayList<>() : item.getHotPosts());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_groups_post_work;
    }

    @Override
    public int getMaxRow() {
        return MAX_ROW;
    }

    @Override
    public int getCountPerRow() {
        return COUNT_PRE_ROW;
    }

    @Override
    public int getVSpace() {
        return mVSpace;
    }

    @Override
    public int getHSpace() {
        return mHSpace;
    }

    @Override
    public void onPhotoClick(List items, int pos) {
        if (null != listener) {
            listener.onUserItemWorkClick((DiscoverHotspot) items.get(pos));
        }
    }

    @Override
    public void displayItem(View view, final Object item) {
        DiscoverHotspot discoverHotspot = (DiscoverHotspot) item;
        RoundedImageView imageView = view.findViewById(R.id.groups_work_image_view);
        ImageView maskView = view.findViewById(R.id.groups_work_mask_view);
        List<MediaInfo> mediaInfoList = discoverHotspot.getImages();
        // Only the first image is shown. With no images, or a null first image, the picture is
        // cleared and the mask hidden, so a reused view does not keep an earlier post's.
        if (mediaInfoList != null && mediaInfoList.size() != 0) {
            MediaInfo mediaInfo = mediaInfoList.get(0);
            if (mediaInfo == null) {
                Glide.with(mContext).clear(imageView);
                maskView.setVisibility(View.GONE);
                return;
            }

            Glide.with(mContext)
                    .load(mediaInfo.getPhotoMiddlelUrl())
                    .apply(wOptions)
                    .into(imageView);

            // Post type 1 shows the play icon. Other types show the group icon only when
            // getGroupImages has more than one entry (2 shows it, 1 hides the mask).
            if (discoverHotspot.getPostsType() == 1) {
                maskView.setVisibility(View.VISIBLE);
                maskView.setImageResource(R.drawable.white_player_icon);
            } else {
                if (discoverHotspot.getGroupImages().size() > 1) {
                    maskView.setVisibility(View.VISIBLE);
                    maskView.setImageResource(R.drawable.staggered_item_group_icon);
                } else {
                    maskView.setVisibility(View.GONE);
                }
            }

        } else {
            Glide.with(mContext).clear(imageView);
            maskView.setVisibility(View.GONE);
        }
    }
}
