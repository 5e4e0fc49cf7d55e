package com.brimetro.musicbee.ui.wheelpicker.widgets;

/**
 * 获取日期选择器的具体信息。<br/>
 * 包括获取年、月、日以及选中某个日期
 */
public interface IWheelDayPicker {

    /**
     * 获取选择日期的年份
     *
     * @return 年份
     */
    int getYear();

    /**
     * 获取选择日期的月份
     *
     * @return 月份
     */
    int getMonth();

    /**
     * 获取选择的日份（在每个月当中）
     *
     * @return 日份
     */
    int getSelectedDay();

    /**
     * 获取当前日期的日数值
     *
     * @return 当前日期日份
     */
    int getCurrentDay();

    /**
     * 设置年份
     *
     * @param year 年份
     */
    void setYear(int year);

    /**
     * 设置月份
     *
     * @param month 月份
     */
    void setMonth(int month);

    /**
     * 滚动到某个日期的位置，例如2017-8-9,那么滚动到之前设定
     * 的年份和月份的时候，选中了9日项。参数应该设定为9。
     *
     * @param dayOfMonth 日期
     */
    void setSelectedDay(int dayOfMonth);

    /**
     * 快捷的设置年份和月份的方法，两个方法是等效的
     *
     * @param year  年份，有四位数字呀，2016，2017等
     * @param month 月份
     */
    void setYearAndMonth(int year, int month);

}
