/*
 * Carries two audit flags, both false until set.
 */
package com.brimetro.musicbee.bean

class KeepRecordRedDotBean {
    var isAuditSucceed = false
    var isAuditFailure = false
}
