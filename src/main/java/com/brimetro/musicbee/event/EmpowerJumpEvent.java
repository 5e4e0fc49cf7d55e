/*
 * Carries one jump flag that is false until set, reachable both as a public field and through its
 * accessors.
 */
package com.brimetro.musicbee.event;

public class EmpowerJumpEvent {

    public boolean isJump ;

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }
}
