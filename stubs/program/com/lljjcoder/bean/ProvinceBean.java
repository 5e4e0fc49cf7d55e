// Stand-in for the city picker library (com.lljjcoder): a province picked in CityPickerView.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
