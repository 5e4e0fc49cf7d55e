/*
 * Serializable holder for four daily usage counters: created, shared, total and used.
 */
package com.brimetro.musicbee.model;

import java.io.Serializable;

public class DayLimitBean implements Serializable{
    public int createdTimes; //创建
    public int sharedTimes; //转发
    public int totalTimes; //总
    public int useTimes; //使用
}
