package com.brimetro.musicbee.model.market;

import java.io.Serializable;
import java.util.List;

public class TagsList implements Serializable {
    private List<ListBean> list;
    private String name;

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public static class ListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
