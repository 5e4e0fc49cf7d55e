/*
 * Integer codes for two drag states and two orientations; all four values differ.
 */
package com.brimetro.musicbee.ui.media.video.editor

const val STATE_MOVE = 17

const val STATE_IDLE = 18

const val ORIENTATION_LEFT = 33

const val ORIENTATION_RIGHT = 34
