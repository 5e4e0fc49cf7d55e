/*
 * Shows the signed-in account's profile, lets the user change the avatar, background, nickname,
 * email, location and brief, and sends all of them back in one save request. initData wires the
 * click listeners and the brief counter, then userDetails loads the account and fills the views
 * and the fields fileUrl, backgroundUrl and userDetailBean. Each edit path writes into a view or
 * field and enables the save button: image uploads via onActivityResult and uploadFile, text
 * returned from EditProfileActivity, the city picker, and typing in the brief. updateUserDetails
 * reads those views and fields back, so what is saved is whatever they hold at click time.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.UserDetailBean
import com.brimetro.musicbee.databinding.ActivityMyProfileBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 我的资料
 */
class MyProfileActivity : BaseActivity<UserViewModel, ActivityMyProfileBinding>(){

    /**
     * Created only when storage permission is not yet granted; both permission callbacks dismiss
     * it if it was set.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null//权限弹窗
    /**
     * Starts empty, is replaced by the loaded header path and later by an upload result, and is
     * sent unchanged on save.
     */
    private var fileUrl = ""//头像路径
    private var backgroundUrl: String? = null//背景路径


    /**
     * init(this) in initData must run before any showCityPicker call from onClick.
     */
    var mPicker = CityPickerView()
    /**
     * A fresh bean until userDetails delivers data; relative4 reads its name and number, so before
     * loading it passes whatever a new UserDetailBean holds.
     */
    private var userDetailBean: UserDetailBean = UserDetailBean()

