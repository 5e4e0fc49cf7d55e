/*
 * Three lists of UserLabe named data, dtype and orderType. None is assigned here, so each getter
 * may return null.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class MusicLabelResponseBean {
    private List<UserLabe> data;
    private List<UserLabe> dtype;
    private List<UserLabe> orderType;

    public List<UserLabe> getData() {
        return data;
    }

    public List<UserLabe> getDtype() {
        return dtype;
    }

    public List<UserLabe> getOrderType() {
        return orderType;
    }
}
