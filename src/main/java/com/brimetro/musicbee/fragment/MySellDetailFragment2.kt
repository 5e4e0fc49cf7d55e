/*
 * Runs a paged chat thread tied to one order id: a pull-to-refresh message list, a dialog for
 * typing text, and an image path that goes from permission request to the picker, then upload,
 * then send. chatList fills or extends the adapter depending on page. Every successful send resets
 * page to 1 and reloads, so the fresh first page replaces the list. Text goes out as type 0, and
 * an uploaded image's objectKey as type 1.
 */
package com.brimetro.musicbee.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MySellDetail2Adapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentMySellDetail2Binding
import com.brimetro.musicbee.dialog.ChatDialogUtils
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.view.GifSizeFilter
import com.brimetro.musicbee.viewmodel.UpLoadWorksViewModel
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
 * id keys both the chat list request and every message sent from this screen. It is kept in the
 * arguments, which the system hands back when it re-creates the fragment.
 */
class MySellDetailFragment2 ()
    : BaseFragment<UpLoadWorksViewModel, FragmentMySellDetail2Binding>() {

    constructor(id: String) : this() {
        arguments = Bundle().apply { putString("id", id) }
    }

    /**
     * Never null: an absent entry is read as the text "null".
     */
    private val id: String get() = requireArguments().getString("id").toString()


    override fun setContent(): Int {
        return R.layout.fragment_my_sell_detail2
    }

    /**
     * Created on the first tap of linerEdit and reused afterwards; sendImg dismisses it before
     * uploading.
     */
    private var chatDialogUtils: ChatDialogUtils? = null

    /**
     * Only assigned when a permission is missing, so the dismiss calls in the callback do nothing
     * until then.
     */
    private var permissionsDialog: PermissionsDialog.Builder? = null




    private    val mySellDetail2Adapter : MySellDetail2Adapter = MySellDetail2Adapter()



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBind.linerEdit.setOnClickListener (this)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = mySellDetail2Adapter


        mViewBind.refreshLayout.setOnRefreshListener {


            // Refresh restarts from the first page, so chatList replaces the list instead of
            // appending.
            page=1

            chatList()
        }


        mViewBind.refreshLayout.setOnLoadMoreListener {
            page ++

            chatList()
        }
        chatList()
    }



    /**
     * Shared by refresh, load-more and every send. chatList reads it only when the reply arrives,
     * so replace or append is chosen from the page current at that moment.
     */
    private var page = 1
    private fun chatList(){

        viewModel.chatList(id,page).observe(requireActivity()){

            if (it!=null){

                if (page == 1){
                    mySellDetail2Adapter.setList(it.records)


                    mViewBind.recyclerView.scrollToPosition(0)


                }else{

                    mySellDetail2Adapter.addData(it.records!!)
                }

                // Fewer than 10 records marks the last page. For example, 7 records on page 3
                // turns further load-more off, while exactly 10 leaves it on. A null records list
                // throws here.
                if(it.records!!.size<10){

                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()

                }else{

                    mViewBind.refreshLayout.finishLoadMore()

                }


            } else if (page > 1) {
                // A failed load-more rolls page back: if page 2 is shown and page 3 fails, the
                // next pull asks for page 3 again.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }

            // Runs after every reply, success or not, so the refresh header stops in each case.
            mViewBind.refreshLayout.finishRefresh()



        }
    }


    override fun onClick(v: View) {

        if (v == mViewBind.linerEdit){
            // One dialog instance is reused, and its listener is passed again on every tap.
            chatDialogUtils = chatDialogUtils ?: ChatDialogUtils(requireActivity(), R.style.BaseDialogTheme)
            chatDialogUtils!!.show()
            chatDialogUtils!!.setListener1(object : ChatDialogUtils.InputDialogListener {


                override fun getInputTxt(editText: String) {


                    chatContent(editText,0)

                }

                override fun openAlbum() {
                    permissions()
                }


            })


        }

    }

    private fun permissions() {
        // The explanatory dialog appears only when any of the three permissions is missing; the
        // request below runs either way.
        if (!XXPermissions.isGranted(requireActivity(), Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_MEDIA_IMAGES,Permission.CAMERA)) {
            permissionsDialog = PermissionsDialog.Builder(requireActivity())
            permissionsDialog!!.also {
                it.setTitle("存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            }
            permissionsDialog?.show()
        }

        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_MEDIA_IMAGES)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionsDialog?.dismiss()
                    // The picker opens only when every requested permission was granted; a partial
                    // grant just closes the explanatory dialog.
                    if (all) {

                        // Picks a single image or a new camera shot saved through the app's file
                        // provider, with result code 103.
                        Matisse.from(requireActivity())
                            .choose(MimeType.ofImage()) // 选择 mime 的类型
                            .countable(true) // 显示选择的数量
                            .maxSelectable(1) // 最大选择数量为1
                            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)) // 图片过滤
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .captureStrategy(CaptureStrategy(true, "com.brimetro.musicbee.fileprovider")) //图片storage的位置
                            .thumbnailScale(0.85f) // 缩放比例
                            .imageEngine(GlideEngine()) // 引擎
                            .showPreview(false)
                            .capture(true) // 显示相机
                            .imageEngine(GlideEngine())
                            .forResult(103)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionsDialog?.dismiss()
                }
            })
    }


    /**
     * Needs a readable file at cutPath. The file is sent as a multipart part named file, with a
     * file name built from the current time in milliseconds. On success its objectKey is sent as
     * an image message.
     */
    fun sendImg(cutPath: String) {
        chatDialogUtils?.dismiss()
        val file = File(cutPath)
        val requestBody = file.asRequestBody("image/jpg".toMediaType())

        val uploadFile = MultipartBody.Part.createFormData("file", "${System.currentTimeMillis()}.jpg",requestBody)

        showDialog()
        // Uploads under the account saved in SPUtils; a null reply only hides the loading dialog.
        viewModel.uploadFile(uploadFile, SPUtils.getInstance().getString("account"),26).observe(this) {

            hideDialog()

            if (it!=null){

                chatContent(it.objectKey,1)
            }

        }
    }

    /**
     * Keeps the loading dialog up until the reply. On success it resets page to 1 and reloads, so
     * the reloaded first page replaces the list.
     */
    private fun chatContent(content:String,type:Int){
        showDialog()
        viewModel.chatContent(id,content,type).observe(requireActivity()){
            hideDialog()

            if (it!=null){

                page = 1
                chatList()

            }


        }
    }




}
