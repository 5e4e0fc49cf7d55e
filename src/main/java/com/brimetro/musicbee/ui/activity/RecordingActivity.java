/*
 * Records up to ten minutes of MP3 audio from the microphone, shows the elapsed time, and hands
 * the finished file, or a picked local audio file of at least ten seconds, to PublishLocalActivity
 * with the title, id and post_id it was launched with. The record button goes through doPlay,
 * which asks for permissions and then starts, pauses or resumes according to isStart and isPause.
 * Start and resume play a short cue sound and only call the recorder once the cue has finished.
 * The data listener sums elapsed time into allTime from the gaps between data callbacks. When the
 * recorder hands back a file, isFinish decides whether it is published or deleted and recording
 * restarted, so isFinish must be set before any stop call.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.MyOnClickListener1s;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.RecordingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class RecordingActivity extends BaseActivity implements MatisseUtils.OnMatisseCallback {
    private static final String[] STYLE_DATA = new String[]{"STYLE_ALL", "STYLE_NOTHING", "STYLE_WAVE", "STYLE_HOLLOW_LUMP"};

    @BindView(R.id.ib_recording)
    ImageView ib_recording;
    @BindView(R.id.recording_idot)
    View mIdot;
    @BindView(R.id.local_content)
    LinearLayout mLocal;
    @BindView(R.id.restart_content)
    LinearLayout mRestart;
    @BindView(R.id.finish_content)
    LinearLayout mFinish;
    @BindView(R.id.ib_back)
    ImageView mBack;
    @BindView(R.id.tv_timelength)
    TextView mTimeTv;
    @BindView(R.id.ht_view)
    ImageView mImg;
    /**
     * Built once by showRestart and reused on later calls, so its button handlers never change;
     * cancelled and cleared in onDestroy.
     */
    private AlertDialog alertDialog;
    public static final String TITLE = "title";
    public static final String ID = "id";
    public static final String POST_ID = "post_id";
    /**
     * Passed to the picker in startLocal; the selection comes back through onMatisseNextStep.
     */
    public static final int REQUEST_CODE_FOR_SELECTAUDIO = 25;
    public String title;
    public int id;
    public int post_id;
    /**
     * Timestamp of the last data callback that counted toward allTime; 0 means no baseline yet, so
     * the next callback only records one.
     */
    private long lastTime = 0;
    private long curTime = 0;
    /**
     * Milliseconds recorded so far; compared against 10 s in doStop and 10 min in the data
     * listener.
     */
    private long allTime = 0;
    private static final String STARTPLAY = "start";
    private static final String STOPPLAY = "stop";
    private static final String PAUSEPLAY = "resume";
    private static final int hanleStart = 0;
    private static final int hanleRefresh = 1;
    private static final int handlePause = 2;
    private static final int stop = 3;
    /**
     * isStart is true while the recorder is running; isPause is true after a pause until a stop
     * clears it; isFinish tells the result listener to publish the file rather than discard it.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    private boolean isFinish = false;
    AlphaAnimation aa;
    /**
     * The recorder shared by every method here; onDestroy sets it to null.
     */
    RecordManager recordManager = RecordManager.getInstance();

    /**
     * Opens this screen with request code 0; initData reads the three extras back.
     */
    public static void startRecording(Activity activity, String title, int id, int post_id) {
        Intent intent = new Intent(activity, RecordingActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, id);
        intent.putExtra(POST_ID, post_id);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Renders "time / 10:00" and assumes time is five characters (mm:ss). For "03:25" the text is
     * 13 characters long: indices 0 to 8 ("03:25 / ") get 22 dp and the last five ("10:00") get 18
     * dp, while the first five characters are dark and the rest grey.
     */
    private void setTimetv(String time) {
        String totle = time + " / 10:00";
        SpannableString ss = new SpannableString(totle);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(22, true);
        ss.setSpan(absoluteSizeSpan, 0, ss.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18, true);
        ss.setSpan(absoluteSizeSpan2, ss.length() - 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1E1E1E"));
        ss.setSpan(foregroundColorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#999999"));
        ss.setSpan(foregroundColorSpan2, 5, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTimeTv.setText(ss);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_inspiration_recording_activaty;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Extras are read first; when the activity is being recreated, the values saved by
        // onSaveInstanceState replace them.
        ActivityUtils.getInstance().addRecordingActivity(this);
        title = getIntent().getStringExtra(TITLE);
        id = getIntent().getIntExtra(ID, -1);
        post_id = getIntent().getIntExtra(POST_ID, -1);
        mTimeTv.setTypeface(ResourcesCompat.getFont(this, R.font.dinalternatebold));
        setTimetv("00:00");
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE);
            id = savedInstanceState.getInt(ID);
            post_id = savedInstanceState.getInt(POST_ID);
        }
        // Must exist before doPlay or startLocal runs, since both request permissions through it.
        rxPermissions = new RxPermissions(this);
        initEvent();
        initRecord();
        mBack.setOnClickListener(new MyOnClickListener1s() {
            @Override
            public void doClick(View v) {
                RecordingActivity.this.onBackPressed();
            }
        });
        // Sets MP3 once more after recordManager.init has run inside initRecord.
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
    }

    /**
     * The positive button, labelled cancel, resumes the paused recording. The negative button,
     * labelled confirm, stops with isFinish false, so the result listener deletes the file and
     * starts a fresh recording. It sets the running icons and isStart beforehand to match that
     * restart.
     */
    private void showRestart() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).setMessage("确定重新录制吗?")
                    .setPositiveButton(R.string.dialog_cancle, (dialogInterface, i) -> {
                        resumeRecording();
                        dialogInterface.dismiss();
                    }).setNegativeButton(R.string.user_banned_sure, (dialogInterface, i) -> {
                        mImg.setImageResource(R.mipmap.ht_on);
                        ib_recording.setImageResource(R.mipmap.record_pause);
                        isStart = true;
                        isFinish = false;
                        recordManager.stop();
                        dialogInterface.dismiss();
                    }).create();
            alertDialog.setCanceledOnTouchOutside(false);
        }
        alertDialog.show();
    }

    /**
     * Initialises the recorder and points its output at a folder under external storage, then
     * attaches the listeners.
     */
    private void initRecord() {
        recordManager.init(PhotonApplication.mInstance, false);
        final String dir = String.format(Locale.getDefault(), "%s/Record/com/zlw/main/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(dir);
        initRecordEvent();
    }


    /**
     * Configures MP3 output at 44100 Hz with 16-bit PCM input.
     */
    private void initEvent() {
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(44100));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
    }

    @OnClick({R.id.ib_recording,R.id.local_content,R.id.restart_content, R.id.finish_content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_recording:
                // Pauses the mini music player first, so its playback stops before the cue sound
                // and recording begin.
                if (Utils.mMiniMusicView != null && Utils.mMiniMusicView.isPlaying()) {
                    Utils.mMiniMusicView.pausePlayMusic();
                }
                doPlay();
                break;
            case R.id.local_content:
                startLocal();
                break;
            case R.id.restart_content:
                // Pauses before asking, so nothing is recorded while the restart dialog is open.
                pauseRecording();
                showRestart();
                break;
            case R.id.finish_content:
                // Set before doStop so that a stop confirmed there sends the file to the publish
                // branch of the result listener.
                isFinish = true;
                doStop();
                break;
            default:
        }
    }

    /**
     * Blinks the recording dot: it fades in over 500 ms and back out, repeating with no end, so
     * one full blink lasts 1 s.
     */
    private void startAni() {
        aa = new AlphaAnimation(0, 1);
        aa.setDuration(500);
        aa.setRepeatMode(Animation.REVERSE);
        aa.setRepeatCount(Animation.INFINITE);
        mIdot.startAnimation(aa);
    }

    /**
     * Also works before any blink has started, since aa stays null until startAni.
     */
    private void stopAni() {
        if (aa != null) {
            aa.cancel();
        }
        if (mIdot != null) {
            mIdot.clearAnimation();
        }
    }

    /**
     * Only one cue player exists at a time; each new cue first releases the previous one through
     * releasePlayer.
     */
    MediaPlayer player = null;

    /**
     * The recorder starts only when the start cue finishes. Until then isStart is still false, so
     * a tap in that window takes the start branch again.
     */
    private void startRecording() {
        vibrator();
        try {
            releasePlayer();
            // MediaPlayer.create returns null when it fails; the catch then absorbs the
            // NullPointerException and nothing starts.
            player = MediaPlayer.create(this, R.raw.recording_start);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    recordManager.start();
                    ib_recording.setImageResource(R.mipmap.record_pause);
                    mImg.setImageResource(R.mipmap.ht_on);
                    isStart = true;
                    mRestart.setVisibility(View.VISIBLE);
                    mLocal.setVisibility(View.GONE);
                    mFinish.setVisibility(View.VISIBLE);
                    startAni();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void vibrator(){
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Unlike start and resume, this pauses the recorder at once and plays its cue afterwards.
     * lastTime is reset to 0 so the time spent paused is never added to allTime.
     */
    private void pauseRecording() {
        vibrator();
        recordManager.pause();
        ib_recording.setImageResource(R.mipmap.record_start);
        mImg.setImageResource(R.mipmap.ht_off);
        isPause = true;
        isStart = false;
        lastTime = 0;
        mRestart.setVisibility(View.VISIBLE);
        mLocal.setVisibility(View.GONE);
        mFinish.setVisibility(View.VISIBLE);
        stopAni();
        try {
            releasePlayer();
            player = MediaPlayer.create(this, R.raw.recording_pause);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer){

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The recorder resumes only after the cue. lastTime is cleared again at that point, so the
     * first data callback afterward only sets a new baseline.
     */
    private void resumeRecording() {
        vibrator();
        try {
            releasePlayer();
            player = MediaPlayer.create(this, R.raw.recording_start);
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    lastTime = 0;
                    recordManager.resume();
                    ib_recording.setImageResource(R.mipmap.record_pause);
                    mImg.setImageResource(R.mipmap.ht_on);
                    isStart = true;
                    mRestart.setVisibility(View.VISIBLE);
                    mLocal.setVisibility(View.GONE);
                    mFinish.setVisibility(View.VISIBLE);
                    startAni();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RxPermissions rxPermissions;

    private void doPlay() {
        // RxPermissions emits one boolean that is true only when all three permissions are
        // granted. The branches then form the state machine: running leads to pause, paused leads
        // to resume, and otherwise a new recording starts.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (isStart) {
                        pauseRecording();
                    } else {
                        if (isPause) {
                            resumeRecording();
                        } else {
                            startRecording();
                        }
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.string_not_open_record_premission_and_storage));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Any running recording is paused first. With under 10 s recorded (for example allTime 9500),
     * confirm calls doPlay, which resumes because isPause is true, and cancel offers the restart
     * dialog. Otherwise confirming stops the recorder, and since onClick already set isFinish, the
     * result listener publishes the file.
     */
    private void doStop() {
        if (isStart) {
            pauseRecording();
        }
        if (allTime < 10 * 1000) {
            RecordingDialog.timeLimitRecording().setListener(new RecordingDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    doPlay();
                }

                @Override
                public void onCancle() {
                    showRestart();
                }
            }).show(getFragmentManager(), "tag");
        } else {
            RecordingDialog.finishRecording().setListener(new RecordingDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    recordManager.stop();
                    ib_recording.setImageResource(R.mipmap.record_start);
                    isPause = false;
                    isStart = false;
                }

                @Override
                public void onCancle() {
                }
            }).show(getFragmentManager(), "tag");
        }
    }

    private void initRecordEvent() {
        recordManager.setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                // Gaps of 900 ms or less return without moving lastTime, so they add up until one
                // gap exceeds 900 ms, and then the whole gap is counted. Callbacks at 0, 400, 800
                // and 1000 ms set a baseline, skip twice, then add 1000 ms and move lastTime to
                // 1000.
                try {
                    curTime = System.currentTimeMillis();
                    if (0 == lastTime) {
                        lastTime = curTime;
                        return;
                    }
                    long time = curTime - lastTime;
                    if (time <= 900) {
                        return;
                    }
                    allTime += time;
                    lastTime = curTime;
                    // 10 * 60 * 1000 = 600000 ms, the limit shown as "10:00". Past it, isFinish is
                    // set and the recorder stopped, so the result is published. The displayed time
                    // is refreshed only below the limit.
                    if (allTime > 10 * 60 * 1000) {
                        isFinish = true;
                        if (isStart) {
                            pauseRecording();
                        }
                        recordManager.stop();
                        ib_recording.setImageResource(R.mipmap.record_start);
                        isPause = false;
                        isStart = false;
                    }else{
                        setTimetv(TimeUtils.formatTimeIntervalMinSec(allTime));
                    }
                }catch (Exception e){

                }
            }
        });
        // State changes and errors are only logged or ignored here; no flags change.
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                LogUtils.i(TAG, "onStateChange %s", state.name());
                switch (state) {
                    case PAUSE:
                        LogUtils.i("暂停中");
                        break;
                    case IDLE:
                        LogUtils.i("空闲中");
                        break;
                    case RECORDING:
                        LogUtils.i("录音中");
                        break;
                    case STOP:
                        LogUtils.i("停止");
                        break;
                    case FINISH:
                        LogUtils.i("录音结束");
                        LogUtils.i("---");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {

            }
        });

        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                LogUtils.i(String.format(Locale.getDefault(), "声音大小：%s db", soundSize));
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                LogUtils.iTag("recordManager resule:" + result);
                // In the finish case, the completion cue plays first. After it ends, the counters
                // and display are reset and the file is wrapped in a single MP3 Item for
                // PublishLocalActivity, passed along with the launch extras.
                if (isFinish) {
                    try {
                        releasePlayer();
                        player = MediaPlayer.create(RecordingActivity.this, R.raw.recording_complet);
                        player.start();
                        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                setTimetv("00:00");
                                lastTime = 0;
                                curTime = 0;
                                allTime = 0;
                                Item item = new Item();
                                item.mTitle = result.getPath();
                                item.mimeType = MimeType.MP3.toString();
                                item.uri = Uri.parse(result.getPath());
                                item.filepath = result.getPath();
                                Intent intent = new Intent(RecordingActivity.this, PublishLocalActivity.class);
                                ArrayList<Item> items = new ArrayList<>();
                                items.add(item);
                                intent.putParcelableArrayListExtra("res", items);
                                intent.putExtra("title", title);
                                intent.putExtra("id", id);
                                intent.putExtra("post_id", post_id);
                                startActivity(intent);
                            }
                        });
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    //重置
                    allTime = 0;
                    lastTime = 0;
                    FileUtils.delete(result);
                    if(recordManager!=null) {
                        recordManager.start();
                    }
                }
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
            }
        });
    }

    /**
     * Only the first selected item's duration is checked, and it must be at least 10000 ms. The
     * extras match the recorded-file path, with state 2 added on top.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> result, String link, String head, String tags, String ctf) {
        if (result != null && result.get(0).duration >= 10 * 1000) {
            Intent intent = new Intent(this, PublishLocalActivity.class);
            intent.putParcelableArrayListExtra("res", result);
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            intent.putExtra("post_id", post_id);
            intent.putExtra("state", 2);
            startActivity(intent);
        }else{
            ToastUtils.showShort("请选择不少于10秒的音频。");
        }
    }

    /**
     * Stops the recorder and nulls the field; a cue player that is still playing is stopped before
     * it is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordManager != null) {
            recordManager.stop();
            recordManager = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * Needs only the storage permissions. The picker is given this activity as its callback, so a
     * selection arrives in onMatisseNextStep.
     */
    private void startLocal() {
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    MatisseUtils.initMatisseToUpload(RecordingActivity.this, REQUEST_CODE_FOR_SELECTAUDIO, RecordingActivity.this, "PersonalCenter", MatisseUtils.TYPE_AUDIO);
                } else {
                    ToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once only when the recorder is FINISH or IDLE. Otherwise the recording is
        // paused, and confirming the dialog stops it with isFinish false, so the result listener
        // deletes the file rather than publishing it.
        if (recordManager.getState() == RecordHelper.RecordState.FINISH || recordManager.getState() == RecordHelper.RecordState.IDLE) {
            super.onBackPressed();
        } else {
            pauseRecording();
            RecordingDialog.cancleRecording().setListener(new RecordingDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    isFinish = false;
                    recordManager.stop();
                    RecordingActivity.this.finish();
                }

                @Override
                public void onCancle() {

                }
            }).show(getFragmentManager(), "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones initData reads when savedInstanceState is not null.
        outState.putString(TITLE, title);
        outState.putInt(ID, id);
        outState.putInt(POST_ID, post_id);
        outState.putInt("state", 2);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
