/*
 * After a session is confirmed, decides between publishing straight away and first prompting the
 * user to join the group. Members and the group's creator go directly to publishWorks on the
 * activity. Anyone else sees a join dialog whose positive button is JoinGroupPositiveListener and
 * whose negative button is JoinGroupCancelListener.
 */
package com.brimetro.musicbee.ui.groups

import com.afollestad.materialdialogs.MaterialDialog
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.utils.PixgramUtils

internal class JoinOrPublishCallback(val activity: GroupDetailActivity, val circleInfo: InterestGroups) : SessionHelper.SessionOpenCallback {

    override fun sessionOpened() {
        if (!circleInfo.isMember) {
            // A creator who is not flagged as a member still publishes without joining.
            if (activity.isCreator(circleInfo)) {
                activity.publishWorks()
            } else {
                // Both buttons share the app color, and touching outside the dialog does not close
                // it.
                val dialog = MaterialDialog.Builder(activity)
                        .title(R.string.general_tips)
                        .content(R.string.string_join_circle_now)
                        .positiveText(R.string.user_change_withdraw_confirm)
                        .positiveColor(activity.resources.getColor(R.color.colormusicbee))
                        .onPositive(JoinGroupPositiveListener(this))
                        .negativeText(R.string.user_change_withdraw_cancel)
                        .negativeColor(activity.resources.getColor(R.color.colormusicbee))
                        .onNegative(JoinGroupCancelListener)
                        .canceledOnTouchOutside(false)
                        .build()
                // Applied after build and before show, so the captions are set on the finished
                // dialog before it appears.
                PixgramUtils.setDialogAllCaps(dialog)
                dialog.show()
            }
        } else {
            activity.publishWorks()
        }
    }
}
