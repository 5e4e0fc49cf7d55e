/*
 * Builds thumbnail bytes for a mini-program share, picking the method by the share parameters'
 * shareType. For the user, group and tag cases, it passes several things to
 * WeChatMiniShareUtil.createLayoutBitmap: a card layout, the web_share_fl container, a Parcelable
 * read from the arguments and a bind function that fills that layout. Each bind function reports
 * whether its card is ready through the Consumer it receives, and ActionTarget turns each Glide
 * image load into a true or false report. The cover-image case builds the bytes on a new thread
 * with createImgThumb and delivers them on the main thread. The bind functions also copy a name
 * into mShareParams.
 */
package com.brimetro.musicbee.ui.account.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutCompat
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.jess.arms.http.imageloader.glide.GlideArms
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.widget.AvatarImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_web_share.*

class WebShareFragment : BaseShareFragment() {
    // No presenter is created; the base class is handed null.
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun isComplete(): Boolean {
        return true
    }

    // With no mShareParams the callback gets null at once; otherwise the branch matching shareType
    // produces the bytes.
    override fun getMiniProgramThumb(context: Context, callback: (ByteArray?) -> Boolean) {
        if (mShareParams == null) {
            callback(null)
            return
        }
        when (mShareParams?.shareType) {
            // user card
            8 -> {
                // The bind lambda returns true as soon as bindUser has started; readiness of the
                // card is reported later through action, after the avatar load finishes.
                WeChatMiniShareUtil.createLayoutBitmap(
                    context,
                    R.layout.share_layout_user, web_share_fl,
                    arguments?.getParcelable<UserInfoDetail>("_extra_user"),
                    { helper, userInfo, action -> bindUser(helper, userInfo, action);true },
                    { callback(it) })
            }
            // group card
            9 -> {
                WeChatMiniShareUtil.createLayoutBitmap(
                    context,
                    R.layout.share_layout_group_card, web_share_fl,
                    arguments?.getParcelable<InterestGroups>("_extra_group"),
                    { helper, groups, action ->
                        bindGroup(helper, groups, action); true
                    },
                    { callback(it) })
            }
            // tag card
            14 -> {
                // The final lambda is passed in trailing form; it is the same last argument the
                // other branches pass inside the parentheses.
                WeChatMiniShareUtil.createLayoutBitmap(
                    context,
                    R.layout.share_layout_tag, web_share_fl,
                    arguments?.getParcelable<TagShareMiniProgramParams>("_extra_tag_params"),
                    { helper: BaseViewHolder, params: TagShareMiniProgramParams?, action: Consumer<Boolean> ->
                        bindTag(helper, params, action); true
                    })
                { callback(it) }
            }
            // activity cover image
            10 -> {
                val thumbUrl = arguments?.getString("_extra_img_url");
                // createImgThumb runs on a new thread and the result is observed on the main
                // thread; a null thumbUrl is passed as an empty string.
                val disposable = Observable.create<ByteArray> { emitter ->
                    val data = WeChatMiniShareUtil.createImgThumb(context, thumbUrl ?: "")
                    if (data != null) {
                        emitter.onNext(data)
                        emitter.onComplete()
                    } else {
                        // A null thumbnail becomes an error, so the error handler below answers
                        // callback(null) instead of sending bytes.
                        emitter.onError(ApiException("999", "活动封面为空"))
                    }
                }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callback(it)
                    }, {
                        it.printStackTrace()
                        callback(null)
                    })
                // The subscription is registered with RxNetLife under this fragment's netKey.
                RxNetLife.add(netKey, disposable)
            }
        }
    }

    // Null userInfo reports false at once; otherwise the result comes from the avatar load through
    // ActionTarget.
    private fun bindUser(helper: BaseViewHolder, userInfo: UserInfoDetail?, action: Consumer<Boolean>) {
        if (userInfo == null) {
            action.accept(false)
            return
        }
        // The share's author is set from name, while the card itself shows nickname.
        mShareParams?.author = userInfo.name
        helper.setText(R.id.share_layout_user_name, userInfo.nickname)
            .setText(R.id.share_layout_user_work_num, "${userInfo.postCount}")
            .setText(R.id.share_layout_user_member_num, "${userInfo.fansCount}")
            .setText(R.id.share_layout_user_desc, userInfo.brief)
            .setVisible(R.id.share_layout_user_desc, !TextUtils.isEmpty(userInfo.brief))
        val view = helper.getView<AvatarImageView>(R.id.share_layout_user_avatar)
        GlideArms.with(this).load(userInfo.headerUrlLink).into(ActionTarget(view, action))
    }

    private fun bindGroup(helper: BaseViewHolder, groups: InterestGroups?, action: Consumer<Boolean>) {
        if (groups == null) {
            action.accept(false)
            return
        }
        // groupName goes into the share parameters, while the card shows groupNickname.
        mShareParams?.groupName = groups.groupName
        helper.setText(R.id.share_layout_group_name, groups.groupNickname)
            .setText(R.id.share_layout_group_work_num, "${groups.commentCount}")
            .setText(R.id.share_layout_group_member_num, "${groups.accountCount}")
            .setText(R.id.share_layout_group_desc, groups.brief)
        val view = helper.getView<ImageView>(R.id.share_layout_group_img)
        GlideArms.with(this).load(groups.groupHeaderUrlLink).centerCrop().into(ActionTarget(view, action))
    }

    // Fills the tag card and builds one image view per tag image inside the row; action gets true
    // only after every image has loaded.
    private fun bindTag(
        helper: BaseViewHolder,
        tagParams: TagShareMiniProgramParams?,
        action: Consumer<Boolean>
    ) {
        if (tagParams == null) {
            action.accept(false)
            return
        }
        // Only the first '#' is dropped for tagName, so '#jazz' becomes 'jazz', while the card
        // title keeps the '#'.
        mShareParams?.tagName = tagParams.title.replaceFirst("#", "")
        helper.setText(R.id.share_layout_tag_title, "${tagParams.title ?: ""}")
            .setText(R.id.share_layout_tag_desc, "${tagParams.desc ?: ""}")
            .setGone(R.id.share_layout_tag_desc, !TextUtils.isEmpty(tagParams.desc))
        val linearLayout = helper.getView<LinearLayoutCompat>(R.id.share_layout_tag_img)
        // With no description, 30 pixels are added to the row's existing top margin, but only when
        // its layout params support margins.
        if (TextUtils.isEmpty(tagParams.desc)) {
            val params = linearLayout.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin += 30
            }
            linearLayout.layoutParams = params
        }
        // One flag per image, all false at first; each image's load callback sets its own slot.
        val imgStatus = ArrayList<Boolean>()
        // An empty or missing image list reports false, after the margin change above has already
        // been applied.
        if (tagParams.imgs == null || tagParams.imgs!!.size == 0) {
            action.accept(false)
            return
        }
        val w = SizeUtils.dp2px(61f)
        val p = SizeUtils.dp2px(1.5f)
        // Each image is 61dp wide and fills the row's height.
        for (index in 0 until tagParams.imgs!!.size) {
            val params = LinearLayoutCompat.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT)
            val img = ImageView(viewContext)
            // Only the second image gets 1.5dp margins on both sides, which separates it from its
            // neighbours.
            if (index == 1) {
                params.leftMargin = p
                params.rightMargin = p
            } else {
                params.leftMargin = 0
                params.rightMargin = 0
            }
            img.layoutParams = params
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            linearLayout.addView(img)
            imgStatus.add(false)
        }
        for (index in 0 until tagParams.imgs!!.size) {
            // Image i is read back as child i of the row, the same order in which the views were
            // added.
            val img = linearLayout.getChildAt(index) as ImageView
            // A failed load falls through to ActionTarget.onLoadFailed, which reports false for
            // that image.
            Glide.with(this).load(tagParams.imgs!![index]).into(object : ActionTarget(img, action) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    img.setImageDrawable(resource)
                    imgStatus[index] = true
                    // report success only once every image has loaded
                    var isNext = true
                    // With three images finishing in the order 2, 0, 1, the flags go [F,F,T], then
                    // [T,F,T], then [T,T,T], so only the last callback calls accept(true).
                    for (s in imgStatus) {
                        if (!isNext) break
                        isNext = isNext && s
                    }
                    if (isNext) {
                        action.accept(true)
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setFragmentView(): Int {
        return R.layout.fragment_web_share
    }

    override fun initView() {
        // Any thumbnail data already in the share parameters is reused as the cached thumb.
        mCacheThumb = mShareParams?.thumbData
    }

    // Reports true once its single image is shown and false if the load fails; it is open so
    // bindTag can delay the success report until all images are in.
    open class ActionTarget(val imageView: ImageView, val action: Consumer<Boolean>) :
        SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
            action.accept(true)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            action.accept(false)
        }
    }
}
