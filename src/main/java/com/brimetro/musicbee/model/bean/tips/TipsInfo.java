/*
 * Holds a list of TipsContent, a list of TipsPosition and a tipsUpdateTime stamp, with no logic.
 * The setters store the lists by reference, so later changes made through a list that was passed
 * in or returned show up in this object.
 */
package com.brimetro.musicbee.model.bean.tips;

import com.brimetro.musicbee.utils.INonProguard;

import java.io.Serializable;
import java.util.ArrayList;

public class TipsInfo implements Serializable, INonProguard {
    private ArrayList<TipsContent> tips;
    private ArrayList<TipsPosition> locations;
    /**
     * This is a primitive long, so it reads 0 until set, while both lists read null until set.
     */
    private long tipsUpdateTime;

    public ArrayList<TipsContent> getTips() {
        return tips;
    }

    public void setTips(ArrayList<TipsContent> tips) {
        this.tips = tips;
    }

    public ArrayList<TipsPosition> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<TipsPosition> locations) {
        this.locations = locations;
    }

    public long getTipsUpdateTime() {
        return tipsUpdateTime;
    }

    public void setTipsUpdateTime(long tipsUpdateTime) {
        this.tipsUpdateTime = tipsUpdateTime;
    }
}
