/*
 * Carries no data; receivers react to the event's type alone.
 */
package com.brimetro.musicbee.event;

public class TelBookEvent {
}
