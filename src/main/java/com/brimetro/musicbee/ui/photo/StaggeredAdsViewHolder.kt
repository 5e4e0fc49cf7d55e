/*
 * Binds one ad entry in a staggered photo grid. bindView sets the image's height ratio from the
 * entry's size, loads the picture with Glide, shows or hides the mark, title and description, and
 * keeps the entry. A click on the item view then passes that kept entry to the listener, so
 * bindView must run before any click.
 */
package com.brimetro.musicbee.ui.photo

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.ad.HotAdsEntity
import com.brimetro.musicbee.widget.DynamicHeightImageView

class StaggeredAdsViewHolder(context: Context, view: View) : IBaseViewHolder(view),
    View.OnClickListener {

    /**
     * Limits for the height/width ratio: 0.5 allows at most twice as wide as tall, and 4/3 allows
     * at most a third taller than wide.
     */
    private val MIN_RATIO = 0.5
    private val MAX_RATIO = 4.0 / 3

    private val mContext: Context = context
    private val mOptions: RequestOptions =
        RequestOptions().centerCrop().dontTransform().placeholder(R.drawable.staggered_ads_item_image_back)

    /**
     * Set by the owner. While it is null, clicks do nothing.
     */
    var listener: StaggeredAdsListener? = null

    private var mPhotoImageView: DynamicHeightImageView? = null;
    private var symbolView: TextView? = null
    private var titleView: TextView? = null
    private var mLLayout: LinearLayout? = null
    private var descView: TextView? = null

    /**
     * Holds the entry from the last bindView call, which onClick reads.
     */
    var adsEntity: HotAdsEntity? = null
        private set

    init {
        mPhotoImageView = view.findViewById(R.id.photo_image_view)
        symbolView = view.findViewById(R.id.staggered_ads_item_symbol)
        titleView = view.findViewById(R.id.staggered_ads_item_title)
        mLLayout = view.findViewById(R.id.staggered_ads_item_ll);
        descView = view.findViewById(R.id.staggered_ads_item_desc)
        itemView.setOnClickListener(this)
    }

    override fun bindView(photoItem: IPhotoItem?) {
        // The cast throws if the item is not a HotAdsEntity.
        photoItem as HotAdsEntity
        var adsItem: HotAdsEntity = photoItem;
        var ratio: Double = 1.0;
        // Height/width ratio of the image, kept within [MIN_RATIO, MAX_RATIO]
        if (adsItem.width!! > 0 && adsItem.height!! > 0) {
            // Null width or height throws here. For example, 300 wide and 600 high gives 2.0,
            // which is cut to 4/3. 800 wide and 200 high gives 0.25, which is raised to 0.5.
            ratio = (adsItem.height!!.toDouble()) / (adsItem.width!!.toDouble())
            if (ratio < MIN_RATIO) {
                ratio = MIN_RATIO;
            } else if (ratio > MAX_RATIO) {
                ratio = MAX_RATIO;
            }
        }
        mPhotoImageView?.setLimitHeight(false)
        mPhotoImageView?.setHeightRatio(ratio)
        Glide.with(mContext)
            .asBitmap()
            .load(adsItem.url)
            .apply(mOptions)
            .into(mPhotoImageView!!)

        symbolView?.visibility = if (TextUtils.isEmpty(adsItem.mark)) View.GONE else View.VISIBLE
        // The text block hides only when both title and description are empty, while the mark
        // hides on its own.
        mLLayout?.visibility = if (TextUtils.isEmpty(adsItem.title) && TextUtils.isEmpty(adsItem.desc)) View.GONE else View.VISIBLE;
        symbolView?.text = if (adsItem.mark != null) adsItem.mark else ""
        titleView?.text = if (adsItem.title != null) adsItem.title else ""
        descView?.visibility = if (TextUtils.isEmpty(adsItem.desc)) View.GONE else View.VISIBLE
        descView?.text = if (adsItem.desc != null) adsItem.desc else ""

        this.adsEntity = adsItem;
    }

    override fun onClick(v: View?) {
        // Throws if the item is clicked before bindView has stored an entry.
        listener?.onItemClick(adsEntity!!)
    }
}
