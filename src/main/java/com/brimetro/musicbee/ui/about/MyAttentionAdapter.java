/*
 * Binds followed accounts to rows: avatar, account-type tag, nickname, work and fan counts, and a
 * follow button whose text, colour and background reflect the follow status. Taps on the follow
 * button go to the owning screen's child-click listener.
 */
package com.brimetro.musicbee.ui.about;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.FollowListBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {
    public MyAttentionAdapter(List<FollowListBean> data) {
        super(R.layout.item_my_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListBean followListBean) {
        AvatarImageTagView userAvatar = (AvatarImageTagView) helper.getView(R.id.user_avatar_tag);
        // Values containing "http" load as they are; others get Constant.URLPREFIX. getHeaderUrl
        // must not be null, because contains is called on it.
        if (followListBean.getHeaderUrl().contains("http")) {
            userAvatar.loadPic(followListBean.getHeaderUrl());
        } else {
            userAvatar.loadPic(Constant.URLPREFIX + followListBean.getHeaderUrl());
        }
        helper.addOnClickListener(R.id.tv_flow);
        // Any level other than 2 or 3, including 1, gets the personal tag.
        if (followListBean.getLevel() == 2) {
            // 2代表企业
            userAvatar.setCurrTagEnterprise();
        } else if (followListBean.getLevel() == 3) {
            userAvatar.setCurrTagIndividual();
        } else {
            //1代表个人
            userAvatar.setCurrTagPersonal();


        }
        helper.setText(R.id.user_nickname, followListBean.getNickName());
        helper.setText(R.id.tv_zp, "作品" + followListBean.getWorks());
        helper.setText(R.id.tv_fs, "粉丝" + followListBean.getFansNumber());
        //0已关注，1未关注，2互相关注
        if (followListBean.getFollowStatus() == 0) {//已关注
            helper.setText(R.id.tv_flow, "已关注");
            helper.setTextColor(R.id.tv_flow, Color.parseColor("#999999"));
            helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg33);
        } else if (followListBean.getFollowStatus() == 1) {//+关注
            helper.setText(R.id.tv_flow, "+ 关注");
            helper.setTextColor(R.id.tv_flow, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg31);
        } else if (followListBean.getFollowStatus() == 2) {//互相关注
            helper.setText(R.id.tv_flow, "互相关注");
            helper.setTextColor(R.id.tv_flow, Color.parseColor("#1E1E1E"));
            helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg30);
        }
    }
}
