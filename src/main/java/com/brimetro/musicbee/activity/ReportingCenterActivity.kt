/*
 * Lets the user file a report against an account by typing a description and attaching one image.
 * The image is uploaded first, and the URL the server returns is kept in fileUrl. The confirm
 * button then sends the text, that URL and the target account together. Both the text watcher and
 * the upload result enable the button only when the text and fileUrl are both non-empty. The
 * picker opens only after storage, media and camera permissions are granted, and its result comes
 * back through onActivityResult under request code 103.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityReportingCenterBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 *
 * 举报中心
 *
 */
class ReportingCenterActivity :
    BaseActivity<UpLoadWorksViewModel, ActivityReportingCenterBinding>() {

    /**
     * Stays null until a permission is found missing, so the dismiss calls in the permission
     * callback do nothing before then.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null//权限描述弹窗

    /**
     * URL returned by the upload; while it is empty the confirm button stays disabled.
     */
    private var fileUrl: String = ""

    /**
     * Account being reported, sent with reportAdd; the upload call instead uses the account stored
     * in SPUtils.
     */
    private var account: String = ""

    override fun initData() {
        // If the extra is absent, toString on null gives the text "null" rather than an empty
        // string.
        account = intent.getStringExtra("account").toString()

        mViewBind.ivBack.setOnClickListener(this)

        mViewBind.iv.setOnClickListener(this)

        mViewBind.tvSure.setOnClickListener(this)

        // Starts disabled because neither text nor an uploaded image exists yet.
        mViewBind.tvSure.isEnabled = false

        mViewBind.edit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so typing before an upload leaves the button disabled,
                // and clearing the text disables it again.
                if (fileUrl.isNotEmpty() && s.toString().isNotEmpty()) {
                    //处于可编辑状态
                    mViewBind.tvSure.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#FF4B4D"))
                        .intoBackground()
                    mViewBind.tvSure.isEnabled = true
                } else {
                    //处于不可编辑状态
                    mViewBind.tvSure.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#80FF4B4D"))
                        .intoBackground()
                    // The disabled colour is the same red with 0x80 alpha, so the button looks
                    // faded.
                    mViewBind.tvSure.isEnabled = false
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {

            //返回
            mViewBind.ivBack -> {
                finish()
            }

            mViewBind.iv -> {
                permissions()
            }

            //确认
            mViewBind.tvSure -> {

                // Re-checks both inputs even though the button is normally enabled only when both
                // are present.
                if (mViewBind.edit.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入举报内容")
                    return
                }
                if (fileUrl.isEmpty()) {
                    ToastUtils.showShort("请上传图片")
                    return
                }
                // Only a non-null result shows the success toast and closes the screen; a null
                // result leaves the screen open with no message.
                viewModel.reportAdd(mViewBind.edit.text.toString(), fileUrl, account)
                    .observe(this) {
                        it?.let {
                            ToastUtils.showShort("举报成功")
                            finish()
                        }
                    }
            }
        }
    }

    private fun permissions() {
        // The explanation dialog appears only when at least one of the three permissions is
        // missing, but the request below runs either way, so an already granted set goes straight
        // to onGranted.
        if (!XXPermissions.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA"
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限和相机权限的使用：\n" + "用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_MEDIA_IMAGES")
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    permissionsDialog?.dismiss()
                    // A partial grant only dismisses the dialog; the picker opens only when all
                    // three permissions are granted.
                    if (allGranted) {
                        // Picks one image, optionally by camera through the app's file provider;
                        // the size limits are passed to GifSizeFilter, and the result returns
                        // under code 103.
                        Matisse.from(this@ReportingCenterActivity)
                            .choose(MimeType.ofImage())  //选择 mime 的类型
                            .countable(true)// true:选中后显示数字;false:选中后显示对号
                            .maxSelectable(1)
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))// 过滤gif图片
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .captureStrategy(
                                CaptureStrategy(
                                    true, "com.brimetro.musicbee.fileprovider"
                                )
                            )
                            .thumbnailScale(0.85f)// 缩略图的比例
                            .imageEngine(GlideEngine())// 使用的图片加载引擎
                            .showPreview(false)
                            .capture(true)
                            .imageEngine(GlideEngine())
                            .forResult(103)
                    }
                }

                // On denial nothing is picked and any earlier fileUrl stays in place.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored, keeping the previous upload.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // maxSelectable(1) makes the first path the only one.
            val path = Matisse.obtainPathResult(data)[0]
            val file: File = File(path)
            val requestFile: RequestBody =
                file.asRequestBody("image/jpg".toMediaType())
            // The form field is "file", and the filename is the current time in milliseconds plus
            // ".jpg", whatever the picked file's real format.
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData(
                    "file",
                    System.currentTimeMillis().toString() + ".jpg",
                    requestFile
                )
            showDialog()
            // Uploads under the account saved in SPUtils, passing 16 unchanged.
            viewModel.uploadFile(
                body,
                SPUtils.getInstance().getString("account"),
                16
            ).observe(this) {
                // Hides the loading dialog on every emission, including a null one.
                hideDialog()
                it?.also { data ->
                    fileUrl = data.fileUrl
                    // Repeats the watcher's check because the watcher fires only on text edits, so
                    // an upload after typing must enable the button here.
                    if (fileUrl.isNotEmpty()) {
                        if (mViewBind.edit.text.toString().isNotEmpty()) {
                            //处于可编辑状态
                            mViewBind.tvSure.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#FF4B4D"))
                                .intoBackground()
                            mViewBind.tvSure.isEnabled = true
                        } else {
                            //处于不可编辑状态
                            mViewBind.tvSure.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#80FF4B4D"))
                                .intoBackground()
                            mViewBind.tvSure.isEnabled = false
                        }
                    } else {
                        //处于不可编辑状态
                        mViewBind.tvSure.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#80FF4B4D"))
                            .intoBackground()
                        mViewBind.tvSure.isEnabled = false
                    }
                    // Shows the uploaded image in the same view that opens the picker, falling
                    // back to the placeholder if loading fails.
                    Glide.with(this)
                        .load(data.fileUrl)
                        .error(R.mipmap.iv_upload_bg2)
                        .into(mViewBind.iv)
                }
            }
        }
    }
}
