/*
 * Downloads the PDF at the intent's URL into the app's save directory and shows it in the PDF
 * view, with the title taken from the intent. initPdfView starts the download, and its callback is
 * handled on the main thread. A successful download calls openPDF with the file, and a failure
 * closes the screen.
 */
package com.brimetro.musicbee.activity

import android.os.Handler
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityPdfWebviewBinding
import com.brimetro.musicbee.util.HDonwloadUtility
import com.brimetro.musicbee.util.HandlerUtils
import com.brimetro.musicbee.util.ToolsEdit
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.io.File

/**
 * 描述：  PDF合同
 */
class PDFShowActivity : BaseActivity<HomeViewModel,ActivityPdfWebviewBinding>(), View.OnClickListener{

    /**
     * Replaced by the intent extra in initData.
     */
    var url = "https://203.0.113.10:8082/uploads/files/document/202401/2024-01-09/a5c2b2e07e6bda3725b0178f60bc8fab.pdf";
    private var hDonwloadUtility: HDonwloadUtility? = null

    override fun initData() {
        mViewBind.back.setOnClickListener(this)
        url = intent.getStringExtra("url").toString()
        var title = intent.getStringExtra("title")
        mViewBind.tvTitle.text = title.toString()
        showDialog()
        // This first dialog closes after 2 seconds whether or not the download has finished.
        Handler().postDelayed({
            hideDialog()
        }, 2000)
        initPdfView()


    }


    private fun initPdfView() {

        // For example, ".../files/a.pdf" gives "a.pdf", which becomes the local file name.
        val fileName = url.substring(url.lastIndexOf("/") + 1); //最后一个/后面的文件名

        //设置文件下载路径
        var fileDir = File(ToolsEdit.getSaveDir(this), fileName);

        //使用工具类下载文件
        hDonwloadUtility = HDonwloadUtility { isSuccess, obj ->
            HandlerUtils.getInstance().postMain {
                // Posted to the main thread because openPDF touches views and finish ends the
                // activity.
                if (isSuccess) {
                    openPDF(obj)
                } else
                    finish()
            }
        }
        hDonwloadUtility?.setFamily("contract");
        hDonwloadUtility?.download(url, fileDir.absolutePath);
        hDonwloadUtility?.start();
    }

    private fun openPDF(file1: File) {
        showDialog()

        // openPDF shows a second dialog, which stays until onLoad reports that the document has
        // been rendered.
        mViewBind.pdfView.fromFile(file1)
            .enableAntialiasing(true)
            .enableAnnotationRendering(true)
            .onLoad { //加载监听
                hideDialog()
            }.load()

    }


    override fun onClick(v: View) {
      if(v.id == R.id.back){
          finish()
      }
    }


}
