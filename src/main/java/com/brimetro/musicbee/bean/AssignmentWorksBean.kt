package com.brimetro.musicbee.bean

import java.io.Serializable

/**
 * An audio file uploaded for a work (through the WeChat mini program or made by the AI): its name,
 * file type, size, address and what it was uploaded for (respType).
 */
class AssignmentWorksBean : Serializable {
    var name: String? = null
    var type: String? = null
    var respType: String? = null
    var size: String? = null
    var fileUrl: String? = null
}
