/*
 * Holds the result of a collection query: a total count and a per-item collected flag, both plain
 * ints read and written through getters and setters.
 */
package com.brimetro.musicbee.bean;

/**
 * 查询收藏
 */
public class CollectQueryBean {
    private int collectSum;
    private int collect;//是否收藏

    public int getCollectSum() {
        return collectSum;
    }

    public void setCollectSum(int collectSum) {
        this.collectSum = collectSum;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
