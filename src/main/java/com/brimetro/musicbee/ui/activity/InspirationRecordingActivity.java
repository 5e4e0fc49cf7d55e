/*
 * Records a single WAV take, shows its live waveform and running time, lets the user trim it, and
 * hands the result on to the next step. The record button moves the shared WavRecorder between
 * new-take, recording and paused states. The WaveformView reports each new length back through
 * onSeeking, and those reports stamp totallengthmills, enable controls and apply the length cap.
 * The path of the current take lives in savepath and is replaced when a trim succeeds. Finishing
 * passes that path to the SelectionSpec next-step listener, while a local import goes through
 * Matisse and on to PublishLocalActivity with the title and id extras.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.audiorecord.AndroidUtils;
import com.brimetro.musicbee.audiorecord.AppException;
import com.brimetro.musicbee.audiorecord.AudioPlayer;
import com.brimetro.musicbee.audiorecord.PlayerContract;
import com.brimetro.musicbee.audiorecord.SoundFile;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.audiorecord.WavRecorder;
import com.brimetro.musicbee.audiorecord.WaveformView;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

/**
 * 灵感录制
 */
public class InspirationRecordingActivity extends AppCompatActivity implements PlayerContract.PlayerCallback, MatisseUtils.OnMatisseCallback {
    public final static String EXTRA_WORKS = "extra_works";
    /**
     * Intent extra keys read in onCreate; their values are passed unchanged to the next-step
     * listener as group, tag and group nick name.
     */
    public static final String TAG_NAME_KEY = "tag_name";
    public static final String GROUP_NAME_KEY = "group_name";
    public static final String GROUP_NICK_NAME_KEY = "group_nick_name";
    /**
     * Request code given to MatisseUtils.initMatisseToUpload when the user imports a local audio
     * file instead of recording.
     */
    public static final int REQUEST_CODE_FOR_SELECTAUDIO = 0x19;
    public static final int REQ_CODE_REC_AUDIO_AND_WRITE_EXTERNAL = 0x65;
    public static final int REQ_CODE_IMPORT_AUDIO = 0x0b;
    /**
     * Collects the subscriptions made by ReadFile2 and CutReadFile.
     */
    public CompositeDisposable disposable;
    private ImageView mRecording;
    private WaveformView mWaveformView;
    private TextView mTimelength;
    private ImageView mRotwheel0;
    private ImageView mRotwheel1;
    /**
     * Shared recorder singleton; whether it is recording, paused or neither decides what a click
     * on the record button does.
     */
    private WavRecorder mWavRecorder;
    /**
     * Shared player singleton. The back, save and finish handlers release it and set this field to
     * null, so the later null checks in onSeeking and onDestroy skip it.
     */
    private AudioPlayer audioPlayer;
    /**
     * Path of the current take, built from the external cache directory, the current time in
     * milliseconds and the recorder's sample rate, for example "<cache>/<millis>_<rate>.wav".
     */
    private String savepath;
    private Button mSave;
    private ImageButton mBack;
    private ImageButton mDelete;
    private ImageButton mCut;
    private Button mCanceledit;
    private LinearLayout mRestart;
    private LinearLayout mFinish;
    private LinearLayout mLocal;
    public String mPublishForm = "";
    private LinearLayout mEditoption;
    private Button mSaveedit;
    public static final int REQ_CODE_WRITE_EXTERNAL_STORAGE = 0x194;
    public static final int REQ_CODE_READ_EXTERNAL_STORAGE_IMPORT = 0x195;
    public static final int REQ_CODE_READ_EXTERNAL_STORAGE_PLAYBACK = 0x196;
    private TextView mNote;
    /**
     * List handed to the next-step listener; save and finish each add one item and then close the
     * activity.
     */
    ArrayList<Item> items = new ArrayList<>();
    public static final int REQ_CODE_RECORD_AUDIO = 0x12f;
    private RxPermissions rxPermissions;
    /**
     * Length in ms of the current take, as last reported by the waveform view or set by a trim. It is reset to 0
     * whenever a new take starts.
     */
    private long totallengthmills = 0;
    public static final String TITLE = "title";
    public String title;
    public static final String ID = "id";
    public int id;

