/*
 * Holds a name and a type, each starting as an empty string.
 */
package com.brimetro.musicbee.model.bean;

public class SignatureInfo
{
    public String name = "";
    public String type = "";
}
