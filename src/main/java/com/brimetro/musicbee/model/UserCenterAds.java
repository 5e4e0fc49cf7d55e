/*
 * A type with no fields or methods; instances carry no data.
 */
package com.brimetro.musicbee.model;

public class UserCenterAds {
}
