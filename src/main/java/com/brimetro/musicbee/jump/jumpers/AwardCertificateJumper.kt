/*
 * Maps a deep link whose host is competition.award to an AwardCertificateWebActivity intent. It
 * reads the id and parentId query parameters from the uri that BaseJumper holds in mUri.
 */
package com.brimetro.musicbee.jump.jumpers

import android.content.Context
import android.content.Intent
import com.brimetro.musicbee.jump.BaseJumper
import com.brimetro.musicbee.ui.activity.AwardCertificateWebActivity

class AwardCertificateJumper : BaseJumper {

    constructor(action: String?) : super(action)

    companion object {
        const val HOST: String = "competition.award"

        const val PARAMETER_ID: String = "id"
        const val PARAMETER_PARENT_ID: String = "parentId"
    }

    override fun getHost(): String {
        return HOST
    }

    override fun generateIntent(context: Context?): Intent {
        val id = mUri.getQueryParameter(PARAMETER_ID)
        val parentId = mUri.getQueryParameter(PARAMETER_PARENT_ID)
        // Missing parameters become empty strings, so genIntent never receives null. For example,
        // a link with only id=5 passes "5" and "".
        return AwardCertificateWebActivity.genIntent(context, id ?: "", parentId ?: "")
    }

}
