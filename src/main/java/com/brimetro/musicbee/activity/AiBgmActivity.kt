/*
 * Runs a screen where the user asks for AI background music and browses the results. The user
 * either writes a one-line description or picks tags, and sets a minutes-and-seconds duration. The
 * confirm button checks these inputs and fetches the points balance, which opens a confirm dialog;
 * that dialog's callback sends the creation request. A successful creation reloads the paged
 * result list from page 1. Each result row can be played, shared, or downloaded into the public
 * Downloads folder once storage permission is granted.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.AiBgmAdapter
import com.brimetro.musicbee.adapter.AiBgmListAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.AiBgmTabBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.databinding.ActivityAiBgmBinding
import com.brimetro.musicbee.dialog.AiBgmDialog
import com.brimetro.musicbee.dialog.AiBgmMoreDialog
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.dialog.ShareDialog
import com.brimetro.musicbee.player.PlayerToolShowHelper
import com.brimetro.musicbee.util.DownloadManager
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.io.File

/**
 * The generic arguments tie viewModel to AiMusicViewModel and mViewBind to ActivityAiBgmBinding;
 * PlayerToolShowHelper is met by getBottomContainView.
 */
class AiBgmActivity : BaseActivity<AiMusicViewModel, ActivityAiBgmBinding>(),
    PlayerToolShowHelper {
    private val aiBgmListAdapter: AiBgmListAdapter = AiBgmListAdapter()
    private val aiBgmAdapter: AiBgmAdapter = AiBgmAdapter()
    /**
     * Next page for musicOrder, 1-based. Refresh resets it to 1 and load-more increments it; a
     * failed load-more steps it back.
     */
    private var page = 1
    /**
     * Input mode: 1 means a free-text description is required and sent, 2 means at least one
     * chosen tag is required and sent as style.
     */
    private var switch_ = 1
    private val aiBgmDialog: AiBgmDialog.Builder by lazy { AiBgmDialog.Builder(this) }
    private val moreDialog: AiBgmMoreDialog.Builder by lazy { AiBgmMoreDialog.Builder(this) }

    /**
     * The result row that the more dialog acts on. It is stored when tvMore is tapped because the
     * dialog callback only receives an action code.
     */
    private var mPosition = 0

    private var allIntegral: Long = 0

    private var permissionsDialog: PermissionsDialog.Builder? = null

    private var shareBuilder: ShareDialog.Builder? = null

    private var mApkFile: File? = null
    private var filename = ""
    private var songName: String? = ""

    /**
     * Gives PlayerToolShowHelper the fl_container_mini view from this layout.
     */
    override fun getBottomContainView(): ViewGroup {
        return findViewById(R.id.fl_container_mini)
    }


    /**
     * Wires clicks, both lists, the text counter, the dialog callbacks and paging, then loads the
     * tags, page 1 of results and the path record.
     */
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvMyIntegral.setOnClickListener(this)
        mViewBind.shapeSure.setOnClickListener(this)
        mViewBind.tv1.setOnClickListener(this)
        mViewBind.tv2.setOnClickListener(this)
        mViewBind.tvTime1.setOnClickListener(this)
        mViewBind.tvTime2.setOnClickListener(this)
        mViewBind.tvTime3.setOnClickListener(this)
        mViewBind.tvTime4.setOnClickListener(this)
        mViewBind.tvTime6.setOnClickListener(this)

        mViewBind.recyclerview.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerview.adapter = aiBgmAdapter

        selectMusicTagsTreeList()

        mViewBind.recyclerView3.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView3.adapter = aiBgmListAdapter

        // Stores the tag picked inside a row and redraws only that row. The lambda's mPosition
        // parameter shadows the field, so the field is not changed here.
        aiBgmAdapter.setOnClickListener { chooseName, id, mPosition ->
            aiBgmAdapter.data.get(mPosition).chooseName =
                chooseName
            // chooseId stays -1 while no tag is picked in a row; the shapeSure and musicCreation
            // code both test against -1.
            aiBgmAdapter.data.get(mPosition).chooseId = id
            aiBgmAdapter.notifyItemChanged(mPosition)
        }

        // Flips the row's choose flag and redraws only that row.
        aiBgmAdapter.setOnItemChildClickListener { adapter, view, position ->
            aiBgmAdapter.data.get(position).choose =
                !aiBgmAdapter.data.get(position).choose
            aiBgmAdapter.notifyItemChanged(position)
        }

        aiBgmListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvPlay -> {
                    // Copies the result row into a HomePageBean for the player. Header URL and
                    // nickname are blank, offer is 0, lv is -1, and goodsId reuses the row id.
                    val homePageBean = HomePageBean()
                    homePageBean.id = aiBgmListAdapter.data.get(position).id
                    homePageBean.lyric = aiBgmListAdapter.data.get(position).lyric
                    homePageBean.musicEncodeUrl =
                        aiBgmListAdapter.data.get(position).url
                    homePageBean.musicName = "${aiBgmListAdapter.data.get(position).name}"
                    homePageBean.cover = aiBgmListAdapter.data.get(position).cover
                    homePageBean.account =
                        aiBgmListAdapter.data.get(position).account
                    homePageBean.headerUrl = ""
                    homePageBean.nickname = ""
                    homePageBean.offer = 0
                    homePageBean.lv = -1
                    homePageBean.goodsId = aiBgmListAdapter.data.get(position).id
                    homePageBean.price = aiBgmListAdapter.data.get(position).price
                    homePageBean.musicLabelString = aiBgmListAdapter.data
                        .get(position).musicLabelString

                    startActivity(Intent(BaseActivity.context, PlayerActivity::class.java)
                        .putExtra("homePage", homePageBean)
                        .putExtra("firstPlay", true)
                        .putExtra("isAi", true))
                }

                R.id.tvMore -> {
                    this.mPosition = position
                    moreDialog.show()
                }
            }
        }

        mViewBind.editSongDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Shows the live length against 70, for example "12/70" after twelve characters.
                mViewBind.tvNum.text = "${s.length}/70"
            }
        })

        // The dialog's first argument is ignored; free is forwarded unchanged to the creation
        // request.
        aiBgmDialog.setOnClickListener { _, free ->
            musicCreation(free)
        }

        // Action 1 opens a share sheet for the stored row and action 2 starts a download of its
        // URL. The more dialog is dismissed after either action.
        moreDialog.setOnClickListener { view ->
            when (view) {
                1 -> {
                    shareBuilder = ShareDialog.Builder(this@AiBgmActivity)
                    shareBuilder!!.setSavePicShow(false)
                    shareBuilder!!.setShareTitle(aiBgmListAdapter.data
                        .get(mPosition).name)
                    // The share title is the row name, the logo is the row's cover path appended
                    // to an image host, and the link carries the row id.
                    shareBuilder!!.setShareDescription("    ")
                    shareBuilder!!.setShareLogo(
                        "https://image.cdn.example/" + aiBgmListAdapter.data
                            .get(mPosition).cover)
                    shareBuilder!!.setShareUrl("https://www.player.example/mobilePlayer?type=AI&musicId=" + aiBgmListAdapter.data
                        .get(mPosition).id)
                    shareBuilder!!.show()
                }

                2 -> {
                    // The string template turns a null name into the text "null", and that text
                    // then becomes the file's base name.
                    songName = "${aiBgmListAdapter.data.get(mPosition).name}"
                    permissions("${aiBgmListAdapter.data.get(mPosition).url}")
                }
            }
            moreDialog.dismiss()
        }

        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            musicList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            musicList()
        }

        musicList()

        userPathAdd()
    }

    /**
     * Views are compared by identity, so each branch matches exactly one bound view.
     */
    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            mViewBind.tvMyIntegral -> {
                startActivity(Intent(this, MyIntegralActivity::class.java))
            }

            mViewBind.tv1 -> {
                switch_ = 1
                mViewBind.view1.visibility = View.VISIBLE
                mViewBind.view2.visibility = View.GONE
                mViewBind.tv1.typeface = Typeface.DEFAULT_BOLD
                mViewBind.tv1.textSize = 15f
                mViewBind.tv2.typeface = Typeface.DEFAULT
                mViewBind.tv2.textSize = 12f
            }

            mViewBind.tv2 -> {
                switch_ = 2
                mViewBind.view1.visibility = View.GONE
                mViewBind.view2.visibility = View.VISIBLE
                mViewBind.tv1.typeface = Typeface.DEFAULT
                mViewBind.tv1.textSize = 12f
                mViewBind.tv2.typeface = Typeface.DEFAULT_BOLD
                mViewBind.tv2.textSize = 15f
            }

            // Each preset writes the minute field and two seconds digits. tvTime1 gives 0:30,
            // tvTime2 0:45, tvTime3 1:00, tvTime4 2:00 and tvTime6 4:00. setSelection then puts
            // the cursor at the end of each field.
            mViewBind.tvTime1 -> {
                mViewBind.tvMin.setText("0")
                mViewBind.tvSecond1.setText("3")
                mViewBind.tvSecond2.setText("0")
                mViewBind.tvMin.setSelection(mViewBind.tvMin.text.toString().length)
                mViewBind.tvSecond1.setSelection(mViewBind.tvSecond1.text.toString().length)
                mViewBind.tvSecond2.setSelection(mViewBind.tvSecond2.text.toString().length)
            }

            mViewBind.tvTime2 -> {
                mViewBind.tvMin.setText("0")
                mViewBind.tvSecond1.setText("4")
                mViewBind.tvSecond2.setText("5")
                mViewBind.tvMin.setSelection(mViewBind.tvMin.text.toString().length)
                mViewBind.tvSecond1.setSelection(mViewBind.tvSecond1.text.toString().length)
                mViewBind.tvSecond2.setSelection(mViewBind.tvSecond2.text.toString().length)
            }

            mViewBind.tvTime3 -> {
                mViewBind.tvMin.setText("1")
                mViewBind.tvSecond1.setText("0")
                mViewBind.tvSecond2.setText("0")
                mViewBind.tvMin.setSelection(mViewBind.tvMin.text.toString().length)
                mViewBind.tvSecond1.setSelection(mViewBind.tvSecond1.text.toString().length)
                mViewBind.tvSecond2.setSelection(mViewBind.tvSecond2.text.toString().length)
            }

            mViewBind.tvTime4 -> {
                mViewBind.tvMin.setText("2")
                mViewBind.tvSecond1.setText("0")
                mViewBind.tvSecond2.setText("0")
                mViewBind.tvMin.setSelection(mViewBind.tvMin.text.toString().length)
                mViewBind.tvSecond1.setSelection(mViewBind.tvSecond1.text.toString().length)
                mViewBind.tvSecond2.setSelection(mViewBind.tvSecond2.text.toString().length)
            }

            mViewBind.tvTime6 -> {
                mViewBind.tvMin.setText("4")
                mViewBind.tvSecond1.setText("0")
                mViewBind.tvSecond2.setText("0")
                mViewBind.tvMin.setSelection(mViewBind.tvMin.text.toString().length)
                mViewBind.tvSecond1.setSelection(mViewBind.tvSecond1.text.toString().length)
                mViewBind.tvSecond2.setSelection(mViewBind.tvSecond2.text.toString().length)
            }

            mViewBind.shapeSure -> {
                // Empty fields are filled with "0" first, so the all-zero check below and the
                // later duration math always see digits.
                if (mViewBind.tvMin.text.toString().length == 0) mViewBind.tvMin.setText("0")
                if (mViewBind.tvSecond1.text.toString().length == 0) mViewBind.tvSecond1.setText("0")
                if (mViewBind.tvSecond2.text.toString().length == 0) mViewBind.tvSecond2.setText("0")
                mViewBind.tvMin.setSelection(mViewBind.tvMin.text.toString().length)
                mViewBind.tvSecond1.setSelection(mViewBind.tvSecond1.text.toString().length)
                mViewBind.tvSecond2.setSelection(mViewBind.tvSecond2.text.toString().length)

                // Checks run in order: a nonzero duration, then a description in mode 1 or at
                // least one picked tag in mode 2. The first failing check shows a toast and stops.
                if (mViewBind.tvMin.text.toString() == "0" && mViewBind.tvSecond1.text.toString() == "0" && mViewBind.tvSecond2.text.toString() == "0") {
                    ToastUtils.showShort("请填写配乐时长")
                    return
                }
                if (switch_ == 1 && mViewBind.editSongDescription.text.toString().length == 0) {
                    ToastUtils.showShort("请用一句话描述你需要的配乐创意")
                    return
                }
                if (switch_ == 2) {
                    var endId = -1
                    // Scans the rows for any chooseId other than -1; finding one is enough to
                    // pass.
                    for (i in 0..<aiBgmAdapter.data.size) {
                        if (aiBgmAdapter.data.get(i).chooseId == -1) {
                            continue
                        } else {
                            endId = aiBgmAdapter.data.get(i).chooseId
                            break
                        }
                    }
                    if (endId == -1) {
                        ToastUtils.showShort("请至少选择一个标签")
                        return
                    }
                }
                // Passing every check only fetches the balance; creation waits for the user to
                // confirm in aiBgmDialog.
                musicIntegral()
            }
        }
    }

    // the adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    private fun selectMusicTagsTreeList() {
        // On a non-null tag tree the adapter is filled; on null the tag list stays as it was.
        viewModel.selectMusicTagsTreeList().observe(this) {
            if (it != null) {
                aiBgmAdapter.setList(it)
                aiBgmAdapter.data = it as MutableList<AiBgmTabBean>
            }
        }
    }

    private fun musicIntegral() {
        showDialog()
        // Shows a loading dialog until the balance arrives. On null nothing more happens, so no
        // confirm dialog opens.
        viewModel.musicIntegral().observe(this) {
            hideDialog()
            if (it != null) {
                allIntegral = it.toLong()
                // The seconds are the two digit fields joined, so "4" and "5" give "45".
                aiBgmDialog.setDuration(mViewBind.tvMin.text.toString(),
                    mViewBind.tvSecond1.text.toString() + mViewBind.tvSecond2.text.toString())
                aiBgmDialog.setIntegral(allIntegral)
                aiBgmDialog.show()
            }
        }
    }

    /**
     * Builds and sends the creation request from the current inputs. type and animemia are fixed
     * at 2 and 1; free comes from the confirm dialog.
     */
    private fun musicCreation(free: Int) {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 2
        map["animemia"] = 1
        map["free"] = free
        // The total is minutes times "60" plus the joined seconds string. For example, 1, "3", "0"
        // gives 60 plus 30, which is 90.
        map["duration"] = MathUtils.add(
            MathUtils.multiply(mViewBind.tvMin.text.toString(), "60"),
            mViewBind.tvSecond1.text.toString() + mViewBind.tvSecond2.text.toString()
        )
        if (switch_ == 1) {
            map["songDescription"] = mViewBind.editSongDescription.text.toString()
        }
        if (switch_ == 2) {
            var style = ""
            // Joins the name of every row with a picked tag, each behind a comma. Tags "Pop" and
            // "Calm" give ",Pop,Calm", and the substring below drops the leading comma to give
            // "Pop,Calm". This relies on shapeSure having found at least one picked tag.
            for (i in 0..<aiBgmAdapter.data.size) {
                if (aiBgmAdapter.data.get(i).chooseId != -1) {
                    style = style + "," + aiBgmAdapter.data.get(i).chooseName
                }
            }
            style = style.substring(1, style.length)
            map["style"] = style
        }

        showDialog()
        viewModel.musicCreation(map).observe(this) {
            hideDialog()
            if (it != null) {
                // On success the confirm dialog closes and the list reloads from page 1; on null
                // the dialog stays open.
                aiBgmDialog.dismiss()

                page = 1
                musicList()
            }
        }
    }

    /**
     * Loads one page of results (second argument 2) and updates the list and the refresh footer.
     */
    private fun musicList() {
        viewModel.musicOrder(page, 2).observe(this) {
            if (it != null) {
                // Page 1 replaces the list and toggles the empty label. Later pages append, and a
                // null records field adds nothing.
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }

                    aiBgmListAdapter.setList(it.records)
                } else {
                    if (it.records != null) {
                        aiBgmListAdapter.addData(it.records!!)
                    }
                }
                // A size under 10 ends paging with the no-more-data state; otherwise only the
                // load-more animation stops.
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Runs for every response, including null, so the pull-to-refresh spinner always
            // stops.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    private fun userPathAdd() {
        // Builds a HomeViewModel directly from the application, only to send this path record with
        // code 3.
        HomeViewModel(application).userPathAdd(3, "配乐")
    }

    /**
     * Shows an explanation dialog only when the two storage permissions are not both granted. The
     * permission request is made either way, and the download starts only when every requested
     * permission is granted.
     */
    private fun permissions(url: String?) {
        if (!XXPermissions.isGranted(this,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_MEDIA_IMAGES)
        ) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog?.setTitle("存储卡读写权限使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }

        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    permissionsDialog?.dismiss()
                    if (all) {
                        // url comes from a string template, so it is never null here.
                        videoDownload(url!!) //开启下载
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    private fun videoDownload(url: String) {
        // Takes the text after the last "/" and keeps the part after its first dot, so
        // ".../a1b2.mp3" gives "mp3". A name with no dot gives an empty extension.
        var fileLastName = url.substring(url.lastIndexOf("/") + 1)
        val split = fileLastName.split(".")
        fileLastName = split.getOrElse(1) { "" }
        // For example, song "Rain" and extension "mp3" give "Rain.mp3".
        filename = songName + "." + fileLastName
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val targetFile = File(downloadDir, filename)
        // Rejects a name that would resolve outside Downloads, such as one containing "../". The
        // check shows a toast and starts no download.
        if (!isInsideDir(downloadDir, targetFile)) {
            ToastUtils.showShort("下载链接异常")
            return
        }
        // mApkFile is kept in the field so the success toast can report the saved path.
        mApkFile = targetFile
        val manager = DownloadManager()
        manager.execute(url, mApkFile!!.absolutePath, object : DownloadManager.Callback {
            override fun onStart() {
                ToastUtils.showShort("正在下载中")
            }

            // Progress updates are ignored; only the start, success and error callbacks show
            // toasts.
            override fun onProgress(progress: Int) {}
            override fun onSuccess() {
                ToastUtils.showShort("下载成功文件保存至 " + mApkFile!!.path)
            }

            override fun onError() {
                ToastUtils.showShort("下载链接异常")
            }
        })
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator keeps
     * a sibling such as "/Downloads2" from matching "/Downloads".
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        val basePath = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }
}
