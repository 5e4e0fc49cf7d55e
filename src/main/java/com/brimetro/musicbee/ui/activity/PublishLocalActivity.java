/*
 * Plays one locally chosen audio file and offers three ways on from it: save it as a draft record,
 * upload it, or store it as an ImageItem list. initData reads the intent extras, hides controls
 * according to from and state, and prepares and starts a MediaPlayer on the first item's file
 * path. It then wires the click listeners. updateSeekBar runs a Timer that pushes the playback
 * position to the seek bar and label each second, while releasing the seek bar moves playback the
 * other way. The Timer, TimerTask and MediaPlayer are shared by these paths and released in
 * onDestroy.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.db.database.Record_itemDataBase;
import com.brimetro.musicbee.db.factory.RecordItemFactory;
import com.brimetro.musicbee.db.injection.RecordItemInjection;
import com.brimetro.musicbee.db.viewmodel.RecordItemViewModel;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.Record_item;
import com.brimetro.musicbee.ui.editor.ImageItem;
import com.brimetro.musicbee.ui.publish.ImageInfoFactory;
import com.brimetro.musicbee.upload.huawei2.UploadManager2;
import com.brimetro.musicbee.upload.huawei2.UploadWorkInfo2;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.MyOnClickListener1s;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.RecordingDialog;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.simple.eventbus.EventBus;

/**
 * 展示本地文件上传
 */
public class PublishLocalActivity extends BaseActivity {
    /**
     * These view fields are assigned by PublishLocalActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    TextView mTitle;
    ImageView mControl;
    ImageView mBack;
    ImageView mDraft;
    ConstraintLayout mDraftLayout;
    ConstraintLayout mRestart;
    ImageView mDown;

    private AlertDialog alertDialog;
    /**
     * Both come from the ID and POST_ID extras, with -1 when absent. post_id is also restored from
     * saved state, and both are copied into drafts and uploads.
     */
    public int id = -1, post_id = -1;
    public String title = "";
    /**
     * from decides which controls initData hides. state 2 or 3 hides more, and state 3 also lets
     * back close the screen without a dialog.
     */
    public int from = -1, state = -1;
    private PopupWindow menuWindow;

    RecordingDialog recordingDialog;


    TextView mEndTime;

    TextView mStartTime;

    /**
     * 进度条
     */
    SeekBar mProgressbar;
    private MediaPlayer mediaPlayer;
    private Timer timer;
    private TimerTask task;

    /**
     * Comes from the RES extra. Every path reads only the element at index 0, so the list must
     * hold at least one item.
     */
    private ArrayList<Item> items;

    private RecordItemViewModel mViewModel;

    Record_itemDao itemDao;

    /**
     * In milliseconds, taken from the player in updateSeekBar. It is also the seek bar's maximum,
     * so seek bar progress is in milliseconds too.
     */
    int duration;//时长
    /**
     * Starts as the resolved path of the first item and is replaced by the copied path when a
     * draft is saved.
     */
    String filePath;//路径

    public final static String FROM = "from";
    public final static int FROMSCENE = 1;
    public final static int FROMFILE = 2;
    public final static int FROMRECODING = 3;


    public final static String ID = "id";
    public final static String POST_ID = "post_id";
    public final static String TITLE = "title";
    public final static String RES = "res";
    public final static String STATE = "state";


    ArrayList<ImageItem> dataItems;
    /**
     * Static, so the list set by uploadDemoAndEvidence stays reachable through getItemArrayList
     * after this activity instance is gone.
     */
    public static ArrayList<ImageItem> itemArrayList;

    /**
     * uploadDemo inserts each new MediaInfo at the front of this list before handing it to the
     * upload.
     */
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_local;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registers this screen with ActivityUtils; the draft and upload paths call
        // finishRecordActivity right after finish().
        ActivityUtils.getInstance().addRecordingActivity(this);

        // Pauses the app-wide mini player if it is playing, before this screen starts its own
        // playback.
        if (Utils.mMiniMusicView != null) {
            if (Utils.mMiniMusicView.isPlaying()) {
                Utils.mMiniMusicView.pausePlayMusic();
            }
        }

        itemDao = Record_itemDataBase.getDatabase(PhotonApplication.mInstance).itemDao();

        items = getIntent().getParcelableArrayListExtra(RES);
        title = getIntent().getStringExtra(TITLE);
        id = getIntent().getIntExtra(ID, -1);
        post_id = getIntent().getIntExtra(POST_ID, -1);
        from = getIntent().getIntExtra(FROM, -1);
        state = getIntent().getIntExtra(STATE, -1);
        // On re-creation the saved post_id replaces the intent value, while every other field is
        // read from the intent again.
        if (savedInstanceState != null) {
            post_id = savedInstanceState.getInt(POST_ID, -1);
        }
        // FROMSCENE and FROMFILE hide the draft icon and the restart button; FROMRECODING and
        // unknown values keep both visible.
        switch (from) {
            case FROMSCENE:
                mDraft.setVisibility(View.GONE);
                mRestart.setVisibility(View.GONE);
                break;
            case FROMRECODING:

                break;
            case FROMFILE:
                mDraft.setVisibility(View.GONE);
                mRestart.setVisibility(View.GONE);
                break;
        }

