/*
 * Callback that receives the ad entry whose grid item was tapped.
 */
package com.brimetro.musicbee.ui.photo

import com.brimetro.musicbee.ui.ad.HotAdsEntity

interface StaggeredAdsListener {
    fun onItemClick(ads: HotAdsEntity)
}
