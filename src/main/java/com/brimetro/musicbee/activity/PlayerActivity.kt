/*
 * Shows the player screen for one track and turns the share, follow, collect, like, bargain, buy
 * and playback controls into requests or player commands. Track data comes from the Intent's
 * HomePageBean extra in initData, or from PlayerManager's playDataLiveData, whose observer copies
 * the track into homePage and calls setData. The isRequest flag makes setData render once per
 * track. The isAi, AICover and AICreation flags choose between market mode, which uses the
 * goods-based collect calls on viewModel, and AI mode, which uses collect and upvote through
 * AiMusicViewModel. Player state returns through pauseLiveData and playingMusicLiveData, which
 * drive the play icon, the arm and cover animators, the seek bar and the lyric position.
 * initObserve registers the three player observers forever, and onDestroy has to remove each one.
 */
package com.brimetro.musicbee.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.CollectJudgmentBean
import com.brimetro.musicbee.bean.CollectQueryBean
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.bean.MusicBean
import com.brimetro.musicbee.databinding.ActivityPlayerBinding
import com.brimetro.musicbee.dialog.BargainPriceDialogUtils
import com.brimetro.musicbee.dialog.ShareDialog
import com.brimetro.musicbee.player.HomePlayerHelper
import com.brimetro.musicbee.player.PlayerAlbum
import com.brimetro.musicbee.player.PlayerManager
import com.brimetro.musicbee.util.BlurUtil
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel
import com.brimetro.player.bean.dto.ChangeMusic
import com.brimetro.player.bean.dto.PlayingMusic

import me.jingbin.bymvvm.http.glide.GlideApp

/**
 * The view clicks registered in initData all arrive in onClick, and the seek bar reports to the
 * three SeekBar callbacks at the end of the class.
 */
class PlayerActivity : BaseActivity<OrderPayViewModel, ActivityPlayerBinding>(), SeekBar.OnSeekBarChangeListener {


    /**
     * Starts empty and is replaced by the Intent extra. When no extra was passed, its account
     * stays null, and the playDataLiveData observer fills it field by field.
     */
    private var homePage = HomePageBean()
    /**
     * When true, and the player is not already playing, initData starts playback of homePage.
     */
    private var firstPlay = false
    private var isFollow = false
    /**
     * Guards setData so it renders only once per track. Later calls from the playDataLiveData
     * observer do nothing unless the first render never happened or the player changed track.
     */
    private var isRequest = true
    private lateinit var commentDialogUtils: BargainPriceDialogUtils
    private var isAi = false
    private var AICover = false
    private var AICreation = false
    /**
     * A value of -1 means no style parameter is added to the AICover share link. It is also the
     * default when the extra is absent.
     */
    private var style = -1
    /**
     * Only the value 1, which is also the default, shows the share button. Any other value hides
     * it.
     */
    private var auditStatus = 1

    override fun initData() {
        // Without this extra, homePage keeps its null account, so the nftBean observer later
        // treats the first player emission as the data source.
        if (null != intent.getSerializableExtra("homePage")) {
            homePage = intent.getSerializableExtra("homePage") as HomePageBean
            firstPlay = intent.getBooleanExtra("firstPlay", false)
            isAi = intent.getBooleanExtra("isAi", false)
            AICover = intent.getBooleanExtra("AICover", false)
            AICreation = intent.getBooleanExtra("AICreation", false)
            style = intent.getIntExtra("style", -1)
            auditStatus = intent.getIntExtra("auditStatus", 1)
            if (auditStatus == 1) {
                mViewBind.ivShare.visibility = View.VISIBLE
            } else {
                mViewBind.ivShare.visibility = View.GONE
            }

            // This runs before initObserve, so the render uses the extra. When the observer then
            // fires with the same track, setData does nothing because isRequest is already false.
            setData()
        }

        mViewBind.lrcViewNftBuy.setScrollEnable(true)
        mViewBind.lrcViewNftBuy.setPlainTextStyle(true)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvWant.setOnClickListener(this)
        mViewBind.shapeFollow.setOnClickListener(this)
        mViewBind.tvBargain.setOnClickListener(this)
        mViewBind.linearCollect.setOnClickListener(this)
        mViewBind.linearLike.setOnClickListener(this)
        mViewBind.ivPlay.setOnClickListener(this)
        mViewBind.ivPlayArm.setOnClickListener(this)
        mViewBind.ivShare.setOnClickListener(this)
        mViewBind.head.setOnClickListener(this)
        mViewBind.tvName.setOnClickListener(this)
        mViewBind.seekBar.setOnSeekBarChangeListener(this)

        initObserve()
        // Puts the arm and the cover into the player's current state, because the screen can open
        // while a track is already playing.
        updateArmAnimation(PlayerManager.getInstance().isPlaying)
        updateCoverRotation(PlayerManager.getInstance().isPlaying)
        // If another track is already playing, the screen shows homePage without taking over
        // playback. Any later mismatch is handled by the musicId check in the nftBean observer.
        if (firstPlay && !PlayerManager.getInstance().isPlaying) {
            playMusic()
        }
    }

