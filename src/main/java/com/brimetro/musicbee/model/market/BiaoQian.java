package com.brimetro.musicbee.model.market;

import java.io.Serializable;
import java.util.List;

/**
 * A tag with icon, id and name that can nest child tags of its own type; check is a public flag
 * anyone can flip.
 */
public class BiaoQian implements Serializable {
    private String iconUrl;
    private int id;
    private String name;
    /**
     * Child tags go through Java serialization along with their parent, which works only if the
     * list's implementation is itself serializable.
     */
    private List<BiaoQian> sjParamVOList;
    public boolean check;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BiaoQian> getSjParamVOList() {
        return sjParamVOList;
    }
}
