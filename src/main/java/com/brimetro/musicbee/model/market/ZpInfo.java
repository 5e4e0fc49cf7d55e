package com.brimetro.musicbee.model.market;

import java.util.List;

public class ZpInfo {
    private String id;
    private List<ZpInfo> mallDictionaryList;
    private String name;
    public boolean isCheck;

    public String getId() {
        return id;
    }

    public List<ZpInfo> getMallDictionaryList() {
        return mallDictionaryList;
    }

    public String getName() {
        return name;
    }
}
