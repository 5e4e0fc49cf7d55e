/*
 * A source-retained IntDef for the row view types RewardAdapter switches on. The numbers do not
 * follow declaration order: TYPE_LIKER_TOTAL_REWARD is 4 while TYPE_LIKER_REWARD is 2.
 * CommonTipsBean.ITEM_TYPE is handled by the adapter but is not part of this set.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        RewardItemType.TYPE_WORK_TOTAL_REWARD,
        RewardItemType.TYPE_TITLE,
        RewardItemType.TYPE_LIKER_TOTAL_REWARD,
        RewardItemType.TYPE_LIKER_REWARD,
        RewardItemType.TYPE_LIKER_CONTRIBUTION,
        RewardItemType.TYPE_PUBLISHER_TOTAL_REWARD
})
public @interface RewardItemType {

    int TYPE_WORK_TOTAL_REWARD = 0;//作品总收益
    int TYPE_TITLE = 1;//标题
    //点赞者
    int TYPE_LIKER_TOTAL_REWARD = 4;//点赞者总奖励
    int TYPE_LIKER_REWARD = 2;//点赞者奖励
    // Contribution rows have no explicit branch in RewardAdapter and are built by its fallback.
    int TYPE_LIKER_CONTRIBUTION = 3;
    //作者
    int TYPE_PUBLISHER_TOTAL_REWARD = 5;//发布着奖励
}
