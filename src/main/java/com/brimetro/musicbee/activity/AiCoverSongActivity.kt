/*
 * Shows a screen with two paged lists sharing one RecyclerView: the user's uploaded source songs
 * (switch 1) and their synthesized AI covers (switch 2). From it the user can pick or cycle an AI
 * singer, upload audio, spend points to synthesize, and share, retry, play or download results.
 * The switch and page fields are shared by the tab clicks and the refresh and load-more callbacks,
 * so every reload goes to whichever list is active. Item clicks store the chosen row in fields
 * such as originalId, url, id and posiion, which dialog callbacks read later. An upload needs a
 * FILE_UPLOAD bus event to fill assignmentListBean before the upload dialog's second callback
 * runs.
 */
package com.brimetro.musicbee.activity

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.AiCoverSongAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AssignmentWorksBean
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.MusicBean
import com.brimetro.musicbee.bean.ObsConfigDto
import com.brimetro.musicbee.bean.SingerListBean
import com.brimetro.musicbee.databinding.ActivityAiCoverSongBinding
import com.brimetro.musicbee.dialog.AiCoverMoreDialog
import com.brimetro.musicbee.dialog.CompoundDialog
import com.brimetro.musicbee.dialog.CompoundIngDialog
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.dialog.PointsDialog
import com.brimetro.musicbee.dialog.UploadDialog
import com.brimetro.musicbee.player.HomePlayerHelper
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.util.DownloadManager
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.wxapi.WXManager
import com.obs.services.ObsClient
import com.obs.services.model.HttpMethodEnum
import com.obs.services.model.TemporarySignatureRequest
import com.obs.services.model.TemporarySignatureResponse
import java.io.File
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

/**
 * Implements PlayerToolShowHelper by returning the mini player container in getBottomContainView.
 */
class AiCoverSongActivity : BaseActivity<AiMusicViewModel, ActivityAiCoverSongBinding>(), PlayerToolShowHelper {
    /**
     * Marker icon drawn left of the active tab label; assigned in initData before any tab can be
     * clicked.
     */
    private lateinit var drawable: Drawable
    private val aiCoverSongAdapter = AiCoverSongAdapter()
    /**
     * Replaced wholesale by each matching FILE_UPLOAD event; only element 0 is ever read.
     */
    private var assignmentListBean = mutableListOf<AssignmentWorksBean>()
    /**
     * Point balance from the latest musicIntegral response, compared against the cost reported by
     * the compound dialog.
     */
    private var allIntegral: Long = 0L
    /**
     * Used both as the title sent when uploading and as the base name of a downloaded file, so
     * whichever flow wrote last wins.
     */
    private var songName = ""
    /**
     * 1-based page shared by both lists; tab switches and pull-to-refresh reset it to 1.
     */
    private var page = 1
    /**
     * Starts at 1 until singerList() or a singer pick replaces it; sent to convertVoice as the
     * target singer.
     */
    private var singerId = 1
    /**
     * 1 = uploads tab, 2 = synthesized tab; also gates the plain item click, which only plays on
     * the uploads tab.
     */
    private var switch = 1
    /**
     * Upload row chosen for synthesis; shown in the in-progress dialog after convertVoice
     * succeeds.
     */
    private var convertVoiceOriginalListBean = ConvertVoiceOriginalListBean.RecordsBean()
    private var originalId = 0
    /**
     * id and url hold the synthesized row chosen through tvMore, read later by the share and
     * download callbacks.
     */
    private var id = 0
    private var url = ""
    private var singerListBean = SingerListBean()
    private var permissionsDialog: PermissionsDialog.Builder? = null
    private var mApkFile: File? = null
    private val singerList: MutableList<SingerListBean> = mutableListOf()
    /**
     * The dialog builders are created on first access, which happens when initData attaches their
     * listeners.
     */
    private val compoundDialog by lazy {
        CompoundDialog.Builder(this);
    }

    private val compoundIngDialog by lazy {
        CompoundIngDialog.Builder(this);
    }
    private val uploadDialog by lazy {
        UploadDialog.Builder(this);
    }

    private val pointsDialog by lazy {
        PointsDialog.Builder(this);
    }

