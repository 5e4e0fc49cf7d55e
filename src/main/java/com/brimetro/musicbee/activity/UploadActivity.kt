/*
 * Lets the user pick an audio file and hands it back to the calling screen through setResult.
 * There are three sources. The first is a paged list of earlier Suno files, where choosing an item
 * returns code 101. The second is a local mp3 or wav picked through the system chooser and
 * uploaded, which also returns code 101 with the same extra keys. The third is an RxBus
 * FILE_UPLOAD message, which returns code 103 with an AssignmentWorksBean. The page counter drives
 * both pull-to-refresh and load-more. The play button sends a one-item list to HomePlayerHelper,
 * and getBottomContainView supplies the mini-player container.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.SelectSunoAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AssignmentWorksBean
import com.brimetro.musicbee.bean.MusicBean
import com.brimetro.musicbee.databinding.ActivityUploadBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.player.HomePlayerHelper
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.util.getFileNameWithSuffix
import com.brimetro.musicbee.util.getVideoOrAudioDuration
import com.brimetro.musicbee.util.isMp3OrWavByMediaStore
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.wxapi.WXManager
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.Serializable
import java.lang.reflect.Type

/**
 * 上传音频
 *
 * 上传suno音频
 */
class UploadActivity : BaseActivity<AiMusicViewModel, ActivityUploadBinding>(),
    PlayerToolShowHelper {
    /**
     * Built only when audio permission is not yet granted; otherwise it stays null, and the ?.
     * calls in the callback do nothing.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null
    /**
     * Filled from the JSON in an RxBus message; only its first element is ever returned.
     */
    private var assignmentListBean: List<AssignmentWorksBean> = ArrayList()

    // Suno本地文件上传
    private var currentFile: File? = null
    private val selectSunoAdapter = SelectSunoAdapter()
    /**
     * One-based page number: reset to 1 on refresh, incremented on load-more and rolled back when
     * a page request returns null.
     */
    private var page: Int = 1
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.shape1.setOnClickListener(this)
        mViewBind.shape2.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        // 初始化 RecyclerView
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = selectSunoAdapter
        selectSunoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvPlay) {
                // Wraps the tapped record in a one-element MusicBean list, with placeholder lyric,
                // cover and owner fields, because the player helper takes a list.
                val musicList = ArrayList<MusicBean>()
                val myInfoBean = MusicBean()
                myInfoBean.id = selectSunoAdapter.data[position].id
                myInfoBean.lyric = "暂无歌词"
                myInfoBean.musicUrl = selectSunoAdapter.data[position].playUrl
                myInfoBean.title = selectSunoAdapter.data[position].name
                myInfoBean.nftCover = ""
                myInfoBean.account = ""
                myInfoBean.headerUrl = ""
                myInfoBean.nickname = ""
                myInfoBean.offer = 0
                myInfoBean.lv = -1
                myInfoBean.goodsId = selectSunoAdapter.data[position].id
                myInfoBean.price = 0
                myInfoBean.musicLabelString = null
                musicList.add(myInfoBean)
                // 播放所选音频
                HomePlayerHelper.transformNftMusic(musicList)

            }
            // Uses the same result code and extra keys as the upload path, so the caller handles a
            // picked list item and a fresh upload the same way.
            if (view.id == R.id.tvChoose) {
                val intent = Intent()
                intent.putExtra(
                    "fileName",
                    selectSunoAdapter.data[position].name
                )
                intent.putExtra(
                    "musicUrl",
                    selectSunoAdapter.data[position].url
                )
                intent.putExtra(
                    "assetId",
                    selectSunoAdapter.data[position].vodId
                )
                setResult(
                    101,  // 设置返回的结果码
                    intent
                )
                this@UploadActivity.finish()
            }
        }
        // Subscribes to upload messages before the first page is requested.
        fileUpload()
        // 初始化刷新数据
        mViewBind.refreshLayout.setOnRefreshListener {
            // Refresh always goes back to the first page, and that page replaces the adapter's
            // list.
            page = 1
            selectSunoFilePage()
        }
        // 加载更多数据
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; the observer rolls it back if the request returns
            // null.
            page += 1
            selectSunoFilePage()
        }
        selectSunoFilePage()
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            mViewBind.shape1 -> {
                permissions()
            }

            mViewBind.shape2 -> {
                if (!WXManager.getInstance(this).isWXAppInstalled) {
                    ToastUtils.showShort("您的手机未安装微信")
                } else {
                    WXManager.getInstance(this).toApplet()
                }
            }

            // uploadVod needs currentFile, which is set only after a picked file passes the checks
            // in onActivityResult.
            mViewBind.tvSure -> {
                uploadVod()

            }
        }
    }

    private fun fileUpload() {
        val subscriber = RxBus.getDefault()
            .toObservable(RxCodeConstants.FILE_UPLOAD, String::class.java)
            .subscribe { it ->
                if (it.contains("uploadWokrs")) {
                    // A TypeToken keeps the generic List type so that Gson builds
                    // AssignmentWorksBean elements rather than plain maps.
                    val listType: Type = object : TypeToken<List<AssignmentWorksBean?>?>() {}.type
                    assignmentListBean = Gson().fromJson(it, listType)
                    // The JSON array must contain at least one element, because only index 0 is
                    // read and returned with code 103.
                    val bean = assignmentListBean[0]
                    val intent = Intent()
                    intent.putExtra("assignment", bean as Serializable)
                    setResult(
                        103,  // 设置返回的结果码
                        intent
                    )
                    this@UploadActivity.finish()

                }
            }
        // Passed to the base class's addSubscription, which takes over the subscription.
        addSubscription(subscriber)
    }

    private fun permissions() {
        // The explanation dialog is shown only while permission is missing, but the permission
        // request below runs in every case.
        if (!XXPermissions.isGranted(this, Permission.READ_MEDIA_AUDIO)) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("麦克风,存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this).permission(Permission.READ_MEDIA_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    permissionsDialog?.dismiss()
                    // The chooser opens only when every requested permission is granted; request
                    // code 1025 is matched in onActivityResult.
                    if (allGranted) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "audio/*"
                        }
                        startActivityForResult(
                            Intent.createChooser(intent, "Select Audio File"),
                            1025
                        )
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    // 处理文件选择器选择的文件
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1025 && resultCode == RESULT_OK) {
            data?.data?.also { uri ->

                // 获取文件的实际路径（可以根据需要将文件复制到应用内部存储）
                val selectedFile = UriUtils.uri2File(uri)
                // A file passes the type check if its extension is mp3 or wav, ignoring case, or
                // if the MediaStore check on the uri says it is one of them.
                val fileExtension = FileUtils.getFileExtension(selectedFile) // 得到文件的类型
                // A copy made from a content uri has no extension, so the uri's mime type also counts.
                if (!fileExtension.equals("mp3", true) && !fileExtension.equals("wav", true)
                    && !isMp3OrWavByMediaStore(this, uri) // 是某一种文件的类型
                ) {
                    ToastUtils.showShort("仅支持mp3或wav格式的文件")
                    return
                }
                // Duration is in milliseconds and size in bytes, so the limits are 60000 ms and
                // 20971520 bytes. Duration is checked first: a 61-second, 1 MB file is rejected
                // for length, and a 30-second, 25 MB file for size.
                if (getVideoOrAudioDuration(selectedFile.path) > 60 * 1000) {
                    ToastUtils.showShort("文件时长不能大于60秒")
                    return
                } else if (FileUtils.getFileLength(selectedFile.path) > 20 * 1024 * 1024) {
                    ToastUtils.showShort("文件不能大于20M")
                    return
                } else {
                    // Only a file that passes every check is kept, and only then is the confirm
                    // button recoloured and enabled.
                    currentFile = selectedFile
                    mViewBind.ivUp.setImageResource(R.mipmap.iv_ai_bg39)
                    mViewBind.tvName.text = getFileNameWithSuffix(selectedFile.path)
                    mViewBind.tvSure.shapeDrawableBuilder.setSolidGradientColors(
                        Color.parseColor("#C513D7"),
                        Color.parseColor("#FF2B36")
                    ).intoBackground()
                    mViewBind.tvSure.isEnabled = true
                }
            }
        }
    }

    // 分页查询SUNO文件
    private fun selectSunoFilePage() {
        // pageSize 10 must match the size < 10 check below, which decides whether more pages
        // exist.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["page"] = page
        params["pageSize"] = 10
        viewModel.selectSunoFilePage(params)
            .observe(
                this
            ) {
                if (it != null) {
                    // Only the first page toggles the empty view and replaces the list; later
                    // pages are appended.
                    if (page == 1) {
                        if (it.records!!.isEmpty()) {
                            mViewBind.tvEmpty.visibility = View.VISIBLE
                        } else {
                            mViewBind.tvEmpty.visibility = View.GONE
                        }
                        selectSunoAdapter.setList(it.records)
                    } else {
                        selectSunoAdapter.addData(it.records!!)
                    }
                    // A short page ends paging: 7 records turn load-more off, while exactly 10
                    // keep it on. With 20 records in total, one extra request is made that comes
                    // back empty.
                    if (it.records!!.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData() // 结束加载，没有更多数据
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else {
                    // A failed load-more moves the counter back, so the next attempt asks for the
                    // same page again.
                    if (page > 1) {
                        page -= 1
                    }
                    mViewBind.refreshLayout.finishLoadMore()
                }
                // Called on every response so that a pull-to-refresh spinner never stays open.
                mViewBind.refreshLayout.finishRefresh(); // 结束刷新
            }
    }

    //  上传SUNO本地文件
    private fun uploadVod() {
        // 创建一个用于描述请求体的MediaType
        val mediaType = "audio/*".toMediaType()
        // 使用RequestBody.create()方法创建RequestBody实例
        val requestBody = currentFile?.asRequestBody(mediaType)
        // The multipart field is named "file", and its filename keeps the extension.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            currentFile?.path?.let { getFileNameWithSuffix(it) },
            requestBody!!
        )
        showDialog()
        viewModel.uploadVod(body)
            .observe(
                this
            ) { it ->
                hideDialog()
                // A null result only hides the loading dialog, so the user stays on this screen
                // and can retry.
                if (it != null) {
                    val intent = Intent()
                    // Sends the local name without its extension, while the video URL and asset id
                    // come from the server response.
                    intent.putExtra(
                        "fileName",
                        FileUtils.getFileNameNoExtension(currentFile?.path.toString())
                    )
                    intent.putExtra(
                        "musicUrl",
                        it.videoUrl
                    )
                    intent.putExtra(
                        "assetId",
                        it.assetId
                    )
                    setResult(
                        101,  // 设置返回的结果码
                        intent
                    )
                    this@UploadActivity.finish()
                }
            }
    }

    /**
     * Gives the player helper the container view in which it shows the mini player.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById(com.brimetro.musicbee.R.id.fl_container_mini)
    }
}
