package com.brimetro.musicbee.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.CopyRightRegistrationAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CopyrightOwnerListBean
import com.brimetro.musicbee.bean.PowerWayBean
import com.brimetro.musicbee.bean.RegisterCopyrightBean
import com.brimetro.musicbee.databinding.ActivityCopyrightOwnerRegistrationBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.dialog.InvoicingDialog
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.dialog.PowerWayDialog
import com.brimetro.musicbee.util.DownloadManager
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.CopyrightRegisterViewModel
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 版权归属人 版权登记页面
 */
class CopyrightOwnerRegistrationActivity : BaseActivity<CopyrightRegisterViewModel, ActivityCopyrightOwnerRegistrationBinding>()  {

    /**
     * Holds the explanation dialog opened by permissions() so that either permission callback can
     * dismiss it; it stays null if all permissions were already granted on the first request.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null
    private var upLoadWorksViewModel: UpLoadWorksViewModel? = null
    /**
     * Shows listChoose; the delete button on each item removes that owner and rebuilds
     * platformCopyrightOwnerId.
     */
    private var copyRightRegistrationAdapter = CopyRightRegistrationAdapter()

    /**
     * Request code handed to Matisse for the guarantee image; onActivityResult and sendImg compare
     * against it to route the picked image into front.
     */
    private var requestCode1 = 103
    /**
     * URL of the uploaded guarantee image; while it is empty setUi keeps the submit button
     * disabled, and ivDel resets it to empty.
     */
    private var front: String = ""

    /**
     * Replaced in initData by the bean from the intent; tvSure writes the edited selections into
     * it before it is turned into a request map.
     */
    private var registerCopyrightBean: RegisterCopyrightBean =  RegisterCopyrightBean()
    /**
     * Owner ids joined with a trailing comma, e.g. "12,34,"; tvSure strips the last character
     * before sending.
     */
    private var platformCopyrightOwnerId: String = ""
    /**
     * Acquisition channel code; the invoicing dialog maps 原始, 继承 and 承受 to A, B and C.
     */
    private var copyrightObtainChannel: String = "A"
    /**
     * Rights scope as one tabIndex or several joined by commas, e.g. "1,3"; it is set from the
     * power-way dialog.
     */
    private var copyrightOwnRange: String = "1"

    private var modify:Boolean = false

    /**
     * Created on first use; both of its buttons lead to the same navigation.
     */
    private val commonDialog: CommonDialog.Builder by lazy {
        CommonDialog.Builder(this)
    }

    private val invoicingDialog: InvoicingDialog.Builder by lazy {
        InvoicingDialog.Builder(this)
    }

    private val list = listOf("原始","继承","承受","其他")

    /**
     * It captures list2, so it must first be touched after setDataList has filled that list, which
     * initData ensures.
     */
    private val powerWayDialog: PowerWayDialog.Builder by lazy {
        PowerWayDialog.Builder(this,list2)
    }
    /**
     * Rights catalogue pairing a label with a tabIndex; the indexes are not in list order, e.g.
     * 保护作品完整权 is "4".
     */
    private val list2: MutableList<PowerWayBean> = ArrayList()


