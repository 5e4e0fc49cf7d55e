/*
 * Drives a screen where the user writes a song request, pays for it from a balance, and follows
 * the results in a paged list of their generated songs. A request takes one of two forms, chosen
 * by switchType: a free-text description, or custom lyric, style, name and voice. Submitting runs
 * in a fixed order: field checks in onClick, then a balance fetch that opens the create dialog,
 * then musicCreation, then a list refresh and a short poll. Each list row can be played, uploaded,
 * shared, toggled public, downloaded, opened as video, or copied back into the custom form. The
 * row chosen through the "more" button is kept in fields that the more-dialog actions read later.
 */
package com.brimetro.musicbee.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MusicCreateAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AssignmentWorksBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.databinding.ActivityAiBgm2Binding
import com.brimetro.musicbee.dialog.MusicCreateDialog
import com.brimetro.musicbee.dialog.MusicCreateMoreDialog
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.dialog.ShareDialog
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.util.DownloadManager
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.io.File

class MusicCreateActivity :
    BaseActivity<AiMusicViewModel, ActivityAiBgm2Binding>(), PlayerToolShowHelper {

    /**
     * Backs recyclerView3. Its data list is the in-memory copy of the server records, and row
     * actions index into it by position.
     */
    private var musicCreateAdapter = MusicCreateAdapter()
    /**
     * Server page to request next. It is set back to 1 by pull-to-refresh, by a successful
     * creation and by each poll, and raised by load-more.
     */
    var page = 1
    /**
     * 1 sends songDescription; 2 sends lyric, style, name and audio from edit1, edit2, edit3 and
     * gender. The tv1/tv2 tabs and more-dialog option 5 set it.
     */
    private var switchType = 1
    /**
     * Row index stored when tvMore is tapped. moreDialog actions and musicfyShare use it, so they
     * always act on the row whose menu was opened last.
     */
    private var position = 0;
    private val moreDialog by lazy { MusicCreateMoreDialog.Builder(this) }
    /**
     * url, id and songName are copied from the tvMore row. They feed the download and the share
     * toggle.
     */
    private var url = "";
    private var id = 0
    private var shareBuilder : ShareDialog.Builder? = null
    /**
     * Target of the most recent download, read again in the onSuccess toast.
     */
    private var mApkFile: File? = null
    private var filename = ""
    private var songName = ""
    private var permissionsDialog : PermissionsDialog.Builder? = null
    private var allIntegral : Long = 0
    /**
     * Sent as "audio" in custom mode. tvGender1 sets 0, tvGender2 sets 2 and tvGender3 sets 1.
     */
    private var gender = 0
    /**
     * Bound to the main looper, so poll callbacks run on the UI thread and may touch views
     * directly.
     */
    val pollHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The poll currently scheduled, or null when none is running. Having it in a field lets
     * cancelPollingMusicList remove it.
     */
    private var pollRunnable: Runnable? = null

    /**
     * Wires all click, touch, dialog and paging listeners, then loads page 1 of the list and
     * reports the user path once.
     */
    override fun initData() {
        mViewBind!!.ivBack.setOnClickListener(this);
        mViewBind!!.tvMyIntegral.setOnClickListener(this);
        mViewBind!!.shapeSure.setOnClickListener(this);
        mViewBind!!.tv1.setOnClickListener(this);
        mViewBind!!.tv2.setOnClickListener(this);
        mViewBind!!.tvGender1.setOnClickListener(this);
        mViewBind!!.tvGender2.setOnClickListener(this);
        mViewBind!!.tvGender3.setOnClickListener(this);
        mViewBind!!.ivCancel.setOnClickListener(this)


        mViewBind!!.recyclerView3.layoutManager = LinearLayoutManager(this);
        mViewBind!!.recyclerView3.adapter = musicCreateAdapter;
        musicCreateAdapter.setOnItemClickListener { adapter, view, position -> }
        // Keeps the lyric box scrollable inside a scrolling parent. While a touch is in progress
        // the parent may not intercept it, and on ACTION_UP the parent gets control back.
        // Returning false leaves normal EditText handling intact.
        mViewBind!!.edit1.setOnTouchListener { v, event ->
            if (v.id == R.id.edit1) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Inside this lambda, `position` is the tapped row parameter, not the field. The field is
        // written only in the tvMore branch.
        musicCreateAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivUpLoad -> {
                    // Wraps the row as an mp3 works entry so the upload screen can take it
                    // together with the lyric and the AI music id.
                    var assignmentWorksBean = AssignmentWorksBean()
                    assignmentWorksBean.name =
                        musicCreateAdapter.data[position]?.name;
                    assignmentWorksBean.type = "mp3";
                    assignmentWorksBean.respType = "uploadWokrs";
                    assignmentWorksBean.size = "0";
                    assignmentWorksBean.fileUrl =
                        musicCreateAdapter.data[position]?.url;
                    var intent = Intent(context, UpLoadWorksActivity::class.java);
                    intent
                        .putExtra("choose", 1)
                        .putExtra("confTypeId", 1)
                        .putExtra("aIMusic", true)
                        .putExtra("lyric",
                            musicCreateAdapter.data[position]?.lyric)
                        .putExtra("aIMusicId",
                            musicCreateAdapter.data[position].id)
                        .putExtra("assignmentWorksBean", assignmentWorksBean)
                    startActivity(intent)
                }
                R.id.tvPlay -> {
                    // A row without a url opens no player.
                    if(musicCreateAdapter.data[position]?.url==null) return@setOnItemChildClickListener;
                    // Builds a HomePageBean from the row's data, leaving the creator fields blank
                    // or zeroed, so the player can show an AI-generated track.
                    startActivity(
                        Intent(context, PlayerActivity::class.java).putExtra(
                            "homePage", HomePageBean().apply {
                                id = musicCreateAdapter.data[position]?.id!!
                                lyric = musicCreateAdapter.data[position]?.lyric
                                musicEncodeUrl = musicCreateAdapter.data[position]?.url
                                musicName = "${musicCreateAdapter.data[position]?.name}"
                                cover = musicCreateAdapter.data[position]?.cover
                                account = musicCreateAdapter.data[position]?.account
                                headerUrl = ""
                                nickname =""
                                offer = 0
                                lv = -1
                                goodsId = musicCreateAdapter.data[position].id
                                price = musicCreateAdapter.data[position].price
                                musicLabelString = musicCreateAdapter.data[position]?.musicLabelString
                            }).putExtra("firstPlay", true).putExtra("isAi", true)
                    )

                }
                R.id.tvMore -> {
                    // Stores the row and its url, name and id before the menu opens. Every later
                    // moreDialog action reads these fields, not the adapter callback.
                    this.position = position
                    url = "${musicCreateAdapter.data[position]?.url}"
                    songName = "${musicCreateAdapter.data[position]?.name}"
                    id = musicCreateAdapter.data[position]?.id!!
                    moreDialog.setShare(
                        musicCreateAdapter.data[position]?.share!!,
                    musicCreateAdapter.data[position]?.state!!
                    )
                    moreDialog.show()
                }
            }


        }
        // The dialog returns the share and free choices. Closing it here happens whatever the
        // request result is, and musicCreation closes it again on success.
        musicCreateDialog.setOnClickListener { share, _, free ->
            run {
                musicCreation(share,free)

                musicCreateDialog.dismiss()
            }
        }
        // pos picks the action. All actions use the row saved by the last tvMore tap, and the
        // dialog is dismissed after any of them.
        moreDialog.setOnClickListener { pos, view ->
            when(pos){
                1 -> {
                    shareBuilder = ShareDialog.Builder(this)
                    shareBuilder?.setSavePicShow(false)
                    shareBuilder?.setShareTitle(musicCreateAdapter.data[position]?.name)
                    shareBuilder?.setShareDescription("    ")
                    shareBuilder?.setShareLogo("https://image-bucket.example/" + musicCreateAdapter.data[position]?.cover)
                    shareBuilder?.setShareUrl("https://www.share-site.example/mobilePlayer?type=AI&musicId=" + musicCreateAdapter.data[position]?.id)
                    shareBuilder?.show()
                }
                2 -> {
                    // Toggle: when the dialog passes 0 the request sends share 1, otherwise it
                    // sends 0.
                    if(view==0) musicfyShare(id,1) else musicfyShare(id,0)
                }

                3 -> {
                    permissions(url)
                }
                4 -> {
                    var intent = Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(musicCreateAdapter.data[position]?.videoUrl), "video/*");
                    startActivity(intent)
                }
                5 -> {
                    // Copies the row's lyric, style and name into the custom form and switches to
                    // tab 2 exactly as a tv2 click does. It also shows shape3, which ivCancel or a
                    // successful mode-2 creation hides again.
                    mViewBind!!.edit1.setText("${musicCreateAdapter.data[position]?.lyric}")
                    mViewBind!!.edit2.setText("${musicCreateAdapter.data[position]?.musicalStyle}")
                    mViewBind!!.edit3.setText("${musicCreateAdapter.data[position]?.name}")
                    mViewBind!!.tvResource.setText("${musicCreateAdapter.data[position]?.name}")
                    switchType = 2
                    mViewBind!!.view1.visibility = View.GONE
                    mViewBind!!.view2.visibility = View.VISIBLE
                    mViewBind!!.tv1.typeface = Typeface.DEFAULT
                    mViewBind!!.tv1.textSize = 12f
                    mViewBind!!.tv2.typeface = Typeface.DEFAULT_BOLD
                    mViewBind!!.tv2.textSize = 14f
                    mViewBind!!.shape3.visibility = View.VISIBLE
                }
            }
            moreDialog.dismiss()
        }

        // Refresh replaces the list from page 1. Load-more raises page first, and musicList lowers
        // it again if that page fails.
        mViewBind!!.refreshLayout.setOnRefreshListener {
            page = 1
            musicList()
        }
        mViewBind!!.refreshLayout.setOnLoadMoreListener {
            page++
            musicList()

        }
        musicList()
        userPathAdd()

    }

    /**
     * Routes every click set in initData. The gender branches colour the chosen chip and grey out
     * the other two.
     */
    override fun onClick(view: View) {
        if (view == mViewBind!!.ivBack) {
            finish()
        } else if (view == mViewBind!!.tvMyIntegral) {
            startActivity(Intent(this, MyIntegralActivity::class.java))
        } else if (view == mViewBind!!.tv1) {
            switchType = 1
            mViewBind!!.view1.visibility = View.VISIBLE
            mViewBind!!.view2.visibility = View.GONE
            mViewBind!!.tv1.typeface = Typeface.DEFAULT_BOLD
            mViewBind!!.tv1.textSize = 14f
            mViewBind!!.tv2.typeface = Typeface.DEFAULT
            mViewBind!!.tv2.textSize = 12f
        } else if (view == mViewBind!!.tv2) {
            switchType = 2
            mViewBind!!.view1.visibility = View.GONE
            mViewBind!!.view2.visibility = View.VISIBLE
            mViewBind!!.tv1.typeface = Typeface.DEFAULT
            mViewBind!!.tv1.textSize = 12f
            mViewBind!!.tv2.typeface = Typeface.DEFAULT_BOLD
            mViewBind!!.tv2.textSize = 14f
        } else if (view == mViewBind!!.tvGender1) {
            gender = 0
            mViewBind!!.tvGender1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E1153E")).intoBackground()
            mViewBind!!.tvGender1.setTextColor(Color.parseColor("#E1153E"))
            mViewBind!!.tvGender2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#991E1E1E")).intoBackground()
            mViewBind!!.tvGender2.setTextColor(Color.parseColor("#991E1E1E"))
            mViewBind!!.tvGender3.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#991E1E1E")).intoBackground()
            mViewBind!!.tvGender3.setTextColor(Color.parseColor("#991E1E1E"))
        } else if (view == mViewBind!!.tvGender2) {
            gender = 2
            mViewBind!!.tvGender1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#991E1E1E")).intoBackground()
            mViewBind!!.tvGender1.setTextColor(Color.parseColor("#991E1E1E"))
            mViewBind!!.tvGender2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E1153E")).intoBackground()
            mViewBind!!.tvGender2.setTextColor(Color.parseColor("#E1153E"))
            mViewBind!!.tvGender3.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#991E1E1E")).intoBackground()
            mViewBind!!.tvGender3.setTextColor(Color.parseColor("#991E1E1E"))
        } else if (view == mViewBind!!.tvGender3) {
            gender = 1
            mViewBind!!.tvGender1.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#991E1E1E")).intoBackground()
            mViewBind!!.tvGender1.setTextColor(Color.parseColor("#991E1E1E"))
            mViewBind!!.tvGender2.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#991E1E1E")).intoBackground()
            mViewBind!!.tvGender2.setTextColor(Color.parseColor("#991E1E1E"))
            mViewBind!!.tvGender3.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E1153E")).intoBackground()
            mViewBind!!.tvGender3.setTextColor(Color.parseColor("#E1153E"))
        } else if (view == mViewBind!!.shapeSure) {
            // Only the inputs of the active mode are checked, in order, and the first empty one
            // shows a toast and stops the submit. Only when all pass is the balance fetched.
            if (switchType == 1 && mViewBind!!.editSongDescription.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入歌曲描述")
                return
            }
            if(switchType == 2&&mViewBind!!.edit1.text.toString().isEmpty()){
                ToastUtils.showShort("请输入您自己的歌词")
                return
            }
            if(switchType == 2&&mViewBind!!.edit2.text.toString().isEmpty()){
                ToastUtils.showShort("请输入想要的音乐风格")
                return
            }
            if(switchType == 2&&mViewBind!!.edit3.text.toString().isEmpty()){
                ToastUtils.showShort("输入音乐名称")
                return
            }
            musicIntegral()
        }
        else if(view ==mViewBind!!.ivCancel){
            mViewBind!!.shape3.visibility = View.GONE
        }
    }

    //获取用户余额次数
    private fun musicIntegral() {
        showDialog()
        // On a non-null balance, the value is passed to the create dialog and the dialog opens. A
        // null result only hides the loading dialog, so no creation can start.
        viewModel!!.musicIntegral().observe(this) {
            hideDialog()
            if (it != null) {
                allIntegral = it.toLong()
                musicCreateDialog.setIntegral(allIntegral)
                musicCreateDialog.setCheck()
                musicCreateDialog.show()
            }
        }
    }
    /**
     * share and free come from the create dialog. type 1 and animemia 0 are sent unchanged on
     * every request.
     */
    private fun musicCreation(share : Int,free : Int) {
        val param = HashMap<String, Any>()
        param["type"] = 1
        param["animemia"] = 0
        param["share"] = share
        param["free"] = free
        if (switchType == 1) {
            param["songDescription"] = mViewBind!!.editSongDescription.text.toString()
        }
        if (switchType == 2) {
            param["lyric"] = mViewBind!!.edit1.text.toString()
            param["style"] = mViewBind!!.edit2.text.toString()
            param["name"] = mViewBind!!.edit3.text.toString()
            param["audio"] = gender
        }
        showDialog()
        // On success the list goes back to page 1 and polling starts, so newly created songs show
        // up as they become available.
        viewModel!!.musicCreation(param).observe(this) {
            hideDialog()
            if (it != null) {
                if (switchType == 2) {
                     
                    mViewBind!!.shape3.visibility = View.GONE }
                musicCreateDialog.dismiss()
                page = 1
                musicList()
                // 每3秒轮询一次，最多5次
                startPollingMusicList()
            }
        }
    }

    private fun startPollingMusicList() {
        // Cancelling first ensures that only one poll chain runs, even when creations happen one
        // after another.
        cancelPollingMusicList()
        // A local counter held by this runnable, so each new poll chain starts again from 0.
        var pollCount = 0
        val maxPollCount = 5
        pollRunnable = object : Runnable {
            override fun run() {
                // Also stops once the activity is finishing, so no request is made for a closing
                // screen.
                if (pollCount >= maxPollCount || isFinishing) return
                pollCount++
                page = 1
                // Each poll reloads page 1 and checks only the first record. If that first record
                // has a state of 2 to 4, the chain ends.
                musicList(onResult = { secondBean ->
                    // 第一条记录状态在[2,5)区间内时结束轮询
                    val state = secondBean?.state
                    if (state != null && state in 2..4) {
                        // 停止轮询
                        cancelPollingMusicList()
                    } else {
                        // 继续轮询
                        if (pollCount < maxPollCount) {
                            // The next check is queued only after the response arrives, so checks
                            // never overlap.
                            pollHandler.postDelayed(this, 3000)
                        }
                    }
                })
            }
        }
        // The first check runs 3 s after creation. With at most 5 checks, the last one starts no
        // earlier than about 15 s later, plus response times.
        pollHandler.postDelayed(pollRunnable!!, 3000)
    }

    private fun cancelPollingMusicList() {
        pollRunnable?.let { pollHandler.removeCallbacks(it) }
        pollRunnable = null
    }

    /**
     * onResult runs only when the response is non-null, and gets the first record or null for an
     * empty page.
     */
    private fun musicList(onResult: ((MusicListBean.RecordsBean?) -> Unit)? = null) {
        viewModel!!.musicOrder(page, 1).observe(this) {
            if (it != null) {
                // Page 1 replaces the list and toggles the empty view. Later pages are appended.
                if (page == 1) {
                    if (it.records!!.isEmpty()) {

                        mViewBind!!.tvEmpty.visibility = View.VISIBLE
                    } else {

                        mViewBind!!.tvEmpty.visibility = View.GONE
                    }
                    musicCreateAdapter.setList(it.records)

                } else {

                    it.records?.let { it1 -> musicCreateAdapter.addData(it1) }

                }


                // A size field under 10 marks the end of the data, and load-more is turned off.
                // Otherwise load-more is just completed.
                if (it.size < 10) {
                    mViewBind!!.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind!!.refreshLayout.finishLoadMore()
                }
                onResult?.invoke(it.records?.firstOrNull())
            } else if (page > 1) {
                page--
                mViewBind!!.refreshLayout.finishLoadMore()
            }
            // Runs for every response, null or not, so the refresh spinner always stops.
            mViewBind!!.refreshLayout.finishRefresh()
        }
    }
    //分享接口
    private fun musicfyShare(id: Int,share:Int) {
         showDialog()
        viewModel!!.musicfyShare(id, share,0).observe(this) {
             hideDialog()
            if (it != null) {
                // Writes the new flag into the stored row, so the next tvMore opening passes the
                // updated value to setShare.
                musicCreateAdapter.data[position]?.share = share
            }
        }
    }

    private fun userPathAdd() {
        // Sends path 3 with a fixed label through a new HomeViewModel instance. It is called once,
        // from initData.
        HomeViewModel(application).userPathAdd(3, "写歌")
    }


    /**
     * Gives PlayerToolShowHelper the container found by fl_container_mini.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById(R.id.fl_container_mini)
    }

    override fun onDestroy() {
        // Removes any queued poll before teardown, so no poll can fire against a destroyed screen.
        cancelPollingMusicList()
        super.onDestroy()
    }
    private val musicCreateDialog by lazy {
        MusicCreateDialog.Builder(
            this
        )
    }
    /**
     * When the storage permissions are missing, an explanation dialog is shown while the system
     * request runs. The request is made in both cases, and both callbacks dismiss the dialog. The
     * download starts only when every requested permission is granted.
     */
    private fun permissions(url: String){
        if (!XXPermissions.isGranted(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()

        }
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES).request(object : OnPermissionCallback{
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    permissionsDialog?.dismiss()
                    if (all){
                        videoDownload(url)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                 }

            })

    }
    private fun videoDownload(url: String) {

        // Example: ".../abc.mp3" with songName "Song" gives "abc.mp3", then "mp3", then
        // "Song.mp3". Only the text after the last dot is kept, and a last segment with no dot
        // gives the song name alone.
        filename = url.substring(url.lastIndexOf("/") + 1)
        filename = filename.substringAfterLast(".", "")
        filename = if (filename.isEmpty()) songName else "$songName.$filename"
        //下载目录为 Download目录
          mApkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),filename)
        // The file lands in the public Downloads folder. onStart, onSuccess and onError each show
        // a toast, and progress is ignored.
        DownloadManager().execute(url,mApkFile!!.absolutePath, object : DownloadManager.Callback{
            override fun onStart() {
                ToastUtils.showShort("正在下载中")
            }
            override fun onProgress(progress: Int) {

             }
            override fun onSuccess() {
                ToastUtils.showShort("下载成功文件保存至 ${mApkFile!!.path}")
                }
            override fun onError() {
                ToastUtils.showShort("下载链接异常")
             }
        })
    }
}
