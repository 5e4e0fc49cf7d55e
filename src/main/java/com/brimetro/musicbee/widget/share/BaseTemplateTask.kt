/*
 * Builds a shareable image card for a work and hands its saved file to a listener. `execute` first
 * looks up `ShareCardCache` under a hash of the card's content. On a miss, `doInBackground` asks
 * `HomeService` for template data, stacks the work's images into one bitmap, renders an inflated
 * template layout off-screen and appends it below, then writes the result to JPEG files. `param`
 * is created by the subclass in `execute` and then filled in from the service response, so
 * `execute` must run before any other method reads it. Every result reaches `CallBack` on the main
 * thread.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.HomeService
import com.brimetro.musicbee.model.bean.share.ElePositionItemInfo
import com.brimetro.musicbee.model.bean.share.ShareCardInfo
import com.brimetro.musicbee.utils.BitmapUtils
import com.brimetro.musicbee.utils.QrCodeUtils
import com.brimetro.musicbee.utils.Utils
import com.brimetro.musicbee.utils.luban.Luban

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutionException

/**
 * Subclasses supply the card parameters, the `fromType` and `url` values sent to the service, and
 * avatar loading.
 */
abstract class BaseTemplateTask(val context: Context) {

    /**
     * Obtained once per instance from the application component and reused for every `execute`.
     */
    private val homeService = PhotonApplication.mInstance
        .appComponent
        .repositoryManager()
        .obtainRetrofitService(HomeService::class.java)
    /**
     * Assigned only in `doInBackground`, so it stays uninitialised on a cache hit.
     */
    private lateinit var mDisposable: Disposable
    /**
     * Set by the first non-null listener passed to `execute` and cleared by `disposable`; every
     * callback goes through a safe call, so callbacks after clearing are dropped.
     */
    private var mListener: CallBack? = null
    private val mBitmapPaint: Paint = Paint()
    private val mTextPaint: TextPaint = TextPaint()
    /**
     * Nothing shown changes this value, so the canvas width equals the screen width.
     */
    private var mScale = 1f
    /**
     * Assigned at the start of each `execute`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var param: TemplateParams
    private val tag = BaseTemplateTask::class.java.simpleName
    private var mSpliceTask: SpliceImageTask
    /**
     * Links the cache lookup in `execute` with the cache write in `saveBitmap`.
     */
    private var mCacheKey = ""

    init {
        mSpliceTask = SpliceImageTask(context)
        mBitmapPaint.isAntiAlias = true
        // `drawCertificates` later sets this shared paint to grey, and that colour stays for any
        // later text drawn with it.
        mTextPaint.color = ContextCompat.getColor(context, R.color.color_1e1e1e)
        mTextPaint.isAntiAlias = true
    }

    /**
     * Declared after the `init` block, so it is computed during construction with the initial
     * scale of 1. It is recomputed in `doInBackground`.
     */
    private var mCanvasWidth = ScreenUtils.getScreenWidth() * mScale

    /**
     * `onPreExecute` fires synchronously on the caller's thread. `parent` is needed only on a
     * cache miss, where it hosts the off-screen template view.
     */
    fun execute(listener: CallBack? = null, parent: ViewGroup) {
        // A listener that is already set is kept, so the listener passed to a later call is
        // ignored until `disposable` clears it.
        if (mListener == null && listener != null) {
            mListener = listener
        }
        mListener?.onPreExecute()

        param = createParams()
        mCacheKey = createKey()

        LogUtils.dTag(tag, "key = $mCacheKey")

        // `param` and the key must exist before this lookup, because a miss falls through to
        // `doInBackground`, which reads `param`.
        val disposable = ShareCardCache.get(context, mCacheKey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The entry counts as valid only with a non-empty URI and non-zero dimensions,
                // which are exactly the fields `saveBitmap` stores.
                if (it != null && it.cardUrl != Uri.EMPTY && it.cardHeight != 0 && it.cardWidth != 0) {
                    mListener?.onSuccess(it)
                } else {
                    doInBackground(parent)
                }
            }, {
                // A failed cache read is treated like a miss and the card is rebuilt.
                it.printStackTrace()
                doInBackground(parent)
            })