    override fun initData() {
        setDataList()

        // The cast assumes every caller passes this extra; a missing extra makes the cast of null
        // fail here.
        registerCopyrightBean = intent.getSerializableExtra("registerCopyrightBean") as RegisterCopyrightBean

        if(intent.getBooleanExtra("modify", false)){
            //修改版权
            mViewBind.tvSure.text = "开始登记"
            mViewBind.shapeSxf.visibility = View.GONE
            listCopyrightOwner()

            // Shows the saved channel label; any code other than A, B or C leaves tv1 with its
            // layout text.
            copyrightObtainChannel = registerCopyrightBean.copyrightObtainChannel.toString()
            when (copyrightObtainChannel) {
                "A" -> {
                    mViewBind.tv1.text = "原始"
                }
                "B" -> {
                    mViewBind.tv1.text = "继承"
                }
                "C" -> {
                    mViewBind.tv1.text = "承受"
                }
            }

            copyrightOwnRange = registerCopyrightBean.copyrightOwnRange.toString()


            // Rebuilds the label text from the saved range. For "2,5", the outer loop walks list2
            // in its own order and appends 署名权 and then 复制权. Removing the trailing comma gives
            // "署名权,复制权".
            var mes = ""
            for (j in 0 until list2.size) {
                if(copyrightOwnRange.contains(",")){
                   for (i in 0 until copyrightOwnRange.split(",").size) {
                       if(list2[j].tabIndex == copyrightOwnRange.split(",")[i]){
                            mes = mes + list2[j].tab + ","
                       }
                   }
                }else{
                    // Single-code case: a match sets mes instead of appending, since one code
                    // matches at most one entry.
                    if(list2[j].tabIndex == copyrightOwnRange){
                        mes = list2[j].tab + ","
                    }
                }
            }
            mes = mes.removeSuffix(",")
            mViewBind.tv2.text =  mes


            // The stored image URL is shown and front is preset, so setUi can enable submit
            // without a new upload.
            front  = registerCopyrightBean.powerGuaranteeUrl.toString()
            mViewBind.ivDel.visibility = View.VISIBLE
            Glide.with(this).load(front).into(mViewBind.iv1)
        }

        // Separate view model, used only by sendImg for the image upload.
        upLoadWorksViewModel = UpLoadWorksViewModel(application)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvChooseCopyright.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.iv1.setOnClickListener(this)
        mViewBind.ivDel.setOnClickListener(this)
        mViewBind.tvSure.setOnClickListener(this)
        mViewBind.tvDownLoad.setOnClickListener(this)

        //初始化recyclerView
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = copyRightRegistrationAdapter
        // After an owner is deleted, the id string is rebuilt from the remaining items. For
        // example, owners 12 and 34 left give "12,34,". setUi then re-checks whether submit is
        // still allowed.
        copyRightRegistrationAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.ivDel){
                listChoose.removeAt(position)
                copyRightRegistrationAdapter.notifyDataSetChanged()
                platformCopyrightOwnerId = ""
                for (i in 0 until listChoose.size) {
                    platformCopyrightOwnerId = platformCopyrightOwnerId + listChoose[i].platformCopyrightOwnerId + ","
                }
                setUi()
            }
        }

        // Receives the picked label, stores the matching channel code, shows the label and
        // refreshes the submit state.
        invoicingDialog.setOnClickListener {
            when(it){
                "原始" -> {
                    copyrightObtainChannel = "A"
                }
                "继承" -> {
                    copyrightObtainChannel = "B"
                }
                "承受" -> {
                    copyrightObtainChannel = "C"
                }
                else -> {

                }
            }
            mViewBind.tv1.text = it
            invoicingDialog.dismiss()
            setUi()
        }

        // Both buttons of the free-registration dialog start MainActivity and then the success
        // screen, so the success screen is launched last.
        commonDialog.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
            startActivity(Intent(this,CopyRightRegisterSuccessActivity::class.java))
        }

        commonDialog.setOnClickListener2 {
            startActivity(Intent(this,MainActivity::class.java))
            startActivity(Intent(this,CopyRightRegisterSuccessActivity::class.java))
        }

        // Applies the picked rights: the tabIndex string is kept for the request and tabStr is
        // shown; setUi is not called here.
        powerWayDialog.setOnClickListener {tabIndex,tabStr ->
            powerWayDialog.setClearData()
            powerWayDialog.dismiss()

            mViewBind.tv2.text = tabStr
            copyrightOwnRange = tabIndex
        }

        // Both requests run asynchronously; their results arrive later through LiveData observers
        // bound to this activity.
        cultureCreationPrice()
        guaranteeTitle()

    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            // Passes the current listChoose so the chooser can preselect those owners; the
            // returned list is read in onActivityResult.
            mViewBind.tvChooseCopyright -> {
                //选择版权登记
                startActivityForResult(Intent(this,ChooseCopyRightActivity::class.java).putExtra("type", 1).putExtra("dataChoose",listChoose as Serializable),101)
            }

            mViewBind.linear1 -> {
                invoicingDialog.setData(list)
                invoicingDialog.show()
            }

            mViewBind.linear2 -> {
                //权利方式
                powerWayDialog.show()

                // In modify mode the dialog is given the current codes so its items show as
                // already chosen.
                if(intent.getBooleanExtra("modify", false)){
                    powerWayDialog.setChooseData(copyrightOwnRange)
                }
            }

            mViewBind.iv1 -> {
                // Any request code other than -1 routes permissions() to image picking.
                permissions(requestCode1,"")
            }

            //开始登记
            mViewBind.tvSure -> {
                // Drops the trailing comma, so "12,34," becomes "12,34". setUi enables this button
                // only when listChoose is non-empty, and each path that changes listChoose
                // rebuilds this string alongside it.
                registerCopyrightBean.platformCopyrightOwnerId = platformCopyrightOwnerId.substring(0,platformCopyrightOwnerId.length-1)
                registerCopyrightBean.copyrightObtainChannel = copyrightObtainChannel
                registerCopyrightBean.copyrightOwnRange = copyrightOwnRange
                registerCopyrightBean.powerGuaranteeUrl = front

                if(intent.getBooleanExtra("modify", false)){
                    //修改版权登记
                    updateRegisterCopyright()
                }else{
                    //新增个人版权登记
                    addRegisterCopyright()
                }

            }

            mViewBind.ivDel -> {
                // Clears the uploaded image and restores the placeholder; setUi then disables
                // submit.
                front = ""

                mViewBind.ivDel.visibility = View.GONE
                Glide.with(this).load(R.mipmap.iv_copyright_bg2).into(mViewBind.iv1)
                setUi()
            }

            mViewBind.tvDownLoad -> {
                // The -1 request code routes permissions() to downloading the guarantee template
                // at guaranteeUrl.
                permissions(-1,guaranteeUrl)
            }
        }
    }

    // 文创服务价格
    private fun cultureCreationPrice() {
        // A null result leaves the price text unchanged; otherwise the value is shown with a ¥
        // prefix after MathUtils divides it by 100.
        viewModel.cultureCreationPrice().observe(this) {
            if (it != null) {
                //设置文创服务价格
                mViewBind.tvPrice.text  ="¥"+ MathUtils.divide(it.toString(),"100")
            }
        }
    }



    //开始登记
    @SuppressLint("WrongConstant")
    private fun addRegisterCopyright(){

        // The loading dialog stays up until the LiveData below emits.
        showDialog()

        val map = HashMap<String, Any>()
        map["musicId"] = registerCopyrightBean.musicId.toString()
        map["authorName"] = registerCopyrightBean.authorName.toString()
        map["authorSign"] = registerCopyrightBean.authorSign.toString()
        map["createPlace"] = registerCopyrightBean.createPlace.toString()

        // A date without a time gets " 00:00:00" appended; a value that already contains 00:00:00
        // is sent as it is.
        map["inditeDoneTime"] =
            if (registerCopyrightBean.inditeDoneTime.toString().contains("00:00:00")) {
                registerCopyrightBean.inditeDoneTime.toString()
            } else {
                registerCopyrightBean.inditeDoneTime.toString() + " 00:00:00"
            }
        map["inditeNature"] = registerCopyrightBean.inditeNature.toString()
        map["worksName"] = registerCopyrightBean.worksName.toString()
        map["worksBelongType"] = registerCopyrightBean.worksBelongType.toString()
        map["description"] = registerCopyrightBean.description.toString()
        // Takes the trimmed id string that tvSure wrote into the bean.
        map["ownersIds"] = registerCopyrightBean.platformCopyrightOwnerId.toString()

        map["copyrightObtainChannel"] = registerCopyrightBean.copyrightObtainChannel.toString()//版权取得方式：A原始，B继承，C承受
        map["copyrightOwnRange"] = registerCopyrightBean.copyrightOwnRange.toString()

        map["powerGuaranteeUrl"] = registerCopyrightBean.powerGuaranteeUrl.toString()

        viewModel.addRegisterCopyright(map).observe(this) {
            hideDialog()
            it?.let {
                // The price is compared as the string "0". A free registration shows the dialog
                // whose buttons open the success screen. Any other price opens the payment screen
                // with the price, the record id and the current time.
                if(it.price.toString() == "0"){
                    //弹窗提示不需要付款
                    commonDialog.setText("本次支付免费，您无需支付")
                    commonDialog.show()
                }else{
                    //跳转到支付页面
                    startActivity(
                        Intent(this, CopyrightRegisterPayActivity::class.java)
                        .putExtra("price",it.price.toString())
                        .putExtra("id",it.id.toString())
                        .putExtra("createTime",System.currentTimeMillis()))
                }

            }
        }
    }

    //修改版权
    @SuppressLint("WrongConstant")
    private fun updateRegisterCopyright(){

        showDialog()

        val map = HashMap<String, Any>()
        // Same fields as addRegisterCopyright plus the id of the registration being updated.
        map["id"] = registerCopyrightBean.id.toString()
        map["musicId"] = registerCopyrightBean.musicId.toString()
        map["authorName"] = registerCopyrightBean.authorName.toString()
        map["authorSign"] = registerCopyrightBean.authorSign.toString()
        map["createPlace"] = registerCopyrightBean.createPlace.toString()

        map["inditeDoneTime"] =
            if (registerCopyrightBean.inditeDoneTime.toString().contains("00:00:00")) {
                registerCopyrightBean.inditeDoneTime.toString()
            } else {
                registerCopyrightBean.inditeDoneTime.toString() + " 00:00:00"
            }
        map["inditeNature"] = registerCopyrightBean.inditeNature.toString()
        map["worksName"] = registerCopyrightBean.worksName.toString()
        map["worksBelongType"] = registerCopyrightBean.worksBelongType.toString()
        map["description"] = registerCopyrightBean.description.toString()
        map["ownersIds"] = registerCopyrightBean.platformCopyrightOwnerId.toString()

        map["copyrightObtainChannel"] = registerCopyrightBean.copyrightObtainChannel.toString()//版权取得方式：A原始，B继承，C承受
        map["copyrightOwnRange"] = registerCopyrightBean.copyrightOwnRange.toString()

        map["powerGuaranteeUrl"] = registerCopyrightBean.powerGuaranteeUrl.toString()

        Log.e("dsdad","dsdasda")
        // An update has no payment step: any non-null result goes straight to the main and success
        // screens.
        viewModel.updateRegisterCopyright(map).observe(this) {
            hideDialog()
            it?.let {
                startActivity(Intent(this, MainActivity::class.java))
                startActivity(Intent(this, CopyRightRegisterSuccessActivity::class.java))
            }
        }
    }

    /**
     * Selected owners; a chooser result replaces the whole list, and the adapter receives it
     * through setList.
     */
    private var listChoose:ArrayList<CopyrightOwnerListBean> = ArrayList()
    private fun listCopyrightOwner() {
        // Restores the saved selection in modify mode. Each owner whose id appears in the
        // comma-split ownersIds is marked chosen and added. ownersIds must be non-null here
        // because of the !!. For ownersIds "12,34", platformCopyrightOwnerId becomes "12,34,".
        viewModel.listCopyrightOwner().observe(this) {

            if (it != null) {
                for (i in 0 until it.size) {
                    //回显
                    for (j in 0 until registerCopyrightBean.ownersIds!!.split(",").size) {
                        if(registerCopyrightBean.ownersIds!!.split(",")[j] == it[i].platformCopyrightOwnerId){
                            it[i].choose = true
                            listChoose.add(it[i])
                            platformCopyrightOwnerId = registerCopyrightBean.ownersIds!! + ","
                            copyRightRegistrationAdapter.setList(listChoose)
                        }
                    }
                }
                setUi()
            }
        }
    }


    /**
     * Template URL for the guarantee document; it stays empty until guaranteeTitle's LiveData
     * emits, so tapping tvDownLoad before then passes an empty URL.
     */
    private var guaranteeUrl: String = ""
    private fun guaranteeTitle() {
        viewModel.guaranteeTitle().observe(this) {
            it?.let {
                guaranteeUrl = it
            }
        }
    }

    private var filename:String = ""
    private var songName = "作品自愿登记权利保证书"
    private fun videoDownload(url:String) {

        // The file name takes its extension from the last path segment: ".../x.pdf" splits into
        // "x" and "pdf", giving "作品自愿登记权利保证书.pdf". A segment with no dot uses songName alone.
        val substring = url.substring(url.lastIndexOf("/") + 1)
        val parts = substring.split(".")
        filename = if (parts.size < 2) songName else songName + "." + parts[1] // 你想要保存的文件名称
        // Saved in the public Downloads directory; the app's own DownloadManager reports start,
        // success and error through toasts.
        mApkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)
        val mDownloadManager = DownloadManager()
        mDownloadManager.execute(url, mApkFile!!.absolutePath, object : DownloadManager.Callback {
            override fun onStart() {
                ToastUtils.showShort("正在下载中")
            }
            override fun onProgress(progress: Int) {
            }
            override fun onSuccess() {
                ToastUtils.showShort("下载成功文件保存至 "+mApkFile!!.path)
            }
            override fun onError() {
                ToastUtils.showShort("下载链接异常")
            }
        })

    }

    // 列表
    private fun setDataList() {
        list2.add(PowerWayBean("发表权","1",false))
        list2.add(PowerWayBean("署名权","2",false))
        list2.add(PowerWayBean("修改权","3",false))
        list2.add(PowerWayBean("复制权","5",false))
        list2.add(PowerWayBean("出租权","7",false))
        list2.add(PowerWayBean("展览权","8",false))
        list2.add(PowerWayBean("表演权","9",false))
        list2.add(PowerWayBean("放映权","10",false))
        list2.add(PowerWayBean("广播权","11",false))
        list2.add(PowerWayBean("摄制权","13",false))
        list2.add(PowerWayBean("改编权","14",false))
        list2.add(PowerWayBean("翻译权","15",false))
        list2.add(PowerWayBean("保护作品完整权","4",false))
        list2.add(PowerWayBean("信息网络传播权","12",false))
        list2.add(PowerWayBean("汇编权","16",false))
        list2.add(PowerWayBean("发行权","6",false))
        list2.add(PowerWayBean("其他","17",false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result without a data intent is ignored.
        if (data == null) {
            return
        }

        // The owner chooser signals its result with code 101; the id string is rebuilt with a
        // trailing comma, as on every other path.
        if (resultCode == 101) {
            listChoose = data.getSerializableExtra("data") as ArrayList<CopyrightOwnerListBean>
            platformCopyrightOwnerId = ""
            for (i in 0 until listChoose.size) {
                platformCopyrightOwnerId = platformCopyrightOwnerId + listChoose[i].platformCopyrightOwnerId + ","
            }

            copyRightRegistrationAdapter.setList(listChoose)
        }

        // Only the first path is used, since maxSelectable(1) allows a single image. The delete
        // icon appears before the upload has finished.
        if (requestCode == requestCode1 && resultCode == RESULT_OK) {
            mViewBind.ivDel.visibility = View.VISIBLE
            val path = Matisse.obtainPathResult(data)[0]
            sendImg(path,requestCode1)
        }

        // Runs for every result that carries data, so the submit state reflects whatever changed.
        setUi()
    }

    private var mApkFile: File? = null

    private fun permissions(requestCode:Int,url:String) {
        // The explanation dialog appears only when at least one of the three permissions is
        // missing; the request below runs in either case.
        if (!XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_MEDIA_IMAGES, Permission.CAMERA)) {
            // 申请前先说明权限用途
            val dialog = PermissionsDialog.Builder(this)
            permissionsDialog = dialog
            dialog.setTitle("存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            permissionsDialog?.show()
        }
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean
                ) {

                    permissionsDialog?.dismiss()

                    // The action runs only if every permission was granted. A -1 code downloads
                    // the URL. Any other code opens Matisse for one image, with camera capture
                    // through the app's file provider, and the result returns under that request
                    // code.
                    if (all) {

                        if(requestCode == -1){
                            videoDownload(url)
                        }else{
                            Matisse.from(this@CopyrightOwnerRegistrationActivity)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(1)
                                .addFilter(GifSizeFilter(320, 320, 5242880))
                                .restrictOrientation(-1)
                                .captureStrategy(CaptureStrategy(true, "com.brimetro.musicbee.fileprovider"))
                                .thumbnailScale(0.85f)
                                .imageEngine(GlideEngine())
                                .showPreview(false)
                                .capture(true)
                                .imageEngine(GlideEngine())
                                .forResult(requestCode)
                        }
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {
                    permissionsDialog?.dismiss()
                }
            })
    }

    /**
     * Uploads the file as the multipart part "file", named with the current milliseconds and .jpg,
     * together with the stored account. On a non-null result front takes the returned URL and iv1
     * shows the local file. A null result only hides the loading dialog.
     */
    fun sendImg(cutPath: String,requestCode:Int) {

        val file = File(cutPath)
        val requestFile = file.asRequestBody("image/jpg".toMediaType())
        val part = MultipartBody.Part.createFormData(
            "file",
            System.currentTimeMillis().toString() + ".jpg",
            requestFile
        )

        showDialog()
        upLoadWorksViewModel?.uploadFile(part,SPUtils.getInstance().getString("account"),18)?.observe(this@CopyrightOwnerRegistrationActivity) {
            hideDialog()
            if (it != null) {

                if (requestCode == requestCode1) {
                    front = it.fileUrl
                    Glide.with(this).load(cutPath).into(mViewBind.iv1)
                }

                setUi()
            }
        }
    }


    /**
     * Enables submit only with at least one owner, a non-empty channel label, a non-empty rights
     * label and an uploaded image; otherwise the button gets the same colour with alpha 0x80 and
     * is disabled.
     */
    private fun setUi(){
        if(listChoose.size != 0&&mViewBind.tv1.text.toString().isNotEmpty()&&mViewBind.tv2.text.toString().isNotEmpty()&&front.isNotEmpty()){
            mViewBind.tvSure.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF4B4D")).intoBackground()
            mViewBind.tvSure.isEnabled = true
        }else {
            mViewBind.tvSure.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#80FF4B4D")).intoBackground()
            mViewBind.tvSure.isEnabled = false
        }
    }

}