    private val aiCoverMoreDialog by lazy {
        AiCoverMoreDialog.Builder(this);
    }
    /**
     * Adapter index of the row whose more dialog was opened; musicfyShare writes the new share
     * flag back at this index.
     */
    private var posiion = 0
    private var filename = ""
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvMyIntegral.setOnClickListener(this)
        mViewBind.tvUp.setOnClickListener(this)
        mViewBind.tvHc.setOnClickListener(this)
        mViewBind.tvSwitch.setOnClickListener(this)
        mViewBind.tvDn.setOnClickListener(this)
        mViewBind.shapeUpload.setOnClickListener(this)
        mViewBind.tvTrial.setOnClickListener(this)
        mViewBind.ivIntegral.setOnClickListener(this)
        fileUpload()
        drawable = resources.getDrawable(R.mipmap.iv_ai_bg5)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = aiCoverSongAdapter
        // Plays an uploaded source directly: signs a temporary GET URL for the row's musicUrl,
        // used as the object key in the configured bucket. The URL is valid for 3600 seconds. The
        // result is wrapped in a one-item list for HomePlayerHelper.
        aiCoverSongAdapter.setOnItemClickListener { adapter, view, position ->
            if (switch == 1) {
                // Storage credentials, endpoint and bucket come from JSON saved in SPUtils under
                // "obsConfigDto".
                val obsConfigDto = Gson().fromJson(
                    SPUtils.getInstance().getString("obsConfigDto"),
                    ObsConfigDto::class.java
                )
                val client = ObsClient(
                    obsConfigDto.ak,
                    obsConfigDto.sk,
                    obsConfigDto.obs_endPoint
                )
                val request: TemporarySignatureRequest = TemporarySignatureRequest(
                    HttpMethodEnum.GET,
                    3600L
                )
                request.bucketName = obsConfigDto.bucketName
                request.objectKey = aiCoverSongAdapter.data[position].musicUrl
                val response: TemporarySignatureResponse = client.createTemporarySignature(request)
                // The client exists only to produce this one signature and is closed as soon as
                // the signed URL is in hand.
                client.close()
                val list: MutableList<MusicBean> = mutableListOf()
                val musicBean = MusicBean()
                musicBean.id = aiCoverSongAdapter.data[position].id
                // Fixed placeholders for fields a source song lacks: placeholder lyric, empty
                // header and nickname, lv -1, price 0 and no labels.
                musicBean.lyric = "暂无歌词"
                musicBean.musicUrl = response.signedUrl
                musicBean.title = aiCoverSongAdapter.data[position].title
                musicBean.nftCover = aiCoverSongAdapter.data[position].cover
                musicBean.account = aiCoverSongAdapter.data[position].account
                musicBean.headerUrl = ""
                musicBean.nickname = ""
                musicBean.offer = 0
                musicBean.lv = -1
                musicBean.goodsId = aiCoverSongAdapter.data[position].id
                musicBean.price = 0L
                musicBean.musicLabelString = null
                list.add(musicBean)
                HomePlayerHelper.transformNftMusic(
                    list
                )
            }
        }
        aiCoverSongAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvHc -> {
                    // Kept so convertVoice can send originalId and the in-progress dialog can show
                    // this row after the request succeeds.
                    convertVoiceOriginalListBean = aiCoverSongAdapter.data[position]
                    originalId = aiCoverSongAdapter.data[position].id
                    musicIntegral(
                        aiCoverSongAdapter.data[position].title,
                        aiCoverSongAdapter.data[position].duration
                    )
                }

                R.id.tvMore -> {
                    // The more dialog answers asynchronously, so the row's combinedUrl, title,
                    // index and id are saved here for its callback.
                    url = aiCoverSongAdapter.data[position].combinedUrl
                    songName = aiCoverSongAdapter.data[position].title
                    posiion = position
                    id = aiCoverSongAdapter.data[position].id
                    aiCoverMoreDialog.setShare(aiCoverSongAdapter.data[position].share!!)
                    aiCoverMoreDialog.show()
                }

                R.id.tvReTry -> {
                    musicfyRetry(aiCoverSongAdapter.data[position].id)
                }

