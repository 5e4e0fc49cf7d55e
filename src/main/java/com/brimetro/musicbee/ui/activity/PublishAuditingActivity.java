/*
 * Shows the status page of a submitted work. If a DiscoverHotspot record arrives in the launching
 * Intent, the page shows the "under review" state with its cover, title and demo button. If not,
 * it shows the "transcoding" state and fetches the record from the server by id. Once the record
 * is fetched, initData() sets the play/pause icon from the shared MediaInfoPresenter, parses the
 * cover list or certificate code, and wires the certificate and play buttons. Playback starts by
 * storing the record through Utils.setDiscoverHotspot and sending a message to MediaService's
 * handler; pausing goes through EventBus, and a PlayStateChangeEvent refreshes the icon.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.ms.banner.holder.BannerViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 作品审核中
 */
public class PublishAuditingActivity extends BaseActivity {

    /**
     * These views are filled in by PublishAuditingActivity_ViewBinding and set back to null by its
     * unbind().
     */
    ImageView mback_buttonBack;
    TextView mTextViewTitle;
    Button mTextViewRight;

    RelativeLayout rl_audio;
    TextView audio_tv_title;
    TextView audio_tv_time;
    ConstraintLayout constraintLayout;
    ImageView iv_playorpause;
    TextView info;
    /**
     * 封面
     */
    ImageView image;
    /**
     * 存证
     */
    Button mCunzheng;
    /**
     * demo
     */
    Button mDemo;

    /**
     * 作品id posts id
     */
    private int id;
    /**
     * Read from the Intent (-1 when absent) and forwarded to TimelineActivity by the 存证 button.
     */
    private int post_id;
    /**
     * 音频id
     */
    private int mu_id;
    /**
     * Sent as "mu_id" to TimelineActivity when no record came with the Intent.
     */
    private int pid;
    String title;
    /**
     * Set by initData() from blockArg; stays null when blockArg is empty or no piece matches.
     */
    String certificateCode;
    /**
     * 作品信息
     */
    DiscoverHotspot musicrecord;
    /**
     * Title taken from the Intent; shown as the audio title and forwarded to TimelineActivity.
     */
    private String tile;
    /**
     * True from the start of onRefesh's request until either callback runs.
     */
    private boolean isRefeshint = false;
    /**
     * Duration in milliseconds; it is divided by 1000 before formatting.
     */
    private int during;
    /**
     * Replaced by the parsed cover list when the record's type is 3; CustomViewHolder reads it by
     * banner position.
     */
    List<String> listPic = new ArrayList<>();
    Dialog timelineDialog;

    private CommonService mCommonService;
    /**
     * Built in initData(Bundle) before onRefesh can show it; it cannot be cancelled, so it stays
     * up until a callback dismisses it.
     */
    private MaterialDialog mLoadingDialog;
    protected RequestOptions options;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Only supplies the layout id; view setup happens in initData(Bundle).
        return R.layout.activity_auditing_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ActivityUtils.getInstance().addRecordingActivity(this);

        Intent intent = getIntent();
        // Every int extra defaults to -1 when missing.
        id = intent.getIntExtra("id", -1);
        mu_id = intent.getIntExtra("mu_id", -1);
        post_id = intent.getIntExtra("post_id", -1);
        tile = intent.getStringExtra("title");
        pid = intent.getIntExtra("pid", -1);
        during = intent.getIntExtra("during", -1);
        // Whether this record is present decides which of the two page states is shown below.
        musicrecord = intent.getParcelableExtra("musicrecord");

