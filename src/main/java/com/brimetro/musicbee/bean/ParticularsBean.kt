package com.brimetro.musicbee.bean

/**
 * A musician's certification details; mediumUrl is a JSON array of their media links.
 */
class ParticularsBean {
    var mediumUrl: String? = null
}
