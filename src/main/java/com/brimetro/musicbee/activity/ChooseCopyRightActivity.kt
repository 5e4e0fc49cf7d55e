package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.ChooseCopyRightAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CopyrightOwnerListBean
import com.brimetro.musicbee.databinding.ActivityChooseCopyRightBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel

import java.util.ArrayList

//选择/管理著作权人  1为选择，2为管理
class ChooseCopyRightActivity :
    BaseActivity<CopyrightRegisterViewModel, ActivityChooseCopyRightBinding>(),
    View.OnClickListener {

    private var chooseCopyRightAdapter = ChooseCopyRightAdapter()

    /**
     * Ticked owners: seeded from the caller's extra, rebuilt on every tick and returned as the
     * result.
     */
    private var listChoose = arrayListOf<CopyrightOwnerListBean>()

    //已选的人数
    private var positions = 0

    //选择/管理著作权人  1为选择，2为管理
    private var type = 1

    override fun initData() {
        // A missing extra falls back to select mode.
        type = intent.getIntExtra("type", 1)
        if (intent.getSerializableExtra("dataChoose") != null) {
            listChoose =
                intent.getSerializableExtra("dataChoose") as ArrayList<CopyrightOwnerListBean>
        }
        when (type) {
            1 -> {
                mViewBind.tvTitle.text = "选择著作权人"
            }
            2 -> {
                mViewBind.tvTitle.text = "管理著作权人"
            }
        }
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.tvAddCopyright.setOnClickListener(this)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = chooseCopyRightAdapter

        chooseCopyRightAdapter.setType(type)
        chooseCopyRightAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivChoose) {
                // After flipping one item the whole adapter list is rescanned, so listChoose and
                // positions always match the ticked rows, e.g. ticking a third row after two gives
                // "已选3人".
                chooseCopyRightAdapter.data[position].choose =
                    !chooseCopyRightAdapter.data[position].choose
                chooseCopyRightAdapter.notifyItemChanged(position)
                positions = 0
                listChoose.clear()
                for (i in 0 until chooseCopyRightAdapter.data.size) {
                    if (chooseCopyRightAdapter.data[i].choose) {
                        listChoose.add(chooseCopyRightAdapter.data[i])
                        positions += 1
                    }
                }
                mViewBind.tvSure.text = "确定（已选${positions}人）"
            } else if (view.id == R.id.ivDel) {
                // Kept in fields because the delete only runs later, from the dialog's confirm
                // callback.
                mPosition = position
                signatureId =
                    chooseCopyRightAdapter.data[position].id.toString()
                commonDialog.setTitle("提示")
                commonDialog.setSureText("确认删除")
                commonDialog.setCancelText("我再想想")
                commonDialog.setText("确定删除此著作权人？")
                commonDialog.show()

            }
        }

        //选择类型才有确定按钮
        if (type == 1) {
            // Manage mode has no confirm button, so positions only matters in select mode.
            mViewBind.tvSure.visibility = View.VISIBLE
        } else {
            mViewBind.tvSure.visibility = View.GONE
        }

        // Registered once here, and every confirm deletes whatever row was stored last.
        commonDialog.setOnClickListener {
                signatureDeleted()
            commonDialog.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the list reflects adds and deletes made elsewhere.
        copyrightRegisterViewModel()
    }

    private var mPosition = 0
    private var signatureId = ""

    private fun copyrightRegisterViewModel() {
        viewModel.listCopyrightOwner().observe(this) {
            if (it != null) {
                //判断已选的
                if (listChoose.size != 0) {
                    // The counter starts at the passed-in count so the confirm button works before
                    // any new tick.
                    positions = listChoose.size
                    mViewBind.tvSure.text = "确定（已选${listChoose.size}人）"
                    // Each loaded owner is compared against every passed-in one, and only
                    // passed-in entries still marked choose tick the match.
                    for (i in 0 until it.size) {
                        for (j in 0 until listChoose.size) {
                            if (listChoose[j].platformCopyrightOwnerId == it[i].platformCopyrightOwnerId) {
                                if (listChoose[j].choose) {
                                    it[i].choose = true
                                }
                            }
                        }
                    }
                }
                chooseCopyRightAdapter.setList(it)
            }
        }
    }

    private val commonDialog: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }


    private fun signatureDeleted() {
        viewModel.updateCopyrightOwner(signatureId).observe(this) {
            if (it != null) {
                // The row is removed locally only after the server call returns a non-null result.
                chooseCopyRightAdapter.data.removeAt(mPosition)
                chooseCopyRightAdapter.notifyItemRemoved(mPosition)
            }
        }
    }


    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvAddCopyright -> {
                startActivity(Intent(this, CopyRightIdentificationActivity::class.java))
            }
            mViewBind.tvSure -> {
                // Tapping confirm with nothing ticked does nothing.
                if (positions == 0) {
                    return
                }
                //返回已选的著作权人
                val intent = Intent()
                intent.putExtra("data", listChoose)
                // Result code 101 carries the ticked owners under "data".
                setResult(101, intent)
                finish()
            }
        }
    }

}
