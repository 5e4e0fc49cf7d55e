/*
 * Holds the invitation summary figures as plain fields with getters and setters: the direct and
 * indirect rewards with their matching ratios, a running reward total and the invite count. It
 * carries no Gson annotations, unlike the beans that use @SerializedName.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.INonProguard;

public class InviteIntroduceInfo implements INonProguard {

    /**
     * directReward : 1.5 直接邀请奖励
     * directRewardMoney : 1.5 直接邀请人转换比例
     * indirectReward : 2.5 间接邀请奖励
     * indirectRewardMoney : 2.5 间接邀请人转换比例
     * totalReward : 3.5 累计奖励
     * totalInviteCount : 6 总邀请人数
     */

    private double directReward;
    private double directRewardMoney;
    private double indirectReward;
    private double indirectRewardMoney;
    /**
     * totalReward is stored on its own; no method here adds directReward and indirectReward or
     * checks the total against them.
     */
    private double totalReward;
    /**
     * The count is an int, while every reward figure is a double.
     */
    private int totalInviteCount;

    public double getDirectReward() {
        return directReward;
    }

    public void setDirectReward(double directReward) {
        this.directReward = directReward;
    }

    public double getDirectRewardMoney() {
        return directRewardMoney;
    }

    public void setDirectRewardMoney(double directRewardMoney) {
        this.directRewardMoney = directRewardMoney;
    }

    public double getIndirectReward() {
        return indirectReward;
    }

    public void setIndirectReward(double indirectReward) {
        this.indirectReward = indirectReward;
    }

    public double getIndirectRewardMoney() {
        return indirectRewardMoney;
    }

    public void setIndirectRewardMoney(double indirectRewardMoney) {
        this.indirectRewardMoney = indirectRewardMoney;
    }

    public double getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(double totalReward) {
        this.totalReward = totalReward;
    }

    public int getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(int totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }
}
