/*
 * Callbacks that RewardAdapter raises from row clicks. BaseRewardActivity implements this
 * interface and registers itself with the adapter.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.ui.account.earning.reward.entity.RewardTitle;

public interface RewardListener {
    void onRewardItemClick(LikesDetail item);

    void onAuthorClick(LikesDetail item);

    void onLikerMemberRewardItemClick();

    void onTitleItemClick(RewardTitle item);

    /**
     * Called on every author-row bind to choose the padded divider or the full-width one.
     */
    boolean showPaddingLineView();

    /**
     * Does nothing by default, so only implementers that show tips rows need to override it.
     */
    default  void onTipsClose(CommonTipsBean bean,int Type)
    {

    }
}
