/*
 * An empty type with no fields or methods.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeSongBean {
}
