/*
 * Empty class: no fields or methods, so instances hold no data.
 */
package com.brimetro.musicbee.model.market;

public class ShareBean {
}