    override fun initData() {
        mViewBind.apply {
            ivBack.setOnClickListener(this@MyProfileActivity)
            relative1.setOnClickListener(this@MyProfileActivity)
            relative2.setOnClickListener(this@MyProfileActivity)
            relative3.setOnClickListener(this@MyProfileActivity)
            relative4.setOnClickListener(this@MyProfileActivity)
            relative5.setOnClickListener(this@MyProfileActivity)
            relative6.setOnClickListener(this@MyProfileActivity)
            relativeBg.setOnClickListener(this@MyProfileActivity)
            shapeSave.setOnClickListener(this@MyProfileActivity)
        }

        mPicker.init(this)
        mViewBind.editBrief.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Counter shows the current length over 200, e.g. 37 characters gives "37/200".
                // Because userDetails fills this field with setText, this also runs on load and
                // enables save before any edit.
                mViewBind.tvNum.text = s.toString().length.toString() + "/" + "200"
                mViewBind.shapeSave.isEnabled = true
                mViewBind.shapeSave.shapeDrawableBuilder.setSolidColor(
                    Color.parseColor(
                        "#FF414C"
                    )
                ).intoBackground()
            }
        })
        userDetails()
    }

    private fun userDetails() {
        // The account id is read from shared preferences under "account"; the result is observed
        // for this activity's lifecycle and a null result changes nothing.
        viewModel.userDetails(SPUtils.getInstance().getString("account"))
            .observe(this, Observer {
                if (it != null) {

                    userDetailBean = it
                    fileUrl = it.headerUrl
                    backgroundUrl = it.backgroundUrl
                    // A stored path without "http" is treated as relative and prefixed with the
                    // image host base; a full URL loads directly. The same rule is applied to the
                    // background below.
                    if (fileUrl.contains("http")) {
                        Glide.with(this).load(fileUrl).into(mViewBind.head)
                    } else {
                        Glide.with(this).load("https://images.example/" + fileUrl).into(mViewBind.head)
                    }
                    if (backgroundUrl?.contains("http") == true) {
                        Glide.with(this).load(backgroundUrl).into(mViewBind.background)
                    } else {
                        Glide.with(this).load("https://images.example/" + backgroundUrl)
                            .into(mViewBind.background)
                    }
                    mViewBind.tvName.text = it.nickname
                    mViewBind.tvUserId.text = it.userId
                    // Gender 1 and 2 each map to a label; any other value leaves tvGender as it
                    // was.
                    if (it.gender == 1) {
                        mViewBind.tvGender.text = "男"
                    } else if (it.gender == 2) {
                        mViewBind.tvGender.text = "女"
                    }
                    mViewBind.tvBirthday.text = it.birthday
                    mViewBind.tvConstellation.text = it.constellation
                    mViewBind.tvLocation.text = it.location
                    if (it.status) {
                        mViewBind.tvStatus.text = "已认证"
                    } else {
                        mViewBind.tvStatus.text = "去认证"
                    }
                    mViewBind.tvPhone.text = it.phone
                    mViewBind.tvEmail.text = it.email

                    mViewBind.editBrief.setText(it.brief)

                    // orEmpty lets a null brief show "0/200" instead of failing on length.
                    mViewBind.tvNum.text = it.brief.orEmpty().length.toString() + "/200"
                }
            })
    }

    /**
     * Sends brief, email, avatar path, background path, location and nickname as they stand at
     * click time; a non-null result shows a toast and closes the screen, and a null result leaves
     * the screen open.
     */
    private fun updateUserDetails() {
        viewModel.updateUserDetails(
            mViewBind.editBrief.text.toString(),
            mViewBind.tvEmail.text.toString(),
            fileUrl,
            backgroundUrl,
            mViewBind.tvLocation.text.toString(),
            mViewBind.tvName.text.toString()
        ).observe(this, Observer {
            if (it != null) {
                ToastUtils.showShort("操作成功")
                finish()
            }
        })
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            mViewBind.relative1 -> {
                // Request code 103 marks an avatar pick; onActivityResult maps it to upload type
                // 16.
                permissions(103)
            }

            mViewBind.relative2 -> {
                // Request code 100 with a title extra; onActivityResult acts only on result code
                // 104 and reads the "type" and "data" extras that come back.
                startActivityForResult(Intent(this, EditProfileActivity::class.java).putExtra("title", "昵称"), 100
                )
            }

            mViewBind.relative3 -> {//地址选择
                val config = CityConfig.Builder()
                    .build()
                mPicker.setConfig(config)
                // The listener is replaced on every click, so only the latest one receives the
                // selection.
                mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                    override fun onSelected(
                        province: ProvinceBean?,
                        city: CityBean?,
                        district: DistrictBean?
                    ) {
                        // Province, city and district names are joined with single spaces into
                        // tvLocation, which updateUserDetails later sends as the location.
                        mViewBind.tvLocation.text =
                            province?.name.toString() + " " + city?.name.toString() + " " + district?.name.toString()

                        mViewBind.shapeSave.isEnabled = true
                        mViewBind.shapeSave.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor(
                                "#FF414C"
                            )
                        ).intoBackground()

                    }

                    override fun onCancel() {}
                })
                mPicker.showCityPicker()
            }

            mViewBind.relative4 -> {//认证状态
                // A separate UserViewModel is built here instead of using the activity's
                // viewModel; hideDialog runs for any result, then a null result does nothing
                // further.
                val viewModel = UserViewModel(application)
                showDialog()
                viewModel.withdrawStatus().observe(this) {
                    hideDialog()
                    it?.let {
                        // true opens RealNameActivity with the loaded name and number; false opens
                        // BindCardActivity.
                        if(it){
                            startActivity(
                                Intent(this, RealNameActivity::class.java).putExtra(
                                    "name",
                                    userDetailBean.name
                                )
                                    .putExtra("card", userDetailBean.number)
                            )
                        }else{
                            startActivity(
                                Intent(
                                    context,
                                    BindCardActivity::class.java
                                )
                            )
                        }
                    }
                }
            }

            mViewBind.relative5 -> {
                startActivityForResult(Intent(this, EditProfileActivity::class.java).putExtra("title", "邮箱"), 100
                )
            }

            mViewBind.relative6 -> {//社会化平台
                startActivity(
                    Intent(
                        context,
                        SocialPlatformManageActivity::class.java
                    )
                )
            }

            mViewBind.relativeBg -> {
                // Request code 105 marks a background pick; onActivityResult maps it to upload
                // type 18.
                permissions(105)
            }

            mViewBind.shapeSave -> {
                updateUserDetails()
            }
        }
    }


    /**
     * code is passed to Matisse forResult, so onActivityResult can tell an avatar pick from a
     * background pick.
     */
    private fun permissions(code: Int) {
        // The explanation dialog is shown only when a permission is missing; the request below
        // runs either way, and its callbacks close the dialog.
        if (!XXPermissions.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES"
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限的使用：\n用于读取存储卡中的内容，以访问相册,保存图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_MEDIA_IMAGES")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (permissionsDialog != null) {
                        permissionsDialog!!.dismiss()
                    }
                    //是否全部授权
                    if (all) {
                        // One image at most, filtered by GifSizeFilter with arguments 320, 320 and
                        // 5 * K * K, with preview and camera capture turned off.
                        Matisse.from(this@MyProfileActivity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(1)
                            .addFilter(
                                GifSizeFilter(
                                    320,
                                    320,
                                    5 * Filter.K * Filter.K
                                )
                            )
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showPreview(false)
                            .capture(false)
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    "com.brimetro.musicbee.fileprovider"
                                )
                            )
                            .imageEngine(GlideEngine())
                            .forResult(code)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    /**
     * 上传文件
     */
    private fun uploadFile(data: Intent?, type: Int) {
        // Takes the first selected path; maxSelectable(1) limits the pick to one image.
        val file =
            File(Matisse.obtainPathResult(data)[0])
        val requestBody = file.asRequestBody("image/jpg".toMediaType())
        // Form part named "file" with the current millisecond time plus ".jpg" as its filename.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            System.currentTimeMillis().toString() + ".jpg",
            requestBody
        )

        showDialog()
        // type (16 or 18) is sent with the file and also chooses, below, which field and view take
        // the returned URL.
        val viewModel = UpLoadWorksViewModel(application)
        viewModel.uploadFile(filePart, SPUtils.getInstance().getString("account"), type)
            .observe(this, Observer {
                hideDialog()
                if (it != null) {
                    mViewBind.shapeSave.isEnabled = true
                    mViewBind.shapeSave.shapeDrawableBuilder.setSolidColor(
                        Color.parseColor(
                            "#FF414C"
                        )
                    ).intoBackground()
                    // Only the URL field and preview change here; the profile itself is updated
                    // later by the save button.
                    when (type) {
                        16 -> {
                            fileUrl = it.fileUrl
                            Glide.with(this).load(fileUrl).error(R.mipmap.iv_head)
                                .into(mViewBind.head)
                        }
                        18 -> {
                            backgroundUrl = it.fileUrl

                            Glide.with(this).load(backgroundUrl).error(R.mipmap.default_pic)
                                .into(mViewBind.background)
                        }
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picks are uploaded only on RESULT_OK, so a cancelled picker changes nothing.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            uploadFile(data, 16)
        }
        if (requestCode == 105 && resultCode == RESULT_OK) {
            uploadFile(data, 18)
        }
        // The "type" extra chooses nickname or email by matching the titles sent from onClick;
        // save is enabled even when neither matches.
        if (requestCode == 100 && resultCode == 104) {
            // Kotlin's nullable String equals returns false for a missing extra instead of
            // throwing.
            if (data?.getStringExtra("type").equals("昵称")) {
                mViewBind.tvName.text = data?.getStringExtra("data")
            } else if (data?.getStringExtra("type").equals("邮箱")) {
                mViewBind.tvEmail.text = data?.getStringExtra("data")
            }
            mViewBind.shapeSave.isEnabled = true
            mViewBind.shapeSave.shapeDrawableBuilder.setSolidColor(
                Color.parseColor(
                    "#FF414C"
                )
            ).intoBackground()
        }
    }
}
