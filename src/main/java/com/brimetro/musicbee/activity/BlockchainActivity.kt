package com.brimetro.musicbee.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.adapter.BlockChainAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.bean.UpLoadWorksChooseBean
import com.brimetro.musicbee.databinding.ActivityBlockchainBinding
import com.brimetro.musicbee.util.timestampToStrEn
import com.brimetro.musicbee.viewmodel.MyWorkViewModel

/**
 * The blockchain evidence of a work ("recordsBean", a MusicListBean.RecordsBean): its name, the
 * evidence number (dpid), its fingerprint, when it was filed, and its rights holders with their
 * roles.
 */
class BlockchainActivity : BaseActivity<MyWorkViewModel, ActivityBlockchainBinding>() {

    private val blockChainAdapter = BlockChainAdapter()

    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = blockChainAdapter
        val record = intent.getSerializableExtra("recordsBean") as? MusicListBean.RecordsBean ?: return
        mViewBind.tvName.text = record.title ?: record.name
        mViewBind.tvDpid.text = record.dpid
        mViewBind.tvContent.text = record.voicePrint
        mViewBind.tvTime.text = timestampToStrEn(record.createTime)
        // The rights holders as uploaded; a work without them shows its signers.
        val holders = record.rightList.takeUnless { it.isNullOrEmpty() } ?: record.signatureList
        if (!holders.isNullOrEmpty()) {
            blockChainAdapter.setList(
                Gson().fromJson<List<UpLoadWorksChooseBean>>(holders, object : TypeToken<List<UpLoadWorksChooseBean>>() {}.type)
            )
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        }
    }
}
