/*
 * Carries no data, so receiving an instance is the whole signal.
 */
package com.brimetro.musicbee.event;

public class BlindBoxEvent {

    public BlindBoxEvent() {
    }
}
