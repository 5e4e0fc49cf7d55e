/*
 * Wraps a list of MyProductsData entries. Nothing here sets it, so it may be null.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class MyProducts {
    private List<MyProductsData> data;

    public List<MyProductsData> getData() {
        return data;
    }
}
