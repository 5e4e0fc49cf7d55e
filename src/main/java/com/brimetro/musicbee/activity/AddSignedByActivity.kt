/*
 * Form that registers an enterprise signer: company name, business licence number, agent name, ID
 * number and phone. Confirm checks the five fields in order and stops at the first empty one with
 * a toast for it. When all are filled, mallCfcaAdd shows a loading dialog, posts the fields as a
 * map, and closes the screen on a non-null result.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityAddSignedByBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class AddSignedByActivity : BaseActivity<UserViewModel, ActivityAddSignedByBinding>() {

    override fun initData() {
        mViewBind.shapeSure.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.shapeSure) {
            if (mViewBind.edit1.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入企业名称")
                return
            } else if (mViewBind.edit2.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入营业执照编号")
                return
            } else if (mViewBind.edit3.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入代理人名称")
                return
            } else if (mViewBind.edit4.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入身份证号")
                return
            } else if (mViewBind.edit5.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入联系电话")
                return
            }
            mallCfcaAdd()
        }
    }

    private fun mallCfcaAdd() {
        // The dialog is hidden on every response, so a null result leaves the form open for
        // another try without the spinner.
        showDialog()
        val map = HashMap<String, Any>()
        map["companyName"] = mViewBind.edit1.text.toString()
        map["companyNumber"] = mViewBind.edit2.text.toString()
        // edit4 holds the ID number and edit3 the agent name, so the map keys do not follow field
        // order.
        map["identificationNumber"] = mViewBind.edit4.text.toString()
        map["personName"] = mViewBind.edit3.text.toString()
        map["phone"] = mViewBind.edit5.text.toString()
        viewModel.mallCfcaAdd(map).observe(this) {
            hideDialog()
            it?.let {
                ToastUtils.showShort("新增成功")
                finish()
            }
        }
    }
}
