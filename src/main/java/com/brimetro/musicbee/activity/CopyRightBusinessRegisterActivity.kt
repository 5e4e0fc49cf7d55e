package com.brimetro.musicbee.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.UploadCoverBean
import com.brimetro.musicbee.databinding.ActivityCopyRightBusinessRegisterBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

class CopyRightBusinessRegisterActivity :
    BaseActivity<CopyrightRegisterViewModel, ActivityCopyRightBusinessRegisterBinding>() {

    /**
     * Kept so the permission callbacks can dismiss the same rationale dialog that permissions
     * showed; null until a request finds a permission missing.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null
    private var upLoadWorksViewModel: UpLoadWorksViewModel? = null
    /**
     * One picker instance is reused for every tap; initData must call init on it before the
     * address row can show it.
     */
    private var mPicker = CityPickerView()
    /**
     * Server URL of the uploaded licence image; stays empty until an upload returns a non-null
     * reply, and setUi keeps the submit button off while it is empty.
     */
    private var front = ""
    /**
     * Request code passed to Matisse and checked again in onActivityResult and sendImg to
     * recognise the licence image.
     */
    private var requestCode1 = 103
    /**
     * Province and city names from the picker, sent as separate request fields; both stay empty
     * until a selection is made.
     */
    private var province = ""
    private var city = ""
    /**
     * Wires the click handlers and gives all four fields the same watcher, so each edit checks
     * again whether the form can be submitted.
     */
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvAddress.setOnClickListener(this)
        mViewBind.ivBusinessLicense.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mPicker.init(this)
        upLoadWorksViewModel = UpLoadWorksViewModel(application)
        mViewBind.edit1.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                setUi()
            }
        })
        mViewBind.edit2.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                setUi()
            }
        })
        mViewBind.edit3.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                setUi()
            }
        })
        mViewBind.edit4.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                setUi()
            }
        })
    }

    override fun onClick(v: View) {
        when(v){
            mViewBind.ivBack ->{
                finish()
            }
            // Builds a fresh configuration on each tap, limited to province and city wheels, then
            // shows the picker.
            mViewBind.tvAddress ->{
                //配置类
                val cityConfig = CityConfig.Builder().build()
                cityConfig.setCancelTextColorStr("#F55454")
                cityConfig.setCancelTextSize(12)
                cityConfig.setConfirmTextSize(12)
                cityConfig.setConfirmTextColorStr("#F55454")
                cityConfig.setDefaultProvinceName("北京市")
                cityConfig.setProvinceCyclic(false)
                cityConfig.setCityCyclic(false)
                cityConfig.setTitleBackgroundColorStr("#FFFFFF")
                cityConfig.setLineColor("#E8E8E8")
                cityConfig.setLineHeigh(1)
                cityConfig.setShowBackground(true)
                cityConfig.setTitle(" ")
                // PRO_CITY shows only province and city wheels, so the district passed to
                // onSelected may be null.
                cityConfig.mWheelType = CityConfig.WheelType.PRO_CITY
                mPicker.setConfig(cityConfig)
                //点击事件监听
                mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                    override fun onSelected(
                        province: ProvinceBean,
                        city: CityBean,
                        district: DistrictBean?
                    ) {
                        this@CopyRightBusinessRegisterActivity.province = province.name.toString()
                        this@CopyRightBusinessRegisterActivity.city = city.name.toString()
                        // A missing district becomes an empty string and trim drops the trailing
                        // space, so province A and city B with no district show as "A B".
                        mViewBind.tvAddress.text =
                            """${province.name} ${city.name} ${district?.name ?: ""}""".trim()
                        setUi()
                    }

                    override fun onCancel() {
                    }
                })
                mPicker.showCityPicker()
            }
            mViewBind.ivBusinessLicense -> {
                permissions(requestCode1)
            }
            mViewBind.tvSure->{
                addCopyrightOwner()
            }
        }
    }

    /**
     * Relies on setUi having enabled the button only when every input is filled; values are sent
     * as typed.
     */
    private fun addCopyrightOwner() {
        showDialog()
        val map = hashMapOf<String,String>()
        map.put("ownerType","enterprise")
        map.put("ownerName",mViewBind.edit1.text.toString())
        map.put("legalName",mViewBind.edit2.text.toString())
        map.put("signature",mViewBind.edit3.text.toString())
        map.put("idNo",mViewBind.edit4.text.toString())
        map.put("papersType","busiLicense")
        map.put("province",province)
        map.put("city",city)
        map.put("businessAttachUrl",front)
        viewModel.addCopyrightOwner(map).observe(this){
            hideDialog()
            if (it!=null){
                setResult(101)
                finish()
            }
        }
    }
    /**
     * The rationale dialog appears only if one of the three permissions is missing, and it is
     * dismissed once the request is granted or denied.
     */
    private fun permissions(code: Int) {
        if (!XXPermissions.isGranted(
                this,
                Permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES",
                Permission.CAMERA
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this).apply {
                setTitle("存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            }

            if (permissionsDialog != null) {
                permissionsDialog!!.show()
            }
        }

        // The request runs whether or not the rationale dialog was shown; the picker opens only
        // when all three permissions are granted.
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission("android.permission.READ_MEDIA_IMAGES")
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    //权限请求成功
                    if (permissionsDialog != null) {
                        permissionsDialog!!.dismiss()
                    }
                    if (all) {
                        // Single image selection with camera capture through the app's file
                        // provider; the chosen path comes back to onActivityResult under the given
                        // request code.
                        Matisse.from(this@CopyRightBusinessRegisterActivity)
                            .choose(MimeType.ofImage())  //图片
                            .countable(true)
                            .maxSelectable(1)
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .captureStrategy(CaptureStrategy(true, "com.brimetro.musicbee.fileprovider"))
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showPreview(false)
                            .capture(true)
                            .imageEngine(GlideEngine())
                            .forResult(code)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (permissionsDialog != null) {
                        permissionsDialog!!.dismiss()
                    }
                }
            })
    }
    /**
     * A cancelled picker or a missing result intent returns here before any request code is
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == requestCode1 && resultCode == RESULT_OK) {
            val mSelected = Matisse.obtainPathResult(data)
            // maxSelectable is 1, so the first path is the chosen image.
            val cutPath: String = mSelected[0]
            sendImg(cutPath, requestCode1)
            // setUi runs before the upload finishes, so the button stays off until sendImg stores
            // the URL and calls setUi again.
            mViewBind.ivxj.visibility = View.GONE
            setUi()
        }
    }
     /**
      * Uploads the file as a multipart part and, on success, records the returned URL and previews
      * the local file rather than the remote copy.
      */
     fun sendImg(cutPath: String, requestCode: Int) {
        val file = File(cutPath)
        val fileRQ = file.asRequestBody("image/jpg".toMediaType())
        // The server receives a name built from the current milliseconds, such as
        // 1234567890123.jpg, instead of the picked file's own name.
        val jpg = System.currentTimeMillis().toString() + ".jpg"
        val part = MultipartBody.Part.createFormData("file", jpg, fileRQ)
        showDialog()
        // The account id is read from SPUtils under the key "account" and sent along with the
        // part.
        upLoadWorksViewModel?.uploadFile(
            part,
            SPUtils.getInstance().getString("account"),
            18
        )?.observe(this
        ) { res: UploadCoverBean? ->

            hideDialog()
            // A null reply leaves front and the preview unchanged, so the button stays disabled.
            if (res != null) {
                if (requestCode == requestCode1) {
                    front = res.fileUrl
                    Glide.with(this).load(cutPath)
                        .into(mViewBind.ivBusinessLicense)

                }
                setUi()
            }


        }
    }

    /**
     * For example, with all four fields and the address filled but the upload still pending, front
     * is empty and the button stays off.
     */
    private fun setUi() {
        if (mViewBind.edit1.text.toString().length>0 && mViewBind.edit2.text.toString().length>0 && mViewBind.edit3.text.toString().length>0 && mViewBind.edit4.text.toString().length>0 && mViewBind.tvAddress.text.toString().length>0&& front.length>0
        ){
            mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D")).intoBackground()
            mViewBind.tvSure.isEnabled = true
        }else{
            // The same red with alpha 0x80, about half opacity, marks the disabled state.
            mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D")).intoBackground()
            mViewBind.tvSure.isEnabled = false
        }
    }



}
