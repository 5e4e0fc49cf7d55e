/*
 * Turns links with the host recommend.group.list into a GroupRankActivity intent.
 */
package com.brimetro.musicbee.jump.jumpers

import android.content.Context
import android.content.Intent
import com.brimetro.musicbee.jump.BaseJumper
import com.brimetro.musicbee.ui.account.recommend.groups.GroupRankActivity

class GroupRankingJumper(action: String?) : BaseJumper(action) {

    companion object {
        const val HOST: String = "recommend.group.list"

        const val ACTION_TYPE: String = "type"
    }

    override fun getHost(): String {
        return HOST
    }

    override fun generateIntent(context: Context?): Intent {
        // The type parameter is passed on unchanged, so it is null when the link lacks it.
        return GroupRankActivity.genIntent(context, mUri.getQueryParameter(ACTION_TYPE))
    }

}
