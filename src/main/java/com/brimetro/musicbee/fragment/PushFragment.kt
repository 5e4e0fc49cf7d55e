/*
 * Entry screen for publishing. Four tiles start an upload screen preset with a choose value and a
 * confTypeId, and a drafts icon opens DraftsActivity. All five views share this fragment as their
 * click listener.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.DraftsActivity
import com.brimetro.musicbee.activity.UpLoadLyricActivity
import com.brimetro.musicbee.activity.UpLoadWorksActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentPushBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

class PushFragment : BaseFragment<HomeViewModel, FragmentPushBinding>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment itself handles the clicks, so onClick must tell the views apart.
        mViewBind.shape1.setOnClickListener(this)
        mViewBind.shape2.setOnClickListener(this)
        mViewBind.shape3.setOnClickListener(this)
        mViewBind.shape4.setOnClickListener(this)
        mViewBind.ivDrafts.setOnClickListener(this)
    }

    override fun setContent(): Int {
        return R.layout.fragment_push
    }

    /**
     * The clicked view is compared with each bound view in turn; a null or unmatched view starts
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == mViewBind.shape1) {
            // Tiles 1 and 2 open UpLoadWorksActivity with choose 1 and confTypeId 8 or 1; tiles 3
            // and 4 open UpLoadLyricActivity with choose 2 and confTypeId 3 or 13, the ids
            // MyWorkFragment opens as lyric details.
            startActivity(
                Intent(
                    context,
                    UpLoadWorksActivity::class.java
                ).putExtra("choose", 1).putExtra("confTypeId", 8)
            )
        } else if (v == mViewBind.shape2) {
            startActivity(
                Intent(
                    context,
                    UpLoadWorksActivity::class.java
                ).putExtra("choose", 1).putExtra("confTypeId", 1)
            )
        } else if (v == mViewBind.shape3) {
            startActivity(
                Intent(
                    context,
                    UpLoadLyricActivity::class.java
                ).putExtra("choose", 2).putExtra("confTypeId", 3)
            )
        } else if (v == mViewBind.shape4) {
            startActivity(
                Intent(
                    context,
                    UpLoadLyricActivity::class.java
                ).putExtra("choose", 2).putExtra("confTypeId", 13)
            )
        } else if (v == mViewBind.ivDrafts) {
            startActivity(
                Intent(
                    context,
                    DraftsActivity::class.java
                )
            )
        }
    }
}
