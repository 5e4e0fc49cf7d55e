/*
 * Pairs a MyProductsData item with a boolean choice flag; Java serialization of this object also
 * writes data, so that type must be Serializable whenever data is non-null.
 */
package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

public class MyProductsDataListView implements Serializable {
    MyProductsData data;
    boolean isChosed;

    public MyProductsDataListView() {
    }

    public MyProductsDataListView(MyProductsData data, boolean isChosed) {
        this.data = data;
        this.isChosed = isChosed;
    }

    public MyProductsData getData() {
        return data;
    }

    public void setData(MyProductsData data) {
        this.data = data;
    }

    public boolean isChosed() {
        return isChosed;
    }

    public void setChosed(boolean chosed) {
        isChosed = chosed;
    }
}
