package com.brimetro.musicbee.model.bean;

import com.zhihu.matisse.internal.entity.Item;
import java.util.ArrayList;

public class SelectPic {
    private String groupName;
    private ArrayList<Item> items;

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