    /**
     * Wraps homePage in a one-item MusicBean list for HomePlayerHelper. The stream URL is taken
     * from musicEncodeUrl, not from any other URL field.
     */
    private fun playMusic() {
        val data: MutableList<MusicBean> = ArrayList()
        val musicBean = MusicBean()
        musicBean.id = homePage.id
        musicBean.lyric = homePage.lyric
        musicBean.musicUrl = homePage.musicEncodeUrl
        musicBean.title = homePage.musicName
        musicBean.nftCover = homePage.cover
        musicBean.account = homePage.account
        musicBean.headerUrl = homePage.header
        musicBean.nickname = homePage.nickname
        musicBean.offer = homePage.offer!!
        musicBean.lv = homePage.lv
        musicBean.goodsId = homePage.goodsId
        musicBean.price = homePage.price
        musicBean.musicLabelString = homePage.musicLabelString

        data.add(musicBean)
        HomePlayerHelper.transformNftMusic(data)
    }

    /**
     * Sets button visibility, images, author, title, tags and lyrics from homePage, then starts
     * the follow, collect and upvote queries. It only acts when isRequest is true, and it clears
     * the flag first.
     */
    private fun setData() {
        if (isRequest) {
            isRequest = false
            // A work counts as the user's own when homePage.account is null or empty, or when it
            // equals the "account" value stored in SPUtils. Own AI creations still show collect
            // and like.
            if (isOwnWork()) {
                if (AICreation) {
                    mViewBind.linearCollect.visibility = View.VISIBLE
                    mViewBind.linearLike.visibility = View.VISIBLE
                } else {
                    mViewBind.linearCollect.visibility = View.GONE
                    mViewBind.linearLike.visibility = View.GONE
                }

                mViewBind.shapeFollow.visibility = View.GONE
                mViewBind.tvBargain.visibility = View.GONE
                mViewBind.tvWant.visibility = View.GONE
            } else {
                mViewBind.linearCollect.visibility = View.VISIBLE
                // Market mode has no upvote call, so the like control stays hidden there.
                mViewBind.linearLike.visibility = if (isMarketMode()) View.GONE else View.VISIBLE
                mViewBind.shapeFollow.visibility = View.VISIBLE
                mViewBind.tvBargain.visibility = View.VISIBLE
                mViewBind.tvWant.visibility = View.VISIBLE
            }

            // The drawable is read before the new loads start, so BlurUtil receives the background
            // that is on screen now.
            val oldImg: Drawable? = mViewBind.ivCoverBg.drawable

            // A cover containing "http" anywhere is loaded as it is. Any other value is treated as
            // a path and appended to the fixed image host.
            if (homePage.cover!!.contains("http")) {
                GlideApp.with(this).asBitmap().circleCrop().load(homePage.cover).into(mViewBind.img)
                BlurUtil.blurMusicImageView(this, homePage.cover, mViewBind.ivCoverBg, oldImg)
            } else {
                GlideApp.with(this).asBitmap().circleCrop()
                    .load("https://media-images.example/" + homePage.cover)
                    .into(mViewBind.img)
                BlurUtil.blurMusicImageView(
                    this,
                    "https://media-images.example/" + homePage.cover,
                    mViewBind.ivCoverBg,
                    oldImg
                )
            }
            Glide.with(this).load(homePage.header).into(mViewBind.head)
            mViewBind.tvName.text = homePage.nickname
            mViewBind.tvTitle.text = homePage.musicName
            // This only hides the bargain button or enables it. In the own-work branch it was
            // already made GONE, and it stays GONE there.
            if (null == homePage.offer || homePage.offer != 1) {
                mViewBind.tvBargain.visibility = View.GONE
            } else {
                mViewBind.tvBargain.isEnabled = true
            }
            // Values from 0 to 5 pick a badge image and -1 hides the badge. Any other value leaves
            // the view as the layout or an earlier track set it.
            when (homePage.lv) {
                -1 -> mViewBind.ivVip.visibility = View.GONE
                0 -> mViewBind.ivVip.setImageResource(R.mipmap.icon_vip0)
                1 -> mViewBind.ivVip.setImageResource(R.mipmap.icon_vip1)
                2 -> mViewBind.ivVip.setImageResource(R.mipmap.icon_vip2)
                3 -> mViewBind.ivVip.setImageResource(R.mipmap.icon_vip3)
                4 -> mViewBind.ivVip.setImageResource(R.mipmap.icon_vip4)
                5 -> mViewBind.ivVip.setImageResource(R.mipmap.icon_vip5)
            }
            // The labels are a JSON string array joined with "/". For example, ["pop","rock"]
            // builds "pop/rock/", and the substring drops the last slash to give "pop/rock". A
            // null string or an empty list clears the tag text.
            if (homePage.musicLabelString != null) {
                val gson = Gson()
                val mList: List<String>? = gson.fromJson(
                    homePage.musicLabelString,
                    object : TypeToken<MutableList<String>>() {}.type
                )
                if (mList != null && mList.size != 0) {
                    var tag = ""
                    for (i in 0 until mList.size) {
                        tag = tag + mList[i] + "/"
                    }
                    mViewBind.tvTag.text = tag.substring(0, tag.length - 1)
                } else {
                    mViewBind.tvTag.text = ""
                }
            } else {
                mViewBind.tvTag.text = ""
            }

            // Follow state is queried for every track. In market mode the collect state is only
            // fetched for other people's works. AI mode fetches both collect and upvote.
            isFollow()
            if (isMarketMode()) {
                if (!isOwnWork()) {
                    getColletInfo()
                }
            } else {
                aiCollectQuery()
                upvoteQuery()
            }

            initLyric(homePage.lyric ?: "")
        }
    }