        // progress(true, 0) makes the dialog an indeterminate spinner.
        mLoadingDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);

        // 配置图片加载参数
        options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.default_timeline_pic)
                .placeholder(R.drawable.default_timeline_pic);

        if (musicrecord != null) {
            mTextViewTitle.setText("作品审核中");
            constraintLayout.setVisibility(View.VISIBLE);
            info.setText("作品已提交发布为demo并加入存证轴，请等待人工审核。通过后即可查看区块链存证证书。(白名单用户作品无需审核)");
            mDemo.setVisibility(View.VISIBLE);
            Glide.with(this).asBitmap().load(Constant.URLPREFIX + musicrecord.getCover()).apply(options).into(image);
            audio_tv_title.setText(tile);
        } else {
            mTextViewTitle.setText("作品转码中");
            constraintLayout.setVisibility(View.GONE);
            info.setText("转码成功后会生成区块链存证信息");
            mDemo.setVisibility(View.GONE);
            // After the fetch succeeds, the no-argument initData() applies the record, but the
            // title and info text keep the transcoding wording.
            onRefesh();
        }
        // Integer division: 185000 ms gives 185 seconds, and the -1 default gives 0.
        audio_tv_time.setText(Utils.getTime(during / 1000));

        //存证
        mCunzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishAuditingActivity.this, TimelineActivity.class);
                // A record from the Intent supplies its own pid; otherwise the pid extra is used.
                if (musicrecord != null) {
                    intent.putExtra("mu_id", musicrecord.getPid());
                } else {
                    intent.putExtra("mu_id", pid);
                }
                intent.putExtra("post_id", post_id);
                intent.putExtra("title", tile);
                startActivity(intent);
                // Finishing means Back from TimelineActivity does not return to this page.
                finish();
            }
        });


        //返回
        mback_buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //demo
        mDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The demo button is made visible only when the record came with the Intent, so
                // musicrecord is set here; an empty author falls back to the account.
                if (TextUtils.isEmpty(musicrecord.getAuthor())) {
                    musicrecord.setAuthor(musicrecord.getAccount());
                }
                Intent intent = new Intent(PublishAuditingActivity.this, RecordDetailActivity.class);
                intent.putExtra("posts", musicrecord);
                intent.putExtra("showType", 0);
                intent.putExtra("continue", false);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 获取作品信息
     */
    private void onRefesh() {
        isRefeshint = true;
        mLoadingDialog.show();
        // Requests the record for the session account and id on the single-thread scheduler and
        // delivers the result on the main thread.
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class).getTimeline(Session.tryToGetAccount(), id)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<DiscoverHotspot>() {
                    @Override
                    public void onSuccess(DiscoverHotspot discoverHotspot) {
                        isRefeshint = false;
                        mLoadingDialog.dismiss();
                        // Stores the record first, because initData() reads musicrecord
                        // throughout.
                        musicrecord = discoverHotspot;
                        initData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure musicrecord stays null and the page keeps its transcoding
                        // state.
                        isRefeshint = false;
                        mLoadingDialog.dismiss();
                    }
                });
    }

    //存证轴显示数据源
    public void initData() {

        //判断播放状态显示
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(musicrecord.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
            // Shows the pause icon only when the shared player's permlink is non-empty, equals
            // this record's permlink and is playing; otherwise it shows the play icon.
            iv_playorpause.setImageResource(R.drawable.product_audio_pause);
        } else {
            iv_playorpause.setImageResource(R.drawable.product_audio_play);
        }

        // Type 1 reveals the audio row; type 3 parses cover as a JSON string array into listPic;
        // other types change nothing here.
        if (musicrecord.getType() == 1) {//音频
            rl_audio.setVisibility(View.VISIBLE);
            audio_tv_title.setText(musicrecord.getTitle());
        } else if (musicrecord.getType() == 3) {
            //json的图片数据转化成集合
            listPic = JSON.parseArray(musicrecord.getCover(), String.class);
        }

        //截取存证码
        if (!TextUtils.isEmpty(musicrecord.getBlockArg())) {
            // Splits blockArg on commas. For each piece containing "transaction_id", it keeps the
            // characters from index 19 up to, but not including, the last character, so a
            // 30-character piece yields characters 19 to 28. A later match overwrites an earlier
            // one, and a matching piece needs at least 20 characters for substring to succeed.
            String[] split = musicrecord.getBlockArg().split(",");
            for (String string : split) {
                if (string.contains("transaction_id")) {
                    certificateCode = string.substring(19, string.length() - 1);
                }
            }
        }

        //跳转到证书
        mTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fetched record's ids and title; unlike the 存证 button, this does not
                // finish the page.
                Intent intent = new Intent(PublishAuditingActivity.this, TimelineActivity.class);
                intent.putExtra("mu_id", musicrecord.getPid());
                intent.putExtra("post_id", musicrecord.getPost_id());
                intent.putExtra("title", musicrecord.getTitle());
                startActivity(intent);
            }
        });

        //播放音乐
        iv_playorpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a temporary playback URL from the record's music URL; it is stored on the
                // record before the service is told to play.
                String authUrl = HUploadUtility.getTemporaryUrl(musicrecord.getMusicUrl());


                if (musicrecord == null) {
                    return;
                }
                // The tap is ignored whenever FastClickUtils.safeClick() returns false.
                if (!FastClickUtils.safeClick()) {
                    return;
                }
                //未分享且不是本人的作品不能播放
                if (!musicrecord.isShare() && !musicrecord.getAccount().equals(Session.tryToGetAccount())) {
                    // Reached when the record is not shared and its account differs from the
                    // session account.
                    ToastUtils.showShort(getResources().getString(R.string.discover_noshare));
                    return;
                }

                //判断是否是当前播放中的音频，是的话暂停
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(musicrecord.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    // The same record is already playing, so a pause event is posted and the icon
                    // switches back to play at once.
                    EventBus.getDefault().post(new MusicPauseEvent(false));
                    iv_playorpause.setImageResource(R.drawable.product_audio_play);
                    return;
                }

                //更换播放图片
                iv_playorpause.setImageResource(R.drawable.product_audio_pause);

                // With no MediaService handler no message can be sent, so the tap ends here with
                // the pause icon already shown.
                if (null == MediaService.mHandler) {
                    return;
                }
                iv_playorpause.setImageResource(R.drawable.product_audio_pause);

                musicrecord.setAuthor(musicrecord.getAuthor());
                musicrecord.setMusic_encode_url(authUrl);
                // The record with its temporary URL is handed over through
                // Utils.setDiscoverHotspot before the message is sent.
                Utils.setDiscoverHotspot(musicrecord);

                // 通知 Service 播放音频
                Message msg = MediaService.mHandler.obtainMessage();
                // The message itself carries only empty author and permlink strings.
                msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                Bundle data = new Bundle();
                data.putString("author", "");
                data.putString("permlink", "");
                msg.setData(data);
                msg.sendToTarget();
            }
        });

    }

    //删除作品
    public void delete() {
        // Deletes by the record's post_id for the session account; it needs musicrecord to be set.
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class).deleteMusicRecordById(Session.tryToGetAccount(), musicrecord.getPost_id())
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShort("删除成功");
                        Intent intent = new Intent();
                        // On success the caller receives result code 2 with an empty Intent, and
                        // the page closes.
                        setResult(2, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference; the dialog is not dismissed here.
        if (null != timelineDialog) {
            timelineDialog = null;
        }
    }

    /**
     * 作品存证轴页面专用Dialog对象
     */
    private void createDialog() {

        // A bottom-anchored dialog that closes on Back or on a touch outside it.
        timelineDialog = new Dialog(this, R.style.dialog_bottom_full);
        timelineDialog.setCanceledOnTouchOutside(true);
        timelineDialog.setCancelable(true);
        Window window = timelineDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);

        View view = View.inflate(this, R.layout.dialog_timeline, null);


        final TextView tv_delete = (TextView) view.findViewById(R.id.dialog_timeline_tv_delete);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_timeline_tv_cancel);

        tv_delete.setVisibility(View.VISIBLE);

        //删除作品
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete() only starts the request, so the dialog closes before the result
                // arrives.
                delete();
                timelineDialog.dismiss();
            }
        });

        //取消Dialog
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timelineDialog.dismiss();
            }
        });

        window.setContentView(view);
        // Full width, with height fitted to the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        timelineDialog.show();
    }

    /**
     * An org.simple.eventbus handler that resyncs the icon with the shared player whenever play
     * state changes.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent pauseEvent) {

        // The views are null after unbind, and the record is null until a fetch succeeds.
        if (iv_playorpause == null || musicrecord == null) {
            return;
        }

        //是当前播放中的音频，设置暂停
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(musicrecord.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
            iv_playorpause.setImageResource(R.drawable.product_audio_pause);
        } else {
            iv_playorpause.setImageResource(R.drawable.product_audio_play);
        }
    }

    /**
     * Builds one banner page per cover image, loading listPic at the page position; it depends on
     * listPic having been filled for type-3 records. destroyView and clearData do nothing.
     */
    class CustomViewHolder implements BannerViewHolder<String> {

        @Override
        public View createView(Context context, int position, String data) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_mix0_pager, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_advcover);
            Glide.with(PublishAuditingActivity.this).asBitmap().load(Constant.URLPREFIX + listPic.get(position)).apply(options).into(imageView);

            return view;
        }

        @Override
        public void destroyView(int position, Object o) {

        }

        @Override
        public void clearData() {

        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Gets CommonService from the app's repository manager; the requests in this class build
        // their own service through BuildAPI instead.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }
}
