/*
 * Collects a lyric work (title, lyric text, rights holders, author signatures and, when confTypeId
 * is 13, up to five score images) and either submits it through UpLoadWorksViewModel.uploadMusic
 * or stores it as a local Record_item draft. initData picks one of three starting modes from the
 * intent: reopening a draft (isEdit), showing an existing record (isDetails) or starting fresh.
 * rightList, signatureList and listStr are the shared state: creator picks returned to
 * onActivityResult, popup role choices and image uploads all edit them, and submit and draft both
 * serialize them to JSON. Score images go from permissions() to the picker, come back under
 * request code 103, go to uploadFile, and the returned objectKey lands in listStr.
 */
package com.brimetro.musicbee.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.AppApplication
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MusicScoreAdapter
import com.brimetro.musicbee.adapter.MusicScoreDetailAdapter
import com.brimetro.musicbee.adapter.UpLoadWorksAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.bean.UpLoadWorksChooseBean
import com.brimetro.musicbee.bean.UploadCoverBean
import com.brimetro.musicbee.dao.Record_item
import com.brimetro.musicbee.dao.Record_itemDao
import com.brimetro.musicbee.dao.Record_itemDataBase
import com.brimetro.musicbee.databinding.ActivityUploadLyricBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.util.adapterApiV24ForShowAsDropDown
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UpLoadLyricActivity :
    BaseActivity<UpLoadWorksViewModel, ActivityUploadLyricBinding>() {

    /**
     * Set from the "isEdit" extra; when true the screen is filled from a saved draft instead of
     * starting empty.
     */
    private var isEdit = false

    private var musicScoreAdapter: MusicScoreAdapter? = null

    private var musicScoreDetailAdapter: MusicScoreDetailAdapter? = null

    private var permissionsDialog: PermissionsDialog.Builder? = null

    /**
     * Tracks the linearYy toggle; turning it on replaces signatureList with a copy of rightList,
     * and turning it off only swaps the icon and leaves signatureList as it is.
     */
    private var switch4: Boolean = false

    private var itemDao: Record_itemDao? = null

    private var isDetails = false

    /**
     * Defaults to 3 when no extra is given; 3 hides relativeQp, and 13 makes at least one score
     * image mandatory and adds lyricUrl to the upload map.
     */
    private var confTypeId = 3

    private var upLoadWorksAdapter1 = UpLoadWorksAdapter()

    private var upLoadWorksAdapter2 = UpLoadWorksAdapter()

    /**
     * Rights holders shown in recycler1; submit refuses to proceed while it is empty.
     */
    private var rightList: MutableList<UpLoadWorksChooseBean> = ArrayList()

    /** 署名权  */
    private var signatureList: MutableList<UpLoadWorksChooseBean> = ArrayList()

    /**
     * Replaced with a new PopupWindow each time a role chooser is opened, so it only refers to the
     * latest popup.
     */
    private var mPopWindow: PopupWindow? = null

    /**
     * Score grid entries for recycler3; an entry titled "默认" is a placeholder kept at the end and
     * is never treated as an uploaded image.
     */
    private var listStr: MutableList<UploadCoverBean> = ArrayList()

    /**
     * Rebuilt from listStr on every submit, so it never keeps keys from an earlier attempt.
     */
    private var listImg: MutableList<String> = ArrayList()

    private var cutPath: String? = ""

    /**
     * Draft passed in as a Parcelable in edit mode; its JSON fields are decoded by setEdit.
     */
    private var record_item: Record_item = Record_item()

    /**
     * Record passed in as a Serializable in details mode; its JSON fields are decoded by details.
     */
    private var record: MusicListBean.RecordsBean = MusicListBean.RecordsBean()

    override fun initData() {
        // The DAO is fetched before the mode branch because the draft button later needs it in
        // every mode.
        itemDao = Record_itemDataBase.getDatabase(AppApplication.mInstance).itemDao()
        isEdit = intent.getBooleanExtra("isEdit",false)
        isDetails = intent.getBooleanExtra("isDetails", false)
        if (isEdit) {
            // Edit mode takes confTypeId from the draft itself, not from the intent.
            record_item = intent.getParcelableExtra("record_item")!!
            confTypeId = record_item.confTypeId
            // Runs before recycler3's adapter exists, so its musicScoreAdapter?.setData call does
            // nothing; the grid still shows the draft images because the adapter built below
            // receives the already filled listStr.
            setEdit()
        } else if (isDetails) {
            confTypeId = intent.getIntExtra("confTypeId", 3)
            record = intent.getSerializableExtra("record") as MusicListBean.RecordsBean
            details()
        } else {
            confTypeId = intent.getIntExtra("confTypeId", 3)
            // A fresh screen starts with only the placeholder entry in the score grid.
            listStr.add(UploadCoverBean("默认"))
        }

        if (confTypeId==3){
            mViewBind.relativeQp.visibility=View.GONE
        }

        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvAdd1.setOnClickListener(this)
        mViewBind.tvAdd2.setOnClickListener(this)
        mViewBind.tvUp.setOnClickListener(this)
        mViewBind.linearYy.setOnClickListener(this)
        mViewBind.tvDraft.setOnClickListener(this)
        mViewBind.recycler1.layoutManager = LinearLayoutManager(this)
        mViewBind.recycler1.adapter = upLoadWorksAdapter1
        mViewBind.recycler2.layoutManager = LinearLayoutManager(this)
        mViewBind.recycler2.adapter = upLoadWorksAdapter2
        upLoadWorksAdapter1.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.shapeChoose -> showRightTypePopupWindow(view, upLoadWorksAdapter1, i)
                R.id.iv -> {
                    // Removes the tapped holder from the backing list, then redraws the whole
                    // list.
                    rightList.removeAt(i)
                    upLoadWorksAdapter1.notifyDataSetChanged()
                }
            }
        }
        // Binds signatureList again after any setEdit or details load, which leaves recycler2
        // showing the same list.
        upLoadWorksAdapter2.setList(signatureList)
        upLoadWorksAdapter2.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.shapeChoose -> showRightTypePopupWindow(view, upLoadWorksAdapter2, i)
                R.id.iv -> {
                    signatureList.removeAt(i)
                    upLoadWorksAdapter2.notifyDataSetChanged()
                }
            }
        }
        mViewBind.recycler3.apply {
            val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 3)
            gridLayoutManager.orientation = GridLayoutManager.VERTICAL
            layoutManager = gridLayoutManager
            // The adapter receives listStr itself, so the in-place changes made by the upload and
            // cancel handlers show up after notifyDataSetChanged.
            musicScoreAdapter = MusicScoreAdapter(context, listStr)
            adapter = musicScoreAdapter
            musicScoreAdapter?.setLoadOnclic(object : MusicScoreAdapter.LoadOnclic {
                override fun onclic(position: Int) {
                    // A tap on a grid cell starts the permission check, which leads to the image
                    // picker.
                    permissions()
                }

                override fun onclicCancle(position: Int) {
                    // Worked case: with five real images and no placeholder, removing index 2
                    // first appends a placeholder (size 6) and then drops index 2, leaving four
                    // images plus the placeholder so a new one can be added.
                    val b = listStr[listStr.size - 1].title == "默认"
                    if (listStr.size == 5 && !b) listStr.add(listStr.size, UploadCoverBean("默认"))
                    listStr.removeAt(position)
                    musicScoreAdapter?.notifyDataSetChanged()
                }
            })
        }
        mViewBind.tvLyricText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 2000, for example "37/2000"; it only counts
                // characters and does not trim the text.
                mViewBind.tvNum.text = mViewBind.tvLyricText.text.toString().length.toString() + "/2000"
            }

        })

    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> finish()
            // Request codes 101 and 102 send the current list to the chooser and tell
            // onActivityResult which list gets the returned creator.
            mViewBind.tvAdd1 -> startActivityForResult(
                Intent(this, ChooseCreatorActivity::class.java)
                    .putExtra("chooseList", rightList as Serializable), 101
            )
            mViewBind.tvAdd2 -> startActivityForResult(
                Intent(
                this, ChooseCreatorActivity::class.java
            ).putExtra("chooseList", signatureList as Serializable), 102)
            // Toggle for making signatures mirror the rights holders; the icon resource reflects
            // the current state.
            mViewBind.linearYy -> if (switch4) {
                switch4 = false
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_up_work_bg12)
            } else {
                switch4 = true
                signatureList.clear()
                // Round-tripping through Gson gives signatureList its own bean objects, so later
                // role changes in recycler2 do not alter the beans in rightList.
                signatureList.addAll(
                    Gson().fromJson(Gson().toJson(rightList),
                        object : TypeToken<MutableList<UpLoadWorksChooseBean>>() {}.type
                    ) as MutableList<UpLoadWorksChooseBean>)
                upLoadWorksAdapter2.setList(signatureList)
                mViewBind.ivChoose.setImageResource(R.mipmap.iv_up_work_bg13)
            }
            mViewBind.tvUp -> {
                // Checks run in a fixed order and stop at the first failure: name, rights holders,
                // signatures, lyric text, then score images when confTypeId is 13.
                if (mViewBind.editFileName.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入作品名称")
                    return
                } else if (rightList.size == 0) {
                    ToastUtils.showShort("请添加权利人")
                    return
                } else if (signatureList.size == 0) {
                    ToastUtils.showShort("请添加作者署名")
                    return
                } else if (mViewBind.tvLyricText.text.toString().isNullOrEmpty()) {
                    ToastUtils.showShort("请输入歌词")
                    return
                } else if (confTypeId == 13) {
                    listImg.clear()
                    for (i in listStr.indices) {
                        // For each real image, cuts objectKey at the first "music_score_img" and
                        // keeps that part on; for example "a/b/music_score_img/1.jpg" becomes
                        // "music_score_img/1.jpg".
                        if (listStr[i].title != "默认") listImg.add(
                            listStr[i].objectKey.substring(
                                0, listStr[i].objectKey.indexOf("music_score_img")
                            ).let { listStr[i].objectKey.substring(it.length) })
                    }
                    if (listImg.size == 0) {
                        ToastUtils.showShort("请上传曲谱")
                        return
                    }
                }
                // The loading dialog stays up until uploadMusic emits, and is hidden whatever the
                // result.
                showDialog()
                val map = HashMap<String, Any>()
                map["confTypeId"] = confTypeId
                map["saleType"] = 0
                map["lyricText"] = mViewBind.tvLyricText.text.toString()
                // Both lists are sent as JSON strings in the same field layout that setEdit and
                // details decode later.
                map["rightList"] = Gson().toJson(rightList)
                map["signatureList"] = Gson().toJson(signatureList)
                map["title"] = mViewBind.editFileName.text.toString()
                // Only this type sends the trimmed score keys, as a JSON array of strings.
                if (confTypeId == 13) map["lyricUrl"] = Gson().toJson(listImg)
                viewModel.uploadMusic(map).observe(this) {
                    hideDialog()
                    // A null result only hides the dialog, so the user stays on the screen with
                    // their input intact.
                    if (it != null) {
                        ToastUtils.showShort("操作成功")
                        finish()
                    }
                }
            }
            // Saves a draft on an IO scheduler; post_id 102 marks the record, and the same value
            // is passed to getAllItem.
            mViewBind.tvDraft ->
                Observable.just(1)
                    .observeOn(Schedulers.io())
                    .subscribe {
                        val record_item = Record_item()
                        itemDao!!.getAllItem(102)
                        record_item.confTypeId = confTypeId
                        record_item.lyricText = mViewBind.tvLyricText.text.toString()
                        record_item.saleType = 0
                        // Stores the whole listStr, placeholder included, as UploadCoverBean JSON,
                        // which is the form setEdit decodes back into the grid.
                        record_item.lyricUrl = Gson().toJson(listStr)
                        record_item.signatureList = Gson().toJson(signatureList)
                        record_item.rightList = Gson().toJson(rightList)
                        record_item.title = mViewBind.editFileName.text.toString()
                        // The save time is taken when the draft is built and written into the
                        // record.
                        record_item.time = System.currentTimeMillis()
                        record_item.post_id = 102
                        // The insert, the toast and finish run only after the Record_item fields
                        // are all set.
                        Observable.just(1)
                            .observeOn(Schedulers.io())
                            .subscribe {
                                itemDao!!.insertAll(record_item)
                                ToastUtils.showShort("存入草稿")
                                finish()
                            }

                    }
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result without data is ignored, including a picker that was backed out of.
        if (data == null) return
        // Codes 101 and 102 append whatever creator comes back without checking resultCode; a
        // missing string extra turns into the text "null" through toString.
        if (requestCode == 101) {
            rightList.add(
                UpLoadWorksChooseBean(data.getStringExtra("idCard").toString(),
                    data.getStringExtra("name").toString(),
                    data.getStringExtra("type").toString(),
                    data.getStringExtra("key").toString(),
                    data.getIntExtra("choose",1)
                )
            )

            // Rebinding the list makes recycler1 show the new holder.
            upLoadWorksAdapter1.setList(rightList)
        }
        if (requestCode == 102) {
            signatureList.add(
                UpLoadWorksChooseBean(data.getStringExtra("idCard").toString(),
                    data.getStringExtra("name").toString(),
                    data.getStringExtra("type").toString(),
                    data.getStringExtra("key").toString(),
                    data.getIntExtra("choose",1)
                )
            )
            upLoadWorksAdapter2.setList(signatureList)
        }
        // Only a confirmed pick from the Matisse request started in permissions() is uploaded.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // The picker allows one selection, so only the first path is read.
            cutPath = Matisse.obtainPathResult(data)[0]
            val file = File(cutPath)
            val body = file.asRequestBody("image/jpg".toMediaType())
            val part =
                MultipartBody.Part.createFormData("file", "${System.currentTimeMillis()}.jpg", body)
            showDialog()
            // Uploads with the account saved in SPUtils and the value 16; the response supplies
            // the objectKey and fileUrl kept for the grid.
            viewModel.uploadFile(part, SPUtils.getInstance().getString("account"), 16)
                .observe(
                this
            ) {
                hideDialog()
                if (it != null) {
                    // New images go in at index 0, so the placeholder stays last.
                    listStr.add(0, UploadCoverBean("", it.objectKey, it.fileUrl))
                    // Worked case: four images plus the placeholder make five; one more upload
                    // gives six and the last entry, the placeholder, is dropped, leaving five
                    // images and no add cell.
                    if (listStr.size == 6) listStr.removeAt(listStr.size - 1)
                    musicScoreAdapter?.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Opens a role chooser anchored at the tapped view; each of the four rows writes a type, key
     * and choose value (1 to 4) into the bean at position in the given adapter's data, redraws
     * that row and closes the popup.
     */
    private fun showRightTypePopupWindow(
        parent: View,
        upLoadWorksAdapter: UpLoadWorksAdapter,
        position: Int
    ) {
        val inflate = LayoutInflater.from(activity).inflate(R.layout.popup_creator_layout, null)
        mPopWindow = PopupWindow(
            inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mPopWindow!!.contentView = inflate
        val rtt_item = inflate.findViewById<RelativeLayout>(R.id.rtt_item)
        val relative1 = inflate.findViewById<RelativeLayout>(R.id.relative1)
        val relative2 = inflate.findViewById<RelativeLayout>(R.id.relative2)
        val relative3 = inflate.findViewById<RelativeLayout>(R.id.relative3)
        val relative4 = inflate.findViewById<RelativeLayout>(R.id.relative4)
        relative1.setOnClickListener {
            // Editing the adapter's bean in place is what later gets serialized on submit or draft
            // save.
            upLoadWorksAdapter.data[position].type = "词著作权"
            upLoadWorksAdapter.data[position].key = "write_lyric"
            upLoadWorksAdapter.data[position].choose = 1
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }
        relative2.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "曲著作权"
            upLoadWorksAdapter.data[position].key = "write_music"
            upLoadWorksAdapter.data[position].choose = 2
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }
        relative3.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "表演者"
            upLoadWorksAdapter.data[position].key = "singer"
            upLoadWorksAdapter.data[position].choose = 3
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }
        relative4.setOnClickListener {
            upLoadWorksAdapter.data[position].type = "录音制作者"
            upLoadWorksAdapter.data[position].key = "transcribe"
            upLoadWorksAdapter.data[position].choose = 4
            upLoadWorksAdapter.notifyItemChanged(position)
            mPopWindow!!.dismiss()
        }
        // Outside touches, together with the background drawable, let the popup close when tapped
        // outside.
        mPopWindow!!.isOutsideTouchable = true
        mPopWindow!!.setBackgroundDrawable(BitmapDrawable())
        // Display goes through the shared helper, with the tapped row as anchor and 0 as its last
        // argument.
        context?.let { adapterApiV24ForShowAsDropDown(it, mPopWindow, parent, 0) }
        // Tapping the outer container also closes the popup without changing the role.
        rtt_item.setOnClickListener {
            mPopWindow!!.dismiss()
        }
        mPopWindow!!.setOnDismissListener {
        }
    }

    /**
     * Shows an explanation dialog only when storage, media image and camera permissions are not
     * all granted yet, then requests them; once all are granted it opens Matisse for one image
     * with camera capture, and the result comes back under request code 103.
     */
    private fun permissions() {
        if (!XXPermissions.isGranted(
                this,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_MEDIA_IMAGES,
                Permission.CAMERA
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog!!.setTitle("存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        // The request runs even when the permissions are already granted, so the picker opens in
        // both cases.
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionsDialog?.dismiss()
                    // A partial grant only closes the dialog; the picker opens only when every
                    // permission is granted.
                    if (all) {
                        Matisse.from(this@UpLoadLyricActivity)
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
                            .forResult(103)
                    }
                }

                // Denial closes the dialog and nothing else happens.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    /**
     * Fills the form from record_item; its JSON fields use the same layout the draft button
     * writes.
     */
    private fun setEdit() {
        mViewBind.editFileName.setText(record_item.title)

        rightList.addAll(
            Gson().fromJson(record_item.rightList,
                object : TypeToken<MutableList<UpLoadWorksChooseBean>>() {}.type
            ) as MutableList<UpLoadWorksChooseBean>)
        upLoadWorksAdapter1.setList(rightList)
        signatureList.addAll(
            Gson().fromJson(record_item.signatureList,
                object : TypeToken<MutableList<UpLoadWorksChooseBean>>() {}.type
            ) as MutableList<UpLoadWorksChooseBean>)
        upLoadWorksAdapter2.setList(signatureList)

        mViewBind.tvLyricText.setText(record_item.lyricText)

        // Clearing first drops the default placeholder, so the grid shows exactly the stored
        // entries, placeholder included if it was saved.
        listStr.clear()
        listStr.addAll(
            Gson().fromJson(record_item.lyricUrl,
                object : TypeToken<MutableList<UploadCoverBean>>() {}.type
            ) as MutableList<UploadCoverBean>)
        musicScoreAdapter?.setData(listStr)
    }

    /**
     * Fills the form from record, where lyricUrl holds plain key strings rather than
     * UploadCoverBean objects, so it is shown read-only in recycler4 through
     * MusicScoreDetailAdapter.
     */
    private fun details() {
        mViewBind.editFileName.setText(record.title)

        rightList.addAll(
            Gson().fromJson(record.rightList,
                object : TypeToken<MutableList<UpLoadWorksChooseBean>>() {}.type
            ) as MutableList<UpLoadWorksChooseBean>)
        upLoadWorksAdapter1.setList(rightList)
        signatureList.addAll(
            Gson().fromJson(record.signatureList,
                object : TypeToken<MutableList<UpLoadWorksChooseBean>>() {}.type
            ) as MutableList<UpLoadWorksChooseBean>)
        upLoadWorksAdapter2.setList(signatureList)

        mViewBind.tvLyricText.setText(record.lyricText)

        // A record without lyricUrl leaves recycler4 without an adapter.
        if (record.lyricUrl!=null){
            val list: MutableList<String> = ArrayList()
            list.addAll(Gson().fromJson(record.lyricUrl,
                object : TypeToken<MutableList<String>>() {}.type
            ) as MutableList<String>)
            mViewBind.recycler4.apply {
                val gridLayoutManager: GridLayoutManager =
                    GridLayoutManager(context, 3)
                gridLayoutManager.orientation = GridLayoutManager.VERTICAL
                layoutManager = gridLayoutManager
                musicScoreDetailAdapter = MusicScoreDetailAdapter(context)
                adapter = musicScoreDetailAdapter
                musicScoreDetailAdapter?.setData(list)
            }

        }


    }
}
