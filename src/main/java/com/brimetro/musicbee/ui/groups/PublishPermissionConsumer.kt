/*
 * Receives the storage permission result requested by PublishWorksCallback. When granted, it logs
 * a publish start, creates the activity's publish popup on first use and shows it. The popup's
 * image and audio choices open the media picker with request code 11 and a source tag built from
 * isJoin. When refused, a toast says read/write permission is not granted.
 */
package com.brimetro.musicbee.ui.groups

import android.support.design.widget.FloatingActionButton

import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.utils.MatisseUtils
import com.brimetro.musicbee.widget.PublishChoiceView
import com.brimetro.musicbee.widget.PublishPopUpwindow

import io.reactivex.functions.Consumer

internal class PublishPermissionConsumer(private val owner: PublishWorksCallback) : Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        // A null result is treated like a refusal.
        if (t == true) {
            AnalyticsUtils.getInstance().logEvent("Publish_start", "From", "CircleDetail")
            // The popup is stored on the activity, so later grants reuse it and its choice
            // listener is attached only when it is created.
            if (owner.activity.publishPopUpwindow == null) {
                // The popup is anchored to the group_detail_publish button.
                owner.activity.publishPopUpwindow = PublishPopUpwindow(owner.activity.window, 2, owner.activity.findViewById<FloatingActionButton>(R.id.group_detail_publish))
                owner.activity.publishPopUpwindow?.addChoiceListener(object : PublishChoiceView.PuiblishCHoiceListener {

                    override fun publishImage() {
                        // The source tag is "CircleDetail" plus isJoin, e.g. "CircleDetailtrue".
                        MatisseUtils.initMatisseToUpload(owner.activity, 11, owner.activity, "CircleDetail" + owner.isJoin, MatisseUtils.TYPE_IMG)
                    }

                    override fun publishAudio() {
                        MatisseUtils.initMatisseToUpload(owner.activity, 11, owner.activity, "CircleDetail" + owner.isJoin, MatisseUtils.TYPE_AUDIO)
                    }
                })
            }
            // Runs on every grant, whether the popup was just created or reused.
            owner.activity.publishPopUpwindow?.show()
        } else {
            ToastUtils.showShort(owner.activity.getString(R.string.string_not_open_write_read_premission))
        }
    }
}
