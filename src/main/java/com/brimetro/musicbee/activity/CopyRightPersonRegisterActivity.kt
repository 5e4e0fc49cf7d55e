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
import com.brimetro.musicbee.databinding.ActivityCopyRightPersonRegisterBinding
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * des:版权方登记(个人)
 */

class CopyRightPersonRegisterActivity :
    BaseActivity<CopyrightRegisterViewModel, ActivityCopyRightPersonRegisterBinding>() {
    /**
     * Explanation dialog, created only when a permission is missing; kept in a field so either
     * permission callback can dismiss it.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null
    /**
     * Built by hand in initData, so it is null before then; calls on it use ?. for that reason.
     */
    private var upLoadWorksViewModel: UpLoadWorksViewModel? = null

    private var mPicker = CityPickerView()
    /**
     * Request code for the front photo, passed to Matisse and matched again in onActivityResult
     * and sendImg; requestCode2 does the same for the back photo.
     */
    private val requestCode1: Int = 103
    private val requestCode2: Int = 104
    /**
     * Holds the server URL returned by the upload, not the local path; while empty, setUi keeps
     * the submit button disabled.
     */
    private var front: String = ""
    private var opposite: String = ""

    /**
     * Set only by the picker's onSelected and sent unchanged in the submit map.
     */
    private var province: String = ""
    private var city: String = ""

    override fun initData() {
        // The picker must be initialised with this activity before showCityPicker is called from
        // onClick.
        mPicker.init(this)

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.ivFront.setOnClickListener(this)
        mViewBind.ivOpposite.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.tv3.setOnClickListener(this)

        upLoadWorksViewModel = UpLoadWorksViewModel(application)
        // The three watchers are identical: only afterTextChanged acts, re-checking the submit
        // state after each edit.
        mViewBind.edit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
        })
        mViewBind.edit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
        })
        mViewBind.edit3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setUi()
            }
        })
    }

    /**
     * Both photo views share one permission and picker flow and differ only in the request code
     * that later tells the results apart.
     */
    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.ivFront) {
            permissions(requestCode1)
        } else if (v == mViewBind.ivOpposite) {
            permissions(requestCode2)
        } else if (v == mViewBind.tv3) {
            //配置项
            val cityConfig = CityConfig.Builder().build()
            cityConfig.cancelTextColorStr = "#F55454"
            cityConfig.cancelTextSize = 12
            cityConfig.confirmTextSize = 12
            cityConfig.confirmTextColorStr = "#F55454"
            cityConfig.setDefaultProvinceName("北京市")
            cityConfig.isProvinceCyclic = false
            cityConfig.isCityCyclic = false
            cityConfig.titleBackgroundColorStr = "#FFFFFF"
            cityConfig.lineColor = "#E8E8E8"
            cityConfig.lineHeigh = 1
            cityConfig.isShowBackground = true
            cityConfig.title = " "
            cityConfig.mWheelType = CityConfig.WheelType.PRO_CITY
            mPicker.setConfig(cityConfig)

            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(
                    province: ProvinceBean,
                    city: CityBean,
                    district: DistrictBean
                ) {
                    // Qualified with this@ because the callback parameters shadow the fields of
                    // the same name.
                    this@CopyRightPersonRegisterActivity.province = province.name.toString()
                    this@CopyRightPersonRegisterActivity.city = city.name.toString()
                    // The label becomes "province city", which also satisfies the tv3 check in
                    // setUi.
                    mViewBind.tv3.text = "${province.name} ${city.name}"
                    setUi()
                }

                override fun onCancel() {
                }
            })

            mPicker.showCityPicker()
        } else if (v == mViewBind.tvSure) {
            addCopyrightOwner()
        }
    }

    /**
     * Since setUi keeps the button disabled until every value is filled, the map is normally
     * complete here; ownerType and papersType are fixed values.
     */
    private fun addCopyrightOwner() {
        showDialog()
        val map = HashMap<String, String>()
        map["ownerType"] = "person"
        map["ownerName"] = mViewBind.edit1.text.toString()
        map["signature"] = mViewBind.edit2.text.toString()
        map["idNo"] = mViewBind.edit3.text.toString()
        map["papersType"] = "identityCard"
        map["province"] = province
        map["city"] = city
        map["frontAttachUrl"] = front
        map["backAttachUrl"] = opposite
        // A null reply only hides the loading dialog and leaves the form open; a non-null one
        // returns result code 101 to the caller.
        viewModel.addCopyrightOwner(map).observe(this) {
            hideDialog()
            if (it != null) {
                setResult(101)
                finish()
            }
        }
    }

    private fun permissions(requestCode: Int) {
        // The explanation dialog is shown only if any of the three permissions is missing, but the
        // request below runs in both cases.
        if (!XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_MEDIA_IMAGES, Permission.CAMERA)) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }

        XXPermissions.with(this) //添加读写SD卡权限
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (permissionsDialog != null) {
                        permissionsDialog?.dismiss()
                    }
                    // The picker opens only when every permission was granted; a partial grant
                    // only dismisses the dialog.
                    if (all) {
                        // One image at most, with the camera offered inside the picker; captured
                        // photos are saved through the given FileProvider authority.
                        Matisse.from(this@CopyRightPersonRegisterActivity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(1)
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    "com.brimetro.musicbee.fileprovider"
                                )
                            )
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showPreview(false)
                            .capture(true)
                            .imageEngine(GlideEngine())
                            .forResult(requestCode)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker can return without data, so nothing is uploaded.
        if (data == null) {
            return
        }
        if (requestCode == requestCode1 && resultCode == RESULT_OK) {
            // Takes the first path; maxSelectable(1) limits the result to one image.
            sendImg(Matisse.obtainPathResult(data)[0], requestCode1)
        }
        if (requestCode == requestCode2 && resultCode == RESULT_OK) {
            sendImg(Matisse.obtainPathResult(data)[0], requestCode2)
        }
    }

    /**
     * Wraps the file as a multipart part named "file", with the current millisecond time as its
     * file name, and uploads it under the account saved in SPUtils.
     */
    fun sendImg(cutPath: String, requestCode: Int) {
        val file = File(cutPath)
        val fileBody: RequestBody =
            file.asRequestBody("image/jpg".toMediaType())
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "file",
                System.currentTimeMillis().toString() + ".jpg",
                fileBody
            )
        // The loading dialog stays up until the upload's LiveData emits.
        showDialog()
        upLoadWorksViewModel?.uploadFile(
            body,
            SPUtils.getInstance().getString("account"),
            18
        )?.observe(this) {
            hideDialog()
            // On success the URL goes into the slot picked by requestCode, and the local file is
            // shown in the matching view; a null reply leaves both unchanged.
            if (it != null) {
                if (requestCode == requestCode1) {
                    front = it.fileUrl
                    Glide.with(this).load(cutPath).into(mViewBind.ivFront)
                } else if (requestCode == requestCode2) {
                    opposite = it.fileUrl
                    Glide.with(this).load(cutPath).into(mViewBind.ivOpposite)
                }
                // Re-checked here because this upload may supply the last missing value.
                setUi()
            }
        }
    }

    /**
     * tv3 is checked by its displayed text rather than by the province and city fields, so any
     * starting text in that view counts as filled.
     */
    private fun setUi() {
        if (mViewBind.edit1.text.toString()
                .isNotEmpty() && mViewBind.edit2.text.toString()
                .isNotEmpty() && mViewBind.edit3.text.toString()
                .isNotEmpty() && mViewBind.tv3.text.toString()
                .isNotEmpty() && front.isNotEmpty() && opposite.isNotEmpty()
        ) {
            // Enabled state uses the opaque red; the disabled branch uses the same red at 0x80
            // alpha.
            mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4B4D"))
                .intoBackground()
            mViewBind.tvSure.isEnabled = true
        } else {
            mViewBind.tvSure.shapeDrawableBuilder.setSolidColor(Color.parseColor("#80FF4B4D"))
                .intoBackground()
            mViewBind.tvSure.isEnabled = false
        }
    }
}
