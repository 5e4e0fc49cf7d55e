package com.brimetro.musicbee.model.market;

import java.util.List;

public class ZpInfo {
    private Integer id;
    private List<ZpInfo> mallDictionaryList;
    private String name;
    public boolean isCheck;

    public Integer getId() {
        return id;
    }

    public List<ZpInfo> getMallDictionaryList() {
        return mallDictionaryList;
    }

    public String getName() {
        return name;
    }
}
