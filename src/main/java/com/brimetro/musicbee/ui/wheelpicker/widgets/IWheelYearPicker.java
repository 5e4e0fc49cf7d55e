package com.brimetro.musicbee.ui.wheelpicker.widgets;

/**
 * 获取年份选择器的具体信息。<br/>
 * 包括获取选择的年份、获取区间信息和设置选择的年份、
 * 修改、重置年份区间。
 */
public interface IWheelYearPicker {

    /**
     * 获取选择的年份
     *
     * @return 选中的年份
     */
    int getSelectedYear();

    /**
     * 获取存放年份的开始索引值
     *
     * @return 开始年份
     */
    int getYearStart();

    /**
     * 获取存放年份的结束索引值
     *
     * @return 结束年份
     */
    int getYearEnd();

    /**
     * 获得当前日期所在的年份
     *
     * @return 当前日期所在年份
     */
    int getCurrentYear();

    /**
     * 选择滚动到某个年份。
     * 请一定要确保设置的年份数值在年份区间之内，这是肯定
     * 的。
     *
     * @param year 年份，例如2017.
     */
    void setSelectedYear(int year);

    /**
     * 设置年份开始值
     *
     * @param yearStart 年份开始值，例如2016
     */
    void setYearStart(int yearStart);

    /**
     * 设置年份结束值
     *
     * @param yearEnd 年份结束值，例如2040
     */
    void setYearEnd(int yearEnd);

    /**
     * 设置年份刻度值的范围，实际上是setYearStart(int)和setYearEnd(int)两个方法的合并。
     * 无论由于什么原因，都要保证开始值小于结束值。可以使用{@link com.brimetro.musicbee.ui.wheelpicker.IDebug#setDebug(boolean)}
     * 调试
     *
     * @param yearStart 年份开始刻度，例如2010
     * @param yearEnd   年份结束刻度，例如2050
     */
    void setYearFrame(int yearStart, int yearEnd);

}
