/*
 * A Serializable pair of days and ratio, both kept as Strings. Nothing here parses them, so
 * callers convert them and handle bad text.
 */
package com.brimetro.musicbee.model.market;

import java.io.Serializable;

public class DepreciationRules implements Serializable {
    String days;
    String ratio;
    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
