/*
 * Opens a group tab's target URI through JumpUtils when the tab is tapped, then logs an analytics
 * event for it.
 */
package com.brimetro.musicbee.ui.groups

import android.view.View

import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.model.bean.InterestGroups

class GroupTabClickListener(private val tab: InterestGroups.Tab, private val activity: GroupDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        JumpUtils.jumpToTarget(activity, tab.targetUri)
        // The label is "Click_" plus the tab id, e.g. id 7 gives "Click_7".
        AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "DetailBanner", "Click_" + tab.id)
    }
}
