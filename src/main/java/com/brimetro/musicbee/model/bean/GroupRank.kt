/*
 * An InterestGroups entry that also carries an integer order, starting at 0.
 */
package com.brimetro.musicbee.model.bean

class GroupRank : InterestGroups() {
    var order = 0
}
