/*
 * A delivery address with consignee, phone, area, detail text and id, made Serializable so it can
 * pass as one object, for example as an Intent extra.
 */
package com.brimetro.musicbee.model.market;

import java.io.Serializable;

public class BuyAddress implements Serializable {
    private String area;
    private String consignee;
    private String detailAddress;
    private int id;
    private String phone;

    public String getArea() {
        return area;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }
}
