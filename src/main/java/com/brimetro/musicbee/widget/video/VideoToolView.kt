/*
 * Overlay controls for a PLVideoTextureView, with current and total time, a draggable seekbar, a
 * thin bottom bar and mute and full-screen buttons. Both bars run from 0 to 1000 as per-mille of
 * the duration. A drag or seekBy moves the bar and time text and sets touch, so checkTime stops
 * overwriting them. The seek is sent to listener.seekTo on release or by handlerSeek. player is
 * lateinit and must be set before checkTime, seekBy or a user drag reads it.
 */
package com.brimetro.musicbee.widget.video

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.pili.pldroid.player.widget.PLVideoTextureView
import kotlinx.android.synthetic.main.view_video_tool.view.*
import java.util.Locale

class VideoToolView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	private var toolview: View = View.inflate(context, R.layout.view_video_tool, null)
	val TAG = "VideoToolView"
	/**
	 * Whether the last progress change came from the user; release only seeks when it is true.
	 */
	var fromuser = false
	/**
	 * Per-mille points moved per unit passed to seekBy, so a seek of 10 moves 5 points.
	 */
	val seekCapacity = 0.5
	/**
	 * While true, checkTime leaves the bars and time text alone.
	 */
	var touch = false
	init {
		addView(toolview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT))
		seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onStopTrackingTouch(seekBar: SeekBar) {
				LogUtils.d("onStopTrackingTouch onStopTrackingTouch " + seekBar.progress)
				touch = false
				if (fromuser) {
					listener?.seekTo(seekBar.progress)
				}
			}

			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				LogUtils.d(" setOnSeekBarChangeListener onStartTrackingTouch")
				touch = true
			}

			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				fromuser = fromUser
				if (fromUser) {
					// Example: duration 200000 ms and progress 250 give 50000 ms, shown as
					// "00:50".
					current_time.text = generateTime((player.duration.toLong() * progress / 1000).toLong())
					LogUtils.d("setOnSeekBarChangeListener progress" + progress + " fromUser" + fromUser)
				}
			}

		})
		voice.setOnClickListener {
			PhotonApplication.mInstance.switchVolumeMuteState()
		}
		video_view_iv_full_screen.setOnClickListener {
			listener?.goFull()
		}
		seekbar.max = 1000
		bottomseekbar.max = 1000
	}


	/**
	 * Copies the time and progress from the player into the views unless a seek gesture is under
	 * way.
	 */
	fun checkTime() {
		if (touch) {
			return
		}
		total_time.text = generateTime(player.duration)
		current_time.text = generateTime(player.currentPosition)
		var progress: Long = 0
		// A duration or position of 0 or less leaves progress at 0 and avoids dividing by zero.
		// Example: 30000 of 120000 ms gives 250.
		if (player.duration > 0 && player.currentPosition > 0) {
			progress = 1000 * player.currentPosition / player.duration
		}
		seekbar.progress = progress.toInt()
		bottomseekbar.progress = seekbar.progress
	}

	fun checkVideoVolumeIsMute(isMute: Boolean) {
		if (isMute) {
			voice.setImageResource(R.drawable.ic_voice_mute)
		} else {
			voice.setImageResource(R.drawable.ic_voice_normal)
		}
	}

	fun fullMode(fullmode: Boolean) {
		if (fullmode) {
			video_view_iv_full_screen.setImageResource(R.drawable.icon_exit_full_screen)
		} else {
			video_view_iv_full_screen.setImageResource(R.drawable.icon_video_full_screen)
		}
	}

	/**
	 * 格式化时间
	 */
	private fun generateTime(position: Long?): String {
		if (position == null) {
			return "--:--"
		}
		// Example: 3725000 ms gives 3725 s, shown as "01:02:05"; under an hour the hours are left
		// out ("mm:ss").
		val totalSeconds = (position / 1000).toInt()

		val seconds = totalSeconds % 60
		val minutes = totalSeconds / 60 % 60
		val hours = totalSeconds / 3600

		return if (hours > 0)
			String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
		else
			String.format(Locale.US, "%02d:%02d", minutes, seconds)
	}

	var listener: ToolViewListener? = null

	interface ToolViewListener {
		fun seekTo(progress: Int)
		fun goFull()
	}

	lateinit var player: PLVideoTextureView

	fun reset() {
		seekbar.progress = 0
		bottomseekbar.progress = seekbar.progress
	}

	/**
	 * Ends a seekBy gesture by sending the bar's progress.
	 */
	fun handlerSeek() {
		touch = false
		listener?.seekTo(seekbar.progress)
	}


	/**
	 * Clamps the bar to 0..max. Examples: 995 with seek 20 gives 1000, 3 with seek -10 gives 0,
	 * and 100 with seek 3 gives 101.5, which is truncated to 101.
	 */
	fun seekBy(seek: Int) {
		touch = true
		Log.d(TAG, "seekBy" + (seekCapacity * seek))
		if (seek > 0) {
			//快进
			seekbar.progress = if (seekCapacity * seek + seekbar.progress > seekbar.max) {
				seekbar.max
			} else {
				(seekbar.progress + seekCapacity * seek).toInt()
			}
		} else {
			seekbar.progress = if (seekbar.progress + seekCapacity * seek < 0) {
				0
			} else {
				(seekbar.progress + seekCapacity * seek).toInt()
			}
		}
		bottomseekbar.progress = seekbar.progress
		val totalprogress = player.duration * seekbar.progress / 1000
		current_time.text = generateTime(totalprogress.toLong())
		Log.d(TAG, "seekBy totalprogress$totalprogress")
	}

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// On every event, asks ancestors such as a scrolling list not to take over the touch, so
		// drags on the controls stay here.
		parent.requestDisallowInterceptTouchEvent(true)
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Hiding the action bar leaves the thin bottom bar showing progress.
	 */
	fun hideToolView() {
		bottomseekbar.visibility = View.VISIBLE
		video_action_bar_view.visibility = View.GONE
	}

	fun showToolView() {
		bottomseekbar.visibility = View.GONE
		video_action_bar_view.visibility = View.VISIBLE
	}

	fun isShowToolView(): Boolean {
		return video_action_bar_view.visibility == View.VISIBLE
	}
}
