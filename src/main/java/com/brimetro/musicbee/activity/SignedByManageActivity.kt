/*
 * Lists contract signers fetched through UserViewModel and lets the user delete one after
 * confirmation, mark one as default, or open the add screen. The list is requested in onResume, so
 * it loads on first display and reloads whenever the user comes back, for example from
 * AddSignedByActivity. Delete and set-default each call the view model and, on a non-null result,
 * request the list again to redraw it. Deletion takes two steps: the row tap records the target id
 * in a field, and the shared dialog's confirm button later reads that field.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SignedByManageAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CopyrightOwnerListBean
import com.brimetro.musicbee.databinding.ActivitySignedbgManageBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.viewmodel.UserViewModel

class SignedByManageActivity : BaseActivity<UserViewModel, ActivitySignedbgManageBinding>() {

    private var signedByManageAdapter = SignedByManageAdapter()

    //1:选择著作权人
    //2:管理著作权人
    private var type = 1

    private var mPosition = 0
    private var id = 0
    private var listChoose = arrayListOf<CopyrightOwnerListBean>()

    private val commonDialog: CommonDialog.Builder by lazy { CommonDialog.Builder(this) }

    override fun initData() {

        // The mode comes from the launching intent and defaults to 1. Only 1 and 2 change the
        // title; any other value leaves the title from the layout.
        type = intent.getIntExtra("type", 1)
        if (intent.getSerializableExtra("dataChoose") != null) {
            listChoose =
                intent.getSerializableExtra("dataChoose") as ArrayList<CopyrightOwnerListBean>
        }
        if (type == 1) {
            mViewBind.tvTitle.text = "选择著作权人"
        } else if (type == 2) {
            mViewBind.tvTitle.text = "管理著作权人"
        }

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvAddCopyright.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = signedByManageAdapter

        signedByManageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivChoose -> {

                }

                R.id.tvDel -> {
                    // These are stored because the dialog is asynchronous. mallCfcaDelete reads id
                    // only when the user confirms, so a tap on another row's delete before
                    // confirming overwrites the target.
                    mPosition = position
                    id = signedByManageAdapter.data[position].id
                    commonDialog.setTitle("提示")
                    commonDialog.setSureText("确认删除")
                    commonDialog.setCancelText("我再想想")
                    commonDialog.setText("确定删除此合同签署人？")
                    commonDialog.show()
                }

                R.id.linearDefault -> {
                    mallCfcaSetDefault(signedByManageAdapter.data[position].id)
                }

            }
        }


        // This is registered once on the lazily built dialog, so the same confirm handler serves
        // every row. It closes the dialog before starting the request.
        commonDialog.setOnClickListener {
            commonDialog.dismiss()

            mallCfcaDelete()
        }
    }

    override fun onResume() {
        super.onResume()
        mallCfcaList()
    }

    private fun mallCfcaList() {
        viewModel.mallCfcaList().observe(this) {
            if (it != null) {
                signedByManageAdapter.setList(it)
            }
        }
    }

    private fun mallCfcaDelete() {
        // The loading dialog is hidden whatever the result. A null result leaves the shown list
        // unchanged.
        showDialog()
        viewModel.mallCfcaDelete(id).observe(this) {
            hideDialog()
            if (it != null) {
                mallCfcaList()
            }
        }
    }

    private fun mallCfcaSetDefault(id: Int) {
        viewModel.mallCfcaSetDefault(id).observe(this) {
            if (it != null) {
                mallCfcaList()
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tvAddCopyright) {
            startActivity(Intent(this, AddSignedByActivity::class.java))
        }
    }

}
