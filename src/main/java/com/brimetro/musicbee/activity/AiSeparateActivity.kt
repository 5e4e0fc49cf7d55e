/*
 * Shows a paged, pull-to-refresh list in two modes: uploaded originals (switch 1) and separation
 * results (switch 2). Both modes feed one adapter, and adapter.choose() tells it which mode the
 * rows belong to. An upload arrives as a JSON string over RxBus and fills the upload dialog;
 * confirming a title posts the upload and reloads page one. Tapping a row's separate action
 * fetches the points balance, shows the separate dialog, and on confirm starts the job and flips
 * to mode 2. Fields such as mPosition, songName, originalId and the stem URLs carry the last
 * picked row from list callbacks into dialog callbacks.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.AiSeparateAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AssignmentWorksBean
import com.brimetro.musicbee.bean.ConvertVoiceOriginalListBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.MusicBean
import com.brimetro.musicbee.bean.ObsConfigDto
import com.brimetro.musicbee.databinding.ActivityAiSeparateBinding
import com.brimetro.musicbee.dialog.AiSeparateMoreDialog
import com.brimetro.musicbee.dialog.MoreDownLoadDialog
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.dialog.PointsDialog
import com.brimetro.musicbee.dialog.SeparateDialog
import com.brimetro.musicbee.dialog.SeparateIngDialog
import com.brimetro.musicbee.dialog.ShareDialog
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
import io.reactivex.disposables.Disposable
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants
import java.io.File

/**
 * description: ai分轨
 */