        // Runs after the from switch and can only hide more. State 2 hides restart, state 3 also
        // hides the draft layout, and other values change nothing.
        switch (state) {
            case 2:
                mRestart.setVisibility(View.GONE);
                break;
            case 3:
                mRestart.setVisibility(View.GONE);
                mDraftLayout.setVisibility(View.GONE);
                break;
        }

        mTitle.setText(title);

        mStartTime.setTypeface(ResourcesCompat.getFont(this, R.font.dinalternatebold));
        mEndTime.setTypeface(ResourcesCompat.getFont(this, R.font.dinalternatebold));
        // prepare() is synchronous. updateSeekBar reads the duration, so it must run after
        // prepare(). On IOException the screen is closed, since nothing can be played.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            // Resolves the first item's content URI to a file path; items.get(0) throws if the
            // list is empty.
            filePath = BitmapUtils.getRealFilePath(this, items.get(0).getContentUri());
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            updateSeekBar();

        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }

        mControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each resume calls updateSeekBar again, which replaces the running timer with a
                // new one.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();

                    mControl.setImageResource(R.mipmap.publish_local_play);
                } else {
                    mediaPlayer.start();
                    updateSeekBar();

                    mControl.setImageResource(R.mipmap.publish_local_pause);
                }
            }
        });

        mDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShowList();
            }
        });

        mBack.setOnClickListener(new MyOnClickListener1s() {
            @Override
            public void doClick(View view) {
                onBackPressed();
            }
        });

        mDraftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordItemFactory factory = RecordItemInjection.provideViewModelFactory(PublishLocalActivity.this);
                mViewModel = ViewModelProviders.of(PublishLocalActivity.this, factory).get(RecordItemViewModel.class);


                // Only an existing file is copied. The draft then points at the copy, named by the
                // current millis with the original extension. "take.m4a" keeps "m4a"; with no dot,
                // index is -1, so substring(0) uses the whole name as the extension.
                if (FileUtils.isFile(filePath)) {
                    File mFile = new File(filePath);
                    String fileName = mFile.getName();
                    int index = fileName.lastIndexOf(".");
                    String fileType = fileName.substring(index + 1);

                    String newPath = Environment.getExternalStorageDirectory() + "/Record/com/zlw/main/" + System.currentTimeMillis() + "." + fileType;
                    FileUtils.copy(filePath, newPath);
                    filePath = newPath;
                }

                // The version lookup and the insert run on the RxJava io scheduler rather than the
                // calling thread.
                Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
                    Record_item itemEntity = new Record_item();
                    List<Record_item> allItem = itemDao.getAllItem(post_id);
                    // Earlier entries for this post_id give the highest version plus one, e.g.
                    // 2 becomes 3. No entries gives version 1.
                    if (!allItem.isEmpty()) {
                        int maxVersion = 0;
                        for (Record_item existing : allItem) {
                            maxVersion = Math.max(maxVersion, existing.getVersion());
                        }
                        itemEntity.setVersion(maxVersion + 1);
                    } else {
                        itemEntity.setVersion(1);
                    }
                    itemEntity.setTitle(title);
                    itemEntity.setDuration(duration);
                    itemEntity.setTime(System.currentTimeMillis());
                    itemEntity.setFilepath(filePath);
                    itemEntity.setPid(id);
                    itemEntity.setPost_id(post_id);


                    Observable.just(1).observeOn(Schedulers.io()).subscribe(integer1 -> {
                        // After the insert it sets the "isNewDraft" flag in SPUtils, then closes
                        // this screen and the recording group.
                        itemDao.insertAll(itemEntity);

                        ToastUtils.showShort("存入草稿");
                        SPUtils.getInstance().put("isNewDraft", true);

                        finish();
                        ActivityUtils.getInstance().finishRecordActivity();

                    });

                });
            }
        });

        mRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused. Its positive button only dismisses; its
                // negative button also closes this screen.
                if (alertDialog == null) {

                    alertDialog = new AlertDialog.Builder(PublishLocalActivity.this)
                            .setMessage("确定重新录制吗?")
                            .setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.user_banned_sure, (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).create();
                    alertDialog.setCanceledOnTouchOutside(false);
                }
                alertDialog.show();

            }
        });
        // The seek bar listener is installed last, after playback has already started.
        setSeekBarChange();
    }

    /**
     * Opens a full-screen popup with two options. One option runs uploadDemo, the other runs
     * uploadDemoAndEvidence, and each dismisses the popup first if it is showing.
     */
    public void startShowList() {
        final View convertView = getLayoutInflater().inflate(R.layout.popupwindow_evidence, null);
        RecyclerView recyclerView = convertView.findViewById(R.id.pop_recycleview);

        ConstraintLayout mEvidence = convertView.findViewById(R.id.evidence_layout);
        ConstraintLayout mEviDemo = convertView.findViewById(R.id.evidence_demo_layout);
        LinearLayout mContentarea = (LinearLayout) convertView.findViewById(R.id.ll_contentarea);// 显示区域

        mEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuWindow != null) {
                    if (menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                }
                uploadDemo();
            }
        });

        mEviDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuWindow != null) {
                    if (menuWindow.isShowing()) {
                        menuWindow.dismiss();
                    }
                }
                uploadDemoAndEvidence();
            }
        });

        // The popup is focusable, so the back key reaches the key listener on convertView.
        menuWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal restores the window alpha to 1 and clears menuWindow. The null checks in the
        // option handlers and animation callbacks then skip a popup that is already closed.
        menuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            menuWindow = null;
        });
        View blank = convertView.findViewById(R.id.v_blankarea);
        // Tapping the blank area plays both exit animations. The popup is dismissed only when the
        // list animation ends, so it stays until it has slid out.
        blank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation contentOutAnim = AnimationUtils.loadAnimation(PublishLocalActivity.this, R.anim.anim_popfscplayeroption_out);
                Animation listOutAnim = AnimationUtils.loadAnimation(PublishLocalActivity.this, R.anim.anim_popplaylist_out);

                blank.startAnimation(contentOutAnim);
                mContentarea.startAnimation(listOutAnim);
                listOutAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (menuWindow != null) {
                            menuWindow.dismiss();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        });
        convertView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is consumed with the same exit animation; any other key returns false and
                // is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Animation contentOutAnim = AnimationUtils.loadAnimation(PublishLocalActivity.this, R.anim.anim_popfscplayeroption_out);
                    Animation listOutAnim = AnimationUtils.loadAnimation(PublishLocalActivity.this, R.anim.anim_popplaylist_out);

                    blank.startAnimation(contentOutAnim);
                    mContentarea.startAnimation(listOutAnim);
                    listOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (menuWindow != null) {
                                menuWindow.dismiss();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    return true;
                }
                return false;
            }
        });
        // The enter animations are started, then the popup is shown at the bottom of the window
        // holding mDown.
        Animation contentInAnim = AnimationUtils.loadAnimation(PublishLocalActivity.this, R.anim.anim_popfscplayeroption_in);
        Animation listInAnim = AnimationUtils.loadAnimation(PublishLocalActivity.this, R.anim.anim_popplaylist_in);
        blank.startAnimation(contentInAnim);
        mContentarea.startAnimation(listInAnim);
        menuWindow.showAtLocation(mDown, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Builds a MediaInfo for the first item and wraps it in an UploadWorkInfo2 with this screen's
     * id, post_id, title and duration. It posts the result events, passes the work to
     * UploadManager2, and closes the screen.
     */
    private void uploadDemo() {
        Item item = items.get(0);
        // The suffix is the text after the last dot, lower-cased. "demo.MP3" gives "mp3";
        // "a.b.mp3" gives "mp3"; a title with no dot gives an empty suffix.
        String[] suffixs = item.mTitle.split("\\.");
        String fileName = suffixs[0];
        int dot = item.mTitle.lastIndexOf('.');
        String suffix = dot >= 0 ? item.mTitle.substring(dot + 1).toLowerCase() : "";

        MediaInfo mediaInfo = ImageInfoFactory.createImageInfoInstance(PublishLocalActivity.this, item).addImageInfo();
        // If the factory gives no MediaInfo, or no user info is available, the method returns
        // before anything is posted or uploaded, and the screen stays open.
        if (mediaInfo == null) {
            return;
        }
        mediaInfo.setGifUrl("music");
        mediaInfo.setMediaType(2);
        mediaInfo.setFilePath(BitmapUtils.getRealFilePath(this, item.getContentUri()));

        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        if (userInfoDetail == null) {
            return;
        }

        // The remote name is the UUID without its four dashes, 32 hex characters. This gives a
        // path such as "<user name>/<32 hex chars>.mp3".
        UUID uuid = UUID.randomUUID();
        String realName = uuid.toString();
        realName = realName.replace("-", "");
        String filepath = userInfoDetail.getName() + "/" + realName + "." + suffix;
        mediaInfo.setPhotoUrl(filepath);
        mImageInfos.add(0, mediaInfo);

        UploadWorkInfo2 uploadWorkInfo2 = new UploadWorkInfo2();
        uploadWorkInfo2.setImageInfos(mImageInfos);
        uploadWorkInfo2.setPid(id);
        uploadWorkInfo2.setDuring(duration);
        uploadWorkInfo2.setPost_id(post_id);
        uploadWorkInfo2.setTitle(title);
        uploadWorkInfo2.setCover_domain_name(1);
        uploadWorkInfo2.setDomain_name(0);
        uploadWorkInfo2.setType(1);
        uploadWorkInfo2.setName(Session.tryToGetAccount());


        // Both events are posted before the upload is handed to UploadManager2. The keyboard is
        // hidden and the analytics event logged before the screen closes.
        EventBus.getDefault().post(PublishResultEvent.createEvent(1), "");
        EventBus.getDefault().post(new NoviceTaskEvent(3));


        UploadManager2.INSTANCE.uploadWork(this, uploadWorkInfo2);

        KeyboardUtils.hideSoftInput(this);

        SelectionSpec.getInstance().exitEdit = true;
        AnalyticsUtils.getInstance().logEvent("Creation", "Click", "录音_进入录音页_录音存证成功");

        finish();
        ActivityUtils.getInstance().finishRecordActivity();
    }


    /**
     * Stops playback and the progress timer, then stores a one-element list wrapping the first
     * item in the static itemArrayList. The screen stays open.
     */
    private void uploadDemoAndEvidence() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mControl.setImageResource(R.mipmap.publish_local_play);
        }

        // Nulling the timer and task means onDestroy skips them and the next updateSeekBar call
        // starts fresh ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

        dataItems = new ArrayList<>();
        Item item = items.get(0);
        ImageItem mImageItem = new ImageItem();
        mImageItem.setOriginItem(item);
        dataItems.add(mImageItem);
        setItemArrayList(dataItems);
    }


    public static ArrayList<ImageItem> getItemArrayList() {
        return itemArrayList;
    }

    public static void setItemArrayList(ArrayList<ImageItem> itemArrayList) {
        PublishLocalActivity.itemArrayList = itemArrayList;
    }


    private void setSeekBarChange() {
        mProgressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback moves only when the touch is released. Progress is already in
                // milliseconds because the maximum is duration.
                int seek = seekBar.getProgress();
                seekTo(seek);
            }
        });
    }

    public void seekTo(int seek) {
        mediaPlayer.seekTo(seek);
    }

    /**
     * Reads the duration into the field and the end label, then replaces any running timer. It
     * must run after prepare(), since it reads the player's duration.
     */
    private void updateSeekBar() {
        duration = mediaPlayer.getDuration();
        mEndTime.setText(TimeUtils.formatTimeIntervalMinSec(duration));
        // resuming playback must not leave the previous timer running
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The position is read on the Timer thread and applied on the UI thread. The null
                // checks cover views cleared by unbind while a tick is still pending.
                final int currentPosition = mediaPlayer.getCurrentPosition();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mStartTime != null) {
                            mStartTime.setText(TimeUtils.formatTimeIntervalMinSec(currentPosition));
                        }
                        if (mProgressbar != null) {
                            mProgressbar.setMax(duration);
                            mProgressbar.setProgress(currentPosition);
                        }
                    }
                });
            }
        };
        // The first tick comes after 100 ms and then every 1000 ms, so the label and bar move in
        // one-second steps.
        timer.schedule(task, 100, 1000);

        // On completion the timer and task are cancelled, the start label shows zero, and the play
        // icon returns. The seek bar is left at its last position; the next play tap calls
        // updateSeekBar, which creates a new timer.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                timer.cancel();
                task.cancel();
                mStartTime.setText(TimeUtils.formatTimeIntervalMinSec(0L));
                mControl.setImageResource(R.mipmap.publish_local_play);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // State 3 closes the screen at once. Any other state asks through RecordingDialog, where
        // confirm closes the screen and cancel keeps it.
        if (state == 3) {
            finish();
        } else {
            recordingDialog = RecordingDialog.cancleRecording();

            recordingDialog.setListener(new RecordingDialog.ClickListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancle() {
                }
            }).show(getFragmentManager(), "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is stopped before the player is released, so no new tick is scheduled against a
        // player being torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        // The player is released after the timer is stopped, and the field is nulled so nothing
        // uses the released instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Closes any dialog still held, so none outlives the activity.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }

        if (recordingDialog != null) {
            recordingDialog.onDestroyView();
            recordingDialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only post_id is saved; initData prefers it over the intent extra when the activity is
        // re-created.
        savedInstanceState.putInt(POST_ID, post_id);
    }
}
