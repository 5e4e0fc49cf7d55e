/*
 * Binds share records to rows: avatar with account-type tag, formatted share time, nickname, and a
 * line naming the forwarded work in title brackets.
 */
package com.brimetro.musicbee.ui.about;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.MyShareBean;
import com.brimetro.musicbee.utils.CommonUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.util.List;

public class MyShareAdapter extends BaseQuickAdapter<MyShareBean.RecordsBean, BaseViewHolder> {
    public MyShareAdapter(List<MyShareBean.RecordsBean> data) {
        super(R.layout.item_my_zf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShareBean.RecordsBean copyRightOrderBean) {
        AvatarImageTagView userAvatar = helper.getView(R.id.user_avatar_tag);
        // getHeaderUrl must be non-null; values without "http" get Constant.URLPREFIX.
        if (copyRightOrderBean.getHeaderUrl().contains("http")) {
            userAvatar.loadPic(copyRightOrderBean.getHeaderUrl());
        } else {
            userAvatar.loadPic(Constant.URLPREFIX + copyRightOrderBean.getHeaderUrl());
        }
        helper.setText(R.id.tv_addtime, CommonUtils.timeSale2(copyRightOrderBean.getCreateTime()));
        helper.setText(R.id.user_nickname, copyRightOrderBean.getNickname());
        // A work named "Song" shows as 转发了《Song》; a null name would appear as the text "null"
        // through string concatenation.
        helper.setText(R.id.tv_zf, "转发了《" + copyRightOrderBean.getForwardWorksName() + "》");
        // Levels other than 2 and 3 fall through to the personal tag.
        if (copyRightOrderBean.getLevel() == 2) {
            // 2代表企业
            userAvatar.setCurrTagEnterprise();
        } else if (copyRightOrderBean.getLevel() == 3) {
            userAvatar.setCurrTagIndividual();
        } else {
            //1代表个人
            userAvatar.setCurrTagPersonal();
        }
    }
}
