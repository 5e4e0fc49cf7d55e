/*
 * Shows the certificate screen for one published work: the record comes from the launching intent
 * or, when it is absent, is fetched from the timeline service by id. initData() then fills the
 * title, the section for the work's type, the certificate number and both expiration times, and
 * wires the buttons. The play button hands the record to MediaService through its handler, or
 * posts a pause event when this record is already playing. playStateChangeResult then keeps the
 * play/pause icon in step with MediaInfoPresenter. For image works, CustomViewHolder builds the
 * banner pages from listPic and the shared Glide options.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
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
 * 发布成功显示证书页面
 */

public class PublishResultActivity extends BaseActivity {
    @BindView(R.id.back_button)
    ImageView mback_buttonBack;
    @BindView(R.id.title_view)
    TextView mTextViewTitle;
    @BindView(R.id.btn_right)
    Button mTextViewRight;
    @BindView(R.id.timeline_iv_lyric_start)
    ImageView iv_lyric_start;
    @BindView(R.id.timeline_tv_lyric)
    TextView tv_lyric;
    @BindView(R.id.timeline_ll_lyric)
    LinearLayout ll_lyric;
    @BindView(R.id.timeline_xbanner)
    Banner xbanner;
    @BindView(R.id.timeline_rl_audio)
    RelativeLayout rl_audio;
    @BindView(R.id.item_product_audio_tv_title)
    TextView audio_tv_title;
    @BindView(R.id.item_product_audio_tv_time)
    TextView audio_tv_time;
    @BindView(R.id.timeline_tv_international_time)
    TextView tv_international_time;
    @BindView(R.id.timeline_tv_number)
    TextView tv_number;
    @BindView(R.id.timeline_tv_china_time)
    TextView tv_china_time;
    @BindView(R.id.timeline_iv_playorpause)
    ImageView iv_playorpause;
    @BindView(R.id.frameLayout2)
    RelativeLayout frameLayout2;

    /**
     * Glide options for banner images; initData() assigns them before the banner pages are
     * created, because CustomViewHolder applies them as it builds each page.
     */
    protected RequestOptions options;
    /**
     * Image paths for the banner, replaced by the JSON array parsed from the record's cover; each
     * path is prefixed with Constant.URLPREFIX when it is loaded.
     */
    List<String> listPic = new ArrayList<>();
    /**
     * Expiration text and transaction code, both cut out of the record's block argument in
     * initData().
     */
    String time;
    String title;
    String certificateCode;
    /**
     * The record shown; it is null until it arrives in the intent or from onRefesh(), and every
     * click listener reads it when tapped.
     */
    DiscoverHotspot musicrecord;
    Dialog timelineDialog;
    private CommonService mCommonService;

