/*
 * Builds a shareable image card for a post, a user profile or a group, and shows it with loading,
 * error and retry states. setArguments reads the extras that match mType. initView then picks a
 * template task for that type and runs it inside the layout's FrameLayout. The task's callback
 * switches between the three exclusive view states. On success, the card is stored in mCardInfo,
 * and the share parameters get its file path and short link. That stored card gates isComplete,
 * the full-size preview and the mini-program thumbnail.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.model.bean.share.ShareCardInfo
import com.brimetro.musicbee.ui.activity.LongImagePreviewActivity
import com.brimetro.musicbee.utils.BitmapUtils
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.widget.share.BaseTemplateTask
import com.brimetro.musicbee.widget.share.GroupAllTemplateTask
import com.brimetro.musicbee.widget.share.GroupTemplateTask
import com.brimetro.musicbee.widget.share.UserHomeTemplateTask
import com.brimetro.musicbee.widget.share.WorksTemplateTask

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ImageCardShareFragment: BaseShareFragment() {

    /**
     * Template task built by initView for the current type; it stays null when the type is unknown
     * or its source data is missing.
     */
    private var mTask: BaseTemplateTask? = null

    /**
     * Set only by a successful showContent; isComplete and the preview both rely on it being
     * non-null.
     */
    private var mCardInfo: ShareCardInfo? = null

    private var mImages: ArrayList<MediaInfo> = ArrayList()

    private var mPost: DiscoverHotspot? = null

    private var mGroup: InterestGroups? = null

    private var mUserInfo: UserInfoDetail? = null


    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // The when runs after super.setArguments and reads mType from that point, so the type
        // chooses which extras are read.
        args?.apply {
            when(mType) {
                1 ->{
                    mPost = getParcelable("_extra_post")
                    // Type 1 clears and refills the existing list from the post's images, using an
                    // empty list when the post or its images are null. Types 3 to 5 replace the
                    // list with the one passed in the bundle.
                    mImages.clear()
                    mImages.addAll(mPost?.images ?: mutableListOf())
                    mShareParams?.author = mPost?.author
                    mShareParams?.postPremlink = mPost?.permlink
                }
                3 -> {
                    mUserInfo = getParcelable("_extra_user")
                    mImages = getParcelableArrayList("_extra_images")
                }
                4 -> {
                    mGroup = getParcelable("_extra_group")
                    mImages = getParcelableArrayList("_extra_images")
                }
                5 -> {
                    mGroup = getParcelable("_extra_group")
                    mImages = getParcelableArrayList("_extra_images")
                }
            }
        }
    }

    override fun setFragmentView() = R.layout.fragment_img_card_share

    override fun createPresenter(): BasePresenter? = null


    override fun initView() {

        //参数不明确不做处理
        if (mType == -1) {
            showError()
            return
        }

        val context = activity ?: return

        // Types other than 1, 3, 4 and 5 leave mTask null. In that case no callback ever fires,
        // and the loading, error and content views are left as the layout sets them.
        mTask = when(mType) {
            //作品分享
            1 ->getWorkTask(context)
            //用户主页
            3 -> getUserHomeTask(context)
            //群聊消息
            4 -> getGroupWorkTask(context)
            //群聊消息
            5 -> getGroupMarkTask(context)
            else -> {
                null
            }
        }

        mTask?.apply {
            var callBack = object: BaseTemplateTask.CallBack {
                override fun onPreExecute() {
                    showLoading()
                }

                override fun onFailure(code: String) {
                    showError()
                    // This local shadows the fragment property, so the null check and the
                    // tokenExpired call use one snapshot of the activity.
                    val activity = activity
                    if (ResponseCode.isInValidToken(code) && null != activity) {
                        SessionHelper.tokenExpired(activity, null)
                    }
                }

                override fun onSuccess(cardInfo: ShareCardInfo) {
                    showContent(cardInfo)
                }
            }

            execute(callBack, view!!.findViewById<FrameLayout>(R.id.fragment_img_card_share_fl))
        }

        // The preview click is bound even before a card exists. gotoLargeAct ignores taps until
        // mCardInfo is set.
        view?.findViewById<ImageView>(R.id.img_card_share_img)?.apply {
            setOnClickListener {
                gotoLargeAct()
            }
        }
    }

    //作品瞬间或推文的分享模版
    private fun getWorkTask(context: Context): WorksTemplateTask? {
        val post = mPost ?: return null
        // A postsType of 1 selects the video title string. Any other value uses the plain work
        // title. A null nickname becomes an empty string.
        val isVideo = post.postsType == 1
        mShareParams?.title = if(isVideo) {
            getString(R.string.share_work_video_title, post.nickName ?: "")
        }else {
            getString(R.string.share_work_title, post.nickName ?: "")
        }
        //没有推文文字
        val text = if(TextUtils.isEmpty(post.description)) {
            // With no description, the text becomes a list of hashtags built from the primary tag
            // and then each tag. For example, primary "travel" with tags ["sea"] gives "#travel
            // #sea " with a trailing space.
            StringBuilder().let {
                it.append("#").append(post.primaryTag).append(" ")
                post.tags?.forEach { tag ->
                    it.append("#").append(tag).append(" ")
                }
                it.toString()
            }
        }else {
            post.description
        }


        return  WorksTemplateTask(context).apply {
            // compilerMark is passed on as a boolean that is true only when it equals 1.
            initParams(post.author, post.permlink, post.compilerMark == 1, mImages, text, post.hotState)
        }
    }

    //创建小组信息
    private fun getGroupWorkTask(context: Context): GroupAllTemplateTask? {
        // Types 4 and 5 read the same group fields and differ only in the template class they
        // build.
        var group = mGroup ?: return null
        //初始化分享参数
        return GroupAllTemplateTask(context, group.groupName).apply {
            initParams(group.brief, mImages, group.groupNickname, group.groupHeaderUrlLink)
        }
    }

    //创建小组信息
    private fun getGroupMarkTask(context: Context): GroupTemplateTask? {
        var group = mGroup ?: return null
        //初始化分享参数

        return GroupTemplateTask(context, group.groupName).apply {
            initParams(group.brief, mImages, group.groupNickname, group.groupHeaderUrlLink)
        }
    }


    //创建用户主页分享信息
    private fun getUserHomeTask(context: Context): UserHomeTemplateTask? {
        val user = mUserInfo ?: return null
        return UserHomeTemplateTask(context).apply {
            // A profile card has no permlink, so the task gets an empty string, false and 0 in the
            // slots a post fills with permlink, compilerMark and hotState.
            initParams(user.name, "", false, mImages, user.brief, 0)
        }
    }

    private fun gotoLargeAct() {
        // Does nothing until a card has loaded. The preview activity receives the card URL as a
        // string extra.
        mCardInfo?.apply {
            var intent = Intent(context, LongImagePreviewActivity::class.java)
            intent.putExtra("preview_image", cardUrl.toString())
            startActivity(intent)
        }
    }

    override fun getMiniProgramThumb(context: Context, callback: (thumb: ByteArray?) -> Boolean) {

        val post = mPost
        // The thumbnail is only built for a post (type 1) whose card has finished. Otherwise the
        // callback gets null at once.
        if(!isComplete() || post == null) {
            callback.invoke(null)
            return
        }

        // The bitmap is built and compressed on a new thread, and the result is delivered on the
        // main thread. A null bitmap becomes an ApiException, so every failure reaches the
        // callback as null.
        val disposable = Observable.create(ObservableOnSubscribe<ByteArray> {
            val bitmap = WeChatMiniShareUtil.createPostThumb(context, post)
            if(bitmap != null) {
                val thumb = PixgramUtils.compressByQuality(bitmap, 15360L, true)
                it.onNext(thumb)
                it.onComplete()
            }else {
                it.onError(ApiException("999", "缩略图为空"))
            }

        })
                .subscribeOn(Schedulers.newThread())//创建新的线程
                .observeOn(AndroidSchedulers.mainThread())//切换回主线程更新UI
                .subscribe({
                    callback.invoke(it)
                },{
                    it.printStackTrace()
                    callback.invoke(null)
                })

        // The subscription is registered under netKey instead of being held by this fragment.
        RxNetLife.add(netKey, disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the task to release its work once the view is gone, so later results do not arrive
        // for a destroyed layout.
        mTask?.disposable()
    }

    override fun isComplete(): Boolean {
        return mCardInfo != null
    }

    /**
     * Loading, error and content are mutually exclusive. Each show method hides the other two.
     */
    override fun showLoading() {
        dismissError()
        dismissContent()
        view?.findViewById<ProgressBar>(R.id.img_card_share_progress)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun dismissLoading() {
        view?.findViewById<ProgressBar>(R.id.img_card_share_progress)?.apply {
            visibility = View.GONE
        }
    }


    private fun showContent(cardInfo: ShareCardInfo) {
        // If the fragment is detached, hidden or has no activity, this returns before mCardInfo is
        // set. The share then stays incomplete.
        if(isDetached || isHidden || activity == null) {
            return
        }
        dismissLoading()
        dismissError()

        view?.findViewById<ImageView>(R.id.img_card_share_img)?.apply {
            visibility = View.VISIBLE
        }

        // The clipped image is preferred for display when present. The full cardUrl is still what
        // gets shared and previewed.
        GlideArms.with(this).load(cardInfo.clipUrl ?: cardInfo.cardUrl).into(view!!.findViewById<ImageView>(R.id.img_card_share_img))

        mCardInfo = cardInfo

        //分享渠道
        mShareParams?.apply {
            // An empty string stands in when the task has no short QR link.
            weiboUrl = mTask?.getShortQrLink() ?: ""
        }

        mShareParams?.sharePath = BitmapUtils.getRealFilePath(context, cardInfo.cardUrl)
        mShareParams?.shareType = 1
    }

    private fun dismissError() {
        view?.findViewById<View>(R.id.img_card_share_error)?.apply {
            visibility = View.GONE
        }
    }

    private fun dismissContent() {
        view?.findViewById<ImageView>(R.id.img_card_share_img)?.apply {
            visibility = View.GONE
        }
    }

    private fun showError() {
        dismissLoading()
        dismissContent()
        view?.findViewById<View>(R.id.img_card_share_error)?.apply {
            visibility = View.VISIBLE
        }

        // Every call to showError installs a fresh click listener on the retry button, replacing
        // the previous one.
        view?.findViewById<View>(R.id.img_card_share_error)?.findViewById<Button>(R.id.no_follow_discover)?.apply {
            setOnClickListener {
                mTask?.apply {
                    // 重试时沿用默认的回调
                    execute(parent = view!!.findViewById<FrameLayout>(R.id.fragment_img_card_share_fl))
                }
            }
        }
    }
}
