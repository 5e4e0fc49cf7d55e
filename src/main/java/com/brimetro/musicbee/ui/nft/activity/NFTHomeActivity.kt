/*
 * Shows the NFT home screen by hosting one NFTFragment in the shared common-fragment layout.
 * initView supplies that layout, initData sets up the back button and puts the fragment into
 * R.id.container, and start opens the screen from any Context.
 */
package com.brimetro.musicbee.ui.nft.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.BaseActivity
import com.brimetro.musicbee.ui.home.fragment.NFTFragment

class NFTHomeActivity : BaseActivity<IPresenter?>() {
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ib_back).setImageResource(R.drawable.back_white_icon)
        // The back button only closes this activity; there is no other navigation.
        findViewById<View>(R.id.ib_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        val mFragmentManager = supportFragmentManager
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        mFragmentTransaction.replace(R.id.container, NFTFragment(), "NFTFragment")
        // commitNow applies the replace synchronously, so the fragment is attached before initData
        // returns, and the state-loss variant does not throw if the activity state was already
        // saved.
        mFragmentTransaction.commitNowAllowingStateLoss()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common_fragment
    }

    companion object {
        /**
         * 启动NFT首页
         * @param context
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NFTHomeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
