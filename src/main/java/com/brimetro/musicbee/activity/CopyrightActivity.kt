package com.brimetro.musicbee.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.CopyrightAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.RegisterCopyrightBean
import com.brimetro.musicbee.databinding.ActivityCopyrightBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.util.DownloadManager
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel
import java.io.File

/**
 * 版权管理
 * */
class CopyrightActivity: BaseActivity<CopyrightRegisterViewModel, ActivityCopyrightBinding>() {
    /**
     * Target of the latest download, set in videoDownload and read again by the success toast.
     */
    private var mApkFile: File? = null
    private var permissionsDialog: PermissionsDialog.Builder? = null
    /**
     * One adapter serves the whole activity, so refresh replaces its rows and load-more appends to
     * them.
     */
    private var copyrightAdapter = CopyrightAdapter()
    /**
     * 1-based page shared by refresh, load-more and the list callback, which rolls it back when a
     * later page returns null.
     */
    private var page = 1
    /**
     * Filled asynchronously by guaranteeTitle and empty until that request answers.
     */
    private var guaranteeUrl = ""
    private var filename = ""
    /**
     * Base name of the downloaded guarantee document.
     */
    private var songName = "作品自愿登记权利保证书"
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvCopyrightManage.setOnClickListener(this)
        mViewBind.tvDownLoad.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = copyrightAdapter
        copyrightAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tvGj){
                if (copyrightAdapter.data[position].copyrightStatus == 0){
                    startActivity(Intent(this, WorkRegistrationActivity::class.java).putExtra("musicId", copyrightAdapter.data[position].id).putExtra("songName",copyrightAdapter.data[position].title))
                }else if (copyrightAdapter.data[position].copyrightStatus == 3){
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url", copyrightAdapter.data[position].certificateRegistrationUrl)
                    intent.putExtra("title", "行政登记")
                    startActivity(intent)
                }
            }else if (view.id == R.id.tvBj){
                registerCopyright(copyrightAdapter.data[position].copyrightId.toString())
            }
        }
        // Resetting to page 1 makes the callback replace the list instead of appending.
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            listRegisterCopyright()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // The page advances before the request, and listRegisterCopyright undoes this if the
            // result is null.
            page++
            listRegisterCopyright()
        }
        listRegisterCopyright()
        guaranteeTitle()
    }

    /**
     * Page 1 sets the empty label and replaces the rows, while later pages append. With 10 rows
     * per full page, a reply of 7 rows ends loading with no more data, and a reply of 10 leaves
     * load-more open. records is asserted non-null, so a null list throws.
     */
    private fun listRegisterCopyright() {
        viewModel.listRegisterCopyright(page).observe(this) {
            if (it != null) {
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    copyrightAdapter.setList(it.records)
                } else {
                    copyrightAdapter.addData(it.records!!)
                }
                // fewer than a full page means there is nothing more to load
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // The refresh indicator is finished on every result, null included.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    /**
     * Shows a progress dialog and hides it on every result. A non-null reply is copied field by
     * field into a new RegisterCopyrightBean, which is sent to WorkRegistrationActivity with the
     * modify flag set to true.
     */
    private fun registerCopyright(copyrightId:String){
        showDialog()
        viewModel.registerCopyright(copyrightId).observe(this){
            hideDialog()
            if (it != null){
                val bean  = RegisterCopyrightBean()
                bean.musicId = it.musicId
                bean.authorName = it.authorName
                bean.authorSign = it.authorSign
                bean.createPlace = it.createPlace
                bean.inditeDoneTime = it.inditeDoneTime
                bean.inditeNature = it.inditeNature
                bean.worksName = it.worksName
                bean.worksBelongType = it.worksBelongType
                bean.description = it.description
                bean.ownersIds = it.ownersIds
                bean.copyrightObtainChannel = it.copyrightObtainChannel
                bean.copyrightOwnRange = it.copyrightOwnRange
                bean.powerGuaranteeUrl = it.powerGuaranteeUrl
                bean.id = it.id
                bean.createTime = it.createTime
                bean.updateTime = it.updateTime
                bean.platformUserId = it.platformUserId
                bean.powerGuaranteeId = it.powerGuaranteeId
                bean.sampleFileId = it.sampleFileId
                bean.sampleFileUrl = it.sampleFileUrl
                bean.acceptNo = it.acceptNo
                bean.copyrightStatus = it.copyrightStatus
                bean.causeFailure = it.causeFailure
                bean.payStatus = it.payStatus
                bean.orderNo = it.orderNo
                bean.payTime = it.payTime
                bean.account = it.account
                bean.certificateRegistrationUrl = it.certificateRegistrationUrl
                startActivity(Intent(this, WorkRegistrationActivity::class.java).putExtra("registerCopyrightBean",bean).putExtra("modify",true))
            }
        }
    }

    /**
     * Only a non-null reply is stored, so a failed request keeps the previous value.
     */
    private fun guaranteeTitle() {
        viewModel.guaranteeTitle().observe(this){
            if (it !=null){
                guaranteeUrl = it
            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tvCopyrightManage) {
            startActivity(Intent(this, ChooseCopyRightActivity::class.java).putExtra("type", 2))
        }else if (v == mViewBind.tvDownLoad){
            permissions(guaranteeUrl)
        }
    }

    private fun permissions(url:String) {
        // The explanation dialog is shown only while one of the three permissions is missing. It
        // stays open until onGranted or onDenied dismisses it.
        if (!XXPermissions.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA"
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        // The request is issued even when all three permissions are already granted, and the
        // result arrives through the callback below.
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_MEDIA_IMAGES")
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                    if (permissionsDialog != null) {
                        permissionsDialog?.dismiss()
                    }
                    // A partial grant closes the dialog without downloading.
                    if (all) {
                        videoDownload(url)
                    }
                }

                // The never flag is not read; the dialog just closes.
                override fun onDenied(permissions: List<String?>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    private fun videoDownload(url:String) {
        // Keeps the piece after the last dot of the URL's last segment as the extension, so
        // "guarantee.pdf" gives "pdf" and the file is saved as songName + ".pdf".
        filename = url.substring(url.lastIndexOf("/") + 1).substringAfterLast(".", "")
        // With no dot in the last URL segment the extension is empty. In that case ".../guarantee"
        // is saved as songName with no suffix.
        filename = if (filename.isEmpty()) songName else "$songName.$filename"
        mApkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),filename)
        val manger = DownloadManager()
        // The callbacks only show toasts, and onProgress is left empty, so no progress is
        // displayed.
        manger.execute(url, mApkFile!!.absolutePath, object : DownloadManager.Callback {
            override fun onStart() {
                ToastUtils.showShort("正在下载中")
            }

            override fun onSuccess() {
                ToastUtils.showShort("下载成功文件保存至 " + mApkFile!!.path)
            }

            override fun onProgress(progress: Int) {
            }

            override fun onError() {
                ToastUtils.showShort("下载链接异常")
            }

        })
    }
}
