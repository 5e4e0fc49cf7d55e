/*
 * Handles deep links with the host competition.main by opening CompetitionDetailAct with the id
 * query parameter as an extra.
 */
package com.brimetro.musicbee.jump.jumpers

import android.content.Context
import android.content.Intent
import com.brimetro.musicbee.jump.BaseJumper
import com.brimetro.musicbee.ui.activity.CompetitionDetailAct

class CompetitionJumper : BaseJumper {

    private val host = "competition.main"

    private val paramsId = "id"

    constructor(action: String) : super(action)

    override fun getHost(): String {
        return host;
    }

    override fun generateIntent(context: Context?): Intent {
        val mId = mUri.getQueryParameter(paramsId)
        return Intent(context, CompetitionDetailAct::class.java).also {
            // mId is null when the link has no id, and the extra is then stored as a null String
            // under the key "id".
            it.putExtra("id", mId)
        }
    }
}
