package com.brimetro.musicbee.ui.wheelpicker.widgets;

/**
 * 获取省市区三级联动滚轮选择器中区域信息的接口。
 * 并且提供一个隐藏区选区的方法以完成二级联动（省市）的
 * 处理。
 */
public interface IWheelAreaPicker {

    /**
     * 获得选择的省份信息
     *
     * @return 省份信息
     */
    String getProvince();

    /**
     * 获得选择的市信息
     *
     * @return 市信息
     */
    String getCity();

    /**
     * 获取选择的区信息
     *
     * @return 区信息
     */
    String getArea();

    /**
     * 隐藏区联动数据显示
     */
    void hideArea();

}
