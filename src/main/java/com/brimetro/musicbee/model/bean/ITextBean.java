package com.brimetro.musicbee.model.bean;

/**
 * An item that a chooser shows as a line of text (a mentioned user's name, for example).
 */
public interface ITextBean {
    String getShowText();
}
