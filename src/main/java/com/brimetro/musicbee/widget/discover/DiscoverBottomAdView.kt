/*
 * A floating banner ad that inflates its layout, loads the ad image with Glide, logs show, click
 * and close events, and opens the ad's target when tapped. pullOver slides it partly sideways and
 * fades it, and drawOut brings it back. Both share the isPullover flag, so repeated calls in the
 * same state do nothing. show makes it visible only when a helper check on the bound data passes,
 * and hide removes it from layout.
 */
package com.brimetro.musicbee.widget.discover

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.ui.ad.HotAdsEntity
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.SharePreferenceUtils
import kotlinx.android.synthetic.main.hot_bottom_ad.view.*

class DiscoverBottomAdView(context: Context?) : FrameLayout(context) {
    var data: HotAdsEntity? = null

    // True while the view is slid aside. pullOver sets it and drawOut clears it, so each animation
    // runs only when the state actually changes.
    private var isPullover: Boolean = false

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.hot_bottom_ad, null)
        addView(rootView)

        rootView.close.setOnClickListener {
            hide()
            AnalyticsUtils.getInstance().logEvent(
                    "HomePage_ClickAction",
                    "Event_Enter",
                    "close"
            )
            SharePreferenceUtils.putLastCloseHotBottomADTime(context)
        }
        rootView.image.setOnClickListener {
            AnalyticsUtils.getInstance().logEvent(
                    "HomePage_ClickAction",
                    "Event_Enter",
                    "click_${data?.id}"
            )
            // A tap does nothing when no data is bound or the target URL is null or empty. The
            // cast requires the view to have been built with an Activity context.
            if (data != null && !data?.targetUrl.isNullOrEmpty()) {
                JumpUtils.jumpToTarget(this@DiscoverBottomAdView.context as Activity, data?.targetUrl)
            }
        }
    }

    val TAG = "DiscoverBottomAdView"

    fun drawOut() {
        if (!isPullover) {
            return
        }
        isPullover = false
        Log.d(TAG, "drawOut x=" + x)
        // Returning translation to 0 puts the view back at its laid-out position.
        val animatorX = ObjectAnimator.ofFloat(this, TRANSLATION_X, 0f)
        // Alpha starts at 0.5 to match where pullOver leaves it, then returns to full opacity.
        val animatorAlpha = ObjectAnimator.ofFloat(this, ALPHA, 0.5f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorAlpha)
        animatorSet.start()
    }

    fun show() {
        // If the check fails, visibility is left unchanged, so a hidden view stays hidden.
        if (PixgramUtils.checkCanShowHotBottomAD(data)) {
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun pullOver() {
        if (isPullover) {
            return
        }
        isPullover = true
        Log.d(TAG, "pullOver x=" + x)
        // Shifts by 48 dp converted to pixels, for example 144 px at density 3, while fading to
        // half opacity.
        val animatorX = ObjectAnimator.ofFloat(this, TRANSLATION_X, SizeUtils.dp2px(48F).toFloat())
        val animatorAlpha = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.5f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorAlpha)
        animatorSet.start()
    }

    fun initData(hotAdsEntity: HotAdsEntity) {
        // Binding an equal entity again skips both logging and reloading, so "show" is logged once
        // per distinct ad.
        if (data != hotAdsEntity) {
            AnalyticsUtils.getInstance().logEvent(
                    "HomePage_ClickAction",
                    "Event_Enter",
                    "show_${hotAdsEntity.id}"
            )
            data = hotAdsEntity
            val options = RequestOptions().centerCrop()
                    .dontTransform()
                    .placeholder(R.drawable.staggered_ads_item_image_back)

            // Only URLs ending in ".gif" load as animated GIFs. Any other URL, including a null
            // one, loads as a bitmap.
            if (hotAdsEntity.url?.endsWith(".gif") == true) {
                Glide.with(this)
                        .asGif()
                        .load(hotAdsEntity.url)
                        .apply(options)
                        .into(image)
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(hotAdsEntity.url)
                        .apply(options)
                        .into(image)
            }

        }
    }
}
