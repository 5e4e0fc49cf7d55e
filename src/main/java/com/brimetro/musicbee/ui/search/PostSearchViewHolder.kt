/*
 * Shows one post from the search results as a card. The card has a cover image, an avatar, a
 * section label, a play bar, a review badge, an overlay for posts marked illegal, and like and
 * coin counts. A single play button does one of three things: it opens the lyric page for
 * lyric-only posts (postsType 3), it pauses playback when this post is the one playing, or it
 * hands the post to Utils for playback. The button's icon is worked out from MediaInfoPresenter's
 * permlink and isPlaying, both in onBindView and again whenever a PlayStateChangeEvent arrives. A
 * tap on the row forwards the adapter position to an outside listener.
 */
package com.brimetro.musicbee.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.MusicPauseEvent
import com.brimetro.musicbee.event.PlayStateChangeEvent
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.DiscoverHotspotUtils
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.presenter.MediaInfoPresenter
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity
import com.brimetro.musicbee.ui.activity.MediaService
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager
import com.brimetro.musicbee.utils.ClickableLinkMovementMethod
import com.brimetro.musicbee.utils.EventBusUtils
import com.brimetro.musicbee.utils.NumberFormatUtil
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.utils.Utils
import com.brimetro.musicbee.webview.WebViewActivity
import com.brimetro.musicbee.widget.AvatarImageView
import com.brimetro.musicbee.widget.DynamicHeightImageView
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PostSearchViewHolder(view: View) : BaseSearchViewHolder(view), View.OnClickListener {
    private val MIN_RATIO = 0.5
    private val MAX_RATIO = 1.3333333333333333
    private val mContext: Context = view.context
    /**
     * The cover's placeholder and error drawable are the same one onBindView sets directly when
     * the cover URL is empty, so a missing cover and a failed cover look the same.
     */
    private var mOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .dontTransform()
        .placeholder(R.drawable.staggered_item_image_back)
        .error(R.drawable.staggered_item_image_back)
    /**
     * default_avatar is used while loading and on error, which matches the drawable set when the
     * header URL is empty.
     */
    private var mAvatarOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.default_avatar)
        .error(R.drawable.default_avatar)
    /**
     * Null until the first onBindView. The play-button listener, the legality check, the
     * like-state helpers and the play-state subscriber all read the post bound here.
     */
    var mHotspot: DiscoverHotspot? = null

    var mSection: TextView
    var mPlaytimes: TextView
    private val mPlayablebar: LinearLayout
    private val mFcheckstate: FrameLayout
    private val mCheckstate: ImageView
    private val mDelete: ImageView
    private val mAddtolistandplay: ImageView
    private val mIllegalView: ConstraintLayout
    private val mIllegalClose: ImageView
    private val mPhotoImageView: DynamicHeightImageView
    private val mPostTypeView: ImageView
    private val mAvatarView: AvatarImageView
    private val mUserNameView: TextView
    private val mDesView: TextView
    private val mFavoriteImageView: ImageView
    private val mFavoriteProgressView: ProgressBar
    private val mTvCC: TextView
    private val mFavoriteNumView: TextView
    var mCoinView: TextView


    init {
        itemView.setOnClickListener(this)
        mSection = view.findViewById(R.id.tv_section)
        mPlaytimes = view.findViewById(R.id.tv_playtimes)
        mPlayablebar = view.findViewById(R.id.ll_playablebar)
        mFcheckstate = view.findViewById(R.id.fl_checkstate)
        mCheckstate = view.findViewById(R.id.iv_checkstate)
        mDelete = view.findViewById(R.id.iv_delete)
        mAddtolistandplay = view.findViewById(R.id.iv_addtolistandplay)
        mAddtolistandplay.setOnClickListener(View.OnClickListener {
            // Lyric-only posts stop at the return below whether or not the lyric page opened, so
            // they never reach the share, pause or queue checks. For example, postsType 3 with
            // status 2 does nothing.
            if(mHotspot!!.postsType==3){
                if(mHotspot!!.status == 5 || mHotspot!!.status == 99) {
                    //进入歌词页
                    val intent = Intent(mContext, MediaPlayerFSCGeCiActivity::class.java)
                    // The whole post goes to the lyric page under the "posts" extra.
                    intent.putExtra("posts", mHotspot as Parcelable?)
                    mContext.startActivity(intent)
                    (mContext as Activity).overridePendingTransition(
                        R.anim.anim_popplaylist_in,
                        R.anim.anim_popplaylist_out
                    )
                }
                return@OnClickListener
            }
            // A post that is not shared can be played only by the account that owns it; any other
            // account gets the discover_noshare toast.
            if (!mHotspot!!.isShare) {
                if (mHotspot!!.account != Session.tryToGetAccount()) {
                    val str: String = mContext.resources.getString(R.string.discover_noshare)
                    ToastUtils.showShort(str)
                    return@OnClickListener
                }
            }
            // An empty presenter permlink means nothing is loaded, so the pause check is skipped.
            // If the permlink matches this post and isPlaying is true, a MusicPauseEvent(false) is
            // posted and nothing is queued. If it matches but playback is paused, the code falls
            // through to addOneMusic.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().permlink)) {
                if (TextUtils.equals(
                        mHotspot!!.permlink, MediaInfoPresenter.getInstance().permlink
                    ) && MediaInfoPresenter.getInstance().isPlaying
                ) {
                    // 暂停
                    EventBus.getDefault().post(MusicPauseEvent(false))
                    return@OnClickListener
                }
            }
            // Queuing needs the media service's handler; while it is null the tap has no effect.
            if (MediaService.mHandler == null) {
                return@OnClickListener
            }
            Utils.getInstance().addOneMusic(mHotspot)
        })
        mIllegalView = view.findViewById(R.id.illegal_content)
        mIllegalClose = view.findViewById(R.id.staggered_photo_close)
        mPhotoImageView = view.findViewById(R.id.photo_image_view)
        mPostTypeView = view.findViewById(R.id.post_type_view)
        mAvatarView = view.findViewById(R.id.avatar_image_view)
        mUserNameView = view.findViewById(R.id.user_name_view)
        mDesView = view.findViewById(R.id.photo_des_view)
        mFavoriteImageView = view.findViewById(R.id.favorite_image_view)
        mFavoriteProgressView = view.findViewById(R.id.favorite_progress_view)
        mTvCC = view.findViewById(R.id.item_stagger_community_convention)
        mFavoriteNumView = view.findViewById(R.id.favorite_num_view)
        mCoinView = view.findViewById(R.id.photo_coin_view)
        // Registered while the row is attached; a row attached again catches up on the play state
        // it missed. Sticky registration delivers the last posted sticky PlayStateChangeEvent
        // right away. The subscriber returns early while mHotspot is still null, so an event
        // arriving before the first bind is ignored.
        EventBusUtils.registerWhileAttached(itemView, this) { playStateChangeResult(null) }
    }

    /**
     * searchResult must be a DiscoverHotspot or the cast throws. The image view is reset to a 1.0
     * ratio with no height limit, so a recycled row doesn't keep the sizing from its last post.
     */
    override fun onBindView(searchResult: ISearchResult, keyWords: String?) {
        val hotspot: DiscoverHotspot = searchResult as DiscoverHotspot
        mHotspot = hotspot
        mPhotoImageView.setLimitHeight(false)
        mPhotoImageView.setHeightRatio(1.0)
        var coverurl: String? = hotspot.coverurl
        var headerurl: String? = hotspot.headerUrl
        if (coverurl != null && coverurl.isNotEmpty()) {
            Glide.with(mContext).asBitmap().load(coverurl)
                .apply(mOptions).into(mPhotoImageView)
        } else {
            // Clearing the view's Glide request before setting the placeholder stops a load
            // started for a previous post from landing on this recycled row.
            Glide.with(mContext).clear(mPhotoImageView)
            mPhotoImageView.setImageResource(R.drawable.staggered_item_image_back)
        }
        if (headerurl != null && headerurl.isNotEmpty()) {
            // The emptiness check reads headerUrl, but the image is loaded from headerUrlLink.
            Glide.with(mContext).asBitmap().load(hotspot.headerUrlLink)
                .apply(mAvatarOptions).into(mAvatarView)
        } else {
            Glide.with(mContext).clear(mAvatarView)
            mAvatarView.setImageResource(R.drawable.default_avatar)
        }
        // Status 5 hides the review badge; any other status shows the checking icon. The play-bar
        // visibility set here is always overwritten by the next block.
        if (mHotspot!!.status == 5) {
            mFcheckstate.visibility = View.GONE
            mPlayablebar.visibility = View.VISIBLE
        } else {
            mFcheckstate.visibility = View.VISIBLE
            mCheckstate.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_checking_3x))
            mPlayablebar.visibility = View.GONE
        }
        // Lyric-only posts show the play bar and the fixed "纯歌词" label whatever their status.
        // Other posts show the bar only at status 5 and label it with the genre name. For example,
        // postsType 3 with status 2 shows both the checking badge and the play bar.
        if (hotspot.postsType==3) {
            mPlayablebar.visibility = View.VISIBLE
            mSection.text = "纯歌词"
        }else {
            if(hotspot.status == 5){
                mPlayablebar.visibility = View.VISIBLE
            }else{
                mPlayablebar.visibility = View.GONE
            }
            mSection.text = hotspot.music_genre_name

        }
        mUserNameView.setText(DiscoverHotspotUtils.getDiscoverHotpotName(hotspot))
        mDesView.setText(hotspot.title)
        mPostTypeView.setVisibility(View.GONE)
        // Lyric posts get the lyric icon. Other posts get the pause icon only when their permlink
        // is the playing one, and the play icon otherwise, including when the presenter has no
        // permlink. playStateChangeResult repeats this logic, so binding and events always agree.
        if(mHotspot!!.postsType==3) mAddtolistandplay.setImageResource(R.drawable.ic_addlistandlyric_3x)
        else {
            if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().permlink)) mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x)
            else if (TextUtils.equals(
                    mHotspot!!.permlink, MediaInfoPresenter.getInstance().permlink
                ) && MediaInfoPresenter.getInstance().isPlaying
            ) mAddtolistandplay.setImageResource(R.drawable.ic_addlistpause_3x)
            else mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x)


        }
        checkPhotoLegality()
        // A liked post shows a selected heart with its own count and totalMoney. Otherwise, a
        // pending like task for this permlink shows the spinner, and with no task
        // updateLikeSuccess decides from PhotoLikeManager's record.
        if (hotspot.isLike()) {
            mFavoriteProgressView.visibility = View.GONE
            mFavoriteImageView.visibility = View.VISIBLE
            mFavoriteImageView.isSelected = true
            mFavoriteNumView.text =
                NumberFormatUtil.quantityAbbreviation(mContext, hotspot.likeNum)
            mCoinView.text = hotspot.totalMoney.toString()
        } else {
            if (PhotoLikeManager.getInstance(mContext).isTaskLoading(hotspot.permlink)) {
                updateProgressUI()
            } else {
                updateLikeSuccess()
            }
        }

        // This replaces the listener set on itemView in init, so after the first bind a row tap
        // goes to jumpSearchDetail.
        itemView.setOnClickListener { jumpSearchDetail() }
    }

    /**
     * A stored like record marks the heart as selected and takes the coin text from the record's
     * totalMoney, while the count still comes from the post's likeNum. Without a record it falls
     * back to the unliked state.
     */
    private fun updateLikeSuccess() {
        val model = PhotoLikeManager.getInstance(mContext).getLikeInfo(mHotspot?.permlink)
        if (model != null) {
            mFavoriteProgressView.visibility = View.GONE
            mFavoriteImageView.visibility = View.VISIBLE
            mFavoriteImageView.isSelected = true
            mFavoriteNumView.text = NumberFormatUtil.quantityAbbreviation(
                mContext, mHotspot?.likeNum ?: 0
            )
            mCoinView.text = model.totalMoney.toString()
        } else {
            updateLikeFailure()
        }

    }

    /**
     * Unliked state. With no bound post the count shows as 0, and the coin text becomes "null"
     * because Kotlin's toString on a null receiver returns that string.
     */
    private fun updateLikeFailure() {
        mFavoriteProgressView.visibility = View.GONE
        mFavoriteImageView.visibility = View.VISIBLE
        mFavoriteImageView.isSelected = false
        mFavoriteNumView.text = NumberFormatUtil.quantityAbbreviation(
            mContext, mHotspot?.likeNum ?: 0
        )
        mCoinView.text = mHotspot?.totalMoney.toString()

    }

    /**
     * The spinner replaces the heart while a like task runs; the count and coins keep showing the
     * post's own values.
     */
    private fun updateProgressUI() {
        mFavoriteProgressView.visibility = View.VISIBLE
        mFavoriteImageView.visibility = View.GONE
        mFavoriteImageView.isSelected = false
        mFavoriteNumView.text = NumberFormatUtil.quantityAbbreviation(
            mContext, mHotspot?.likeNum ?: 0
        )

        mCoinView.text = mHotspot?.totalMoney.toString()

    }


    /**
     * The overlay appears only for illegal posts, and its close button only when Session says the
     * current user owns the author. The convention link's listener is cleared whenever the overlay
     * is hidden, so a recycled row doesn't keep a stale handler.
     */
    private fun checkPhotoLegality() {
        if (mHotspot != null) {
            if (mHotspot!!.isIllegal) {
                mIllegalView.visibility = View.VISIBLE
                mTvCC.setOnClickListener { jumpToCommunityConvention() }
                if (Session.isOwnerUser(mHotspot?.author)) {
                    mIllegalClose.visibility = View.VISIBLE
                } else {
                    mIllegalClose.visibility = View.GONE
                }
            } else {
                mTvCC.setOnClickListener(null)
                mIllegalView.visibility = View.GONE
            }
        } else {
            mTvCC.setOnClickListener(null)
            mIllegalView.visibility = View.GONE
        }
    }

    /**
     * Opens the community agreement page in WebViewActivity. The URL is localized through
     * PixgramUtils and the title comes from user_setting_convention.
     */
    private fun jumpToCommunityConvention() {
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra(
            "extra_link_url",
            PixgramUtils.urlLocalizable("https://www.songhub.example/agreement/community")
        )
        intent.putExtra(
            "extra_title", mContext.getString(
                R.string.user_setting_convention
            )
        )
        mContext.startActivity(intent)
    }


    private fun setDesViewValue(hotspot: DiscoverHotspot) {
        var descriptionStr = hotspot.description
        val tags = hotspot.tags
        if (!TextUtils.isEmpty(descriptionStr)) {
            mDesView.visibility = View.VISIBLE
            val mentions = hotspot.signs
            if (mentions != null && mentions.size > 0) {
                val builder = SpannableStringBuilder()
                builder.append(descriptionStr as CharSequence?)
                for (mention in mentions) {
                    val start: Int = mention.startIndex
                    val end: Int = mention.startIndex + mention.length
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            jumpSearchDetail()
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(object : UnderlineSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(mContext,
                                R.color.color_323232)
                            ds.isUnderlineText = false
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mDesView.setOnTouchListener(ClickableLinkMovementMethod(builder))
                mDesView.text = builder
            } else {
                mDesView.text = descriptionStr
            }
        } else {
            if (!TextUtils.isEmpty(hotspot.primaryTag) || tags != null && tags.size > 0) {
                mDesView.visibility = View.VISIBLE
                val tagsName: MutableList<String?> = ArrayList()
                if (!TextUtils.isEmpty(hotspot.primaryTag)) {
                    tagsName.add(hotspot.primaryTag)
                }
                if (tags != null && tags.size > 0) {
                    tagsName.addAll(tags)
                }
                val tagBuilder = StringBuilder()
                for (index in tagsName.indices) {
                    tagBuilder.append("#")
                    if (index != tagsName.size - 1) {
                        tagBuilder.append(tagsName[index].toString() + " ")
                    } else {
                        tagBuilder.append(tagsName[index])
                    }
                }
                mDesView.text = tagBuilder.toString()
            } else {
                mDesView.visibility = View.GONE
            }
        }
    }


    /**
     * Set by whoever owns the list; while it is null, row taps do nothing.
     */
    var listener: JumpPicListListener? = null

    interface JumpPicListListener {
        fun jumpPicList(pos: Int)
    }

    fun jumpSearchDetail() {
        if (listener != null) {
            // The position is read at tap time. RecyclerView reports -1 (NO_POSITION) for a row
            // that is being removed or has not been laid out yet.
            listener!!.jumpPicList(adapterPosition)
        }
    }

    /**
     * The event's payload is never read, which is why init can call this with null. The method
     * returns before the first bind because there is no post to compare yet.
     */
    @Subscriber
    fun playStateChangeResult(event: PlayStateChangeEvent?) {
        if (mAddtolistandplay != null) {
            if (mHotspot == null) return
            if(mHotspot!!.postsType==3) mAddtolistandplay.setImageResource(R.drawable.ic_addlistandlyric_3x)
            else {
                if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().permlink)) mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x)
                else if (TextUtils.equals(
                        mHotspot?.permlink,
                        MediaInfoPresenter.getInstance().permlink
                    ) && MediaInfoPresenter.getInstance().isPlaying
                ) mAddtolistandplay.setImageResource(R.drawable.ic_addlistpause_3x)
                else mAddtolistandplay.setImageResource(R.drawable.ic_addlistandplay_3x)
            }
        }
    }

    override fun onClick(v: View) {
        System.out.print("sldkfjd")
    }
}
