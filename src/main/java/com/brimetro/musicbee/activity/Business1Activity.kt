/*
 * Runs an enterprise verification form made of seven text fields and four document images, and
 * submits them together. Tapping an image slot calls permissions with that slot's request code,
 * which opens the Matisse picker. onActivityResult passes the chosen path to sendImg, which
 * uploads it and stores the returned object key in the slot's field. setUi enables the submit
 * button when every text and key is non-empty. In edit mode, enterprise() first fills the form
 * from the view model, and submitDocuments then also sends the loaded id.
 */
package com.brimetro.musicbee.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityBusiness1Binding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.BusinessViewModel
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class Business1Activity : BaseActivity<BusinessViewModel, ActivityBusiness1Binding>() {

    /**
     * Built directly in initData rather than supplied by the base class, so it is null until then;
     * sendImg reaches it through safe calls.
     */
    private var upLoadWorksViewModel:UpLoadWorksViewModel? = null

    /**
     * Record id copied from the enterprise() result; it is sent only when isEdit is true, so it
     * stays 0 for a new submission.
     */
    var id = 0
    /**
     * These four hold server object keys, either from uploads or from the loaded record, never
     * local paths; they are submitted as portraitUrl, nationalUrl, licenseUrl and openingUrl, and
     * an empty value keeps submit disabled.
     */
    private var front = ""
    private var opposite = ""
    private var businessLicense = ""
    private var accountCertificate = ""
    /**
     * These four codes tie a picker result back to its image slot, so they must stay distinct:
     * onActivityResult and sendImg both branch on equality with them.
     */
    private var requestCode1 = 103
    private var requestCode2 = 104
    private var requestCode3 = 105
    private var requestCode4 = 106
    /**
     * Explanation dialog shown while the system permission prompt is pending; both request
     * callbacks dismiss it.
     */
    private  var permissionsDialog:PermissionsDialog.Builder?  = null
    private  var isEdit = false

    override fun initData() {
        // Decides whether the screen loads an existing record and whether submitDocuments includes
        // id.
        isEdit = intent.getBooleanExtra("isEdit",false)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.ivFront.setOnClickListener(this)
        mViewBind.ivOpposite.setOnClickListener(this)
        mViewBind.ivBusinessLicense.setOnClickListener(this)
        mViewBind.ivAccountCertificate.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)

        // Each of the seven watchers re-runs setUi after any change, including the setText calls
        // made by enterprise().
        mViewBind.edit1.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        mViewBind.edit2.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        mViewBind.edit3.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        mViewBind.edit4.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        mViewBind.edit5.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        mViewBind.edit6.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        mViewBind.edit7.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                setUi()
            }

        })
        upLoadWorksViewModel = UpLoadWorksViewModel(application)
        // Loading comes after the watchers are attached, so prefilled text passes through setUi as
        // well.
        if (isEdit){
            enterprise()
        }

    }
    /**
     * Each image slot passes its own request code, which travels through the picker and the upload
     * to choose the field to fill.
     */
    override fun onClick(v: View?) {
        if (v == mViewBind.ivBack){
            finish()
        }else if (v == mViewBind.ivFront){
            permissions(requestCode1)
        }else if (v == mViewBind.ivOpposite){
            permissions(requestCode2)
        }else if (v == mViewBind.ivBusinessLicense){
            permissions(requestCode3)
        }else if (v == mViewBind.ivAccountCertificate){
            permissions(requestCode4)
        }else if (v == mViewBind.tvSure){
            submitDocuments()
        }
    }

    /**
     * A null result leaves the form empty. The labelled this sets the activity's id, because
     * inside run a bare id would resolve to the result's own id.
     */
    private fun enterprise() {
        viewModel.enterprise().observe(this){
            it?.run {
                this@Business1Activity.id = it.id
                mViewBind.tvReason.visibility = View.VISIBLE
                // Shows the rejection reason returned with the loaded record.
                mViewBind.tvReason.text = "失败原因：${it.reason}"
                mViewBind.edit1.setText(it.name)
                mViewBind.edit2.setText(it.phone)
                mViewBind.edit3.setText(it.number)
                mViewBind.edit4.setText(it.mailbox)
                mViewBind.edit5.setText(it.agentName)
                mViewBind.edit6.setText(it.agentPhone)
                mViewBind.edit7.setText(it.agentNumber)

                // The stored keys are shown by loading them with the bucket host prefixed, while
                // the bare key is kept for resubmission.
                front = it.portraitUrl.toString()
                Glide.with(this@Business1Activity).load("https://image-bucket.example/${front}").into(mViewBind.ivFront)
                opposite = it.nationalUrl.toString()
                Glide.with(this@Business1Activity).load("https://image-bucket.example/${opposite}").into(mViewBind.ivOpposite)
                businessLicense = it.licenseUrl.toString()
                Glide.with(this@Business1Activity).load("https://image-bucket.example/${businessLicense}").into(mViewBind.ivBusinessLicense)
                accountCertificate = it.openingUrl.toString()
                Glide.with(this@Business1Activity).load("https://image-bucket.example/${accountCertificate}").into(mViewBind.ivAccountCertificate)
                // Enables submit directly instead of through setUi, whatever the loaded values
                // are.
                mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D")).intoBackground()
                mViewBind.tvSure.isEnabled = true
            }
        }
    }

    /**
     * The progress dialog stays up until the observer fires. A non-null result opens
     * BusinessCompleteActivity and closes this screen. A null result only hides the dialog, which
     * leaves the user on the form.
     */
    private fun submitDocuments() {
        showDialog()
        val params: MutableMap<String, Any> = HashMap()
        if (isEdit){
            params["id"] = id
        }
        params["name"] = mViewBind.edit1.text.toString()
        params["phone"] = mViewBind.edit2.text.toString()
        params["number"] = mViewBind.edit3.text.toString()
        // Images are sent as the object keys returned by earlier uploads, not as files.
        params["portraitUrl"] = front
        params["nationalUrl"] = opposite
        params["licenseUrl"] = businessLicense
        params["openingUrl"] = accountCertificate
        params["mailbox"] = mViewBind.edit4.text.toString()
        params["agentName"] = mViewBind.edit5.text.toString()
        params["agentPhone"] = mViewBind.edit6.text.toString()
        params["agentNumber"] = mViewBind.edit7.text.toString()


        viewModel.submitDocuments(params).observe(this){
            hideDialog()
            it?.run {
                startActivity(Intent(this@Business1Activity, BusinessCompleteActivity::class.java))
                finish()
            }
        }

    }


    /**
     * When any of the three permissions is missing, the explanation dialog is shown first. The
     * request is made in every case, and when everything is already granted the callback simply
     * opens the picker.
     */
    private fun permissions(requestCode: Int) {
        if (!XXPermissions.isGranted(
                this@Business1Activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限和相机权限的使用：\n" + "用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionsDialog?.dismiss()
                    // When only some permissions are granted, the dialog is dismissed and no
                    // picker opens.
                    if (all) {
                        // Allows one image with camera capture through the app's file provider,
                        // filtered by GifSizeFilter(320, 320, 5 MiB). requestCode comes back in
                        // onActivityResult to identify the slot.
                        Matisse.from(this@Business1Activity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(1)
                            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .captureStrategy(CaptureStrategy(true, "com.brimetro.musicbee.fileprovider"))
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine()).showPreview(false).capture(true).imageEngine(GlideEngine())
                            .forResult(requestCode)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker can return no data, and then nothing happens.
        if (data == null) return
        if (requestCode == requestCode1 && resultCode == Activity.RESULT_OK) {
            // Only index 0 is read because maxSelectable is 1.
            val cutPath: String = Matisse.obtainPathResult(data)[0]
            sendImg(cutPath, requestCode1)
        }
        if (requestCode == requestCode2 && resultCode == Activity.RESULT_OK) {
            val cutPath: String = Matisse.obtainPathResult(data)[0]
            sendImg(cutPath, requestCode2)
        }
        if (requestCode == requestCode3 && resultCode == Activity.RESULT_OK) {
            val cutPath: String = Matisse.obtainPathResult(data)[0]
            sendImg(cutPath, requestCode3)
        }
        if (requestCode == requestCode4 && resultCode == Activity.RESULT_OK) {
            val cutPath: String = Matisse.obtainPathResult(data)[0]
            sendImg(cutPath, requestCode4)
        }

    }

    /**
     * The file is sent as the multipart field "file" with a millisecond-based name such as
     * 12345.jpg. The stored "account" value and 18 are passed along unchanged.
     */
    fun sendImg(cutPath:String,requestCode: Int){
        val file = File(cutPath)
        val requestFile: RequestBody = file.asRequestBody("image/jpg".toMediaType())
        val multipartBody: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", System.currentTimeMillis().toString()+".jpg", requestFile)
        showDialog()
        upLoadWorksViewModel?.uploadFile(multipartBody, SPUtils.getInstance().getString("account"),18)?.observe(this){
            hideDialog()
            // On success, the returned objectKey goes to the slot that requestCode names, while
            // the preview shows the local file, so nothing is downloaded again. A null result
            // changes nothing.
            it?.run {
                if (requestCode == requestCode1){
                    front = it.objectKey
                    Glide.with(this@Business1Activity).load(cutPath).into(mViewBind.ivFront)
                }else if (requestCode == requestCode2){
                    opposite = it.objectKey
                    Glide.with(this@Business1Activity).load(cutPath).into(mViewBind.ivOpposite)
                }else if (requestCode == requestCode3){
                    businessLicense = it.objectKey
                    Glide.with(this@Business1Activity).load(cutPath).into(mViewBind.ivBusinessLicense)
                }else if (requestCode == requestCode4){
                    accountCertificate = it.objectKey
                    Glide.with(this@Business1Activity).load(cutPath).into(mViewBind.ivAccountCertificate)
                }
                // An image change fires no text watcher, so the button state must be recomputed
                // here.
                setUi()
            }
        }
    }

    /**
     * Checks all eleven values. For example, six filled fields with four keys still gives the
     * disabled colour, where the 80 alpha prefix makes it about half-transparent.
     */
    private fun setUi(){
        if (mViewBind.edit1.text.toString().isNotEmpty() && mViewBind.edit2.text.toString().isNotEmpty() &&
            mViewBind.edit3.text.toString().isNotEmpty() && mViewBind.edit4.text.toString().isNotEmpty()  && mViewBind.edit5.text.toString().isNotEmpty() &&
            mViewBind.edit6.text.toString().isNotEmpty() && mViewBind.edit7.text.toString().isNotEmpty()
            && front.isNotEmpty() && opposite.isNotEmpty() && businessLicense.isNotEmpty()
            && accountCertificate.isNotEmpty()){
            mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D")).intoBackground()
            mViewBind.tvSure.isEnabled = true
        }else{
            mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D")).intoBackground()
            mViewBind.tvSure.isEnabled = false
        }
    }

}