    /**
     * Read by the playingMusic observer to decide whether the timed lyric view should follow the
     * playback position.
     */
    private var isLrcFormat = false

    /**
     * initLyricString reports whether the text parsed as timed lyrics. If it did, the scrolling
     * lyric view is shown. Otherwise the raw text goes into the plain scroll view, with a
     * placeholder when the text is empty.
     */
    private fun initLyric(lrc: String) {
        isLrcFormat = mViewBind.lrcViewNftBuy.initLyricString(lrc)
        if (isLrcFormat) {
            mViewBind.lrcViewNftBuy.visibility = View.VISIBLE
            mViewBind.scrollLyric.visibility = View.GONE
        } else {
            mViewBind.lrcViewNftBuy.visibility = View.GONE
            mViewBind.scrollLyric.visibility = View.VISIBLE
            mViewBind.tvGc.text = if (lrc.isEmpty()) "暂无歌词" else lrc
        }
    }


    /**
     * 议价
     */
    private fun submit(content: String, price: String) {
        // The toast only appears when the request returns a non-null result. A null result is
        // ignored without any message.
        viewModel.submit(homePage.goodsId, content, price)
            .observe(this, androidx.lifecycle.Observer {
                if (null != it) {
                    ToastUtils.showShort("砍价申请提交成功，等待卖家同意")
                }
            })
    }

