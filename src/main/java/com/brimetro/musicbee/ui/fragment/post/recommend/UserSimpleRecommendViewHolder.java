/*
 * Binds a recommendation container of users into three avatar slots and attaches a row click
 * listener. Each slot is hidden first, then shown only when the matching list entry is non-null,
 * with its avatar loaded through Glide using one shared option set per holder. The listener must
 * be given through setItemListener before bindData, because bindData only attaches a listener it
 * already holds. The holder reports 20 as both its view type and item type, and no cache photo
 * URL.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.RecommendSimpleContainerUser;
import com.brimetro.musicbee.model.bean.RecommendSimpleUser;
import com.brimetro.musicbee.ui.adapter.posts.ListBaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

public class UserSimpleRecommendViewHolder extends ListBaseViewHolder implements IPhotoItem {
    private LinearLayout ll_recommend_user;
    private ImageView iv_recommend_one;
    private ImageView iv_recommend_two;
    private ImageView iv_recommend_three;
    /**
     * Built once in the constructor and reused for every avatar load: the default avatar shows
     * while loading and when a load fails, and images are center-cropped into the slot.
     */
    private RequestOptions mOptions;
    /**
     * Stays null until setItemListener is called; it is read only in bindData.
     */
    private View.OnClickListener mItemListener;

    public UserSimpleRecommendViewHolder(Activity mContext, int intentType, View convertView, int itemType) {
        super(mContext, intentType, convertView, itemType);
        ll_recommend_user = convertView.findViewById(R.id.ll_recommend_user);
        iv_recommend_three = convertView.findViewById(R.id.iv_recommend_three);
        iv_recommend_two = convertView.findViewById(R.id.iv_recommend_two);
        iv_recommend_one = convertView.findViewById(R.id.iv_recommend_one);
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .centerCrop();
    }
    /**
     * Takes effect on the next bindData, not on a row that is already bound.
     */
    public void setItemListener(View.OnClickListener listener){
        mItemListener = listener;
    }
    @Override
    public void bindData(IPhotoItem recommend) {
        if(recommend instanceof RecommendSimpleContainerUser){
            RecommendSimpleContainerUser user = (RecommendSimpleContainerUser)recommend;
            // Hide every slot first, because this holder's views may still show avatars from the
            // item bound before. Null data or an empty list leave all three hidden; more than
            // three entries show the first three.
            iv_recommend_one.setVisibility(View.GONE);
            iv_recommend_two.setVisibility(View.GONE);
            iv_recommend_three.setVisibility(View.GONE);
            // A null list skips all loading, and so does an empty one, which leaves every slot
            // hidden from the reset above.
            if(user.getDatas()!=null && user.getDatas().size()>0){
                int size = user.getDatas().size();
                // Example: a list of two whose second entry is null reaches the size-2 branch,
                // shows slot one and leaves slot two hidden.
                if(size ==1){
                    RecommendSimpleUser one = user.getDatas().get(0);
                    if(one!=null){
                        Glide.with(mContext)
                                .load(one.getHeaderUrlLink())
                                .apply(mOptions)
                                .into(iv_recommend_one);
                        iv_recommend_one.setVisibility(View.VISIBLE);
                    }
                }else if(size == 2){
                    RecommendSimpleUser one = user.getDatas().get(0);
                    RecommendSimpleUser two = user.getDatas().get(1);
                    // Each slot depends only on its own entry.
                    if(one!=null){
                        Glide.with(mContext)
                                .load(one.getHeaderUrlLink())
                                .apply(mOptions)
                                .into(iv_recommend_one);
                        iv_recommend_one.setVisibility(View.VISIBLE);
                    }
                    if(two!=null){
                        Glide.with(mContext)
                                .load(two.getHeaderUrlLink())
                                .apply(mOptions)
                                .into(iv_recommend_two);
                        iv_recommend_two.setVisibility(View.VISIBLE);
                    }
                }else if(size >=3){
                    RecommendSimpleUser one = user.getDatas().get(0);
                    RecommendSimpleUser two = user.getDatas().get(1);
                    RecommendSimpleUser three = user.getDatas().get(2);
                    // Each slot depends only on its own entry.
                    if(one!=null){
                        Glide.with(mContext)
                                .load(one.getHeaderUrlLink())
                                .apply(mOptions)
                                .into(iv_recommend_one);
                        iv_recommend_one.setVisibility(View.VISIBLE);
                    }
                    if(two!=null){
                        Glide.with(mContext)
                                .load(two.getHeaderUrlLink())
                                .apply(mOptions)
                                .into(iv_recommend_two);
                        iv_recommend_two.setVisibility(View.VISIBLE);
                    }
                    if(three!=null){
                        Glide.with(mContext)
                                .load(three.getHeaderUrlLink())
                                .apply(mOptions)
                                .into(iv_recommend_three);
                        iv_recommend_three.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        // A null listener leaves whatever click listener the row had before untouched.
        if(mItemListener!=null)
            ll_recommend_user.setOnClickListener(mItemListener);
    }
    @Override
    public String getCachePhotoUrl() {
        // The holder has no single photo to cache, so it returns null.
        return null;
    }

    @Override
    public int getViewType() {
        // Same constant as getItemType, so this holder's view type and item type coincide.
        return 20;
    }

    @Override
    public int getItemType() {
        return 20;
    }
}
