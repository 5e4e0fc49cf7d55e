/*
 * Records up to one minute of MP3 audio from the microphone, plays it back, and uploads it as a
 * multipart file before returning the upload result to the calling screen. initData configures the
 * shared RecordManager singleton and its listeners, then builds the countdown timer. The record
 * button toggles between startRecording and stopRecording, and the timer also calls stopRecording
 * when the minute runs out. The recorder's result listener stores the output path in
 * currentFilePath, which both playback and upload read. A single MediaPlayer is reused across
 * plays, so each path that ends playback resets it before the next setDataSource.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityRecordAudioBinding
import com.brimetro.musicbee.dialog.PermissionsDialog
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.getFileNameWithSuffix
import com.brimetro.musicbee.util.minutesSecondsToStr
import com.brimetro.musicbee.view.AudioView
import com.brimetro.musicbee.viewmodel.AiMusicViewModel
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Acts as the click listener for its own views and reports back with setResult: code 101 with
 * upload data after a successful upload, or code 102 with no data from tvBd. Each is followed by
 * finish.
 */
class RecordAudioActivity : BaseActivity<AiMusicViewModel, ActivityRecordAudioBinding>(),
    View.OnClickListener {
    private lateinit var timer: CountDownTimer
    private var isRecording = false
    private var isPaused = false
    private var recordingStartTime: Long = 0
    private var totalRecordingTime: Long = 0 // 总的录制时间
    private var permissionsDialog: PermissionsDialog.Builder? = null
    /**
     * Path of the last finished recording, written by the result listener in initRecordEvent. It
     * stays empty until a recording ends and is read by Play and by uploadVod.
     */
    private var currentFilePath: String? = ""
    /**
     * Elapsed recording time in milliseconds as of the last timer tick, reset to 0 in
     * startRecording. onClick refuses to stop recording while it is below 6000.
     */
    private var duration = 0
    /**
     * One player reused for every playback and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null


    override fun initData() {
        mViewBind.btnRecord.setOnClickListener(this)
        mViewBind.btnPlay.setOnClickListener(this)
        mViewBind.btnConfirm.setOnClickListener(this)
        mViewBind.tvKnow.setOnClickListener(this)
        mViewBind.tvBd.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)

        mediaPlayer = MediaPlayer()
        // On completion the progress loop is cancelled, the bar is forced to full, and the player
        // is stopped and reset to the idle state, because the next Play calls setDataSource, which
        // MediaPlayer only accepts in idle.
        mediaPlayer?.setOnCompletionListener {

            handler2.removeCallbacks(updateProgressRunnable)
            mViewBind.progressBar.progress = 100
            mediaPlayer?.stop()
            mediaPlayer?.reset()
        }
        // The hint stays hidden once tvKnow has stored this flag.
        val isTip = SPUtils.getInstance().getBoolean("tip")
        if (isTip) {
            mViewBind.tvFlag.visibility = View.GONE
            mViewBind.tvKnow.visibility = View.GONE
        }
        mViewBind.audioView.setStyle(
            AudioView.ShowStyle.getStyle("STYLE_HOLLOW_LUMP"),
            AudioView.ShowStyle.getStyle("STYLE_HOLLOW_LUMP")
        )
        permissions()
        // Recorder settings go to the shared RecordManager singleton: MP3 output at a 44100 Hz
        // sample rate, with files written under Download/Record/ in public external storage.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
        RecordManager.getInstance()
            .changeRecordConfig(RecordManager.getInstance().recordConfig.setSampleRate(44100))
        RecordManager.getInstance()
            .changeRecordConfig(RecordManager.getInstance().recordConfig.setEncodingConfig(2))
        val folderPath = String.format(
            Locale.getDefault(), "%s/Record/",
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        )
        RecordManager.getInstance().changeRecordDir(folderPath)
        // Listeners and the timer must exist before any click reaches startRecording, which starts
        // the lateinit timer field.
        initRecordEvent()
        setupTimer()
    }

    private fun initRecordEvent() {
        RecordManager.getInstance().setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                when (state) {
                    RecordHelper.RecordState.PAUSE -> LogUtils.i("暂停中")
                    RecordHelper.RecordState.IDLE -> LogUtils.i("空闲中")
                    RecordHelper.RecordState.RECORDING -> LogUtils.i("录音中")
                    RecordHelper.RecordState.STOP -> LogUtils.i("停止")
                    RecordHelper.RecordState.FINISH -> {
                        LogUtils.i("录音结束")
                        LogUtils.i("---")
                    }

                    else -> {
                    }
                }
            }

            override fun onError(error: String) {
                Log.e("", "")
            }
        })
        // Stores the finished file path so Play and Confirm can use it.
        RecordManager.getInstance().setRecordResultListener { result ->
            currentFilePath=result.path.toString()
            Log.e("录音结果", result.path.toString())
        }
        RecordManager.getInstance().setRecordSoundSizeListener { db: Int -> }
        RecordManager.getInstance()
            .setRecordDataListener { data: ByteArray? -> }
        // FFT frames from the recorder drive the live waveform in audioView.
        RecordManager.getInstance().setRecordFftDataListener { data: ByteArray ->
            mViewBind.audioView.setWaveData(
                data
            )
        }
    }

    private val handler2 = Handler()
    /**
     * Updates the time labels and progress bar during playback and reposts itself every 50 ms. The
     * chain ends on the first run after playback stops, or when removeCallbacks is called.
     */
    private val updateProgressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                val currentPosition =
                    mediaPlayer!!.currentPosition
                // Position and duration are passed through MathUtils, divided and then multiplied
                // by 1000, before being formatted as minutes and seconds.
                mViewBind.tvTime2.text = minutesSecondsToStr(
                    (MathUtils.divide2(currentPosition.toString(), "1000")?.let {
                        MathUtils.multiply(
                            it, "1000"
                        )
                    })!!.toLong()
                )
                mViewBind.tvTimer.text =
                    minutesSecondsToStr(
                        (MathUtils.divide2(currentPosition.toString(), "1000")?.let {
                            MathUtils.multiply(
                                it, "1000"
                            )
                        })!!.toLong()) + "/" + minutesSecondsToStr(
                        (MathUtils.divide2(
                            mediaPlayer!!.duration.toString(),
                            "1000"
                        )?.let { MathUtils.multiply(it, "1000") })!!.toLong()
                    )
                val durationSeconds =
                    mediaPlayer!!.duration / 1000 // 将 duration 除以 1000 得到表示的整数
                mViewBind.progressBar.progress = (100 /durationSeconds*(currentPosition/1000))
                // The bar's final value is 100 divided by the duration in seconds, times the
                // position in seconds, computed with MathUtils string arithmetic. This assignment
                // replaces the one just above.
                var percentText = MathUtils.divide2(
                    MathUtils.multiply(MathUtils.divide("100", MathUtils.divide(mediaPlayer?.duration.toString(), "1000")), MathUtils.divide(currentPosition.toString(), "1000")), "1")
                mViewBind.progressBar.progress =percentText!!.toInt()
                handler2.postDelayed(this, 50)
            }
        }
    }

    override fun onClick(v: View) {
        if (v === mViewBind.btnRecord) {

            // When not recording, a click starts a new recording. When recording and not paused, a
            // click stops it, but only after the timer has counted at least six seconds.
            if (!isRecording) {
                startRecording()

            } else {
                if (isRecording && isPaused != true) {
                    // duration advances only once per second. For example, a click at 5.9 s still
                    // sees 5000 and is rejected.
                    if (duration<6000){
                        ToastUtils.showShort("录音时长不能少于6秒")
                        return
                    }
                    stopRecording()
                }


            }

        } else if (v === mViewBind.btnPlay) {

            // Starts playback of currentFilePath only when nothing is playing. The player must
            // already be idle, having been reset by the completion listener or by startRecording.
            if (mediaPlayer!!.isPlaying != true) {
                mediaPlayer?.setDataSource(currentFilePath)
                mediaPlayer?.prepare()
                mediaPlayer?.start()
                mViewBind.tvAllTime.text =
                    minutesSecondsToStr(
                        (MathUtils.divide2(
                            mediaPlayer!!.duration.toString(),
                            "1000"
                        )?.let { MathUtils.multiply(it, "1000") })!!.toLong()
                    )

                handler2.post(updateProgressRunnable)
            }
        } else if (v === mViewBind.btnConfirm) {
                uploadVod()

        } else if (v === mViewBind.tvKnow) {
            // Persists the dismissal so initData hides the hint on later launches.
            SPUtils.getInstance().put("tip", true)

            mViewBind.tvFlag.visibility = View.GONE
            mViewBind.tvKnow.visibility = View.GONE


        } else if (v === mViewBind.tvBd) {
            // Returns code 102 with no intent data.
            setResult(102)
            finish()

        } else if (v === mViewBind.ivBack) {
            finish()
        }
    }

    private fun permissions() {
        val granted = XXPermissions.isGranted(
            this,
            Permission.WRITE_EXTERNAL_STORAGE,  // 存储权限
            Permission.READ_MEDIA_AUDIO,  // 存储权限
            Permission.RECORD_AUDIO    // 录音权限

        )
        // The explanation dialog is shown only while a permission is missing. The request itself
        // is always issued, and the dialog is dismissed when it is granted or denied.
        if (!granted) {
            permissionsDialog = PermissionsDialog.Builder(this)
            permissionsDialog!!.setTitle("麦克风,存储卡读写权限和相机权限的使用：\n用于读取存储卡中的内容，以访问相册，拍照,保存图片，上传图片等")
            if (permissionsDialog != null) {
                permissionsDialog!!.show()
            }
        }
        XXPermissions.with(this)
            // 存储权限
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            // 存储权限
            .permission(Permission.READ_MEDIA_AUDIO)
            // 录音权限
            .permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, all: Boolean) {
                if (permissionsDialog != null) {
                    permissionsDialog!!.dismiss()
                }
               }

               override fun onDenied(permissions: List<String?>, never: Boolean) {
                if (permissionsDialog != null) {
                    permissionsDialog!!.dismiss()
                }
               }
           })
    }


    private fun setupTimer() {
        timer = object : CountDownTimer(60000, 1000) { // 1分钟 = 60秒 = 60000毫秒
            // Ticks about once a second. While not paused, it writes the elapsed milliseconds into
            // duration and updates the labels and the bar. For example, 45000 ms left gives
            // elapsed 15000, duration 15000, and percent 15000/1000*100/60 = 25 in Long
            // arithmetic.
            override fun onTick(millisUntilFinished: Long) {
                if (!isPaused) {
                    val elapsedTime = 60000 - millisUntilFinished
                    duration=elapsedTime.toInt()
                    mViewBind.tvTime2.text = minutesSecondsToStr(
                        elapsedTime
                    )
                    mViewBind.tvTimer.text = minutesSecondsToStr(
                        elapsedTime
                    ) + "/" + "01:00"
                                  val  percent = elapsedTime / 1000 * 100 / 60
                    mViewBind.progressBar.progress = percent.toInt()
                }
            }

            // At the full minute, the labels are pinned to 01:00 and recording is stopped as if
            // the user had clicked.
            override fun onFinish() {
                mViewBind.tvTime2.text = "01:00"
                mViewBind.tvTimer.text = "01:00" + "/" + "01:00"
                stopRecording()
            }
        }
    }

    private fun startRecording() {
        // Any playback is stopped, the player is reset so it can load the new file later, and the
        // progress loop is cancelled.
        if (mediaPlayer!!.isPlaying) {

            mediaPlayer?.pause()
            mediaPlayer?.stop()

            mediaPlayer?.reset()
            handler2.removeCallbacks(updateProgressRunnable)
        }

        duration = 0
        RecordManager.getInstance().start()
        // Play and Confirm stay disabled until stopRecording re-enables them, so neither can act
        // on currentFilePath while recording.
        mViewBind.btnPlay.isEnabled = false
        mViewBind.btnConfirm.isEnabled = false
        mViewBind.btnConfirm.setImageResource(R.mipmap.iv_record_audio_bg1)
        mViewBind.btnPlay.setImageResource(R.mipmap.iv_record_audio_bg2)
        isRecording = true
        isPaused = false
        recordingStartTime = System.currentTimeMillis()
        timer.start()
        mViewBind.btnRecord.setImageResource(R.mipmap.iv_record_audio_bg4)

        mViewBind.tvRecord.text = "停止录制"
    }

    private fun stopRecording() {
        // Called from the record button, from the timer's onFinish and from onDestroy. Cancelling
        // the timer stops further tick updates to duration and the labels.
        RecordManager.getInstance().stop()
        isRecording = false
        isPaused = false
        totalRecordingTime = 0
        timer.cancel()
        mViewBind.btnPlay.isEnabled = true
        mViewBind.btnConfirm.isEnabled = true
        mViewBind.btnRecord.setImageResource(R.mipmap.iv_record_audio_bg7)
        mViewBind.btnConfirm.setImageResource(R.mipmap.iv_record_audio_bg6)
        mViewBind.btnPlay.setImageResource(R.mipmap.iv_record_audio_bg5)
        mViewBind.tvRecord.text = "重新录制"
    }


    private fun uploadVod() {

        var file= File(currentFilePath)
        val fileNameWithSuffix = getFileNameWithSuffix(currentFilePath.toString())
        val requestFile = file.asRequestBody("audio/*".toMediaType())
        val body = MultipartBody.Part.createFormData("file", fileNameWithSuffix, requestFile)
        showDialog()
        // The loading dialog is hidden on any emission. Only a non-null result sets code 101 with
        // the file name without extension, the videoUrl as musicUrl, and the assetId, then
        // finishes. A null result leaves the screen open.
        viewModel.uploadVod(body).observe(this){
            hideDialog()
            it?.let {
                val intent=Intent()
                intent.putExtra("fileName",FileUtils.getFileNameNoExtension(currentFilePath.toString()))
                intent.putExtra("musicUrl",it.videoUrl)
                intent.putExtra("assetId",it.assetId)
                setResult(101,intent)
                finish()
            }
        }


    }

    override fun onDestroy() {
        // Stops the recorder and timer, then releases the player and removes pending progress
        // callbacks so none run after destruction.
        stopRecording()
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            handler2.removeCallbacks(updateProgressRunnable)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving by back stops the recorder unless it already reports FINISH.
        if (RecordManager.getInstance().state != RecordHelper.RecordState.FINISH) {
            RecordManager.getInstance().stop()
        }
    }
}
