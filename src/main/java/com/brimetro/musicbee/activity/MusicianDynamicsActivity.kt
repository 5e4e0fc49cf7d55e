/*
 * Loads a list once from HomeViewModel.informationDisplay and shows it in a vertical RecyclerView.
 * Tapping an item opens HimHomePageActivity with that item's userId passed as the "account" extra.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.adapter.MusicianDynamicsAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMusicianDynamicsBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel

class MusicianDynamicsActivity : BaseActivity<UserViewModel, ActivityMusicianDynamicsBinding>() {

    private var musicianDynamicsAdapter = MusicianDynamicsAdapter()

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)

        mViewBind.recyclerView.adapter = musicianDynamicsAdapter

        musicianDynamicsAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, HimHomePageActivity::class.java).putExtra("account", musicianDynamicsAdapter.data[position].userId))
        }

        informationDisplay()

    }

    private lateinit var homeViewModel: HomeViewModel
    private fun informationDisplay() {
        // Built directly from the application; the UserViewModel from the base class is not used
        // for this load.
        homeViewModel = HomeViewModel(application)
        // If informationDisplay returns null, nothing is observed, and a null emission is ignored.
        // An empty list shows tvEmpty and still replaces the adapter data.
        homeViewModel.informationDisplay()?.observe(this, Observer {
            it?.let {
                if (it.isEmpty()) {
                    mViewBind.tvEmpty.visibility = View.VISIBLE
                }
                musicianDynamicsAdapter.setList(it)
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
        }
    }

}
