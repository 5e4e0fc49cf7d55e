package com.brimetro.musicbee.bean

import java.io.Serializable

/**
 * The user's credit value and the level it gives.
 */
class ReputationPointsBean : Serializable {
    var points = 0
    var lv = 0
}