    /**
     * Launches the recorder for a result with request code 0, carrying the title and id that are
     * later forwarded to PublishLocalActivity after an import.
     */
    public static void startRecording(FragmentActivity activity, String title,int id) {
        Intent intent = new Intent(activity, InspirationRecordingActivity.class);
        intent.putExtra(TITLE,title);
        intent.putExtra(ID,id);
        activity.startActivityForResult(intent, 0);
    }

    String mTagName;
    String mGroupName;
    String mGroupNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspiration_recording_activaty);
        rxPermissions = new RxPermissions(this);
        disposable = new CompositeDisposable();
        Intent intent = getIntent();
        // All extras stay null when there is no intent, and id falls back to -1 when the id extra
        // is absent.
        if (null != intent) {
            mTagName = intent.getStringExtra(InspirationRecordingActivity.TAG_NAME_KEY);
            mGroupName = intent.getStringExtra(InspirationRecordingActivity.GROUP_NAME_KEY);
            mGroupNickName = intent.getStringExtra(InspirationRecordingActivity.GROUP_NICK_NAME_KEY);
            mPublishForm = intent.getStringExtra("SchemaPublishPthoto");
            title = intent.getStringExtra(TITLE);
            id = intent.getIntExtra(ID,-1);
        }
        mRestart = findViewById(R.id.restart_content);
        mFinish = findViewById(R.id.finish_content);
        mLocal = findViewById(R.id.local_content);
        audioPlayer = AudioPlayer.getInstance();
        mBack = (ImageButton) findViewById(R.id.ib_back);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving by back releases the player, stops the recorder and deletes whatever
                // file the recorder was writing, so an abandoned take leaves no file in the cache.
                if (audioPlayer != null) {
                    audioPlayer.release();
                    audioPlayer = null;
                }
                if(mWavRecorder!=null)
                {
                    mWavRecorder.finishRecording();
                    File outputFile = new File(mWavRecorder.getOutputFile());
                    if(outputFile.exists())
                        outputFile.delete();
                }

                finish();
            }
        });
        mDelete = (ImageButton) findViewById(R.id.ib_delete);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTimelength = (TextView) findViewById(R.id.tv_timelength);
        // The timer uses a font taken from the app resources.
        mTimelength.setTypeface(ResourcesCompat.getFont(this,R.font.dinalternatebold));
        mSave = (Button) findViewById(R.id.b_save);

        // Save stays disabled until onSeeking sees the take reach its length cap.
        mSave.setEnabled(false);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionSpec selectionSpec = SelectionSpec.getInstance();
                // With no onNextStepListener on the SelectionSpec singleton, the click does
                // nothing and the player stays held.
                if (selectionSpec.onNextStepListener == null) {
                    return;
                }
                if (audioPlayer != null) {
                    audioPlayer.release();
                    audioPlayer = null;

                }
                // This item carries only the file path, whereas the finish handler also sets
                // title, duration and MIME type.
                Item item = new Item();
                item.filepath = savepath;
                items.add(item);
                selectionSpec.onNextStepListener.onNextStep(items, mGroupName, mTagName, mGroupNickName);
                finish();
            }
        });
        mWaveformView = findViewById(R.id.wv_waveformview);
        mWaveformView.setOnSeekListener(new WaveformView.OnSeekListener() {
            @Override
            public void onSeek(int px) {
                // Converts the touch position to milliseconds with a scale of 25 dp, then moves
                // the player, timer and wheels there. Rotation is in degrees, so ms / 10 gives one
                // full turn every 3600 ms, and the second wheel stays 60 degrees ahead.
                audioPlayer.seek(AndroidUtils.convertPxToMills(px,(int) AndroidUtils.dpToPx(25)));
                mTimelength.setText(TimeUtils.formatTimeIntervalMinSecMills(AndroidUtils.convertPxToMills(px,(int) AndroidUtils.dpToPx(25))));
                mRotwheel0.setRotation(AndroidUtils.convertPxToMills(px,(int) AndroidUtils.dpToPx(25)) / 10);
                mRotwheel1.setRotation(AndroidUtils.convertPxToMills(px,(int) AndroidUtils.dpToPx(25)) / 10 + 60);
            }
            @Override
            public void onSeeking(int rightX,long mills) {
                // Called with the take's length while it grows; the value is kept for the cap, the
                // timer and the duration handed on at finish.
                totallengthmills=mills;
                // The UI changes are posted so they run from the view's message queue.
                mWaveformView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Enabling and the cap apply only while a player is held and not playing;
                        // after the player is released these checks are skipped, but the timer
                        // below still updates.
                        if (audioPlayer!=null&&!audioPlayer.isPlaying()) {
                            // recording button becomes usable after one second
                            if(totallengthmills >=1000)
                            {
                                mRecording.setEnabled(true);
                                mRecording.setColorFilter(null);
                            }
                            // recording stops at five minutes
                            if (totallengthmills >=300000L) {
                                // At the cap the recorder stops, the waveform returns to its start
                                // and Save becomes usable; the button's grey tint is also removed.
                                mWavRecorder.finishRecording();
                                mWaveformView.seekPx(0);
                                mSave.setEnabled(true);
                                mRecording.setColorFilter(null);
                            }
                        }
                        // Example: 1500 ms sets the first wheel to 150 degrees and the second to
                        // 210.
                        mTimelength.setText(TimeUtils.formatTimeIntervalMinSecMills(totallengthmills));
                        mRotwheel0.setRotation(totallengthmills / 10);
                        mRotwheel1.setRotation(totallengthmills / 10 + 60);
                    }
                });
            }
        });
        mWavRecorder = WavRecorder.getInstance();
        // Each amplitude sample from the recorder is appended to the live waveform; the other
        // arguments are ignored.
        mWavRecorder.setOnReceiveDataListener(new WavRecorder.OnReceiveDataListener() {
            @Override
            public void onReceiveData(List<Integer> initJniData, int amp, long averageAmp) {
                mWaveformView.addRecordAmp(amp);
            }
        });
        mRotwheel0 = findViewById(R.id.iv_rotwheel0);
        mRotwheel1 = findViewById(R.id.iv_rotwheel1);
        // The starting 60-degree offset matches the +60 applied on every later update, keeping the
        // two wheels apart.
        mRotwheel1.setRotation(60);
        // The path is built once here, so a restart or a fresh take without a trim writes to the
        // same file again after deleting it.
        savepath = getExternalCacheDir() + "/" + System.currentTimeMillis() + "_" + mWavRecorder.getSampleRate() + ".wav";
        mRecording = (ImageView) findViewById(R.id.ib_recording);
        mRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is asked on every click, and the recorder state is examined only
                // after it is granted.
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // Recording pauses, paused resumes, and in both cases restart and
                                // finish are shown while the local import is hidden.
                                if (mWavRecorder.isRecording()) {
                                    mWavRecorder.pauseRecording();
                                    mRestart.setVisibility(View.VISIBLE);
                                    mFinish.setVisibility(View.VISIBLE);
                                    mLocal.setVisibility(View.GONE);
                                } else if (mWavRecorder.isPaused()) {
                                    mWavRecorder.startRecording();
                                    mRestart.setVisibility(View.VISIBLE);
                                    mFinish.setVisibility(View.VISIBLE);
                                    mLocal.setVisibility(View.GONE);
                                } else {
                                    mNote.setVisibility(View.GONE);
                                    // Fresh take: the recorder's old output is deleted, the length
                                    // and wheels reset, and the waveform cleared before prepare
                                    // and start, which must come in that order.
                                    File outputFile = new File(mWavRecorder.getOutputFile());
                                    if(outputFile.exists())
                                    {
                                        outputFile.delete();
                                    }
                                    totallengthmills = 0;
                                    mTimelength.setText(TimeUtils.formatTimeIntervalMinSecMills(totallengthmills));
                                    mRotwheel0.setRotation(0);
                                    mRotwheel1.setRotation(60);
                                    mWaveformView.showRecording();
                                    mWaveformView.clearRecordingData();
                                    mWavRecorder.prepare(savepath, 2);
                                    mWavRecorder.startRecording();
                                    // The button is disabled and dimmed with a translucent white
                                    // filter until onSeeking reports at least one second, so a
                                    // take cannot be paused before then.
                                    mRecording.setEnabled(false);
                                    mRecording.setColorFilter(Color.parseColor("#80FFFFFF"));
                                    // The icon switches to the pause image while recording.
                                    mRecording.setImageResource(R.mipmap.record_pause);
                                }
                            } else {
                                PixbeToastUtils.showShort(getString(R.string.string_not_open_record_premission));
                            }
                        });
            }
        });
        mRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder is stopped first so its output file is closed before it is deleted
                // and prepared again.
                mWavRecorder.finishRecording();
                mNote.setVisibility(View.GONE);
                File outputFile = new File(mWavRecorder.getOutputFile());
                if(outputFile.exists())
                {
                    outputFile.delete();
                }
                totallengthmills = 0;
                mTimelength.setText(TimeUtils.formatTimeIntervalMinSecMills(totallengthmills));
                mRotwheel0.setRotation(0);
                mRotwheel1.setRotation(60);
                mWaveformView.showRecording();
                mWaveformView.clearRecordingData();
                mWavRecorder.prepare(savepath, 2);
                mWavRecorder.startRecording();
                mRecording.setEnabled(false);
                mRecording.setColorFilter(Color.parseColor("#80FFFFFF"));
                mRecording.setImageResource(R.mipmap.record_pause);
                // Unlike a fresh take from the record button, a restart explicitly keeps restart
                // and finish shown and the local import hidden.
                mRestart.setVisibility(View.VISIBLE);
                mFinish.setVisibility(View.VISIBLE);
                mLocal.setVisibility(View.GONE);
            }
        });
        mLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits one Boolean for the whole request, true only when both
                // storage permissions are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // Opens the Matisse audio picker with this activity as
                                    // callback, so a chosen file arrives in onMatisseNextStep.
                                    MatisseUtils.initMatisseToUpload(InspirationRecordingActivity.this, REQUEST_CODE_FOR_SELECTAUDIO, InspirationRecordingActivity.this,"PersonalCenter",MatisseUtils.TYPE_AUDIO);
                                } else {
                                    PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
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
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionSpec selectionSpec = SelectionSpec.getInstance();
                // Same guard as Save: without a next-step listener the recorder keeps running and
                // the activity stays open.
                if (selectionSpec.onNextStepListener == null) {
                    return;
                }
                if (audioPlayer != null) {
                    audioPlayer.release();
                    audioPlayer = null;
                }
                // The current take's path, trimmed if edited, serves as both the file path and the
                // title. The duration is the last length reported during recording or set by a trim.
                mWavRecorder.finishRecording();
                Item item = new Item();
                item.filepath = savepath;
                item.mTitle=savepath;
                item.duration=totallengthmills;
                // The MIME type is fixed to WAVE because every take is written as a WAV file.
                item.mimeType = MimeType.WAVE.toString();
                items.add(item);
                // The listener receives the whole item list together with the group and tag
                // extras, and then the activity closes.
                selectionSpec.onNextStepListener.onNextStep(items, mGroupName, mTagName, mGroupNickName);
                finish();
            }
        });
        // Registers for playback events, which drive the timer and cursor during playback and
        // re-enable the record button on pause or stop.
        audioPlayer.addPlayerCallback(InspirationRecordingActivity.this);
        mNote = (TextView) findViewById(R.id.tv_note);
        mEditoption = (LinearLayout) findViewById(R.id.ll_editoption);
        mSaveedit = (Button) findViewById(R.id.b_saveedit);

        mSaveedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode restores the timer and re-enables the cut button when one
                // exists.
                mEditoption.setVisibility(View.GONE);
                mTimelength.setVisibility(View.VISIBLE);
                if (mCut != null) {
                    mCut.setEnabled(true);
                }

                // The old path is kept so it can be restored if any step of the trim fails.
                String sourcepath = savepath;
                try {
                    SoundFile sourceFile = SoundFile.create(savepath, null);
                    // Clip scales are fractions of the take, so frames are scale times frame
                    // count; with scales 0.25 and 0.75 on 1000 frames, 500 frames are written
                    // starting at frame 250.
                    float cutStartTime = mWaveformView.getStartClipScale() * sourceFile.getmNumFramesFloat();
                    float cutEndTime = mWaveformView.getEndClipScale() * sourceFile.getmNumFramesFloat();
                    // A new path is chosen before writing, so the source file read above is never
                    // the file being written. On success, savepath then points to the trimmed take.
                    savepath = getExternalCacheDir() + "/" + System.currentTimeMillis() + "_" + mWavRecorder.getSampleRate() + ".wav";
                    File outFile = new File(savepath);
                    try {
                        sourceFile.WriteWAVFile(outFile, (int) cutStartTime, (int) (cutEndTime - cutStartTime));
                    } catch (Exception e) {
                        // A partly written output is removed, and the error text depends on
                        // whether the exception message is exactly "No space left on device".
                        if (outFile.exists())
                            outFile.delete();
                        if (e.getMessage() != null && e.getMessage().equals("No space left on device")) {
                            throw Exceptions.propagate(new RuntimeException("設備上沒有剩餘空間"));
                        } else {
                            throw Exceptions.propagate(new RuntimeException("解析錯誤3"));
                        }
                    }
                    try {
                        // The duration reading is divided by 1,000,000 to get seconds. A reading
                        // of 2,500,000 gives 2.5 s, so a 1000 px view gets 400 px per second and
                        // fills its width, and the stored length becomes 2500 ms.
                        float time = AndroidUtils.readRecordDuration(new File(savepath)) / (1000f * 1000);
                        SoundFile trimmedFile = SoundFile.create(savepath, null);
                        int[] pixels = trimmedFile.getFrameGains();
                        mWaveformView.setWaveform(pixels);
                        mWaveformView.setPxPerSecond(mWaveformView.getWidth() / time);
                        mWaveformView.invalidate();
                        totallengthmills = (long) (time * 1000);
                    } catch (Exception e) {
                        throw Exceptions.propagate(new RuntimeException("解析錯誤4"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    savepath = sourcepath;
                    PixbeToastUtils.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                }
                // Edit mode ends whether or not the trim succeeded.
                mWaveformView.setEditmode(false);

            }
        });

        mCanceledit = (Button) findViewById(R.id.b_canceledit);
        mCanceledit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves savepath and the stored length untouched and only leaves edit
                // mode and redraws.
                mWaveformView.setEditmode(false);
                mEditoption.setVisibility(View.GONE);
                mTimelength.setVisibility(View.VISIBLE);
                if (mCut != null) {
                    mCut.setEnabled(true);
                }
                mWaveformView.invalidate();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPlayProgress(long mills) {
        // Both updates are posted to their views so the callback may arrive on any thread.
        mTimelength.post(new Runnable() {
            @Override
            public void run() {
                mTimelength.setText(TimeUtils.formatTimeIntervalMinSecMills(mills));
                mRotwheel0.setRotation(mills / 10);
                mRotwheel1.setRotation(mills / 10 + 60);
            }
        });
        mWaveformView.post(new Runnable() {
            @Override
            public void run() {
                // The cursor uses the same 25 dp scale as onSeek, so seeking and playback map
                // milliseconds to the same positions.
                mWaveformView.setPlayback(AndroidUtils.convertMillsToPx(mills,(int) AndroidUtils.dpToPx(25)));
            }
        });
    }

    @Override
    public void onStartPlay() {

    }

    @Override
    public void onStopPlay() {
        // Stopping playback makes recording available again.
        mRecording.setEnabled(true);
    }

    @Override
    public void onPausePlay() {
        // Pausing playback also re-enables recording.
        mRecording.setEnabled(true);
    }

    @Override
    public void onPreparePlay() {

    }

    @Override
    public void onError(AppException e) {

    }

    @Override
    public void onSeek(long mills) {

    }

    @Override
    public void onDestroy() {
        // Stops the recorder and releases the player only if this activity still holds it; the
        // back, save and finish paths have already set the field to null.
        if (mWavRecorder != null) {
            mWavRecorder.finishRecording();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Loads the file into a SoundFile and then cuts it using the current clip scales. The source
     * is subscribed on the io scheduler, because the subscribeOn nearest the source decides where
     * Flowable.just emits, so the map runs off the main thread and onNext runs on it.
     */
    public void ReadFile2(String soundFilePath) {
        Disposable disposable = Flowable.just(soundFilePath)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, SoundFile>() {
                    @Override
                    public SoundFile apply(String mSoundFilePath) throws Exception {
                        File mSoundFile = new File(mSoundFilePath);
                        return SoundFile.create(mSoundFile.getAbsolutePath(), null);
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SoundFile>() {
                    @Override
                    public void onNext(SoundFile result) {
                        // The new output path is assigned before the cut, so the file just loaded
                        // is never the one being written.
                        File file = new File(savepath);
                        savepath = getExternalCacheDir() + "/" + System.currentTimeMillis() + "_" + mWavRecorder.getSampleRate() + ".wav";
                        AndroidUtils.readRecordDuration(file);
                        // Start and end are frame indices found from the clip scales, as in the
                        // save-edit handler; CutReadFile derives the length from them.
                        float cutStartTime = mWaveformView.getStartClipScale() * result.getmNumFramesFloat();
                        float cutEndTime = mWaveformView.getEndClipScale() * result.getmNumFramesFloat();
                        CutReadFile(savepath, (int) cutStartTime, (int) cutEndTime, result);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        this.disposable.add(disposable);
    }

    public void CutReadFile(String outpath, int cutStartTime, int cutEndTime, SoundFile soundFile) {

        // The scheduling is the same as in ReadFile2: the map writes the cut and reloads it on the
        // io thread, and onNext arrives on the main thread.
        Disposable disposable = Flowable.just(soundFile)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<SoundFile, SoundFile>() {
                    @Override
                    public SoundFile apply(SoundFile soundFilePar) throws Exception {
                        SoundFile soundFile = null;
                        // A null output path fails the stream before anything is written.
                        if (outpath == null) {
                            throw Exceptions.propagate(new RuntimeException("解析錯誤2"));
                        }
                        File outFile = new File(outpath);
                        try {
                            // Writes cutEndTime minus cutStartTime frames starting at
                            // cutStartTime; for example, 250 and 750 give 500 frames.
                            soundFilePar.WriteWAVFile(outFile, cutStartTime, cutEndTime - cutStartTime);
                        } catch (Exception e) {
                            // The partial file is deleted before the error is turned into a
                            // message, with its own text for a full device.
                            if (outFile.exists())
                                outFile.delete();
                            if (e.getMessage() != null && e.getMessage().equals("No space left on device")) {
                                throw Exceptions.propagate(new RuntimeException("設備上沒有剩餘空間"));
                            } else {
                                throw Exceptions.propagate(new RuntimeException("解析錯誤3"));
                            }
                        }
                        try {
                            // The written file is loaded again so the waveform shows the gains of
                            // the cut result.
                            soundFile = SoundFile.create(outpath, null);
                            int[] pixels = soundFile.getFrameGains();
                            mWaveformView.setWaveform(pixels);
                            mWaveformView.invalidate();
                        } catch (Exception e) {
                            throw Exceptions.propagate(new RuntimeException("解析錯誤4"));
                        }
                        return soundFile;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SoundFile>() {
                    @Override
                    public void onNext(SoundFile result) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                            }
                        };
                        handler.postDelayed(runnable, 3000);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only printed to the log; no message is shown to the user.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        this.disposable.add(disposable);
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> mTotalFiles, String mGroupName, String mTagName, String mGroupNickName, String extra) {
        LogUtils.iTag("dfsf");
        Intent intent = new Intent(this, PublishLocalActivity.class);
        intent.putParcelableArrayListExtra("res",mTotalFiles);
        intent.putExtra(TITLE,title);
        intent.putExtra(ID,id);
        startActivity(intent);
    }
}
