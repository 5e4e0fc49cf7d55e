/*
 * Holds a province name and its list of LocationCity entries, both parsed by Gson, plus a local
 * isSelect flag. getItemType lets a multi-type list adapter tell provinces with no cities apart
 * from those that have some.
 */
package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LocationProvince implements Serializable, MultiItemEntity {

    @SerializedName("citys")
    @Expose

    private ArrayList<LocationCity> citys = new ArrayList<>();

    public ArrayList<LocationCity> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<LocationCity> citys) {
        this.citys = citys;
    }

    @SerializedName("Provincename")
    @Expose

    private String Provincename = new String();

    public String getProvincename() {
        return Provincename;
    }

    public void setProvincename(String provincename) {
        Provincename = provincename;
    }

    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static final int ONE = 1;
    public static final int OTHER = 2;


    /**
     * A null or empty citys list gives ONE (1), and one or more cities gives OTHER (2). The list
     * starts empty, so a province whose JSON has no "citys" key reports ONE.
     */
    @Override
    public int getItemType() {
        if (citys == null || citys.size() == 0) {
            return ONE;
        }
        return OTHER;
    }
}
