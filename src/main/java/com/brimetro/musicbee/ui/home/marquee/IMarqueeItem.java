/*
 * Declares one method, marqueeMessage, through which an implementer returns its message as a
 * CharSequence.
 */
package com.brimetro.musicbee.ui.home.marquee;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
