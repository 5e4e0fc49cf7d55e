/*
 * Binds a compact row showing up to three user avatars from a RecommendSimpleContainerUser and
 * reports taps on the row to a RecommendSimpleUserListener. RecommendUserAdapter creates the
 * holder for that item type and sets the listener once, at creation; update runs on every bind.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.RecommendSimpleContainerUser;

public class RecommendSimpleUserHolder extends BaseViewHolder {
    /**
     * Context passed to Glide for each avatar load; supplied by the adapter.
     */
    private Context mContext;
    private RecommendSimpleUserListener mSimpleUserListener;

    public RecommendSimpleUserHolder(View view, Context mContext) {
        super(view);
        this.mContext = mContext;
    }

    public void setSimpleUserListener(RecommendSimpleUserListener simpleUserListener) {
        this.mSimpleUserListener = simpleUserListener;
    }

    /**
     * Other entity types are ignored, so the row keeps whatever it showed before.
     */
    public void update(MultiItemEntity entity) {
        if (entity instanceof RecommendSimpleContainerUser) {
            RecommendSimpleContainerUser data = (RecommendSimpleContainerUser) entity;
            LinearLayout llSimpleUserContainer = getView(R.id.ll_recommend_user);
            ImageView userThree = getView(R.id.iv_recommend_three);
            ImageView userTwo = getView(R.id.iv_recommend_two);
            ImageView userOne = getView(R.id.iv_recommend_one);
            // The default avatar shows both while loading and on error, and images are cropped to
            // fill the view.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .centerCrop();
            // All three avatars are hidden first because holders are reused. A row bound with
            // three users and then with one must not keep the old second and third images.
            userThree.setVisibility(View.GONE);
            userTwo.setVisibility(View.GONE);
            userOne.setVisibility(View.GONE);
            // A null or empty list leaves every avatar hidden.
            if (data.getDatas() != null && data.getDatas().size() > 0) {
                int size = data.getDatas().size();
                // At most the first three users are drawn; four or more users show the first three.
                // A null entry hides the whole set for that size.
                if (size == 1) {
                    if (data.getDatas().get(0) != null) {
                        Glide.with(mContext).load(data.getDatas().get(0).getHeaderUrlLink()).apply(options).into(userOne);
                        userOne.setVisibility(View.VISIBLE);
                    }
                } else if (size == 2) {
                    if (data.getDatas().get(0) != null && data.getDatas().get(1) != null) {
                        Glide.with(mContext).load(data.getDatas().get(0).getHeaderUrlLink()).apply(options).into(userOne);
                        Glide.with(mContext).load(data.getDatas().get(1).getHeaderUrlLink()).apply(options).into(userTwo);
                        userOne.setVisibility(View.VISIBLE);
                        userTwo.setVisibility(View.VISIBLE);
                    }
                } else if (size >= 3) {
                    if (data.getDatas().get(0) != null && data.getDatas().get(1) != null && data.getDatas().get(2) != null) {
                        Glide.with(mContext).load(data.getDatas().get(0).getHeaderUrlLink()).apply(options).into(userOne);
                        Glide.with(mContext).load(data.getDatas().get(1).getHeaderUrlLink()).apply(options).into(userTwo);
                        Glide.with(mContext).load(data.getDatas().get(2).getHeaderUrlLink()).apply(options).into(userThree);
                        userOne.setVisibility(View.VISIBLE);
                        userTwo.setVisibility(View.VISIBLE);
                        userThree.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The tap listener is attached on every bind, even when no avatar is shown; it does
            // nothing if no listener was set.
            llSimpleUserContainer.setOnClickListener(v -> {
                if (mSimpleUserListener != null){
                    mSimpleUserListener.itmeOnclick();
                }
            });
        }
    }
}
