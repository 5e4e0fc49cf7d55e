package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A country of the location picker with its provinces. As with LocationProvince, a country without
 * provinces is ONE (picked directly) and one with provinces is OTHER (opens its province list).
 */
public class LocationCountry implements Serializable, MultiItemEntity {
    public static final int ONE = 1;
    public static final int OTHER = 2;

    private String name;
    private ArrayList<LocationProvince> provinces;
    private boolean select;

    public String getName() {
        return name;
    }

    public ArrayList<LocationProvince> getProvinces() {
        return provinces;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        if (provinces == null || provinces.size() == 0) {
            return ONE;
        }
        return OTHER;
    }
}
