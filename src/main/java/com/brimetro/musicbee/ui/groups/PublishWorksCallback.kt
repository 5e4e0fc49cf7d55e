/*
 * After a session check, verifies the user's power and then requests write and read external
 * storage together, handing the result to PublishPermissionConsumer. isJoin is kept only for that
 * consumer's source tag.
 */
package com.brimetro.musicbee.ui.groups

import android.Manifest

import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils
import com.tbruyelle.rxpermissions2.RxPermissions

internal class PublishWorksCallback(val activity: GroupDetailActivity, private val permission: RxPermissions,
                                    val isJoin: Boolean) : SessionHelper.SessionOpenCallback {

    override fun sessionOpened() {
        // If verification fails, no permission is requested.
        if (VerifyPowerUtils.verifyUserPower(activity.viewContext, 0).isValid(activity)) {
            // For several permissions at once, RxPermissions emits true only if all of them are
            // granted.
            permission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(PublishPermissionConsumer(this))
        }
    }
}
