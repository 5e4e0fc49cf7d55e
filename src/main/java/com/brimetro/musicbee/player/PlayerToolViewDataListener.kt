package com.brimetro.musicbee.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.brimetro.player.bean.base.BaseAlbumItem
import com.brimetro.player.bean.base.BaseMusicItem
import com.brimetro.player.bean.dto.ChangeMusic
import com.brimetro.player.bean.dto.PlayingMusic

/**
 * A view fed by the player while it is attached to a window: the track it changes to, the play
 * position, and whether it plays.
 */
abstract class PlayerToolViewDataListener(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val changeObserver = Observer<ChangeMusic<PlayerAlbum, PlayerAlbum.TestMusic, PlayerAlbum.TestArtist>> {
        upData(it)
        loadPic(it?.img)
    }
    private val progressObserver = Observer<PlayingMusic<PlayerAlbum.TestMusic, PlayerAlbum>> { upDataProgress(it) }
    private val pauseObserver = Observer<Boolean> { paused ->
        upPlayStatus(!paused)
        rotateAnimation(!paused)
    }

    abstract fun upData(changeMusic: ChangeMusic<out BaseAlbumItem<*, *>?, out BaseMusicItem<*>?, *>?)

    abstract fun rotateAnimation(start: Boolean)

    open fun upDataProgress(playingMusic: PlayingMusic<*, out BaseAlbumItem<*, *>>?) {}

    abstract fun loadPic(pic: Any?)

    open fun upPlayStatus(isPlay: Boolean) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val manager = PlayerManager.getInstance()
        // The current track is shown at once, or the empty state when there is none.
        upData(manager.changeMusicLiveData.value)
        manager.changeMusicLiveData.observeForever(changeObserver)
        manager.playingMusicLiveData.observeForever(progressObserver)
        manager.pauseLiveData.observeForever(pauseObserver)
    }

    override fun onDetachedFromWindow() {
        val manager = PlayerManager.getInstance()
        manager.changeMusicLiveData.removeObserver(changeObserver)
        manager.playingMusicLiveData.removeObserver(progressObserver)
        manager.pauseLiveData.removeObserver(pauseObserver)
        super.onDetachedFromWindow()
    }
}
