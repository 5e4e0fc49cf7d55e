package com.brimetro.musicbee.bean

/**
 * An AI feature tile. type: 1 creation, 2 mix (background music), 3 cover, 4 vocal/accompaniment
 * separation, 99 placeholder; status 1 open, 2 closed for upgrade.
 */
class AIZoneBean {
    var type = 0
    var status = 0
    var url: String? = null
}