    /**
     * Extras from the launching intent, -1 when absent: id selects the record to fetch, while
     * mu_id and post_id are only passed on to TimelineActivity.
     */
    private int id;
    private int mu_id;
    private int post_id;
    private int during;


    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
        mu_id = intent.getIntExtra("mu_id", -1);
        post_id = intent.getIntExtra("post_id", -1);
        during = intent.getIntExtra("during", -1);
        musicrecord = intent.getParcelableExtra("musicrecord");
        // A record passed in the intent is shown at once; otherwise the network fetch fills the
        // field and then calls initData() itself.
        if (musicrecord != null) {
            initData();
        } else {
            onRefesh();
        }
    }

    private boolean isRefeshint = false;

    private void onRefesh() {
        isRefeshint = true;
        // Fetches the record for id with the current account on RxJava's single worker thread, and
        // delivers the result on the main thread so the callbacks may touch views.
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class).getTimeline(Session.tryToGetAccount(), id).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<DiscoverHotspot>() {
                    @Override
                    public void onSuccess(DiscoverHotspot model) {
                        isRefeshint = false;
                        // The record must be stored before initData() runs, because every part of
                        // it reads the field rather than a parameter.
                        musicrecord = model;
                        initData();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    // On failure musicrecord stays null, so initData() never runs and only the
                    // back button gets its click listener.
                    @Override
                    public void onFailure(String msg) {
                        mback_buttonBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Fills the screen from musicrecord, which must be non-null here. The icon starts as pause
     * only when three things hold: the player's permlink is non-empty, it equals this record's
     * permlink, and playback is active. The click handler and playStateChangeResult use the same
     * three-part test.
     */
    public void initData() {
        mTextViewTitle.setText(musicrecord.getTitle());
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(musicrecord.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
            iv_playorpause.setImageResource(R.drawable.product_audio_pause);
        } else {
            iv_playorpause.setImageResource(R.drawable.product_audio_play);
        }
        // Only one of the three sections is made visible, chosen by type; any other type changes
        // none of them.
        if (musicrecord.getType() == 1) {//音频
            rl_audio.setVisibility(View.VISIBLE);
            audio_tv_title.setText(musicrecord.getTitle());
            // The duration arrives as decimal text and is truncated to whole units before
            // formatting, so "95.8" becomes 95.
            audio_tv_time.setText(Utils.getTime((int) Double.parseDouble(musicrecord.getDuration())));
        } else if (musicrecord.getType() == 2) {//歌词
            ll_lyric.setVisibility(View.VISIBLE);
            tv_lyric.setText("    " + musicrecord.getLyric());
        } else if (musicrecord.getType() == 3) {//其他图片
            frameLayout2.setVisibility(View.VISIBLE);
            // Here the cover field holds a JSON array of image paths; the options are built next
            // so they exist before setPages makes the first page.
            listPic = JSON.parseArray(musicrecord.getCover(), String.class);
            options = new RequestOptions().centerCrop().error(R.drawable.shape_pic_load_bg_6).placeholder(R.drawable.shape_pic_load_bg_6);
            xbanner.setPages(listPic, new CustomViewHolder()).setBannerAnimation(Transformer.RotateDown).setIndicatorGravity(7).setBannerStyle(2).start();
        }
        if (!TextUtils.isEmpty(musicrecord.getBlockArg())) {
            // The block argument is split on commas, and each piece is matched by the key it
            // contains. The value is taken by dropping a fixed-length prefix and the final
            // character: 19 characters for the transaction piece, 14 for the expiration piece. So
            // a 30-character transaction piece yields characters 19 to 28, 10 in all.
            String[] strings = musicrecord.getBlockArg().split(",");
            for (String item : strings) {
                if (item.contains("transaction_id")) {
                    certificateCode = item.substring(19, item.length() - 1);
                } else if (item.contains("expiration")) {
                    time = item.substring(14, item.length() - 1);
                }
            }
            tv_number.setText(certificateCode);
            // The T separator between date and time is swapped for a space before the two
            // formatters turn the expiration into English and Chinese text.
            tv_international_time.setText(Utils.timeToEnglishTime(time.replace("T", " ")));
            tv_china_time.setText(Utils.timeToChinaTime(time.replace("T", " ")));
        }
        mback_buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the timeline for this work with the intent's mu_id and post_id plus the title,
        // then finishes so Back does not return to this screen.
        mTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishResultActivity.this, TimelineActivity.class);
                intent.putExtra("mu_id", mu_id);
                intent.putExtra("post_id", post_id);
                intent.putExtra("title", musicrecord.getTitle());
                startActivity(intent);
                finish();
            }
        });
        iv_playorpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String encode_url = HUploadUtility.getTemporaryUrl(musicrecord.getBlockArg());
                if (musicrecord == null) {
                    return;
                }
                // FastClickUtils throttles repeated taps; a rejected tap does nothing.
                if (!FastClickUtils.safeClick()) {
                    return;
                }

                // A work that is not shared may be played only by the account that owns it; any
                // other account gets a toast and nothing starts.
                if (!musicrecord.isShare() && !musicrecord.getAccount().equals(Session.tryToGetAccount())) {
                    ToastUtils.showShort(getResources().getString(R.string.discover_noshare));
                    return;
                }
                // When this record is the one playing, a pause event is posted and the icon flips
                // at once rather than waiting for a state event.
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(musicrecord.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {//暂停播放
                    EventBus.getDefault().post(new MusicPauseEvent(false));//发送暂停事件
                    iv_playorpause.setImageResource(R.drawable.product_audio_play);
                } else {
                    // Without the service's handler there is no way to queue playback, so the tap
                    // ends with the icon unchanged.
                    if (MediaService.mHandler == null) {
                        return;
                    }
                    iv_playorpause.setImageResource(R.drawable.product_audio_pause);
                    musicrecord.setAuthor(musicrecord.getAuthor());
                    // The record, carrying the temporary URL made from its block argument, is
                    // saved through Utils.setDiscoverHotspot before the play message is sent; the
                    // message bundle itself carries only empty author and permlink strings.
                    musicrecord.setMusic_encode_url(encode_url);
                    Utils.setDiscoverHotspot(musicrecord);
                    // The message is obtained from MediaService's own handler, so sendToTarget
                    // delivers ADDSONGTOPLAYLISTANDPLAY to that handler.
                    Message msg = MediaService.mHandler.obtainMessage();
                    msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                    Bundle bundle = new Bundle();
                    bundle.putString("author", "");
                    bundle.putString("permlink", "");

                    msg.setData(bundle);
                    msg.sendToTarget();
                }
            }
        });
    }

    /**
     * Deletes this record's post for the current account. On success the caller receives result
     * code 2 with an empty intent and the screen closes; a failure only shows a toast.
     */
    public void delete() {
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class).deleteMusicRecordById(Session.tryToGetAccount(), musicrecord.getPost_id()).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String model) {
                        ToastUtils.showShort("删除成功");
                        Intent intent = new Intent();
                        setResult(2, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }

    /**
     * Builds a dialog anchored to the bottom of the window whose delete entry runs delete() and
     * then dismisses; cancel, a tap outside or Back only dismiss it.
     */
    private void createDialog() {
        timelineDialog = new Dialog(this, R.style.dialog_bottom_full);
        timelineDialog.setCanceledOnTouchOutside(true);
        timelineDialog.setCancelable(true);
        Window window = timelineDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_timeline, null);
        TextView dialog_timeline_tv_delete = view.findViewById(R.id.dialog_timeline_tv_delete);
        TextView dialog_timeline_tv_cancel = view.findViewById(R.id.dialog_timeline_tv_cancel);
        dialog_timeline_tv_delete.setVisibility(View.VISIBLE);
        dialog_timeline_tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
                timelineDialog.dismiss();
            }
        });
        dialog_timeline_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timelineDialog.dismiss();
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timelineDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timelineDialog != null) {
            timelineDialog = null;
        }
    }

    /**
     * Event-bus callback for play state changes. It returns early while the views are unbound or
     * the record has not loaded, then reapplies the same playing test as initData().
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        if (iv_playorpause == null || musicrecord == null) {
            return;
        }
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(musicrecord.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
            iv_playorpause.setImageResource(R.drawable.product_audio_pause);
        } else {
            iv_playorpause.setImageResource(R.drawable.product_audio_play);
        }
    }

    /**
     * Banner page factory: each page inflates its own layout and loads the path at its position in
     * listPic, so listPic and options must be set before the banner starts.
     */
    class CustomViewHolder implements BannerViewHolder<String> {

        @Override
        public View createView(Context context, int position, String data) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_mix0_pager, null);
            ImageView ivCover = view.findViewById(R.id.iv_advcover);
            // Loaded as a bitmap with the activity as Glide's lifecycle owner, which ties the
            // request to this screen.
            Glide.with(PublishResultActivity.this).asBitmap().load(Constant.URLPREFIX + listPic.get(position)).apply(options).into(ivCover);
            return view;
        }

        @Override
        public void destroyView(int position, Object object) {

        }

        @Override
        public void clearData() {

        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Obtains the common Retrofit service from the app's repository manager; the network calls
        // above build their own service through BuildAPI instead.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_result_details;
    }
}
