/*
 * Base fragment for share screens. It reads the share type, parameters and analytics source from
 * its arguments, and builds a progress dialog once the view exists. When a platform is chosen, it
 * either waits for a subclass-made thumbnail (platform 5) or uses a cached one. It then builds the
 * platform share, logs analytics and closes the host activity. Subclasses must make isComplete
 * return true, or every share attempt only shows a toast.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.BasePresenter
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.ui.PBaseFragment
import com.brimetro.musicbee.utils.PixbeToastUtils

abstract class BaseShareFragment : PBaseFragment<BasePresenter>() {
    /**
     * Stays -1 until arguments supply a type; it overrides any shareType already inside the
     * params.
     */
    protected var mType = -1
    private var mLoading: MaterialDialog? = null
    protected var mShareParams: ShareParams? = null
    /**
     * When set, it becomes thumbData on every platform except 5.
     */
    protected var mCacheThumb: ByteArray? = null
    /**
     * Used as the analytics source for share types other than 1 and 2; it falls back to "unknown"
     * when the key is absent.
     */
    private var mFrom: String = ""
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            mType = args.getInt("_extra_type", -1)
            val params = args.getParcelable<ShareParams>("_extra_param")
            if (null != params) {
                mShareParams = params.clone() as ShareParams
            }
            // If this call carried no params, any params stored by an earlier call keep their
            // object but take the new type.
            mShareParams?.shareType = mType
            mFrom = args.getString("_extra_analytics") ?: "unknown"
        }
    }

    /**
     * Defaults to false, which blocks all sharing until a subclass overrides it.
     */
    open fun isComplete(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The dialog exists only after onViewCreated, so an earlier platform 5 share runs with no
        // spinner.
        mLoading = MaterialDialog.Builder(context)
                .progress(true, 100)
                .build()
    }

    open fun goShare(platform: Int, shareClass: String = "") {
        val params = mShareParams
        val activity = activity
        if (!isComplete() || params == null || activity == null) {
            PixbeToastUtils.showShort(R.string.card_create_ing)
            return
        }
        // 5: mini program share, needs a generated thumbnail first
        if (platform == 5) {
            mLoading?.show()
            // The lambda's Boolean result is ignored here; a null thumbnail shows an error and
            // skips sharing.
            getMiniProgramThumb(activity) {
                mLoading?.dismiss()
                if (it != null) {
                    params.thumbData = it
                    goShare(activity, params, platform, shareClass)
                } else {
                    LogUtils.e("shareLog", "bitmap  截图为空")
                    showTipMessage("封面生成失败")
                }
                true
            }
        } else {
            val cacheThumb = mCacheThumb
            if (cacheThumb != null) {
                params.thumbData = cacheThumb
            }
            goShare(activity, params, platform, shareClass)
        }

    }

    /**
     * The default never calls back, so platform 5 leaves the dialog shown unless a subclass
     * invokes the callback.
     */
    open fun getMiniProgramThumb(context: Context, callback: (ByteArray?) -> Boolean) {

    }

    private fun goShare(context: FragmentActivity, params: ShareParams, platform: Int, shareClass: String) {
        // 分享内容
        val sharePlatform = ShareContentFactory.createSharePlatform(context, params, platform)
        // 记录分享功能
        val from = when (params.shareType) {
            // For example, shareType 1 on from "PostPhotoCard" logs
            // "PostPhotoCard_<identifier>_<shareClass>_<author>_<postPremlink>".
            1 -> "PostPhotoCard"
            2 -> "PostPhotoLink"
            else -> mFrom
        }
        val shareLink = when (params.shareType) {
            1, 2 -> params.postPremlink
            8, 9 -> params.author
            10 -> params.bannerId
            else -> "UnKnow"
        }

        AnalyticsUtils.getInstance().logEvent("Share_To", "ShareTo", "${from}_${sharePlatform.identifier}_${shareClass}_${params.author}_$shareLink")
        // Shares started from these two sources log a second event that omits shareClass.
        if (TextUtils.equals(from, "Otherpage") || TextUtils.equals(from, "CirclePage")) {
            AnalyticsUtils.getInstance().logEvent("Share_To", "Share_FromMessage", "${from}_${sharePlatform.identifier}_${params.author}_$shareLink")
        }

        // params is the same object as mShareParams, so this flag is set after the platform was
        // built from it.
        mShareParams?.isVideo = shareClass == "video"
        sharePlatform?.shareContent()
        // The host activity closes right after the share call, whatever its outcome.
        activity!!.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
