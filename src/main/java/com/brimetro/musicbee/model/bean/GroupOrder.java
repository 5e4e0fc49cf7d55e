/*
 * Keeps one shared sort choice for the group list, by time or not, and also acts as a list row of
 * item type 6. The holder class Singleton creates the object when it is first used, on the first
 * newInstance call, and every later call returns that same object. Because the flag lives on that
 * one instance, a change made anywhere is seen by every holder.
 */
package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 小组列表排序方式切换用bean
 */
public class GroupOrder implements MultiItemEntity {

    /**
     * Defaults to true, meaning ordered by time, until setOrderTypeByTime changes it.
     */
    private boolean orderTypeBtTime = true;

    private GroupOrder() {
        //懒汉式单例
    }

    private static class Singleton {
        private static final GroupOrder ORDER = new GroupOrder();
    }

    /**
     * Despite its name, always returns the single shared instance, never a new one.
     */
    public static GroupOrder newInstance() {
        return Singleton.ORDER;
    }


    public boolean isOrderTypeByTime() {
        return orderTypeBtTime;
    }

    public void setOrderTypeByTime(boolean orderTypeBtTime) {
        this.orderTypeBtTime = orderTypeBtTime;
    }


    /**
     * A fixed type code, so the adapter gives this row its own layout.
     */
    @Override
    public int getItemType() {
        return 6;
    }
}
