/*
 * Holds one first-level area with its code, name, level and parent code, plus its second-level
 * child areas, which have the same four fields.
 */
package com.brimetro.musicbee.widget.address;

import java.util.List;

public class AddressBean {

    public String area_code1;
    public String name1;
    public String level1;
    public String parent_code1;
    public List<ChildListBean> childList;

    public static class ChildListBean {

        public String area_code2;
        public String name2;
        public String level2;
        public String parent_code2;


    }
}
