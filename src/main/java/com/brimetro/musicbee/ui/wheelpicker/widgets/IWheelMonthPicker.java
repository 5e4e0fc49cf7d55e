package com.brimetro.musicbee.ui.wheelpicker.widgets;

/**
 * 获取月份选择器的具体信息。<br/>
 * 主要方法是设置和获取月份
 */
public interface IWheelMonthPicker {

    /**
     * 获取当前选择的月份数值
     *
     * @return 月份
     */
    int getSelectedMonth();

    /**
     * 获取当前日期的月份
     *
     * @return 当前日期所在月份
     */
    int getCurrentMonth();

    /**
     * 设置滚动选择月份
     *
     * @param month 月份（1~12）
     */
    void setSelectedMonth(int month);

}