    /**
     * 查询是否关注了某用户
     */
    private fun isFollow() {
        // A null result leaves the button as it is. This styling is repeated in the follow and
        // unfollow branches of onClick, so any change to it has to be made in all three places.
        viewModel.isFollow("${homePage.account}")
            .observe(this, androidx.lifecycle.Observer {
                if (null != it) {
                    isFollow = it
                    if (isFollow) {
                        mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor("#F1F1F1")
                        ).intoBackground()
                        mViewBind.ivAdd.visibility = View.GONE
                        mViewBind.tvFollow2.setTextColor(Color.parseColor("#C1C1C1"))
                        mViewBind.tvFollow2.text = "已关注"
                    } else {
                        mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor("#F3F3F3")
                        ).intoBackground()
                        mViewBind.ivAdd.visibility = View.VISIBLE
                        mViewBind.tvFollow2.setTextColor(Color.parseColor("#121212"))
                        mViewBind.tvFollow2.text = "关注"
                    }
                }
            })
    }

    /**
     * Set by each collect-judgment response and passed to collectCancel. It stays null until the
     * first judgment arrives.
     */
    private var collectId: Int? = null

    /**
     * Market mode is on only when none of the three AI flags was passed as true.
     */
    private fun isMarketMode(): Boolean {
        return !isAi && !AICover && !AICreation
    }

    private fun isOwnWork(): Boolean {
        return homePage.account.isNullOrEmpty() || homePage.account == SPUtils.getInstance().getString("account")
    }

    /**
     * Market collect calls use goodsId, and fall back to the track id when goodsId is 0.
     */
    private fun getCollectGoodsId(): Int {
        return if (homePage.goodsId != 0) homePage.goodsId else homePage.id
    }

    /**
     * Called again after each collect add or cancel, so the count and icon always come from the
     * server instead of being toggled locally.
     */
    private fun getColletInfo() {
        viewModel.collectJudgment(getCollectGoodsId())
            .observe(this) {
                if (null != it) {
                    updateMarketCollectUi(it)
                }
            }
    }

    /**
     * The judgment flag is stored in isCollectMarket, which onClick reads to choose between add
     * and cancel.
     */
    private fun updateMarketCollectUi(collectJudgmentBean: CollectJudgmentBean) {
        mViewBind.tvCollect.text = "${collectJudgmentBean.collect}"
        collectId = collectJudgmentBean.collectId
        isCollectMarket = collectJudgmentBean.judgment
        if (isCollectMarket) {
            mViewBind.ivCollect.setImageResource(R.mipmap.iv_user_bg39)
        } else {
            mViewBind.ivCollect.setImageResource(R.mipmap.iv_user_bg33)
        }
    }

    private fun aiCollectQuery() {
        // A new AiMusicViewModel is created on each call. The response is a JSON string, and a
        // collect value of 1 counts as collected.
        AiMusicViewModel(application).collectQuery(homePage.id).observe(this) {
            if (null != it) {
                val bean = Gson().fromJson<CollectQueryBean>(
                    it, object : TypeToken<CollectQueryBean?>() {}.type
                )
                isCollect = bean.collect
                mViewBind.tvCollect.text = "${bean.collectSum}"
                if (isCollect == 1) {
                    mViewBind.ivCollect.setImageResource(R.mipmap.iv_user_bg39)
                } else {
                    mViewBind.ivCollect.setImageResource(R.mipmap.iv_user_bg33)
                }
            }
        }
    }

    /**
     * Upvote state arrives in the same CollectQueryBean shape. There, collect is the upvote flag
     * and collectSum is the like count.
     */
    private fun upvoteQuery() {
        AiMusicViewModel(application).upvoteQuery(homePage.id)
            .observe(this) {
                if (null != it) {
                    val bean = Gson().fromJson<CollectQueryBean>(
                        it, object : TypeToken<CollectQueryBean?>() {}.type
                    )
                    isUpvote = bean.collect
                    mViewBind.tvLike.text = "${bean.collectSum}"
                    if (isUpvote == 1) {
                        mViewBind.ivLike.setImageResource(R.mipmap.iv_user_bg41)
                    } else {
                        mViewBind.ivLike.setImageResource(R.mipmap.iv_user_bg40)
                    }
                }
            }
    }

    /**
     * Both hold 0 or 1 as returned by the queries. onClick sends the opposite value so that each
     * tap toggles.
     */
    private var isCollect = 0
    private var isUpvote = 0

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.ivShare) {
            // A new builder is created on each tap. The link type is chosen in this order: isAi,
            // then AICover, then the plain link. Every link carries goodsId.
            shareBuilder = ShareDialog.Builder(this)
            shareBuilder!!.setSavePicShow(false)
            shareBuilder!!.setShareTitle(homePage.musicName)
            shareBuilder!!.setShareDescription(homePage.nickname)
            shareBuilder!!.setShareLogo("https://media-images.example/" + homePage.cover)
            if (isAi) {
                shareBuilder!!.setShareUrl(
                    "https://www.share-player.example/mobilePlayer?type=AI&musicId=" + homePage.goodsId
                )
            } else if (AICover) {
                // The style parameter is only added when style is not the default of -1.
                if (style == -1) {
                    shareBuilder!!.setShareUrl(
                        "https://www.share-player.example/mobilePlayer?type=AICover&musicId=" + homePage.goodsId
                    )
                } else {
                    shareBuilder!!.setShareUrl(
                        "https://www.share-player.example/mobilePlayer?type=AICover&style=" + style + "&musicId=" + homePage.goodsId
                    )
                }
            } else {
                shareBuilder!!.setShareUrl(
                    "https://www.share-player.example/mobilePlayer?musicId=" + homePage.goodsId
                )
            }

            shareBuilder!!.show()
        } else if (v == mViewBind.tvWant) {
            // The withdrawal status is checked first. If it is true, an order is placed. If it is
            // false, the user is sent to bind a card. If it is null, nothing happens. The progress
            // dialog is shown before each request and hidden when that request answers.
            val model = UserViewModel(application)
            showDialog()
            model.withdrawStatus()
                .observe(this) { result ->
                    hideDialog()
                    if (result != null) {
                        if (result) {
                            showDialog()
                            viewModel.laceOrder(homePage.id).observe(this) {
                                hideDialog()
                                if (it != null) {
                                    // The result "6011" opens MyBuyActivity with refresh set. Any
                                    // other non-null result is passed as the orderId to
                                    // OrderPayActivity, along with the current time as createTime.
                                    if (it.equals("6011")) {
                                        startActivity(
                                            Intent(
                                                context,
                                                MyBuyActivity::class.java,
                                            ).putExtra("refresh", true)
                                        )
                                    } else {
                                        ToastUtils.showShort("已下单")
                                        startActivity(
                                            Intent(
                                                this,
                                                OrderPayActivity::class.java
                                            )
                                                .putExtra("price", "${homePage.price}")
                                                .putExtra("musicName", homePage.musicName)
                                                .putExtra("orderId", it.toString())
                                                .putExtra(
                                                    "createTime",
                                                    System.currentTimeMillis()
                                                )
                                        )
                                    }
                                }
                            }
                        } else {
                            startActivity(Intent(context, BindCardActivity::class.java))
                        }
                    }

                }
        } else if (v == mViewBind.tvBargain) {
            // The dialog is built once and reused. Its input listener is set again on each tap,
            // and the entered price is scaled by 100 through MathUtils before submit.
            if (!this::commentDialogUtils.isInitialized) {
                commentDialogUtils = BargainPriceDialogUtils(this, R.style.BaseDialogTheme)
            }
            commentDialogUtils.show()
            commentDialogUtils.setListener1(object : BargainPriceDialogUtils.InputDialogListener {
                override fun getInputTxt(editText: String, price: String) {
                    submit(editText, MathUtils.multiply(price, "100"))
                }
            })
        } else if (v == mViewBind.shapeFollow) {
            showDialog()
            // On success, the follow state and button style are updated locally without a new
            // query. A null result only hides the progress dialog.
            if (isFollow) {
                viewModel.unfollow("${homePage.account}")
                    .observe(this, androidx.lifecycle.Observer {
                        hideDialog()
                        if (null != it) {
                            isFollow = false
                            mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(
                                Color.parseColor("#F3F3F3")
                            ).intoBackground()
                            mViewBind.ivAdd.visibility = View.VISIBLE
                            mViewBind.tvFollow2.setTextColor(Color.parseColor("#121212"))
                            mViewBind.tvFollow2.text = "关注"
                        }
                    })
            } else {
                viewModel.follow("${homePage.account}")
                    .observe(this, androidx.lifecycle.Observer {
                        hideDialog()
                        if (null != it) {
                            isFollow = true
                            mViewBind.shapeFollow.shapeDrawableBuilder.setSolidColor(
                                Color.parseColor("#F1F1F1")
                            ).intoBackground()
                            mViewBind.ivAdd.visibility = View.GONE
                            mViewBind.tvFollow2.setTextColor(Color.parseColor("#C1C1C1"))
                            mViewBind.tvFollow2.text = "已关注"
                        }
                    })
            }
        } else if (v == mViewBind.linearCollect) {
            // Market mode toggles by isCollectMarket. AI mode sends type 1 to collect and type 0
            // to uncollect, based on isCollect.
            if (isMarketMode()) {
                if (!isCollectMarket) {
                    marketCollectAdd()
                } else {
                    marketCollectCancel()
                }
            } else {
                if (isCollect == 0) {
                    aiCollectAdd(homePage.id, 1)
                } else {
                    aiCollectAdd(homePage.id, 0)
                }
            }

        } else if (v == mViewBind.linearLike) {
            // In market mode the like view is hidden, and a tap does nothing.
            if (!isMarketMode()) {
                if (isUpvote == 0) {
                    musicfyUpvote(homePage.id, 1)
                } else {
                    musicfyUpvote(homePage.id, 0)
                }
            }
        } else if (v == mViewBind.ivPlay || v == mViewBind.ivPlayArm) {
            // The icon and animations change right away. pauseLiveData may report the same state
            // afterwards, and applying it again is harmless.
            if (PlayerManager.getInstance().isPlaying) {
                PlayerManager.getInstance().pauseAudio()
                mViewBind.ivPlay.setImageResource(R.mipmap.iv_user_bg35)
                updateArmAnimation(false)
                updateCoverRotation(false)
            } else {
                PlayerManager.getInstance().playAudio()
                mViewBind.ivPlay.setImageResource(R.mipmap.iv_user_bg34)
                updateArmAnimation(true)
                updateCoverRotation(true)
            }
        } else if (v == mViewBind.head || v == mViewBind.tvName) {
            startActivity(
                Intent(
                    this,
                    HimHomePageActivity::class.java
                ).putExtra("account", homePage.account)
            )
        }
    }

    /**
     * Both market actions refresh through getColletInfo only after a non-null result, so the count
     * and collectId come from the server.
     */
    private fun marketCollectAdd() {
        viewModel.collectAdd(getCollectGoodsId())
            .observe(this) {
                if (null != it) {
                    getColletInfo()
                }
            }
    }

    private fun marketCollectCancel() {
        // Uses the collectId stored by the last judgment. That value is null if no judgment has
        // arrived yet.
        viewModel.collectCancel(collectId)
            .observe(this) {
                if (null != it) {
                    getColletInfo()
                }
            }
    }

    /**
     * Holds the last judgment flag from the server. It decides whether a tap on the market collect
     * control adds or cancels.
     */
    private var isCollectMarket = false

    /**
     * The type is 1 to collect and 0 to cancel. After a non-null result, aiCollectQuery runs again
     * to refresh the icon and count.
     */
    private fun aiCollectAdd(
        musicId: Int,
        type: Int
    ) {
        AiMusicViewModel(application).aiCollect(musicId, type)
            .observe(this) {
                if (null != it) {
                    aiCollectQuery()
                }
            }
    }

    /**
     * The status is 1 to like and 0 to unlike. After a non-null result, upvoteQuery runs again.
     */
    private fun musicfyUpvote(
        convertVoiceId: Int,
        status: Int
    ) {
        AiMusicViewModel(application).musicfyUpvote(convertVoiceId, status)
            .observe(this) {
                if (null != it) {
                    upvoteQuery()
                }
            }
    }

    /**
     * Receives every progress change, including the ones the playingMusic observer sets, so it
     * only holds the user's value after a drag.
     */
    private var selectProgress = 0
    /**
     * Holds the duration of the last player update. It stays 0 until the first update, which makes
     * onStopTrackingTouch always seek.
     */
    private var allDuration = 0
    /**
     * Set before every cancel, because cancel() also calls onAnimationEnd. Without it, the end
     * listener would start another turn.
     */
    private var coverRotationStopped = true
    private var armRotationAnimator: ObjectAnimator? = null
    private var coverRotationAnimator: ObjectAnimator? = null

    /**
     * The previous animator is cancelled and the arm turns from its current angle to 24 degrees
     * when playing or 5 when paused, over 300 ms. This way an interrupted swing continues without
     * jumping.
     */
    private fun updateArmAnimation(isPlaying: Boolean) {
        armRotationAnimator?.cancel()
        val target = if (isPlaying) 24f else 5f
        armRotationAnimator = ObjectAnimator.ofFloat(
            mViewBind.ivPlayArm,
            "rotation",
            mViewBind.ivPlayArm.rotation,
            target
        ).apply {
            duration = 300
            start()
        }
    }

    /**
     * Each run is one linear 360-degree turn lasting 8 seconds, measured from the current angle.
     * For example, a turn starting at 90 ends at 450. The end listener starts the next turn while
     * the player is still playing, so the angle keeps growing.
     */
    private fun updateCoverRotation(isPlaying: Boolean) {
        coverRotationStopped = true
        coverRotationAnimator?.cancel()
        if (!isPlaying) {
            return
        }

        coverRotationStopped = false
        val startRotation = mViewBind.img.rotation
        coverRotationAnimator = ObjectAnimator.ofFloat(
            mViewBind.img,
            "rotation",
            startRotation,
            startRotation + 360f
        ).apply {
            duration = 8_000
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!coverRotationStopped && PlayerManager.getInstance().isPlaying) {
                        updateCoverRotation(true)
                    }
                }
            })
            start()
        }
    }

    /**
     * Because observeForever is not tied to the lifecycle, onDestroy has to remove each observer.
     * If playDataLiveData already holds a value, nftBean runs right away.
     */
    private fun initObserve() {
        PlayerManager.getInstance().pauseLiveData.observeForever(pauseObserver)
        PlayerManager.getInstance().playingMusicLiveData.observeForever(playingMusic)
        PlayerManager.getInstance().playDataLiveData.observeForever(nftBean)
    }

    /**
     * While the user is dragging, player updates do not move the seek bar or the time labels, so
     * the thumb is not pulled away. The lyrics keep following the player position the whole time.
     */
    private val playingMusic =
        Observer { it: PlayingMusic<*, *> ->
            if (!isTouchTime) {
                allDuration = it.duration
                mViewBind.seekBar.max = it.duration
                mViewBind.seekBar.progress = it.playerPosition
                mViewBind.tvTime.text = it.nowTime
                mViewBind.tvAllTime.text = it.allTime
            }

            if (isLrcFormat) {
                mViewBind.lrcViewNftBuy.updateLyrics(it.playerPosition)
            }
        }

    /**
     * A value of true means paused. The icon, arm and cover are set to the opposite of that value.
     */
    var pauseObserver: Observer<Boolean> = Observer { it ->
        mViewBind.ivPlay.setImageResource(if (it) R.mipmap.iv_user_bg35 else R.mipmap.iv_user_bg34)
        updateArmAnimation(!it)
        updateCoverRotation(!it)
    }

    private val changeMusic: Observer<ChangeMusic<*, *, *>> = Observer { it ->
    }

    /**
     * True from the start of a touch until 500 ms after it ends.
     */
    private var isTouchTime = false

    /**
     * Holds the last musicId seen. It is null before the first emission, so that emission never
     * counts as a track change.
     */
    private var playerMusicId: String? = null

    /**
     * Any exception, including a failed cast to TestMusic or TestArtist, or a musicId that is not
     * numeric, ends the handler without updating the screen.
     */
    private var nftBean: Observer<Any> = Observer { it ->
        try {
            var testMusic: PlayerAlbum.TestMusic = it as PlayerAlbum.TestMusic
            var artist: PlayerAlbum.TestArtist = testMusic.getArtist() as PlayerAlbum.TestArtist
            // Lyrics are refreshed before the setData call below, which renders only once per
            // track and shows the lyric copied into homePage, so every track change updates them.
            initLyric(artist.lry?:"")
            // Fields are copied when no homePage extra was passed, which is detected by a null
            // account, and again whenever the player moves on to another track.
            val trackChanged = playerMusicId != null && playerMusicId != testMusic.musicId
            playerMusicId = testMusic.musicId
            if (homePage.account == null || trackChanged) {
                if (trackChanged) {
                    isRequest = true
                }
                homePage.id = testMusic.musicId.toInt()
                homePage.account = testMusic.account
                homePage.headerUrl = testMusic.headerUrl
                homePage.nickname = testMusic.nickname
                homePage.offer = testMusic.offer
                homePage.lv = testMusic.lv
                homePage.cover = testMusic.coverImg
                homePage.goodsId = testMusic.goodsId
                homePage.price = testMusic.price
                homePage.musicLabelString = testMusic.musicLabelString
                homePage.musicName = testMusic.title
                homePage.lyric = artist.lry
            }

            // If the player is on a different id than homePage, playback is restarted from
            // homePage. For example, if the extra says 12 and the player is on 7, track 12 is
            // played.
            if (PlayerManager.getInstance().musicId != "${homePage.id}") {
                playMusic()
            }
            // This renders only when isRequest is true, which happens on the first call or after
            // the track-change branch above set it again.
            setData()
        } catch (e: Exception) {
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        this.selectProgress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTouchTime = true
    }

    /**
     * For example, with allDuration 200000, releasing at 200000 calls playNext, while releasing at
     * 150000 seeks to 150000. When allDuration is 0, the range is empty, so the code always seeks.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Dragging to the end of the track skips to the next one
        if (allDuration in 1..this.selectProgress) {
            PlayerManager.getInstance().playNext()
        } else {
            PlayerManager.getInstance().setSeek(this.selectProgress)
        }

        // Player updates stay ignored for another 500 ms, so positions sent before the seek takes
        // effect do not move the thumb back.
        Handler().postDelayed(Runnable {
            isTouchTime = false
        }, 500)
    }

    var url: String =
        "https://video-cdn.example/asset/play_video/sample.m3u8"

    /**
     * Created again on each share tap, so every dialog uses the current homePage.
     */
    private var shareBuilder: ShareDialog.Builder? = null

    /**
     * The stopped flag is set before the cancel so the cover's end callback does not start another
     * turn. The forever observers are removed here, because otherwise they would keep updating the
     * views after the activity is destroyed.
     */
    override fun onDestroy() {
        armRotationAnimator?.cancel()
        coverRotationStopped = true
        coverRotationAnimator?.cancel()
        super.onDestroy()
        PlayerManager.getInstance().playingMusicLiveData.removeObserver(playingMusic)
        PlayerManager.getInstance().playDataLiveData.removeObserver(nftBean)
        PlayerManager.getInstance().pauseLiveData.removeObserver(pauseObserver)

    }
}
