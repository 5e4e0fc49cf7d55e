/*
 * Holds a work's total earning and whether that work is settled, as the row of item type 0 in the
 * reward list. The earning can be replaced later through its setter, while the settled flag is
 * fixed at construction.
 */
package com.brimetro.musicbee.ui.account.earning.reward.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WorkTotalReward implements MultiItemEntity {

    private double totalEarning;
    private boolean workIsSettled;

    public WorkTotalReward(double totalEarning, boolean workIsSettled) {
        this.totalEarning = totalEarning;
        this.workIsSettled = workIsSettled;
    }

    public double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public boolean isWorkIsSettled() {
        return workIsSettled;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
