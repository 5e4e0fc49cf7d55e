/*
 * Holds one liker-reward row for a multi-type list adapter: the people who liked, how many there
 * were, and the total money they gave. The adapter picks this row's layout from the item type
 * returned here.
 */
package com.brimetro.musicbee.ui.account.earning.reward.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.model.bean.LikesDetail;

import java.util.List;

public class LikerTotalReward  implements MultiItemEntity {

    private List<LikesDetail> likerList;
    /**
     * 收到赞的人数
     */
    private int totalLikerNum;
    /**
     * 收到赞的总金额
     */
    private double likerTotalMoney;

    public LikerTotalReward(List<LikesDetail> likerList, int totalLikerNum, double likerTotalMoney) {
        this.likerList = likerList;
        this.totalLikerNum = totalLikerNum;
        this.likerTotalMoney = likerTotalMoney;
    }

    public List<LikesDetail> getLikerList() {
        return likerList;
    }

    public int getTotalLikerNum() {
        return totalLikerNum;
    }

    public double getLikerTotalMoney() {
        return likerTotalMoney;
    }

    @Override
    public int getItemType() {
        // Type 4 keeps this row apart from the other reward rows here, which return 0, 1 and 5.
        return 4;
    }

}
