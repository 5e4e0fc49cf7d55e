/*
 * Carries the whole configuration as one string under the JSON key obsConfigStr.
 */
package com.brimetro.musicbee.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Obsconfig {
    @Expose
    @SerializedName("obsConfigStr")
    var obsConfigStr: String = ""
}
