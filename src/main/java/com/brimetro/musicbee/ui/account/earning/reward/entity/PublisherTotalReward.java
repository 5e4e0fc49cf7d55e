/*
 * Carries a publisher's total reward as one adapter row, whose item type 5 selects its layout.
 */
package com.brimetro.musicbee.ui.account.earning.reward.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PublisherTotalReward implements MultiItemEntity {
    private double totalReward;

    public PublisherTotalReward(double totalReward){
        this.totalReward = totalReward;
    }

    public double getTotalReward() {
        return totalReward;
    }

    @Override
    public int getItemType() {
        return 5;
    }

}
