/*
 * Builds a full-width dialog that pages horizontally through a list of image paths, one snapped
 * page at a time, and opens at the given index.
 */
package com.brimetro.musicbee.ui.activity.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.utils.Constant
import com.brimetro.musicbee.widget.address.BaseDialog

class MusicScoreDialog {
    /**
     * All views are set up in init, so the list and the start position must be passed to the
     * constructor.
     */
    class Builder(context: Context , list : List<String> , position : Int) : BaseDialog.Builder<Builder>(context){
        var list = list
        var position = position
        init {
            setContentView(R.layout.dialog_music_score)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            var recycledView: RecyclerView = findViewById(R.id.job_intension)
            // PagerSnapHelper makes each fling settle on a single image, as a pager does.
            var pagerSnapHelper =  PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(recycledView)
            recycledView.layoutManager=  LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recycledView.adapter = ImageAdapter(this.list)
            // Jumps straight to the requested image, so position 2 opens on the third path.
            recycledView.scrollToPosition(this.position)
        }
        class ImageAdapter(list: List<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_music_score,list) {

            override fun convert(helper: BaseViewHolder, item: String) {
                // Each path is appended to Constant.URLPREFIX after one fixed substring in that
                // prefix is swapped for another. Glide loads the result as a bitmap into the cover
                // view.
                Glide.with(mContext)
                    .asBitmap()
                    .load(Constant.URLPREFIX.replace("musicbee-image", "obs-musicbee") + item)
                    .into(helper.getView<ImageView>(R.id.iv_cover))
            }
        }
    }
}
