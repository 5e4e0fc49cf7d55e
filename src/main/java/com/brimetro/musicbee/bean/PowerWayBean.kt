/*
 * Pairs a tab label and an index string with a mutable chosen flag.
 */
package com.brimetro.musicbee.bean

class PowerWayBean(var tab: String, var tabIndex: String, var choose: Boolean) {

}