        // Every subscription in this class is registered under this same tag.
        RxNetLife.add("JavaClass", disposable)
    }

    /**
     * The same images, author, link and non-empty name and description give the same key. Empty
     * name or description add nothing, so those cases share one key.
     */
    private fun createKey(): String {
        val builder = StringBuilder()
        param.images.forEach {
            builder.append(it.photoMiddlelUrl)
        }
        if (!TextUtils.isEmpty(param.name)) {
            builder.append(param.name)
        }
        builder.append(param.author)
        builder.append(param.permLink)
        if (!TextUtils.isEmpty(param.desc)) {
            builder.append(param.desc)
        }
        // Only the 32-bit hash of the concatenation is kept, as a decimal string.
        return builder.toString().hashCode().toString()
    }

    /**
     * Service call, image stitching and file writing run on IO threads. Template inflation and
     * drawing run on the main thread. Any error ends in `callError`.
     */
    protected fun doInBackground(parent: ViewGroup) {
        // Refreshed on each build so the stitched width follows the current screen width.
        mCanvasWidth = ScreenUtils.getScreenWidth() * mScale
        val map = HashMap<String, Any>()
        map["account"] = param.author
        map["fromType"] = getFromType()
        map["version"] = getTemplateVersion()
        map["url"] = getQrCodeLink()
        // The request carries the author account, subclass `fromType`, the fixed template version
        // and the subclass QR link.
        mDisposable = homeService.obtainShareContent(map)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(HandResultFunc())
            .flatMap {
                // The profile's nickname and avatar are used only when the subclass gave no name.
                if (TextUtils.isEmpty(param.name)) {
                    param.name = it.nickName
                    param.avatar = it.headerUrl
                }
                param.let { param ->
                    param.templateUrl = it.templetUrl
                    param.certificatesCopy = it.certificatesCopy
                    param.nickName = it.elementPosition.nickName
                    param.headerUrl = it.elementPosition.headerUrl
                    param.description = it.elementPosition.description
                    param.uniqueUri = it.elementPosition.uniqueUri
                    param.bottomCopy = it.elementPosition.bottomCopy
                    param.shortLink = it.shortLinkUrl
                }
                // Everything after this step works only on the image list, with the mutated
                // `param` read through the field.
                Observable.just(param.images)
            }
            .flatMap { list ->
                val uris = ArrayList<Uri>()
                list.forEach { info ->
                    val uri = Uri.parse(info.photoMiddlelUrl)
                    uris.add(uri)
                }
                // Image order in `param.images` is kept, so the stitched bitmap lists images top
                // to bottom in that order.
                mSpliceTask.setImages(uris)
                mSpliceTask.getSpliceImageList()
            }
            .map { spliceList ->
                LogUtils.d("getSpliceImageList", "画画执行")
                // The bitmap height is the sum of all source heights, e.g. 800 + 600 gives 1400
                // pixels.
                var sourceHeight = 0f
                spliceList.forEach { spliceInfo ->
                    sourceHeight += spliceInfo.sourceHeight
                }
                // RGB_565 halves memory against ARGB_8888 and has no alpha, which the opaque photo
                // strip does not need.
                val spliceBitmap = Bitmap.createBitmap(
                    mCanvasWidth.toInt(),
                    sourceHeight.toInt(),
                    Bitmap.Config.RGB_565
                )
                val spliceCanvas = Canvas(spliceBitmap)
                var srcY = 0f
                spliceList.forEach { spliceInfo ->
                    val splicebitmap = spliceInfo.bitmap
                    // An entry without a bitmap is skipped and does not advance `srcY`.
                    if (splicebitmap != null) {
                        spliceCanvas.drawBitmap(splicebitmap, 0f, srcY, mBitmapPaint)
                        srcY += spliceInfo.sourceHeight
                    }
                }
                // `last()` throws on an empty list, which reaches the error handler and reports
                // code "999".
                hashMapOf<String, Any>(
                    "spliceBitmap" to spliceBitmap,
                    "size" to spliceList.size,
                    "lastH" to spliceList.last().sourceHeight
                )
            }
            .observeOn(Schedulers.io())
            .flatMap { spliceParams ->
                val spliceBitmap = spliceParams["spliceBitmap"] as Bitmap
                // Subscribed on the main thread because `createTemplateBitmap` inflates a view and
                // adds it to `parent`.
                Observable.create<HashMap<String, Any>> { emitter ->
                    createTemplateBitmap(parent) { templateBitmap ->
                        templateBitmap?.let {
                            var templateBitmap = it
                            // Fits the rendered template to the strip width, e.g. a 720 px
                            // template on a 1080 px canvas is scaled by 1.5.
                            val scale = mCanvasWidth / templateBitmap.width
                            if (scale != 1f) {
                                templateBitmap = BitmapUtils.scaleBitmap(it, scale)
                            }
                            //拼接拍画和模板
                            val canvasBitmap = Bitmap.createBitmap(
                                mCanvasWidth.toInt(),
                                spliceBitmap.height + templateBitmap.height,
                                Bitmap.Config.RGB_565
                            )
                            val cacheCanvas = Canvas(canvasBitmap)
                            // Images fill the top and the template sits directly beneath them;
                            // `drawLogo` then draws on the combined canvas.
                            cacheCanvas.drawBitmap(spliceBitmap, 0f, 0f, mBitmapPaint)
                            cacheCanvas.drawBitmap(
                                templateBitmap,
                                0f,
                                spliceBitmap.height.toFloat(),
                                mBitmapPaint
                            )

                            //画水印
                            mSpliceTask.drawLogo(cacheCanvas)
                            // Sizes are passed along so the subscriber can cut out the last image
                            // plus the template.
                            val size = spliceParams["size"] as Int
                            val lastH = spliceParams["lastH"] as Int

                            emitter.onNext(
                                hashMapOf(
                                    "canvasBitmap" to canvasBitmap,
                                    "size" to size,
                                    "templateBitmapH" to templateBitmap.height,
                                    "lastH" to lastH
                                )
                            )
                            emitter.onComplete()
                        } ?: run {
                            // Reaches the subscriber's error handler with code "999".
                            emitter.onError(ApiException("999", "模板为空！"))
                        }
                    }
                }.subscribeOn(AndroidSchedulers.mainThread())
            }
            .observeOn(Schedulers.io())
            .subscribe({ canvasMap ->
                val size = canvasMap["size"] as Int
                val canvasBitmap = canvasMap["canvasBitmap"] as Bitmap
                val templateBitmapH = canvasMap["templateBitmapH"] as Int
                val lastH = canvasMap["lastH"] as Int
                // With images of 800 and 600 px and a 400 px template, the canvas is 1800 px,
                // `top` is 800, and the clip keeps the bottom 1000 px. A single image needs no
                // clip, because the clip would equal the whole card.
                if (size > 1) {
                    val top = canvasBitmap.height - lastH - templateBitmapH
                    val clipBitmap = Bitmap.createBitmap(
                        canvasBitmap,
                        0,
                        top,
                        canvasBitmap.width,
                        canvasBitmap.height - top
                    )
                    saveBitmap(canvasBitmap, clipBitmap)
                } else {
                    saveBitmap(canvasBitmap)
                }
                LogUtils.dTag(tag, "执行保存图片方法 map = $canvasMap")
            }, {
                it.printStackTrace()
                // An `ApiException` keeps its own code, including the "999" from an empty
                // template; any other error maps to "999".
                callError(
                    if (it is ApiException) {
                        it.code
                    } else {
                        "999"
                    }
                )
            })

        RxNetLife.add("JavaClass", mDisposable)
    }

    /**
     * Only detaches the listener; work already running still finishes, writes its files and fills
     * the cache.
     */
    fun disposable() {
        mListener = null
    }

    /**
     * Renders the card footer from a real layout instead of drawing it by hand. The bitmap is
     * delivered asynchronously, once the view has been laid out inside `parent`.
     */
    private fun createTemplateBitmap(parent: ViewGroup, callback: Consumer<Bitmap?>) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.share_layout_card_template, parent, false
        )
        val ivQr = view.findViewById<ImageView>(R.id.share_template_qr)
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_qr_logo)
        // The QR image is 80 dp square and encodes the short link, which the service response has
        // set by this point.
        val qrWidth = SizeUtils.dp2px(80f)
        val qrCodeBitmap = QrCodeUtils.createCodeAndLogo(getShortQrLink(), qrWidth, qrWidth, bitmap)
        val tvTitle = view.findViewById<TextView>(R.id.share_template_title)
        val tvDesc = view.findViewById<TextView>(R.id.share_template_desc)
        val tvBottom = view.findViewById<TextView>(R.id.share_template_bottom)
        val llDesc = view.findViewById<FrameLayout>(R.id.share_template_desc_ll)

        tvTitle.text = param.name
        // With no description the whole description block is removed from layout, so the template
        // gets shorter.
        if (TextUtils.isEmpty(param.desc)){
            llDesc.visibility = View.GONE
        }else{
            tvDesc.text = param.desc
            llDesc.visibility = View.VISIBLE
        }
        val bottomText = "— ${param.certificatesCopy} —"
        tvBottom.text = bottomText

        ivQr.setImageBitmap(qrCodeBitmap)

        // Registered before `addView`, so the first layout pass after attaching triggers the
        // capture.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the capture runs only once, even if later layout passes happen.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val result = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(result)
                // Lays out at the measured size, so the bitmap covers the full view before
                // drawing.
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.draw(canvas)
                callback.accept(result)
                // The view is detached only after the bitmap has been handed on.
                parent.removeView(view)
            }

        })

        // INVISIBLE still takes part in layout, so the view gets measured without being shown.
        parent.addView(view)
        view.visibility = View.INVISIBLE
    }

    /**
     * Hops to the main thread so `onFailure` runs there whatever thread the error came from.
     */
    private fun callError(code:String = "999") {
        val disposable = Observable.just(1).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mListener?.onFailure(code)
            }

        RxNetLife.add("JavaClass", disposable)
    }

    /**
     * Unused by the current pipeline, which renders the layout in `createTemplateBitmap`. It draws
     * the template elements directly onto a canvas at service-given positions.
     */
    @Deprecated("s30 模板改成本地布局生成")
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun drawTemplate(canvas: Canvas, scale: Float) {
        // `scalePosition` changes the element in place, so calling this method twice compounds the
        // scaling.
        scalePosition(
            currentRatioElement = param.headerUrl,
            scale = scale
        )
        val avatarName = param.avatar
        val avatarHeight = param.headerUrl.width
        val avatarWidth = param.headerUrl.height
        val avatarBitmap = getAvatarBitmap(context, avatarName, avatarHeight, avatarWidth)
        canvas.drawBitmap(
            avatarBitmap,
            param.headerUrl.x.toFloat(),
            param.headerUrl.y.toFloat(),
            mBitmapPaint
        )
        //绘制标题
        scalePosition(
            currentRatioElement = param.nickName,
            scale = scale
        )

        // `scaleFontSize` divides by 2 × scale after `scalePosition` multiplied by scale, so the
        // scale cancels out. For example, 24 at scale 2 becomes 48 and then 12 sp.
        mTextPaint.textSize = scaleFontSize(param.nickName.fontSize.toFloat(), scale)
        val nameH = getTextHeight(param.name, mTextPaint)
        canvas.drawText(
            subText(param.name, mTextPaint, param.nickName.width),
            param.nickName.x.toFloat(),
            param.nickName.y.toFloat() + nameH,
            mTextPaint
        )
        if (!TextUtils.isEmpty(param.desc)){
            //绘制简介
            scalePosition(
                currentRatioElement = param.description,
                scale = scale
            )
            mTextPaint.textSize = scaleFontSize(param.description.fontSize.toFloat(), scale)
            canvas.drawText(
                subText(param.desc, mTextPaint, param.description.width),
                param.description.x.toFloat(),
                param.description.y.toFloat() + getTextHeight(param.desc, mTextPaint),
                mTextPaint
            )
        }
        //画交易存证信息
        drawCertificates(scale, canvas)
        //绘制二维码
        scalePosition(
            currentRatioElement = param.uniqueUri,
            scale = scale
        )
        // The logo in the QR centre is sized to a fifth of the QR width.
        val logoSize = param.uniqueUri.width * 0.2f
        var logo = BitmapFactory.decodeResource(context.resources, R.drawable.icon_qr_logo)
        if (logo.width.toFloat() != logoSize) {
            logo = BitmapUtils.scaleBitmap(logo, logoSize / logo.width)
        }
        val qr = QrCodeUtils.createCodeAndLogo(
            getShortQrLink(), param.uniqueUri.width, param.uniqueUri.height, logo
        )

        // The QR drawing is skipped when `createCodeAndLogo` returns null.
        if (qr != null) {
            canvas.drawBitmap(qr, param.uniqueUri.x.toFloat(), param.uniqueUri.y.toFloat(), mBitmapPaint)
        }
    }

    /**
     * 绘制交易存证信息
     */
    private fun drawCertificates(scale: Float, canvas: Canvas) {
        // With no certificate text, the grey paint colour and both lines are also skipped.
        if (TextUtils.isEmpty(param.certificatesCopy))
            return
        mTextPaint.color = Color.parseColor("#FFB4B4B4")

        // The text is expected to contain a '{' before a '}'. For example, "Kept on {chain} log"
        // gives "Kept on ", "chain" and " log", drawn as three adjacent segments.
        val start = param.certificatesCopy.indexOf("{")
        val end = param.certificatesCopy.indexOf("}")
        val bodyText = param.certificatesCopy.substring(start + 1, end)
        val replace = param.certificatesCopy.replace("{", "").replace("}", "")
        val p = replace.indexOf(bodyText)
        val tvOne = replace.substring(0, p)
        val tvThree = replace.substring(p + bodyText.length, replace.length)
        //交易信息
        val bottomCopy = param.bottomCopy
        scalePosition(
            currentRatioElement = bottomCopy,
            scale = scale
        )
        val padding = SizeUtils.dp2px(18f)
        val padding1 = SizeUtils.dp2px(12f)
        mTextPaint.textSize = scaleFontSize(bottomCopy.fontSize.toFloat(), scale)
        val tvOneWidth = mTextPaint.measureText(tvOne)
        mTextPaint.textSize = scaleFontSize(bottomCopy.fontSize.toFloat(), scale)
        val tvTwoWidth = mTextPaint.measureText(bodyText)
        val tvThreeWidth = mTextPaint.measureText(tvThree)
        // The combined text width is capped at the element width, so the centred block never
        // claims more than that.
        var maxWidth = tvOneWidth + tvTwoWidth + tvThreeWidth
        maxWidth = if (maxWidth > bottomCopy.width) {
            bottomCopy.width.toFloat()
        } else {
            maxWidth
        }
        // The block is a line (`padding`), a gap (`padding1`), the text, a gap and a line, centred
        // horizontally on the canvas.
        val left = canvas.width / 2f - ((padding * 2) + (padding1 * 2) + maxWidth) / 2f
        val baseY = (bottomCopy.y + getTextHeight(replace, mTextPaint)).toFloat()
        // Places the decorative lines two thirds of the text height below the element top. For
        // example, y = 100 with a 30 px text height gives baseline 130 and lines at 120.
        val mLineY = bottomCopy.y + (baseY - bottomCopy.y) / 1.5f
        val linePaint = Paint()
        linePaint.color = ContextCompat.getColor(context, R.color.color_c8c8c8)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 2f
        canvas.drawLine(
            left, mLineY,
            left + padding, mLineY, linePaint
        )
        canvas.drawText(tvOne, left + padding + padding1, baseY, mTextPaint)
        canvas.drawText(
            bodyText,
            left + padding + padding1 + mTextPaint.measureText(tvOne),
            baseY,
            mTextPaint
        )
        // Only the last segment is truncated, to the element width minus its starting x offset.
        val tvThreeText = subText(
            tvThree,
            mTextPaint,
            bottomCopy.width - (left + padding + padding1 + mTextPaint.measureText(tvOne) + mTextPaint.measureText(
                bodyText
            )).toInt()
        )
        canvas.drawText(
            tvThreeText,
            left + padding + padding1 + mTextPaint.measureText(tvOne) + mTextPaint.measureText(
                bodyText
            ),
            baseY,
            mTextPaint
        )

        // The right line mirrors the left one: a `padding1` gap after the drawn text, then
        // `padding` long.
        canvas.drawLine(
            left + padding + padding1 + mTextPaint.measureText(tvOne) + mTextPaint.measureText(
                bodyText
            ) + mTextPaint.measureText(tvThreeText) + padding1,
            mLineY,
            left + padding + padding1 + mTextPaint.measureText(tvOne) + mTextPaint.measureText(
                bodyText
            ) + mTextPaint.measureText(tvThreeText) + padding1 + padding,
            mLineY,
            linePaint
        )
    }

    /**
     * Returns the glyph bounding-box height for this exact text, so text without descenders
     * measures shorter.
     */
    private fun getTextHeight(text: String, paint: TextPaint): Int {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return (rect.bottom - rect.top)
    }

    /**
     * Halves the given size before the sp-to-px conversion. For example, 24 at scale 1 converts 12
     * sp to pixels.
     */
    private fun scaleFontSize(fontSize: Float, scale: Float = 1f): Float {
        return SizeUtils.sp2px(fontSize / (2f * scale)).toFloat()
    }

    /**
     * Text that fits is returned unchanged.
     */
    private fun subText(content: String, paint: TextPaint, width: Int): String {
        var content = content
        val contentWidth1 = paint.measureText(content)
        if (contentWidth1 > width) {
            // Counts how many leading characters fit in the width minus 50 px, leaving room for
            // the appended "...".
            val count = paint.breakText(
                content,
                true,
                width.toFloat() - 50f,
                null
            )
            if (count < content.length) {
                content = "${content.substring(0, count)}..."
            }
        }
        return content
    }

    /**
     * Each field is multiplied and truncated toward zero, so 15 × 1.5 becomes 22.
     */
    private fun scalePosition(currentRatioElement: ElePositionItemInfo, scale: Float) {
        currentRatioElement.width = (currentRatioElement.width * scale).toInt()
        currentRatioElement.height = (currentRatioElement.height * scale).toInt()
        currentRatioElement.x = (currentRatioElement.x * scale).toInt()
        currentRatioElement.y = (currentRatioElement.y * scale).toInt()
        currentRatioElement.fontSize = (currentRatioElement.fontSize * scale).toInt()
    }

    /**
     * Runs on the thread that subscribes, the IO thread of the `doInBackground` subscriber, and
     * delivers the result on the main thread.
     */
    private fun saveBitmap(canvasBitmap: Bitmap, clipBitmap: Bitmap? = null) {
        val disposable = Observable.create<ShareCardInfo> { emitter ->
            var file: File? = File(context.externalCacheDir, Utils.generateFileName("jpg"))
            // The full card always goes to a new, uniquely named JPEG in the external cache
            // directory.
            ImageUtils.save(canvasBitmap, file, Bitmap.CompressFormat.JPEG)
            val size = FileUtils.getFileLength(file?.path)
            // 超过 10MB 时压缩
            if (size > 10485760L) {
                // The compressed copy replaces the file only when Luban returns at least one file;
                // otherwise the large original is kept.
                val files = Luban.with(context)
                    .setTargetDir(context.externalCacheDir?.absolutePath)
                    .load(file)
                    .get()
                val firstFile = files.firstOrNull()
                if (files.isNotEmpty() && firstFile != null) {
                    file = firstFile
                }
            }

            // The clip is saved without a size check or compression.
            var clipFile: File? = null
            if (clipBitmap != null) {
                clipFile = File(context.externalCacheDir, Utils.generateFileName("jpg"))
                ImageUtils.save(clipBitmap, clipFile, Bitmap.CompressFormat.JPEG)
            }

            // The width and height reported are those of the in-memory canvas, even when the file
            // was compressed.
            val uri = Uri.fromFile(file)
            val w = canvasBitmap.width
            val h = canvasBitmap.height

            val clipUri = if (clipFile != null) Uri.fromFile(clipFile) else null
            emitter.onNext(ShareCardInfo(uri, w, h, clipUri))
            // Safe to recycle here, because the emitted info holds only URIs and sizes, not the
            // bitmap.
            if (!canvasBitmap.isRecycled) {
                canvasBitmap.recycle()
            }
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cache is written before notifying, so a later `execute` with the same
                // content gets a hit.
                ShareCardCache.put(context, mCacheKey, it)
                mListener?.onSuccess(it)
            }, {
                it.printStackTrace()
                callError()
            })

        RxNetLife.add("JavaClass", disposable)
    }

    /**
     * 0代表无简介且非精选作品
     * 1代表有简介且非精选作品
     * 2代表无简介且为精选作品
     * 3代表有简介且为精选作品
     */
    protected open fun getIsHaveDescription(): Int {
        // The four conditions are mutually exclusive, so the result equals (description present ?
        // 1 : 0) + (selected work ? 2 : 0). For example, a selected work with a description gives
        // 3.
        var type = 0
        if (TextUtils.isEmpty(param.desc)
            && !param.isSelectedWork
        ) {
            type = 0
        }
        if (!TextUtils.isEmpty(param.desc)
            && !param.isSelectedWork
        ) {
            type = 1
        }
        if (TextUtils.isEmpty(param.desc)) {
            if (param.isSelectedWork) {
                type = 2
            }
        }

        if (!TextUtils.isEmpty(param.desc) && param.isSelectedWork) {
            type = 3
        }

        return type
    }

    /**
     * Holds whatever the subclass set in `createParams` until the service response replaces it in
     * `doInBackground`.
     */
    fun getShortQrLink(): String {
        LogUtils.e(tag, "生成二维码的链接 = ${param.shortLink}")
        return param.shortLink
    }

    /**
     * Sent as the request's "version" field.
     */
    private fun getTemplateVersion(): Int {
        return 5
    }

    /**
     * Only the deprecated `drawTemplate` calls this method. It receives the avatar URL and the
     * element's scaled size.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    protected abstract fun getAvatarBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int
    ): Bitmap

    /**
     * Sent as the request's "fromType" field.
     */
    protected abstract fun getFromType(): Int

    /**
     * Sent as the request's "url" field; the QR image itself encodes the short link returned by
     * the service.
     */
    abstract fun getQrCodeLink(): String

    /**
     * Called at the start of every `execute`. Its fields are then overwritten by the service
     * response during a rebuild.
     */
    protected abstract fun createParams(): TemplateParams

    /**
     * Every method has an empty default, so implementers override only the ones they need.
     * `onFailure` and `onSuccess` arrive on the main thread.
     */
    interface CallBack {
        fun onPreExecute() {}
        fun onFailure(code: String) {}
        fun onSuccess(cardInfo: ShareCardInfo) {}
    }
}
