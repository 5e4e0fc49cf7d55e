/*
 * Single-field data class; equals, hashCode and copy compare only reward.
 */
package com.brimetro.musicbee.model.bean.share

data class ShareRewardCallback(
    // 分享后的奖励
    var reward: Int
)
