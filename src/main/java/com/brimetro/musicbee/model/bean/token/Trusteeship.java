/*
 * Holds a single isTrusteeship flag, which reads false until setTrusteeship is called.
 */
package com.brimetro.musicbee.model.bean.token;

import com.brimetro.musicbee.utils.INonProguard;

public class Trusteeship implements INonProguard {
    private boolean isTrusteeship;

    public boolean isTrusteeship() {
        return isTrusteeship;
    }

    public void setTrusteeship(boolean trusteeship) {
        isTrusteeship = trusteeship;
    }
}
