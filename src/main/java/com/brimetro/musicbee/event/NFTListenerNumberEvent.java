/*
 * Holds two counts as strings and turns each one into a tab title, capping the shown count at 99+.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.utils.MathUtils;

public class NFTListenerNumberEvent {
    public String num1 = "0";
    public String num2 = "0";

    public String getNumTitle1() {
        // Only a positive comparison result caps the title, so a value equal to "99" still shows
        // its own count.
        if (MathUtils.compareTo(num1, "99") > 0)
            return "已铸造(99+)";
        else
            return "已铸造(" + num1 + ")";
    }

    public String getNumTitle2() {
        if (MathUtils.compareTo(num2, "99") > 0)
            return "铸造失败(99+)";
        else
            return "铸造失败(" + num2 + ")";
    }
}
