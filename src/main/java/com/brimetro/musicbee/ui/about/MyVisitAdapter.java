/*
 * Binds profile-visit records to rows: avatar with account-type tag, visit time, nickname, and a
 * follow button styled by follow status. Here the follow status is a nullable object, and every
 * value other than 0 and 2 gets the not-followed style, so the button's text, colour and
 * background are set on every bind.
 */
package com.brimetro.musicbee.ui.about;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.QueryAccountVisitRecordBean;
import com.brimetro.musicbee.utils.CommonUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.util.List;

public class MyVisitAdapter extends BaseQuickAdapter<QueryAccountVisitRecordBean.RecordsBean, BaseViewHolder> {
    public MyVisitAdapter(List<QueryAccountVisitRecordBean.RecordsBean> data) {
        super(R.layout.item_my_visit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryAccountVisitRecordBean.RecordsBean copyRightOrderBean) {
        AvatarImageTagView user_avatar_tag = helper.getView(R.id.user_avatar_tag);
        // getHeaderUrl must not be null, because contains is called on it; values without "http"
        // get Constant.URLPREFIX.
        if (copyRightOrderBean.getHeaderUrl().contains("http")) {
            user_avatar_tag.loadPic(copyRightOrderBean.getHeaderUrl());
        } else {
            user_avatar_tag.loadPic(Constant.URLPREFIX + copyRightOrderBean.getHeaderUrl());
        }
        helper.addOnClickListener(R.id.tv_flow);
        helper.setText(R.id.tv_addtime, CommonUtils.timeSale2(copyRightOrderBean.getCreateTime()));
        helper.setText(R.id.user_nickname, copyRightOrderBean.getNickname());
        // Levels other than 2 and 3 fall through to the personal tag.
        if (copyRightOrderBean.getLevel() == 2) {
            // 2代表企业
            user_avatar_tag.setCurrTagEnterprise();
        } else if (copyRightOrderBean.getLevel() == 3) {
            user_avatar_tag.setCurrTagIndividual();
        } else {
            //1代表个人
            user_avatar_tag.setCurrTagPersonal();
        }
        //0已关注，1未关注，2互相关注
        if (copyRightOrderBean.getFollowStatus() == null) {//+关注
            // A null follow status is shown as not followed, as is a non-null 1 in the
            // inner else branch.
            helper.setText(R.id.tv_flow, "+ 关注");
            helper.setTextColor(R.id.tv_flow, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg31);
        } else {
            // The null check must come first, because comparing a null Integer with 0 unboxes it
            // and throws a NullPointerException.
            if (copyRightOrderBean.getFollowStatus() == 0) {//已关注
                helper.setText(R.id.tv_flow, "已关注");
                helper.setTextColor(R.id.tv_flow, Color.parseColor("#999999"));
                helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg33);
            } else if (copyRightOrderBean.getFollowStatus() == 2) {//互相关注
                helper.setText(R.id.tv_flow, "互相关注");
                helper.setTextColor(R.id.tv_flow, Color.parseColor("#1E1E1E"));
                helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg30);
            } else {//+关注
                helper.setText(R.id.tv_flow, "+ 关注");
                helper.setTextColor(R.id.tv_flow, Color.parseColor("#FFFFFF"));
                helper.setBackgroundRes(R.id.tv_flow, R.drawable.shape_bg31);
            }
        }
    }
}
