/*
 * Shows a fixed layout whose single button closes the screen; it loads no data and injects
 * nothing.
 */
package com.brimetro.musicbee.ui.ai.activity

import android.os.Bundle
import com.hjq.shape.view.ShapeTextView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.BaseActivity

class ExcessiveActivity : BaseActivity<IPresenter>() {

    override fun initData(savedInstanceState: Bundle?) {
        // Finishing returns to whichever screen opened this one, for example the draft list.
        findViewById<ShapeTextView>(R.id.shapeTextView).setOnClickListener {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_excessive
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

}