                // Opens the full player instead of the mini player, passing combinedPlay as the
                // encoded URL and the AICover and auditStatus extras.
                R.id.tvPlay -> {
                    val musicBean = HomePageBean()
                    musicBean.id = aiCoverSongAdapter.data[position].id
                    musicBean.lyric = "暂无歌词"
                    musicBean.musicEncodeUrl = aiCoverSongAdapter.data[position].combinedPlay
                    musicBean.musicName = aiCoverSongAdapter.data[position].title
                    musicBean.cover = aiCoverSongAdapter.data[position].cover
                    musicBean.account = aiCoverSongAdapter.data[position].account
                    musicBean.headerUrl = ""
                    musicBean.nickname = ""
                    musicBean.offer = 0
                    musicBean.lv = -1
                    musicBean.goodsId = aiCoverSongAdapter.data[position].id
                    musicBean.price = 0L
                    musicBean.musicLabelString = null
                    startActivity(
                        Intent(
                            context,
                            PlayerActivity::class.java
                        ).putExtra("homePage", musicBean).putExtra("firstPlay", true)
                            .putExtra("AICover", true)
                            .putExtra("auditStatus", aiCoverSongAdapter.data[position].auditStatus)
                    )
                }
            }

        }
        // Free synthesis (freeStatus 1) skips the balance check. Otherwise, with allIntegral 50, a
        // cost of 80 opens the points dialog and nothing is synthesized, while a cost of 50
        // proceeds because the test is strictly less-than. The dialog closes in every case.
        compoundDialog.setOnClickListener { integral, cost, freeStatus ->
            if (freeStatus == 1) {
                convertVoice(integral, freeStatus)
            } else {
                if (allIntegral < cost) {
                    pointsDialog.show()
                } else {
                    convertVoice(integral, freeStatus)
                }
            }
            compoundDialog.dismiss()
        }
        // The first upload-dialog action leads to the WeChat mini program, or shows a toast when
        // WeChat is not installed.
        uploadDialog.setOnClickListener {
            if (!WXManager.getInstance(this).isWXAppInstalled) {
                ToastUtils.showShort("您的手机未安装微信")
            } else {
                WXManager.getInstance(this).toApplet()
            }
        }

        // The second action passes the typed title, stored in songName before convertVoiceOriginal
        // reads it.
        uploadDialog.setOnClickListener2 {
            songName = it
            convertVoiceOriginal()
        }

        pointsDialog.setOnClickListener {
            startActivity(Intent(this, MyIntegralActivity::class.java))
        }

        // Action 2 toggles sharing: a current share of 0 sends 1 and any other value sends 0.
        // Action 3 downloads the URL saved at the tvMore click. Other codes do nothing.
        aiCoverMoreDialog.setOnClickListener { view, share ->
            aiCoverMoreDialog.dismiss()
            when (view) {
                2 -> {
                    if (share == 0) {
                        musicfyShare(id, 1)
                    } else {
                        musicfyShare(id, 0)
                    }

                }
                3 -> {
                    permissions(url)
                }
            }
        }

        // Pull-to-refresh restarts at page 1 of whichever list the switch selects.
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            if (switch == 1) {
                convertVoiceOriginalList()
            } else if (switch == 2) {
                convertVoicePage()
            }
        }

        // The page is advanced before the request; the loaders step it back when a later page
        // returns null, so the next load-more asks for the same page again.
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            if (switch == 1) {
                convertVoiceOriginalList()
            } else if (switch == 2) {
                convertVoicePage()
            }
        }
        // Initial state is the uploads tab, matching switch = 1; the singer header fills in when
        // singerList responds.
        convertVoiceOriginalList()
        singerList()
        userPathAdd()
    }

    //我的上传
    private fun convertVoiceOriginalList() {
        // Page 1 replaces the rows and shows tvEmpty only when there are no records; later pages
        // append. A size under 10 marks the last page and stops further load-more. finishRefresh
        // runs on every response so the pull indicator always stops.
        viewModel.convertVoiceOriginalList(page).observe(this) {
            if (it != null) {
                // Puts the adapter in mode 1, the uploads layout, before rows are set.
                aiCoverSongAdapter.choose(1)
                if (page == 1) {
                    if (it.records.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    aiCoverSongAdapter.setList(it.records)
                } else {
                    aiCoverSongAdapter.addData(it.records)
                }
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }

            mViewBind.refreshLayout.finishRefresh()
        }
    }

    //我的合成
    private fun convertVoicePage() {
        // Same paging rules as the uploads loader, with 1 passed as the second argument and the
        // adapter in mode 2.
        viewModel.convertVoicePage(page, 1).observe(this) {
            if (it != null) {
                aiCoverSongAdapter.choose(2)
                if (page == 1) {
                    if (it.records.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    aiCoverSongAdapter.setList(it.records)
                } else {
                    aiCoverSongAdapter.addData(it.records)
                }
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        }
    }


    //获取歌手
    private fun singerList() {
        // Runs once from initData, so singerList is appended to only once. The first singer
        // becomes the default and fills the header. A null or empty response leaves singerId at 1
        // and the header unchanged.
        viewModel.singerList().observe(this) {
            if (it != null && it.size > 0) {
                singerList.addAll(it)
                singerListBean = it[0]
                mViewBind.tvName.text = "AI音乐人：" + singerListBean.name
                mViewBind.tvDes.text = singerListBean.briefIntroduction
                singerId = singerListBean.id
                Glide.with(this).load(singerListBean.bustShotUrl).into(mViewBind.ivChange)
            }
        }
    }

    //音乐合成
    private fun convertVoice(integral: Int, freeStatus: Int) {
        // A progress dialog covers the request. On success, switchUi moves to the synthesized tab
        // and reloads it from page 1, then the in-progress dialog shows the source row.
        showDialog()
        viewModel.convertVoice(originalId, singerId, integral, freeStatus).observe(this) {
            hideDialog()
            if (it != null) {
                switchUi()
                compoundIngDialog.setConvertVoiceOriginal(convertVoiceOriginalListBean)
                compoundIngDialog.show()
            }
        }
    }

    //音频源上传
    private fun convertVoiceOriginal() {
        // Needs an earlier FILE_UPLOAD event, because musicUrl comes from the first uploaded file.
        // On success the uploads list reloads from page 1 and the upload dialog is cleared and
        // closed.
        val param = HashMap<String, String>()
        param["title"] = songName
        param["musicUrl"] = assignmentListBean[0].fileUrl!!
        showDialog()
        viewModel.convertVoiceOriginal(param).observe(this) {
            hideDialog()
            if (it != null) {
                page = 1
                convertVoiceOriginalList()
                ToastUtils.showShort("上传成功")
                uploadDialog.setTitle("")
                uploadDialog.dismiss()
            }

        }
    }

    //音乐获取相关积分
    private fun musicIntegral(songName: String, duration: Int) {
        // Fetches the balance first so the compound dialog opens with current points. The dialog
        // shows the song name and duration and whichever singer is selected at that moment.
        showDialog()
        viewModel.musicIntegral().observe(this) {
            hideDialog()
            if (it != null) {
                allIntegral = it.toLong()
                compoundDialog.setSongName(songName, duration)
                compoundDialog.setIntegral(allIntegral)
                compoundDialog.setCheck()
                compoundDialog.setSingerListBean(singerListBean)
                compoundDialog.show()
            }
        }
    }

    //公开歌曲
    private fun musicfyShare(id: Int, sharet: Int) {
        // On success the new share value is written into the adapter row at posiion, so the next
        // opening of its more dialog starts from the updated flag.
        showDialog()
        viewModel.musicfyShare(id, sharet, 1).observe(this) {
            hideDialog()
            if (it != null) {
                aiCoverSongAdapter.data[posiion].share = sharet
            }
        }
    }

    private fun userPathAdd() {
        // A separate HomeViewModel is built just to record this visit with type 3 and its label.
        val homeViewModel: HomeViewModel = HomeViewModel(this.application);
        homeViewModel.userPathAdd(3, "翻唱");
    }

    /**
     * After a successful retry the synthesized list reloads from page 1 so the row shows its new
     * state.
     */
    private fun musicfyRetry(id: Int) {
        showDialog()
        viewModel.musicfyRetry(id).observe(this) {
            hideDialog()
            if (it != null) {
                page = 1
                convertVoicePage()
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvMyIntegral -> {
                startActivity(Intent(this, MyIntegralActivity::class.java))
            }
            mViewBind.tvUp -> {
                //上传
                switch = 1
                page = 1
                convertVoiceOriginalList()
                mViewBind.tvUp.setTypeface(Typeface.DEFAULT_BOLD)
                mViewBind.tvUp.setTextSize(13f)
                mViewBind.tvHc.setTypeface(Typeface.DEFAULT)
                mViewBind.tvHc.setTextSize(10f)
                mViewBind.tvUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                mViewBind.tvHc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            mViewBind.tvHc -> {
                //合成
                switchUi()
            }
            mViewBind.tvDn -> {
                //选择AI音乐人
                startActivityForResult(
                    Intent(this, AiMusicianActivity::class.java).putExtra(
                        "singerId",
                        singerId
                    ), 101
                )
            }
            mViewBind.tvSwitch -> {
                //切换
                if (singerList.isEmpty()) {
                    return
                }
                var i = 0
                for (index in 0 until singerList!!.size) {
                    if (singerList.get(index).id == singerId) {
                        i = index
                    }
                }
                i++
                if (i == singerList.size) {
                    i = 0
                }
                singerListBean = singerList.get(i)
                mViewBind.tvName.text = "AI音乐人：" + singerListBean.name
                mViewBind.tvDes.text = singerListBean.briefIntroduction
                singerId = singerListBean.id
                Glide.with(this).load(singerListBean.bustShotUrl).into(mViewBind.ivChange)


            }
            // Plays the selected singer's auditionUrl through the same helper, with placeholder
            // fields as for a source song.
            mViewBind.tvTrial -> {
                //试听
                val list: MutableList<MusicBean> = mutableListOf()
                val musicBean = MusicBean()
                musicBean.id = singerListBean.id
                musicBean.lyric = "暂无歌词"
                musicBean.musicUrl = singerListBean.auditionUrl
                musicBean.title = singerListBean.name
                musicBean.nftCover = singerListBean.headPortraitUrl
                musicBean.account = ""
                musicBean.headerUrl = ""
                musicBean.nickname = ""
                musicBean.offer = 0
                musicBean.lv = -1
                musicBean.goodsId = singerListBean.id
                musicBean.price = 0L
                musicBean.musicLabelString = null
                list.add(musicBean)
                HomePlayerHelper.transformNftMusic(
                    list
                )
            }

            mViewBind.shapeUpload -> {
                uploadDialog.show()
            }

            // Opens the points introduction page in a WebView with an empty title.
            mViewBind.ivIntegral -> {
                startActivity(
                    Intent(this, WebViewActivity::class.java).putExtra(
                        "url",
                        "https://www.appsite.example/integralIntroduction"
                    ).putExtra("title", "")
                )
            }
        }
    }


    /**
     * 接收文件上传结果
     */
    private fun fileUpload() {
        // Only string events containing "uploadWokrs" are parsed, as a JSON list of
        // AssignmentWorksBean. Element 0 is shown in the upload dialog, and convertVoiceOriginal
        // later sends it.
        val disposable = RxBus.getDefault()
            .toObservable(RxCodeConstants.FILE_UPLOAD, String::class.java)
            .subscribe {
                if (it.toString().contains("uploadWokrs")) {
                    assignmentListBean = Gson().fromJson(
                        it.toString(),
                        object : TypeToken<List<AssignmentWorksBean>>() {}.type
                    )
                    uploadDialog.setAssignmentWorks(assignmentListBean[0])
                }

            }
        // The subscription is handed to addSubscription rather than kept in a field.
        addSubscription(disposable)
    }

    /**
     * If either storage permission is missing, an explanation dialog shows while the system
     * request runs. The request is made every time. The download starts only when all permissions
     * are granted, and the dialog is dismissed on both outcomes.
     */
    private fun permissions(url: String) {
        if (!XXPermissions.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionsDialog?.dismiss()
                    if (all) {
                        videoDownload(url)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    /**
     * 下载
     */
    private fun videoDownload(url: String) {
        // Keeps the last URL path segment, the text after the final "/".
        filename = (url.substring(url.lastIndexOf("/") + 1))
        // Takes the text after the last dot of the last URL segment as the extension. For
        // ".../abc.mp3" that is "mp3", giving a saved name such as "<songName>.mp3". Without a
        // dot there is no extension.
        filename = filename.substringAfterLast(".", "")
        // Wrapping in File(...).name keeps only the last path part of the song title. A title
        // "a/b" with extension mp3 yields "b.mp3", so a slash in a title does not add a
        // subdirectory.
        filename = File(songName + (if (filename.isEmpty()) "" else ".$filename")).name
        // Saved into the shared public Downloads directory under that name.
        mApkFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            filename
        )
        val downloadManager = DownloadManager()
        // The callbacks only show toasts; progress updates are ignored.
        downloadManager.execute(url, mApkFile!!.absolutePath, object : DownloadManager.Callback {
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with code 102 is treated as a singer pick. The serializable "data" extra
        // replaces the header and singerId, in the same way as the switch button.
        if (resultCode == 102) {
            singerListBean = data?.getSerializableExtra("data") as SingerListBean
            mViewBind.tvName.text = "AI音乐人：" + singerListBean.name
            mViewBind.tvDes.text = singerListBean.briefIntroduction
            singerId = singerListBean.id
            Glide.with(this).load(singerListBean.bustShotUrl).into(mViewBind.ivChange)
        }
    }

    /**
     * Activates the synthesized tab: sets switch 2, restarts at page 1, reloads, and moves the
     * bold style and marker icon to tvHc. It is called both from the tvHc click and after a
     * successful synthesis.
     */
    private fun switchUi() {
        switch = 2
        page = 1
        convertVoicePage()
        mViewBind.tvUp.setTypeface(Typeface.DEFAULT)
        mViewBind.tvUp.setTextSize(10f)
        mViewBind.tvHc.setTypeface(Typeface.DEFAULT_BOLD)
        mViewBind.tvHc.setTextSize(13f)
        mViewBind.tvUp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        mViewBind.tvHc.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Container in this layout where the shared mini player bar is placed.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById(R.id.fl_container_mini)
    }

}
