/*
 * Holds a single public transmitCount number, read and written directly with no accessors.
 */
package com.brimetro.musicbee.model.bean;

public class DeleteMyRePostBean {

    public int transmitCount;
}
