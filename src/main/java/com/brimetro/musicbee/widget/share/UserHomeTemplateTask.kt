/*
 * Reuses WorksTemplateTask for a user profile. The QR code points to the author's user page, after
 * TrackUtil appends a tracking code and PixgramUtils localizes the URL. It reports a description
 * flag from desc and returns a different from-type than the base class.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.text.TextUtils

import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.TrackUtil

class UserHomeTemplateTask(context: Context) : WorksTemplateTask(context) {

    override fun getQrCodeLink(): String {
        val link = "https://www.share-host.example/user/" + params.author
        return PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(link))
    }

    override fun getIsHaveDescription(): Int {
        return if (TextUtils.isEmpty(params.desc)) 0 else 1
    }

    override fun getFromType(): Int {
        return 1
    }

}