class AiSeparateActivity : BaseActivity<AiMusicViewModel, ActivityAiSeparateBinding>(),
    PlayerToolShowHelper, View.OnClickListener {

    /**
     * Shared by both modes; every click handler below indexes its data list by the adapter
     * position it receives.
     */
    private val aiSeparateAdapter = AiSeparateAdapter()
    /**
     * Stays null until storage permission is missing, so the permission callbacks use safe calls
     * to dismiss it.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null

    /**
     * Title sent with an upload and used as the prefix of downloaded file names; set by the upload
     * dialog's confirm or by a tvMore tap.
     */
    private var songName = ""
    /**
     * Replaced by each RxBus upload event; convertVoiceOriginal reads only element 0, so an event
     * must have arrived before the upload is confirmed.
     */
    private var assignmentListBean = arrayListOf<AssignmentWorksBean>()
    /**
     * Page numbers start at 1; refresh and tab switches reset it, load-more increments it, and a
     * null result on a later page steps it back so the next load-more asks for the same page
     * again.
     */
    private var page = 1
    /**
     * Picks which loader refresh and load-more call, and item taps start playback only while it is
     * 1.
     */
    private var switch = 1//上传:1，分轨:2
    /**
     * originalId and type are copied from the row whose tvFl was tapped and are sent unchanged to
     * separateVoice.
     */
    private var originalId = 0
    private var type = 0
    /**
     * Balance from musicIntegral, compared against the cost the separate dialog reports.
     */
    private var allIntegral = 0L
    /**
     * The dialog builders are created lazily with this activity, but initData attaches their
     * listeners, so in practice each one is built during initData.
     */
    private val separateDialog by lazy { SeparateDialog.Builder(this) }
    private val separateIngDialog by lazy { SeparateIngDialog.Builder(this) }
    private val moreDownLoadDialog by lazy { MoreDownLoadDialog.Builder(this) }
    private val pointsDialog by lazy { PointsDialog.Builder(this) }
    private val uploadDialog by lazy { UploadDialog.Builder(this) }
    private val moreDialog by lazy { AiSeparateMoreDialog.Builder(this) }
    /**
     * Row chosen through tvFl, handed to the in-progress dialog once the separation request
     * succeeds.
     */
    private var convertVoiceOriginalListBean = ConvertVoiceOriginalListBean.RecordsBean()
    /**
     * Built with string templates, so a null stem URL on the row becomes the text "null" rather
     * than a Kotlin null.
     */
    private var vocalsUrl = ""
    private var instrumentalUrl = ""
    /**
     * A fresh builder is made for each share choice, and this field holds the latest one.
     */
    private var shareBuilder: ShareDialog.Builder? = null
    /**
     * Marker shown beside the active tab label; it must be loaded in initData before onClick or
     * switchUi run.
     */
    private lateinit var drawable: Drawable

    /**
     * Wires clicks, the list, dialog callbacks and paging, subscribes to upload events, then loads
     * page one of mode 1 and reports the visit.
     */
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvMyIntegral.setOnClickListener(this)
        mViewBind.tvUp.setOnClickListener(this)
        mViewBind.tvHc.setOnClickListener(this)
        mViewBind.shapeUpload.setOnClickListener(this)
        mViewBind.ivIntegral.setOnClickListener(this)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = aiSeparateAdapter
        drawable = resources.getDrawable(R.mipmap.iv_ai_bg5)
        // The RxBus subscription is made before any dialog can be opened, so an upload event is
        // not missed while this screen is open.
        fileUpload()
        aiSeparateAdapter.setOnItemClickListener { _, _, position ->
            if (switch==1){
                if (aiSeparateAdapter.data[position].url==null){
                    ToastUtils.showShort("播放地址异常，播放失败")
                } else{
                    val musicList: ArrayList<MusicBean> = ArrayList<MusicBean>()
                    val musicBean = MusicBean()
                    musicBean.id = aiSeparateAdapter.data[position].id
                    musicBean.lyric = "暂无歌词"
                    // Any URL containing "http" is used as is; anything else is treated as an
                    // object key in the configured bucket.
                    if (aiSeparateAdapter.data[position].url!!.contains("http")){
                        musicBean.musicUrl = aiSeparateAdapter.data[position].url
                    }else{
                        // object key only: sign a temporary OBS url for playback
                        val obsConfigDto = Gson().fromJson(SPUtils.getInstance().getString("obsConfigDto"), ObsConfigDto::class.java)
                        // Credentials, endpoint and bucket come from JSON stored in SPUtils under
                        // "obsConfigDto".
                        val obsClient = ObsClient(obsConfigDto.ak, obsConfigDto.sk, obsConfigDto.obs_endPoint)
                        // GET signature valid for 3600 seconds, so the playback link stops working
                        // after one hour.
                        val request = TemporarySignatureRequest(HttpMethodEnum.GET, 3600L)
                        request.bucketName = obsConfigDto.bucketName
                        request.objectKey = aiSeparateAdapter.data[position].url
                        val response = obsClient.createTemporarySignature(request)
                        // The client is closed as soon as the signed URL is read, because only
                        // that string is kept.
                        obsClient.close()
                        musicBean.musicUrl = response.signedUrl
                    }
                    musicBean.title = aiSeparateAdapter.data[position].title
                    musicBean.nftCover = aiSeparateAdapter.data[position].cover
                    musicBean.account = SPUtils.getInstance().getString("account")
                    musicBean.headerUrl = ""
                    musicBean.nickname = ""
                    musicBean.offer = 0
                    musicBean.lv = -1
                    musicBean.goodsId = aiSeparateAdapter.data[position].id
                    musicBean.price = 0
                    musicBean.musicLabelString = null
                    musicList.add(musicBean)
                    // The player helper receives a one-item list built from this row alone.
                    HomePlayerHelper.transformNftMusic(musicList)
                }
            }


        }
        aiSeparateAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvFl -> {
                    // Records the row for a later separateVoice call; the separate dialog only
                    // opens after musicIntegral returns a balance.
                    originalId  = aiSeparateAdapter.data[position].id
                    type = aiSeparateAdapter.data[position].type
                    convertVoiceOriginalListBean =aiSeparateAdapter.data[position]
                    separateDialog.setSongName(aiSeparateAdapter.data[position].title,aiSeparateAdapter.data[position].cover,aiSeparateAdapter.data[position].duration)
                    musicIntegral()
                }
                R.id.tvMore -> {
                    // Saves the row's title, position and stem URLs so the share and download
                    // choices below act on this row.
                    moreDownLoadDialog.setText(aiSeparateAdapter.data[position].title)
                    mPosition = position
                    songName =  aiSeparateAdapter.data[position].title
                    vocalsUrl = "${aiSeparateAdapter.data[position].vocalsUrl}"
                    instrumentalUrl =  "${aiSeparateAdapter.data[position].instrumentalUrl}"
                    moreDownLoadDialog.show()
                }

                R.id.tvPlay -> {
                    // Only the position is kept; the player choices read the rest of the row when
                    // the user picks a track.
                    mPosition = position
                    moreDialog.setText(aiSeparateAdapter.data[position].title)
                    moreDialog.show()
                }
            }
        }
        // binding is the cost and free == 1 skips the check; with a balance of 50 and a cost of
        // 100 the points dialog opens, while a cost of 30 starts separation; the dialog closes in
        // every case.
        separateDialog.setOnClickListener { binding, free ->
            if (free==1){
                separateVoice(free)
            }else{
                if (allIntegral<binding){
                    pointsDialog.show()
                }else{
                    separateVoice(free)
                }
            }
            separateDialog.dismiss()
        }
        uploadDialog.setOnClickListener {
            // The first upload action only checks WXManager for the installed app and calls
            // toApplet on it; it never touches songName.
            if (!WXManager.getInstance(this).isWXAppInstalled) {
                ToastUtils.showShort("您的手机未安装微信")
            } else {
                WXManager.getInstance(this).toApplet()
            }
        }
        // The second action returns the entered title, which must be stored before
        // convertVoiceOriginal reads it.
        uploadDialog.setOnClickListener2 {
            songName = it
            convertVoiceOriginal()
        }
        pointsDialog.setOnClickListener {
            startActivity(Intent(this, MyIntegralActivity::class.java))
        }
        // Choice codes: 1 and 2 share the row with style 1 or 2, 3 downloads the vocal stem and 4
        // the instrumental stem; all use the row saved by tvMore.
        moreDownLoadDialog.setOnClickListener {
            moreDownLoadDialog.dismiss()
            when(it){
                1->{

                    shareBuilder = ShareDialog.Builder(this)
                    shareBuilder!!.setSavePicShow(false)
                    shareBuilder!!.setShareTitle(aiSeparateAdapter.data[mPosition].title)
                    shareBuilder!!.setShareDescription("    ")
                    // The cover is an object key, so it is appended to the image host to form the
                    // share logo.
                    shareBuilder!!.setShareLogo("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/" + aiSeparateAdapter.data[mPosition].cover)
                    shareBuilder!!.setShareUrl("https://www.musicbee.com.cn/mobilePlayer?type=AICover&style=1&musicId=" + aiSeparateAdapter.data[mPosition].id);
                    shareBuilder!!.show()
                }
                2->{
                    shareBuilder = ShareDialog.Builder(this)
                    shareBuilder!!.setSavePicShow(false)
                    shareBuilder!!.setShareTitle(aiSeparateAdapter.data[mPosition].title)
                    shareBuilder!!.setShareDescription("    ")
                    shareBuilder!!.setShareLogo("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/" + aiSeparateAdapter.data[mPosition].cover)
                    shareBuilder!!.setShareUrl("https://www.musicbee.com.cn/mobilePlayer?type=AICover&style=2&musicId=" + aiSeparateAdapter.data[mPosition].id);
                    shareBuilder!!.show()
                }
                3->{
                    permissions(vocalsUrl,1)
                }
                4->{
                    permissions(instrumentalUrl,2)
                }
            }
        }
        // Choice 2 opens the vocal track and 3 the instrumental track in PlayerActivity, with the
        // style extra set to 1 or 2 to match; any other code only closes the dialog.
        moreDialog.setOnClickListener {
            when(it){
                2->{
                    val homePageBean = HomePageBean()
                    homePageBean.id= aiSeparateAdapter.data[mPosition].id
                    homePageBean.lyric = "暂无歌词"
                    homePageBean.musicEncodeUrl = aiSeparateAdapter.data[mPosition].vocalsPlay
                    homePageBean.musicName = aiSeparateAdapter.data[mPosition].title
                    homePageBean.cover = aiSeparateAdapter.data[mPosition].cover
                    homePageBean.account = ""
                    homePageBean.headerUrl = ""
                    homePageBean.nickname = ""
                    homePageBean.offer = 0
                    homePageBean.lv = -1
                    homePageBean.goodsId = aiSeparateAdapter.data[mPosition].id
                    homePageBean.price = 0
                    homePageBean.musicLabelString = null
                    startActivity(
                        Intent(context, PlayerActivity::class.java)
                            .putExtra("homePage", homePageBean)
                            .putExtra("firstPlay", true)
                            .putExtra("AICover", true)
                            .putExtra("style", 1)
                    )
                }
                3->{
                    val homePageBean = HomePageBean()
                    // The instrumental entry uses the row id plus one while goodsId keeps the row
                    // id; a row with id 40 gives id 41 and goodsId 40.
                    homePageBean.id= aiSeparateAdapter.data[mPosition].id+1
                    homePageBean.lyric = "暂无歌词"
                    // Only this style-2 launch also passes the row's auditStatus.
                    homePageBean.musicEncodeUrl = aiSeparateAdapter.data[mPosition].instrumentalPlay
                    homePageBean.musicName = aiSeparateAdapter.data[mPosition].title
                    homePageBean.cover = aiSeparateAdapter.data[mPosition].cover
                    homePageBean.account = ""
                    homePageBean.headerUrl = ""
                    homePageBean.nickname = ""
                    homePageBean.offer = 0
                    homePageBean.lv = -1
                    homePageBean.goodsId = aiSeparateAdapter.data[mPosition].id
                    homePageBean.price = 0
                    homePageBean.musicLabelString = null
                    startActivity(
                        Intent(context, PlayerActivity::class.java)
                            .putExtra("homePage", homePageBean)
                            .putExtra("firstPlay", true)
                            .putExtra("AICover", true)
                            .putExtra("style", 2)
                            .putExtra("auditStatus", aiSeparateAdapter.data[mPosition].auditStatus)
                    )
                }
            }
            moreDialog.dismiss()
        }
        // Pull-to-refresh restarts at page 1 of whichever mode is active; any other switch value
        // loads nothing.
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            when(switch){
                1-> separateVoiceList()
                2-> convertVoicePage()
                else ->{}
            }
        }
        // The page is raised before the request, and the loaders lower it again if a later page
        // comes back null.
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            when(switch){
                1-> separateVoiceList()
                2-> convertVoicePage()
                else ->{}
            }
        }
        // The screen always opens on mode 1, matching switch's initial value.
        separateVoiceList()
        //足迹上报
        userPathAdd()
    }

    /**
     * Loads the current page of uploaded originals: page 1 replaces the list and toggles the empty
     * text, later pages append, and the size field decides whether paging ends.
     */
    private fun separateVoiceList() {
        viewModel.separateVoiceList(page).observe(this) {
            if (it != null) {
                aiSeparateAdapter.choose( 1)
                if (page == 1) {
                    if (it.records.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }

                    aiSeparateAdapter.setList(it.records)
                } else {
                    aiSeparateAdapter.addData(it.records)
                }
                // A result whose size field is 7 ends paging with no more data, while one of 10
                // only finishes the current load-more.
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Runs on every result, null included, so the refresh spinner always stops.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    /**
     * Same paging flow as separateVoiceList, but for separation results, asking the view model
     * with a second argument of 2 and marking the adapter as mode 2.
     */
    private fun convertVoicePage() {
        viewModel.convertVoicePage(page,2).observe(this) {
            if (it != null) {
                aiSeparateAdapter.choose(2)
                if (page == 1) {
                    if (it.records.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }

                    aiSeparateAdapter.setList(it.records)
                } else {
                    aiSeparateAdapter.addData(it.records)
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
    /**
     * Sends the stored originalId and type with the free flag; on success it switches to mode 2
     * and opens the in-progress dialog, while a null result only hides the loading view.
     */
    private fun separateVoice(free: Int){
        showDialog()
        viewModel.separateVoice(originalId,type,free).observe(this) {
            hideDialog()
            if (it!=null){
                switchUi()
                separateIngDialog.setConvertVoiceOriginal( convertVoiceOriginalListBean)
                separateIngDialog.show()
            }
        }
    }
    /**
     * Fetches the balance, stores it for the cost check, and shows the separate dialog only when a
     * value came back.
     */
    private fun musicIntegral(){
        showDialog()
        viewModel.musicIntegral().observe(this) {
            hideDialog()
            if (it!=null){
                allIntegral = it.toLong()
                separateDialog.setIntegral(allIntegral)
                separateDialog.show()
            }
        }
    }
    private fun userPathAdd() {
        // Visit report with code 3, made through a separately built HomeViewModel rather than this
        // screen's view model.
        HomeViewModel(application).userPathAdd(3, "分离")
    }

    override fun onClick(v: View) {
        // Matches on view identity against the bound views, so only those six views are handled.
        when (v) {
            mViewBind.ivBack-> {
                finish()
            }
            mViewBind.tvMyIntegral->{
                startActivity(Intent(this,MyIntegralActivity::class.java))
            }
            mViewBind.tvUp->{
                // Switches to mode 1 and reloads page 1, then restyles the tabs the opposite way
                // to switchUi: bold 13f with the marker for the upload tab.
                switch = 1
                page =1
                separateVoiceList()
                mViewBind.tvUp.typeface = Typeface.DEFAULT_BOLD
                mViewBind.tvUp.textSize = 13f
                mViewBind.tvHc.typeface = Typeface.DEFAULT
                mViewBind.tvHc.textSize = 10f
                mViewBind.tvUp.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                mViewBind.tvHc.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            }
            mViewBind.tvHc->{
                switchUi()
            }
            mViewBind.ivIntegral->{
                startActivity(Intent(this,WebViewActivity::class.java).apply {
                    putExtra("url", "https://www.musicbee.com.cn/integralIntroduction")
                    putExtra("title", "")
                })

            }
            mViewBind.shapeUpload->{
                uploadDialog.show()
            }
        }
    }

    /**
     * Needs a prior upload event, since it reads element 0's fileUrl; on success it reloads page 1
     * of the upload list, clears the dialog title and closes it.
     */
    private fun convertVoiceOriginal() {
        val map = hashMapOf<String, String>()
        map["title"] = songName
        map["musicUrl"] = assignmentListBean[0].fileUrl!!
        showDialog()
        viewModel.convertVoiceOriginal(map).observe(this) {
            hideDialog()
            if (it != null) {
                page =1
                separateVoiceList()
                ToastUtils.showShort("上传成功")
                uploadDialog.setTitle("")
                uploadDialog.dismiss()
            }
        }
    }

    private fun fileUpload() {
        // Only strings containing "uploadWokrs" are parsed as a list of upload results, and the
        // first one fills the upload dialog.
        val disposable: Disposable =
            RxBus.getDefault().toObservable(RxCodeConstants.FILE_UPLOAD, String::class.java)
                .subscribe {
                    if (it.toString().contains("uploadWokrs")) {
                        assignmentListBean = Gson().fromJson(it.toString(),
                            object : TypeToken<List<AssignmentWorksBean?>?>() {}.type)
                        uploadDialog.setAssignmentWorks(assignmentListBean[0])
                    }
                }

        // The disposable is handed to addSubscription, so its lifetime is managed there.
        addSubscription(disposable)
    }
    /**
     * Moves to mode 2 from the tab or after a successful separation: page 1 is reloaded and the
     * result tab gets the bold 13f style and the marker.
     */
    private fun switchUi(){
        switch = 2
        page =1
        convertVoicePage()
        mViewBind.tvUp.typeface  = Typeface.DEFAULT
        mViewBind.tvUp.textSize = 10f
        mViewBind.tvHc.typeface  = Typeface.DEFAULT_BOLD
        mViewBind.tvHc.textSize = 13f
        mViewBind.tvUp.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        mViewBind.tvHc.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
    }
    /**
     * filename and mApkFile keep the last download's target; mPosition is the last row picked from
     * tvMore or tvPlay.
     */
    private var filename = ""
    private var mPosition = 0
    private var mApkFile: File? = null
    /**
     * The explanation dialog appears only while a permission is missing, but the request runs
     * either way; both callbacks dismiss it, and the download starts only when every requested
     * permission is granted.
     */
    private fun permissions(url :String,type:Int) {
        if (!XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_MEDIA_IMAGES)) {
            permissionsDialog= PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    permissionsDialog?.dismiss()
                    if (allGranted) {
                        videoDownload(url,type)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    permissionsDialog?.dismiss()
                }

            })
    }
    private fun videoDownload(url: String,type:Int) {
         // The file name keeps the text after the last dot of the last path part as its
         // extension, so ".../abc.mp3" gives "mp3" and the saved name becomes songName + "_人声.mp3"
         // (type 1) or "_背景声.mp3" (type 2).
         filename = url.substring(url.lastIndexOf("/") + 1)
         filename = filename.substringAfterLast(".", "")
         filename = if (type==1) {
             songName+"_人声."+filename
         }else{
             songName+"_背景声."+filename
         }
        // Files go to the public Downloads directory, and a file with the same name is the target
        // for any repeat download.
        val apkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)
        mApkFile = apkFile
        // Each download gets its own DownloadManager; the callbacks only show toasts, and progress
        // updates are ignored.
        val downloadManager = DownloadManager()
        downloadManager.execute(url, mApkFile!!.absolutePath, object : DownloadManager.Callback {
            override fun onStart() {
                ToastUtils.showShort("正在下载中")
            }

            override fun onProgress(progress: Int) {
            }

            override fun onSuccess() {
                ToastUtils.showShort("下载成功文件保存至 ${apkFile.path}")
            }

            override fun onError() {
                ToastUtils.showShort("下载链接异常")
            }
        })

    }

    /**
     * Gives the mini player shown by PlayerToolShowHelper the container with id fl_container_mini
     * in this layout.
     */
    override fun getBottomContainView(): ViewGroup = findViewById(R.id.fl_container_mini)

}
