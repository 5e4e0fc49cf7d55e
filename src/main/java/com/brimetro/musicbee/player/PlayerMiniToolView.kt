/*
 * A compact player bar that shows the current track's title, artist and cover, toggles play and
 * pause, and opens the full player screen. upData either fills the bar from a track or resets it
 * to a placeholder, and it sets isEmpty, which blocks every tap until a track arrives.
 * upPlayStatus swaps the play icon, and upDataProgress turns the cover in step with the play
 * position. Taps act only once the PlayerManager singleton reports it is initialized.
 */
package com.brimetro.musicbee.player

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.PlayerActivity
import com.brimetro.musicbee.databinding.LayoutMiniMusicBinding
import com.brimetro.musicbee.util.BlurUtil
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.player.bean.base.BaseAlbumItem
import com.brimetro.player.bean.base.BaseMusicItem
import com.brimetro.player.bean.dto.ChangeMusic
import com.brimetro.player.bean.dto.PlayingMusic
import me.jingbin.bymvvm.base.action.ClickAction

/**
 * 描述  mini 播放器
 */
class PlayerMiniToolView : PlayerToolViewDataListener, ClickAction {

    /**
     * Set in the three-argument constructor, which the other two delegate to, so it is ready
     * before any callback can reach the view.
     */
    private lateinit var bd: LayoutMiniMusicBinding
    /**
     * Stays true until upData receives a non-null track, and it goes back to true when upData gets
     * null.
     */
    private var isEmpty = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this view as the root attaches the layout to it, and bind wraps the
        // resulting views.
        bd = LayoutMiniMusicBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_mini_music, this))
        setOnClickListener(bd.ivPlay, bd.tvName, bd.ivCover)
    }

    override fun onClick(v: View) {
        if (isEmpty) {
            return
        }
        if (v == bd.ivPlay) {
            if(!PlayerManager.getInstance().isInit()){     // 未初始化
                return
            }
            // onClick changes no icon itself; the icon follows only through upPlayStatus.
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().pauseAudio()
            } else {
                PlayerManager.getInstance().playAudio()
            }
        } else if (v == bd.tvName || v == bd.ivCover) {
            if(!PlayerManager.getInstance().isInit()){     // 未初始化
                return
            }
            // The player screen is started from whichever activity is on top, not from this view's
            // context.
            val curActivity = ActivityUtils.getTopActivity()
            curActivity.startActivity(Intent(curActivity, PlayerActivity::class.java))
        }
    }

    override fun upData(changeMusic: ChangeMusic<out BaseAlbumItem<*, *>?, out BaseMusicItem<*>?, *>?) {
        if (null == changeMusic) {
            isEmpty = true
            bd.ivPlay.setImageResource(R.mipmap.iv_play_bg2)
            bd.tvName.setText("年轻人的音乐元宇宙")
            Glide.with(context).load(R.mipmap.iv_head).into(bd.ivCover)
        } else {
            isEmpty = false
            // For example, title "Song" with artist "A" gives "Song - A", and an empty artist name
            // gives just "Song".
            val singer = if (changeMusic.artist.name.isNullOrEmpty()) "" else " - ${changeMusic.artist.name}"
            bd.tvName.text = "${changeMusic.title}$singer"
            val glide = Glide.with(context)
            // An img containing "http" is used as it is, and any other value gets the base URL
            // prepended; the same URL feeds both the cover and the blurred background.
            if(changeMusic.img.contains("http")){
                glide.load(changeMusic.img).into(bd.ivCover)
                BlurUtil.blurImageView(context, changeMusic.img, bd.ivMiniBg)
            }else{
                glide.load("https://images.example/"+changeMusic.img).into(bd.ivCover)
                BlurUtil.blurImageView(context, "https://images.example/"+changeMusic.img, bd.ivMiniBg)
            }
            bd.ivPlay.setImageResource(R.mipmap.iv_play_bg2)
        }
    }

    override fun rotateAnimation(start: Boolean) {

    }

    override fun upDataProgress(playingMusic: PlayingMusic<*, out BaseAlbumItem<*, *>>?) {
        super.upDataProgress(playingMusic)
        // Rotation in degrees is the position divided by 40 to two places, so 3600 gives 90.00. A
        // null playingMusic becomes "null", which divide turns into "0.00", so the rotation is 0.
        bd.ivCover.rotation = MathUtils.divide(playingMusic?.playerPosition.toString(),"40").toFloat()
    }

    override fun loadPic(pic: Any?) {

    }

    override fun upPlayStatus(isPlay: Boolean) {
        super.upPlayStatus(isPlay)
        if (isPlay) {
            bd.ivPlay.setImageResource(R.mipmap.iv_play_bg1)
        } else {
            bd.ivPlay.setImageResource(R.mipmap.iv_play_bg2)
        }
    }
}
