/*
 * Binds a list of recommended users or interest groups into one shared row layout and tracks which
 * of them are selected. Each adapter instance shows one kind of item, fixed by the type passed to
 * the constructor. `onCreateDefViewHolder` picks the holder class for that type, and `convert`
 * passes each item to that holder's `updateUI`. Binding a pre-selected item or tapping a row
 * updates the item's follow flag, the select button and the adapter's name lists.
 * `followAccountList` and `joinGroups` later turn those lists into comma-separated strings.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.RecommendUser;

import java.util.ArrayList;
import java.util.List;

public class RegistRecommendAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Row type constants; `onCreateDefViewHolder` builds a user holder only for `ITEM_TYPE_USER`,
     * and any other value gets a group holder.
     */
    static int ITEM_TYPE_USER = 0;
    static int ITEM_TYPE_GROUPS = 1;

    /**
     * User avatars are circle-cropped with the default avatar as placeholder and error image;
     * group images are only center-cropped and show a plain colour while loading or on failure.
     */
    private RequestOptions  mUserOptions;
    private RequestOptions  mGroupsOptions;
    /**
     * Names of selected users in the order they were selected, shared by every user row and read
     * by `followAccountList`.
     */
    private List<String>    mUserList = new ArrayList<>();
    /**
     * Group names selected so far, shared by every group row and read by `joinGroups`.
     */
    private List<String>    mGroupLists = new ArrayList<>();
    /**
     * View type returned for every position, so a single adapter never mixes users and groups.
     */
    private int             mItemType = 0;

    public RegistRecommendAdapter(int itemType) {
        super(null);
        mItemType = itemType;
        mUserOptions = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar);
        mGroupsOptions =  new RequestOptions()
                .centerCrop()
                .error(R.color.design_load_image_default_color)
                .placeholder(R.color.design_load_image_default_color);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The position is ignored: every row gets the type chosen at construction.
        return mItemType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_regist_recommend, parent, false);
        // Both holder kinds inflate the same `item_regist_recommend` layout and differ only in how
        // they fill it.
        if (viewType == ITEM_TYPE_USER ) {
            return new RecommendUserHolder(view, mContext);
        } else {
            return new RecommendGroupsHolder(view, mContext);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
       // Dispatches on the holder's class, so each item must match the adapter's type or the cast
       // inside `updateUI` fails.
       if (helper instanceof RecommendUserHolder) {
           ((RecommendUserHolder)helper).updateUI(item);
       } else {
           ((RecommendGroupsHolder)helper).updateUI(item);
       }
    }

    private class RecommendUserHolder extends BaseViewHolder {
        private Context mContext;

        RecommendUserHolder(View view, Context context) {
            super(view);
            this.mContext = context;
        }

        void updateUI(MultiItemEntity item) {
            // A null item skips all binding, leaving the recycled row's previous content on
            // screen.
            RecommendUser model = (RecommendUser)item;
            TextView title = getView(R.id.tv_title);
            TextView content = getView(R.id.tv_content);
            TextView count = getView(R.id.tv_count);
            Button btnState = getView(R.id.btn_select);
            RoundedImageView aivatarView = getView(R.id.iv_avatar);
            ConstraintLayout clRecommend = getView(R.id.cl_recommend);
            if (model!=null){
                Glide.with(mContext).load(model.getHeaderUrlLink())
                        .apply(mUserOptions)
                        .into(aivatarView);
                title.setText(model.getNickname());
                // The brief line is hidden when empty, so a row without a brief takes less space.
                if (!TextUtils.isEmpty(model.getBrief())) {
                    content.setText(model.getBrief());
                    content.setVisibility(View.VISIBLE);
                } else {
                    content.setVisibility(View.GONE);
                }
                // The plural form is chosen by the count itself; for example 3 posts and 10 fans
                // give the two plural strings for 3 and 10, joined by one space.
                String postStr = mContext.getResources().getQuantityString(R.plurals.string_num_pictrue, model.getPost_count(), model.getPost_count());
                String fanStr = mContext.getResources().getQuantityString(R.plurals.home_user_fans, model.getFollower_count(), model.getFollower_count());
                count.setText(postStr + " " + fanStr);

                //选中状态
                if (model.getRecommendFollow() == 1) {
                    model.setRecommendFollow(1);
                    btnState.setSelected(true);
                    // Items that arrive already marked for follow are added to the selection on
                    // bind; the `contains` check keeps a rebound row from adding its name twice.
                    if (!mUserList.contains(model.getName())) {
                        mUserList.add(model.getName());
                    }
                } else {
                    model.setRecommendFollow(0);
                    btnState.setSelected(false);
                }
                //  点击
                clRecommend.setOnClickListener(view -> {
                    // Each tap flips the item's flag, the button's selected state and the name's
                    // membership in `mUserList` together; `remove` drops the first matching entry.
                    if (model.getRecommendFollow() == 1) {
                        model.setRecommendFollow(0);
                        btnState.setSelected(false);
                        mUserList.remove(model.getName());
                    } else {
                        model.setRecommendFollow(1);
                        btnState.setSelected(true);
                        mUserList.add(model.getName());
                    }
                });
            }
        }
    }

    private class RecommendGroupsHolder extends BaseViewHolder {
        private Context     mContext;

        public RecommendGroupsHolder(View view, Context context) {
            super(view);
            this.mContext = context;
        }

        void updateUI(MultiItemEntity item) {
            InterestGroups model = (InterestGroups) item;
            RoundedImageView aivatarView = getView(R.id.iv_avatar);
            // Group images get small rounded corners instead of the circle crop used for user
            // avatars.
            aivatarView.setCornerRadius(6);
            Glide.with(mContext).load(model.getGroupHeaderUrl())
                    .apply(mGroupsOptions)
                    .into(aivatarView);
            TextView title = getView(R.id.tv_title);
            TextView content = getView(R.id.tv_content);
            TextView count = getView(R.id.tv_count);
            Button btnState = getView(R.id.btn_select);
            ConstraintLayout clRecommend = getView(R.id.cl_recommend);
            // Unlike the user holder, there is no null check here, so a null item fails on the
            // first getter call.
            content.setText(model.getBrief());
            title.setText(model.getGroupNickname());
           if (model.getRecommendFollow() == 1) {
                model.setRecommendFollow(1);
                btnState.setSelected(true);
                // Pre-selected groups join `mGroupLists` once, however often the row is rebound.
                if (!mGroupLists.contains(model.getGroupName())) {
                    mGroupLists.add(model.getGroupName());
                }
            } else {
                model.setRecommendFollow(0);
                btnState.setSelected(false);
            }

            clRecommend.setOnClickListener(view -> {
                // The tap toggle keeps the flag, the button and `mGroupLists` in step, the same
                // way as the user rows.
                if (model.getRecommendFollow() == 1) {
                    btnState.setSelected(false);
                    model.setRecommendFollow(0);
                    mGroupLists.remove(model.getGroupName());
                } else {
                    model.setRecommendFollow(1);
                    btnState.setSelected(true);
                    mGroupLists.add(model.getGroupName());
                }
            });
        }
    }

    /**
     * Joins selected user names with commas and no trailing comma, e.g. ["a", "b", "c"] gives
     * "a,b,c"; an empty selection gives "".
     */
    String followAccountList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mUserList.size(); i++) {
            String account = mUserList.get(i);
            sb.append(account);
            if (i != mUserList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


    /**
     * Same joining as `followAccountList` but over the selected group names, e.g. ["g1", "g2"]
     * gives "g1,g2".
     */
    String joinGroups() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mGroupLists.size(); i++) {
            String account = mGroupLists.get(i);
            sb.append(account);
            if (i != mGroupLists.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
