/*
 * Renders a RecyclerView of NFT status rows and picks each row's layout from its bean's type:
 * error, casting, success title, success, or a plain grey spacer for any other type. Holders
 * extending VHStatusBase share cover loading, a blurred cover, the title and play/pause handling,
 * which reads the current post id and playing flag from MediaInfoPresenter. Tapping a success row
 * builds a queue from every STATUS_SUCCESS row in the list and passes it to PlayMusicUtil. The
 * adapter listens for PlayStateChangeEvent and rebinds all rows so the play icons follow the
 * player. Retry taps on error rows go to a CreateAgainListener set by the owner.
 */
package com.brimetro.musicbee.ui.nft.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.MusicPauseEvent
import com.brimetro.musicbee.event.PlayStateChangeEvent
import com.brimetro.musicbee.presenter.MediaInfoPresenter
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab
import com.brimetro.musicbee.ui.activity.MediaService
import com.brimetro.musicbee.ui.nft.bean.NFTListStatusBean
import com.brimetro.musicbee.ui.nft.weight.ArrowDownView
import com.brimetro.musicbee.utils.BlurUtil
import com.brimetro.musicbee.utils.EventBusUtils
import com.brimetro.musicbee.utils.PlayMusicUtil
import com.brimetro.musicbee.utils.Utils
import com.brimetro.musicbee.widget.SDAdaptiveTextView
import com.brimetro.musicbee.widget.anim.SimpleCastingAnimation

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * mList is read at bind time and handed to each holder's click listeners. A listener keeps the
 * list it was bound with, so after replacing mList the rows must be rebound before taps see the
 * new list.
 */
