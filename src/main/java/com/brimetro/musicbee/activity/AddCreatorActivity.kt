/*
 * Form to create or edit a creator entry made of a name and an ID card number. The chooseType
 * extra selects the mode; in "modify" mode, the entry from the signatureList extra fills the
 * fields. Confirming first checks that both fields are non-empty. It then either adds a new entry
 * or runs the delete-then-add chain, and the screen closes once the add succeeds.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.SignatureListBean
import com.brimetro.musicbee.databinding.ActivityAddCreatorBinding
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel

class AddCreatorActivity : BaseActivity<UpLoadWorksViewModel, ActivityAddCreatorBinding>() {
    private var chooseType = ""
    private var signatureList=SignatureListBean()
    override fun initData() {
        // toString() turns a missing extra into the text "null", so any value other than "modify"
        // means add mode.
        chooseType = intent.getStringExtra("chooseType").toString()
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        if(chooseType=="modify"){
            mViewBind.tvTitle.text="编辑创作者"
            // The cast assumes the caller supplied a SignatureListBean under this key whenever
            // chooseType is "modify".
            signatureList=intent.getSerializableExtra("signatureList") as SignatureListBean
            mViewBind.editName.setText(signatureList.name)
            mViewBind.editCard.setText(signatureList.idCard)
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tvSure) {
            if (mViewBind.editName.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入证件姓名")
                return
            }
            if (mViewBind.editCard.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入证件号码")
                return
            }
            // Editing replaces the entry: the old one is deleted, then added again
            if(chooseType=="modify"){
                signatureDeleted(signatureList.id)
            }else{
                signatureAdd()
            }


        }
    }
    private fun signatureAdd(){
        val map=HashMap<String,Any>()
        map["name"]=mViewBind.editName.text.toString()
        map["idCard"]=mViewBind.editCard.text.toString()
        // This screen always sends typeSignature as 1.
        map["typeSignature"]=1
        viewModel.signatureAdd(map).observe(this){
            if(it!=null){
                ToastUtils.showShort("操作成功")
                finish()
            }
        }
    }

    private fun signatureDeleted(id:Int){
        // The add runs only when the delete returns a result. The screen closes only when the add
        // succeeds.
        viewModel.signatureDeleted(id).observe(this){
            if(it!=null){
                signatureAdd()
            }
        }
    }

}