class NFTListStatusAdapter(var context: Context, var mList: List<NFTListStatusBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable: while it is null, retry taps on error rows do nothing.
     */
    var createAgainListener: CreateAgainListener? = null

    /**
     * Spacer row height in pixels, resolved once from the context given at construction.
     */
    private val dp_13: Int = context.resources.getDimensionPixelOffset(R.dimen.design_13dp)

    /**
     * Implemented by the owner to retry a failed item. It receives the bean of the tapped error
     * row.
     */
    interface CreateAgainListener {
        fun createAgain(data: NFTListStatusBean)
    }

    /**
     * The bean's type doubles as the view type, so onCreateViewHolder gets the same constants. Any
     * value it does not match becomes a spacer row.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }

    /**
     * Subscribes the adapter while its list is attached to a window, so playStateChangeResult
     * receives PlayStateChangeEvent and the bus lets go of the adapter and its context once the
     * list is gone; a list attached again is redrawn for the play state it missed. With a sticky
     * registration an already-posted sticky event is delivered at once.
     */
    private val busRegistration = EventBusUtils.whileAttached(this) { playStateChangeResult(null) }

    /**
     * The attach-state listener only reacts to later attach and detach changes. The direct
     * registerSticky covers a list that is already on screen when the adapter is set.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(busRegistration)
        if (ViewCompat.isAttachedToWindow(recyclerView)) EventBus.getDefault().registerSticky(this)
    }

    /**
     * Removing the listener and unregistering stops events from reaching an adapter taken off a
     * list that is still attached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(busRegistration)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView adds holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == NFTListStatusBean.STATUS_ERROR) {
            return VHStatusError(LayoutInflater.from(context).inflate(R.layout.item_nft_list_error, parent, false))
        }
        if (viewType == NFTListStatusBean.STATUS_CASTING) {
            return VHStatusCasting(LayoutInflater.from(context).inflate(R.layout.item_nft_list_casting, parent, false))
        }
        if (viewType == NFTListStatusBean.STATUS_SUCCESS_TITLE) {
            return VHStatusTitle(LayoutInflater.from(context).inflate(R.layout.item_nft_list_success_title, parent, false))
        }
        if (viewType == NFTListStatusBean.STATUS_SUCCESS) {
            return VHStatusSuccess(LayoutInflater.from(context).inflate(R.layout.item_nft_list_success, parent, false))
        }
        // The fallback spacer is built in code as full width and dp_13 high, so VHStatus has no
        // child views to look up.
        return VHStatus(View(context).apply {
            setBackgroundColor(Color.parseColor("#F3F3F3"))
            layoutParams = ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp_13)
        })
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Title and spacer holders are never bound here. Only success, casting and error rows get
     * cover, title and listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VHStatusSuccess) {
            holder.bindView(context, mList[position], position, mList)
        } else if (holder is VHStatusCasting) {
            holder.bindView(context, mList[position], position, mList)
        } else if (holder is VHStatusError) {
            holder.bindView(context, mList[position], position, mList, createAgainListener)
        }
    }

    /**
     * Stops the casting animation when the holder leaves the screen, so it does not keep running
     * on a view that will be reused for another row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VHStatusCasting) {
            SimpleCastingAnimation.cancelAnim(holder.iv_casting)
        }
    }

    /**
     * 播放状态改变结果事件
     */
    @Subscriber
    fun playStateChangeResult(event: PlayStateChangeEvent?) {
        // Rebinds every row, which recomputes each play icon from MediaInfoPresenter. The event's
        // contents are ignored, so the null passed by the reattach callback works the same way.
        notifyDataSetChanged()
    }


    /**
     * Same as assigning createAgainListener, so a later call replaces the earlier listener.
     */
    fun setListeren(listen: CreateAgainListener) {
        this.createAgainListener = listen
    }

    /**
     * All views are looked up in the constructor. Because the fields are non-null, construction
     * fails if a layout using this holder lacks one of these ids.
     */
    open class VHStatusBase(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Row container whose tap starts playback from this row.
         */
        val cl_bg_2: View = view.findViewById(R.id.cl_bg_2)
        val iv_icon: ImageView = view.findViewById(R.id.iv_icon) //封面
        val iv_play2: ImageView = view.findViewById(R.id.adapter_iv_play2) //模糊封面图
        val iv_play: ImageView = view.findViewById(R.id.adapter_iv_play)
        val tv_item_title: TextView = view.findViewById(R.id.tv_item_title)
        //Glide请求参数
        val requestOptions: RequestOptions = RequestOptions()
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)

        /**
         * 为item赋值，处理通用的比如封面，播放,标题
         */
        fun bindBaseView(context: Context, data: NFTListStatusBean, position: Int, mList: List<NFTListStatusBean>) {

            // Only STATUS_SUCCESS rows show the play overlay; the click listeners below are still
            // set for other types.
            if (data.type == NFTListStatusBean.STATUS_SUCCESS) {
                iv_play2.visibility = View.VISIBLE
                iv_play.visibility = View.VISIBLE
            } else {
                iv_play2.visibility = View.GONE
                iv_play.visibility = View.GONE
            }
            // Glide ties the load to the context's lifecycle and shows icon_placeholder while
            // loading and on failure.
            Glide.with(context).load(data.coverLink).apply(requestOptions).into(iv_icon)

            // A post_id of 0 never matches, so every row then shows bf_shop. If post_id is 57 and
            // this row's id is also 57, the row shows zt_shop while playing and bf_shop when
            // paused.
            if (MediaInfoPresenter.getInstance().post_id != 0
                    && data.value.getNftPostsIdInt() == MediaInfoPresenter.getInstance().post_id) {
                if (MediaInfoPresenter.getInstance().isPlaying) {
                    iv_play.setImageResource(R.drawable.zt_shop)
                } else {
                    iv_play.setImageResource(R.drawable.bf_shop)
                }
            } else {
                iv_play.setImageResource(R.drawable.bf_shop)
            }

            // The same cover link is blurred into iv_play2, the view the play button sits over.
            BlurUtil.blurImageView(context, data.coverLink, iv_play2)
            // Tapping the current row while it plays posts MusicPauseEvent(false) and returns. Any
            // other tap, including one on the current row while paused, falls through and starts
            // the queue from this row.
            iv_play.setOnClickListener(View.OnClickListener {
                if (data == null) return@OnClickListener
                if (MediaInfoPresenter.getInstance().post_id != 0 && data.value.getNftPostsIdInt() == MediaInfoPresenter.getInstance().post_id) {
                    if (MediaInfoPresenter.getInstance().isPlaying) {
                        EventBus.getDefault().post(MusicPauseEvent(false))
                        return@OnClickListener
                    }
                }
                if (MediaService.mHandler != null) {//播放服务不存在时，不做跳转
                    // Builds a queue of the STATUS_SUCCESS rows only. clickPosition is the tapped row's
                    // index in that queue: the last row with the same id wins, and it stays 0 when
                    // none matches. Example: [title, A, spacer, B] with B tapped gives queue [A,
                    // B] and clickPosition 1.
                    val newShopLists = ArrayList<NFTListStatusBean>()
                    val size = mList.size
                    for (i in 0 until size) {
                        if (mList[i].type == NFTListStatusBean.STATUS_SUCCESS) {
                            newShopLists.add(mList[i])
                        }
                    }
                    var clickPosition = 0
                    for (i in 0 until newShopLists.size) {
                        if (data.value.getNftPostsIdInt() == newShopLists[i].value.getNftPostsIdInt()) {
                            clickPosition = i
                        }
                    }
                    // Other row types still build the queue, but they never start playback.
                    if (data.type == NFTListStatusBean.STATUS_SUCCESS) {//去播放
                        toPlay(context, 18, clickPosition, newShopLists)
                    }
                }
            })


            tv_item_title.text = data.title
            // Same queue building as the play button, but with no pause toggle and no
            // MediaService.mHandler check. A row tap on a success row therefore always calls
            // toPlay, even for the post that is already playing.
            cl_bg_2.setOnClickListener(View.OnClickListener {
                val newShopLists = ArrayList<NFTListStatusBean>()
                val size = mList.size
                for (i in 0 until size) {
                    if (mList[i].type == NFTListStatusBean.STATUS_SUCCESS) {
                        newShopLists.add(mList[i])
                    }
                }
                var clickPosition = 0
                for (i in 0 until newShopLists.size) {
                    if (data.value.getNftPostsIdInt() == newShopLists[i].value.getNftPostsIdInt()) {
                        clickPosition = i
                    }
                }
                if (data.type == NFTListStatusBean.STATUS_SUCCESS) {//根据position去播放
                    toPlay(context, 18, clickPosition, newShopLists)
                }
            })
        }

        /**
         * 组装播放列表，从点击的位置开始播放
         */
        fun toPlay(context: Context, musicLx: Int, clickPosition: Int, shopLists: List<NFTListStatusBean>) {
            // Each non-STATUS_SUCCESS entry before clickPosition shifts the start one slot left,
            // because only STATUS_SUCCESS entries reach beanList. Example: shopLists [A, title, B] with
            // clickPosition 2 gives beanList [A, B] and playPosition 1. Both callers pass an
            // already filtered list, so here playPosition equals clickPosition.
            var playPosition = clickPosition
            // Only STATUS_SUCCESS entries become DiscoverHotspotTab beans, in list order. That
            // order is the order the player queue uses.
            val beanList = ArrayList<DiscoverHotspotTab>()
            val size = shopLists.size
            for (j in 0 until size) {
                if (shopLists[j].type == NFTListStatusBean.STATUS_SUCCESS) {
                    val bean = DiscoverHotspotTab()
                    // Integer.parseInt throws NumberFormatException when nftPostsId is not a
                    // decimal integer. The exception propagates out of the click handler that
                    // called toPlay.
                    bean.id = Integer.parseInt(shopLists[j].value.nftPostsId)
                    bean.title = shopLists[j].value.getNftName()
                    bean.cover = shopLists[j].value.getCoverLink()
                    bean.author = shopLists[j].value.getCreaterName()
                    // Every queued bean carries this same fixed inspiration string.
                    bean.inspiration = "-musicnft-"
                    beanList.add(bean)
                } else {
                    if (clickPosition > 0) {
                        if (j < clickPosition) {
                            playPosition--
                        }
                    }
                }
            }
            // Both callers pass musicLx 18. The 2 and the failure message are passed through to
            // PlayMusicUtil unchanged.
            PlayMusicUtil.getInstance().setPlayAllMusicList(context, musicLx, playPosition, beanList, 2, "添加音乐列表失败")
        }
    }

    /**
     * 通过
     */
    class VHStatusSuccess(view: View) : VHStatusBase(view) {
        //创建人
        val create_user: SDAdaptiveTextView = view.findViewById(R.id.tv_item_nft_content_create_user)
        //所有人
        val have_user: SDAdaptiveTextView = view.findViewById(R.id.tv_item_nft_content_have_user)
        //铸造平台
        val platform: TextView = view.findViewById(R.id.tv_item_nft_content_platform)
        //铸造时间
        val time: TextView = view.findViewById(R.id.tv_item_nft_content_time)
        val arrowDownView:ArrowDownView = view.findViewById(R.id.arrowDownView)
        val ivCopyCreateUser: View = view.findViewById(R.id.iv_copy_create_user)
        val ivCopyHaveUser: View = view.findViewById(R.id.iv_copy_have_user)
        /**
         * Both user lines are set through post, so the text is applied on the view's message queue
         * after binding returns. The copy buttons read the TextView's current text at tap time, so
         * they copy what setAdaptiveText displayed, not the raw fields.
         */
        fun bindView(context: Context, data: NFTListStatusBean, position: Int, mList: List<NFTListStatusBean>) {
            bindBaseView(context, data, position, mList)
            // Address and name are joined by two spaces. Example: creater "X" and createrName "Y"
            // give "X  Y".
            create_user.post(Runnable { create_user.setAdaptiveText(data.value.creater + "  " + data.value.createrName) })
            ivCopyCreateUser.setOnClickListener {
                val text = create_user.text.toString()
                Utils.copy(it.context,text)
                ToastUtils.showShort("已复制")

            }
            have_user.post(Runnable { have_user.setAdaptiveText(data.value.owner + "  " + data.value.ownerName) })
            ivCopyHaveUser.setOnClickListener {
                val text = have_user.text.toString()
                Utils.copy(it.context,text)
                ToastUtils.showShort("已复制")
            }
            platform.text = data.value.castPlatform
            time.text = Utils.timestampToStr(data.value.castTime)
            // The arrow view gets the whole bean and decides for itself what to show.
            arrowDownView.setViewData(data)
        }
    }

    /**
     * Holder for rows still being cast. Its only extra work is the iv_casting animation.
     */
    class VHStatusCasting(view: View) : VHStatusBase(view) {
        val tv_casting: View = view.findViewById(R.id.tv_casting)
        val tv_expected_time: TextView = view.findViewById(R.id.tv_expected_time)
        val iv_casting: View = view.findViewById(R.id.iv_casting)
        fun bindView(context: Context, data: NFTListStatusBean, position: Int, mList: List<NFTListStatusBean>) {
            bindBaseView(context, data, position, mList)
            // Cancelling before starting keeps a rebound, reused holder from stacking a second
            // animation on iv_casting. onViewRecycled cancels it as well.
            SimpleCastingAnimation.cancelAnim(iv_casting)
            SimpleCastingAnimation.startAnim(iv_casting)
        }
    }

    /**
     * 错误状态
     */
    class VHStatusError(view: View) : VHStatusBase(view) {
        val tv_renew: View = view.findViewById(R.id.tv_renew)
        val tv_error_content: TextView = view.findViewById(R.id.tv_error_content)
        val ll_bg: View = view.findViewById(R.id.ll_bg)

        /**
         * Paddings are resolved per holder from the view's own context, not the adapter's.
         */
        val dp_20: Int = view.context.resources.getDimensionPixelOffset(R.dimen.design_20dp)

        val dp_10: Int = view.context.resources.getDimensionPixelOffset(R.dimen.design_10dp)

        fun bindView(context: Context, data: NFTListStatusBean, position: Int, mList: List<NFTListStatusBean>, createAgainListener: CreateAgainListener?) {
            bindBaseView(context, data, position, mList)
            // The listener is captured at bind time. A null listener makes the retry tap a no-op
            // until the row is rebound with one.
            tv_renew.setOnClickListener {
                if (createAgainListener != null) {
                    createAgainListener.createAgain(data)
                }
            }
            // A Kotlin string template prints a null errorInfo as the text "null".
            tv_error_content.text = "失败原因:${data.errorInfo}"
            // Position and size refer to the whole list, including titles and spacers, not only
            // error rows. Example: with 3 rows, an error row at position 0 gets top 20 and bottom
            // 10, at 1 gets 10 and 10, and at 2 gets 10 and 20.
            if (mList.size == 1) {
                //只有一个的时候   4边都为20
                ll_bg.setPadding(dp_20, dp_20, dp_20, dp_20)
            } else {
                //判断在第一个
                if (position == 0) {
                    //上面为20，下面为10
                    ll_bg.setPadding(dp_20, dp_20, dp_20, dp_10)
                } else if (position == mList.size - 1) {
                    //最后一个的时候
                    ll_bg.setPadding(dp_20, dp_10, dp_20, dp_20)
                } else {
                    //中间的  10
                    ll_bg.setPadding(dp_20, dp_10, dp_20, dp_10)
                }
            }
        }
    }

    /**
     * 空白间隔
     */
    class VHStatus(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(context: Context, data: NFTListStatusBean, position: Int) {

        }
    }

    /**
     * 标题
     */
    class VHStatusTitle(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(context: Context, data: NFTListStatusBean, position: Int) {
        }
    }
}
