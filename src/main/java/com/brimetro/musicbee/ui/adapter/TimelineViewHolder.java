/*
 * Fills one timeline row from a Timeline entry, picking either its music or its musicrecord object
 * into mData by type. The row shows an audio block, lyric text or a picture grid, plus certificate
 * details taken from the comma-separated blockArg text and a review-state badge. The play button
 * works from MediaInfoPresenter's current permlink and play flag, which bindView, the click
 * handler and the play-state subscriber all read to choose the play or pause icon. bindView must
 * run before any listener fires, because every listener reads mData, mTimeline and the timeline
 * captured at bind time. getPicPath fills the picture asynchronously.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.LongCunZhengPic;
import com.brimetro.musicbee.model.bean.timeline.Timeline;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.TimelineActivity;
import com.brimetro.musicbee.ui.activity.TimelineDetailsActivity;
import com.brimetro.musicbee.ui.activity.shop.SaleBuyStateActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TimelineViewHolder extends BaseViewHolder {

    TextView tvAudioTile;
    TextView tvAudioTime;
    ImageView ivAudioBg, ivDemo, iv_demo_state;
    RelativeLayout rlAudio;
    RecyclerView recyclerView;
    ImageView iv_playorpause;
    TimelineContentPicAdapter timelineContentPicAdapter;
    TextView tvContent;
    ImageView iv_demo_pic;
    TextView tv_international_time, tv_china_time, tv_number;
    LinearLayout mLinearLayout, ll_cunzhengshibai_icon;
    CommonDialog commonDialog;
    /**
     * Set on every bind; read by the click handlers and by getPicPath's callback to drop responses
     * for an item this holder no longer shows.
     */
    Timeline mTimeline;
    /**
     * Fields rather than locals, filled by the blockArg scan in bindView and shown in the
     * certificate panel.
     */
    String time, certificateCode;
    private RequestOptions mRequestOptions2;
    private RequestOptions mRequestOptions;
    /**
     * Only types 8 and 16 assign this, so any other type keeps the value from this holder's
     * previous bind.
     */
    DiscoverHotspot mData = null;

    public TimelineViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        // Registered while the row is attached; a row attached again catches up on the play state
        // it missed. Sticky registration replays the last play-state event straight away, possibly
        // before bindView has set mData. playStateChangeResult guards against that.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
    }

    /**
     * An empty title selects certificate mode, which hides the play button and shows the picture
     * or certificate panel. A non-empty title instead wires the row, grid and badge clicks that
     * open details or dialogs.
     */
    public void bindView(Context context, Timeline timeline, String title) {
        mTimeline = timeline;
        if (timeline.getType() == 8) {
            mData = timeline.getMusic();
        } else if (timeline.getType() == 16) {
            mData = timeline.getMusicrecord();
        }
        mRequestOptions = new RequestOptions().placeholder(R.drawable.product_audio_bg).error(R.drawable.product_audio_bg);
        mRequestOptions2 = new RequestOptions().placeholder(R.drawable.default_timeline_pic).error(R.drawable.default_timeline_pic);
        // Status 1 or 5 shows the icon layout; every other status hides it.
        if (mTimeline.getStatus() == 1 || mTimeline.getStatus() == 5) {
            ll_cunzhengshibai_icon.setVisibility(View.VISIBLE);
        } else {
            ll_cunzhengshibai_icon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            iv_playorpause.setVisibility(View.GONE);
            if (timeline.getType() == 8) {

                iv_demo_pic.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.GONE);
                // Type 8 in certificate mode has no inline picture, so it is fetched over the
                // network. Until the response arrives, the placeholder from mRequestOptions shows.
                getPicPath(context, timeline.getRelateId(), timeline.getType(), mData.getAccount());
            } else if (timeline.getType() == 16 && timeline.getMusicrecord() != null) {
                mLinearLayout.setVisibility(View.VISIBLE);
                iv_demo_pic.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(timeline.getMusicrecord().getBlockArg())) {
                    String blockArg = timeline.getMusicrecord().getBlockArg();
                    // Each comma-separated piece is matched by substring. There is no break, so a
                    // later matching piece overwrites an earlier one.
                    String[] split = blockArg.split(",");
                    for (String s : split) {
                        if (s.contains("transaction_id")) {
                            // Drops a fixed 19-character prefix and the final character. For
                            // example, a 30-character piece keeps indices 19 to 28, which is 10
                            // characters.
                            certificateCode = s.substring(19, s.length() - 1);
                        } else if (s.contains("expiration")) {
                            // Same scheme with a 14-character prefix and the final character
                            // removed.
                            time = s.substring(14, s.length() - 1);
                        }
                    }
                    tv_number.setText(certificateCode);
                    // The 'T' between date and time is swapped for a space before both formatters
                    // see the text.
                    tv_international_time.setText(Utils.timeToEnglishTime(time.replace("T", " ")));
                    tv_china_time.setText(Utils.timeToChinaTime(time.replace("T", " ")));
                }

            } else {
                mLinearLayout.setVisibility(View.GONE);
                iv_demo_pic.setVisibility(View.GONE);
            }
        } else {
            mLinearLayout.setVisibility(View.GONE);
            iv_demo_pic.setVisibility(View.GONE);
        }

        // Hidden by default so a recycled row never keeps the badge; only the type 8 branch below
        // can show it again.
        iv_demo_state.setVisibility(View.GONE);
        if (timeline.getType() == 8) {
            rlAudio.setVisibility(View.VISIBLE);
            ivDemo.setVisibility(View.VISIBLE);
            iv_demo_state.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvAudioTile.setText(timeline.getMusic().getTitle());
            // The duration text is parsed as a double and truncated toward zero, so "12.9" becomes
            // 12 before Utils.getTime formats it.
            tvAudioTime.setText(Utils.getTime((int) Double.parseDouble(timeline.getMusic().getDuration())));

            // Status 5 shows the btn_shcg badge only when the sell flag is set. Any other status
            // always shows a badge: btn_shsb for audit state 3, btn_shz otherwise.
            if (mData.getStatus() == 5) {
                if (mData.isSellFlag()) {
                    iv_demo_state.setImageResource(R.drawable.btn_shcg);
                    iv_demo_state.setVisibility(View.VISIBLE);
                } else {
                    iv_demo_state.setVisibility(View.GONE);
                }
            } else {
                iv_demo_state.setVisibility(View.VISIBLE);
                if (mData.getAuditState() == 3) {
                    iv_demo_state.setImageResource(R.drawable.btn_shsb);
                } else {
                    iv_demo_state.setImageResource(R.drawable.btn_shz);
                }
            }

            String imgUrl = "";
            if (!TextUtils.isEmpty(timeline.getMusic().getBlockArg())) {
                String blockArg = timeline.getMusic().getBlockArg();
                String[] split = blockArg.split(",");
                // Only the first piece containing "cover" is used. It loses its first 12
                // characters and its last 2.
                for (String s : split) {
                    if (s.contains("cover")) {
                        imgUrl = s.substring(12, s.length() - 2);
                        break;
                    }
                }
            }
            // With no cover piece, imgUrl stays empty. Placeholder and error drawable are the same
            // image, so the default timeline picture shows either way.
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(mRequestOptions2)
                    .into(ivAudioBg);
        } else if (timeline.getType() == 16 && timeline.getMusicrecord() != null) {
            if (timeline.getMusicrecord().getType() == 1) {
                // Loading an empty model always leaves the default timeline picture in place of a
                // cover.
                Glide.with(context)
                        .load("")
                        .apply(mRequestOptions2)
                        .into(ivAudioBg);
                rlAudio.setVisibility(View.VISIBLE);
                ivDemo.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvAudioTile.setText(timeline.getMusicrecord().getTitle());
                tvAudioTime.setText(Utils.getTime((int) Double.parseDouble(timeline.getMusicrecord().getDuration())));

            } else if (timeline.getMusicrecord().getType() == 2) {
                rlAudio.setVisibility(View.GONE);
                ivDemo.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tvContent.setText(timeline.getMusicrecord().getLyric());

            } else if (timeline.getMusicrecord().getType() == 3) {
                rlAudio.setVisibility(View.GONE);
                ivDemo.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(timeline.getMusicrecord().getCover())) {
                    // The cover field holds a JSON array of strings, parsed with fastjson into the
                    // picture list.
                    List<String> parseArray = JSON.parseArray(timeline.getMusicrecord().getCover(), String.class);
                    // Three columns with vertical scrolling turned off, so the grid lays out at
                    // full height inside the outer list instead of scrolling on its own.
                    GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(mGridLayoutManager);
                    // A new layout manager and adapter are created on every bind of a type 3
                    // record.
                    timelineContentPicAdapter = new TimelineContentPicAdapter(context, parseArray);
                    recyclerView.setAdapter(timelineContentPicAdapter);
                }
            } else {
                rlAudio.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            rlAudio.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // TextUtils.equals("", "") is true, so the emptiness check stops a row with an empty
        // permlink from matching when nothing is loaded. Pause shows only for the matching item
        // while it plays.
        if (mData != null && !TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())) {
            if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                iv_playorpause.setImageResource(R.drawable.product_audio_pause);
            } else {
                iv_playorpause.setImageResource(R.drawable.product_audio_play);
            }
        } else {
            iv_playorpause.setImageResource(R.drawable.product_audio_play);
        }
        // Replaced on every bind, so the captured timeline always belongs to the current item.
        iv_playorpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temporaryUrl = "";
                if (timeline.getType() == 8) {
                    if (mData.getStatus() != 5) {
                        if (mData.getAuditState() == 3) {
                            ToastUtils.showShort("审核失败");
                            return;
                        }
                    }
                    // Type 8 takes its URL from mData, which here is the music object. Type 16
                    // reads the musicrecord directly.
                    temporaryUrl = HUploadUtility.getTemporaryUrl(mData.getMusicUrl());
                } else if (timeline.getType() == 16) {
                    temporaryUrl = HUploadUtility.getTemporaryUrl(timeline.getMusicrecord().getMusicUrl());
                }
                if (mData == null) {
                    return;
                }
                // Returns early whenever FastClickUtils.safeClick reports false.
                if (!FastClickUtils.safeClick()) {
                    return;
                }
                // A result of 0 from Utils.isShenHe stops playback; any other value continues.
                int shenHe = Utils.isShenHe(mData, true);
                if (shenHe == 0) {
                    return;
                }
                // Tapping the item that is playing posts a pause event and flips the icon at once
                // instead of waiting for the play-state event.
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    EventBus.getDefault().post(new MusicPauseEvent(false));
                    iv_playorpause.setImageResource(R.drawable.product_audio_play);
                } else {
                    // Without MediaService.mHandler nothing is queued and the icon stays
                    // unchanged.
                    if (MediaService.mHandler == null) return;
                    iv_playorpause.setImageResource(R.drawable.product_audio_pause);
                    // The timeline author is set first; type 8 then overwrites it with the
                    // account.
                    mData.setAuthor(mTimeline.getAuthor());
                    if (timeline.getType() == 8) {
                        mData.setAuthor(mData.getAccount());
                        mData.setRelate_id(timeline.getRelateId());
                        mData.setConf_type_id(timeline.getType());
                        Utils.getInstance().addOneMusic(mData);
                    } else if (timeline.getType() == 16) {
                        // Only type 16 gets the temporary URL as its encode URL before being
                        // queued.
                        mData.setMusic_encode_url(temporaryUrl);
                        Utils.getInstance().addOneMusic(mData);
                    }
                }
            }
        });
        // Row, grid and badge clicks are wired only in title mode, so certificate-mode rows react
        // to none of them.
        if (!TextUtils.isEmpty(title)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timeline.getType() == 8) {
                        if (mData.getStatus() != 5) {
                            if (mData.getAuditState() == 3) {
                                ToastUtils.showShort("审核失败");
                                return;
                            }
                        }
                        mData.setAuthor(mTimeline.getAuthor());
                        int shenHe = Utils.isShenHe(mData, true);
                        // Unlike the play button, which stops only on 0, details open only when
                        // Utils.isShenHe returns exactly 1.
                        if (shenHe == 1) {
                            Intent intent = new Intent(context, TimelineDetailsActivity.class);
                            if (timeline.getMusic().getType() == 1) {
                                timeline.getMusic().setAuthor(timeline.getAuthor());
                            }
                            // Type 8 also passes relateId, type and account; the type 16 branch
                            // passes only the record and the title. Both cast context to
                            // TimelineActivity, so the holder must be bound with that activity.
                            intent.putExtra("musicrecord", timeline.getMusic());
                            intent.putExtra("title", title);
                            intent.putExtra("relateId", timeline.getRelateId());
                            intent.putExtra("type", timeline.getType());
                            intent.putExtra("account", mData.getAccount());
                            ((TimelineActivity) context).startActivityForResult(intent, 1);
                        }
                    } else {
                        // A record with no blockArg cannot show certificate details, so a toast
                        // replaces navigation.
                        if (timeline.getMusicrecord() == null || TextUtils.isEmpty(timeline.getMusicrecord().getBlockArg())) {
                            ToastUtils.showShort("暂无存证信息");
                        } else {
                            Intent intent = new Intent(context, TimelineDetailsActivity.class);
                            if (timeline.getMusicrecord().getType() == 1) {
                                timeline.getMusicrecord().setAuthor(timeline.getAuthor());
                            }
                            intent.putExtra("musicrecord", timeline.getMusicrecord());
                            intent.putExtra("title", title);
                            ((TimelineActivity) context).startActivityForResult(intent, 1);
                        }
                    }
                }
            });
            // A finger lifted on the grid is forwarded as a row click. Returning false leaves the
            // event unconsumed, so the grid's own handling still runs.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemView.performClick();
                    }
                    return false;
                }
            });

            iv_demo_state.setOnClickListener(new DemoStateClickListener(context));
        }
    }

    /**
     * Mirrors the badge logic in bindView. Each branch passes a tag string that selects what the
     * dialog's confirm button does.
     */
    private class DemoStateClickListener implements View.OnClickListener {
        private final Context context;

        DemoStateClickListener(Context context) {
            this.context = context;
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // Status 5 with the sell flag gets tag "sj", status 5 without it gets "userCenter",
            // audit state 3 gets "shsb", and any other state gets "shz".
            if (mData.getStatus() == 5) {
                if (mData.isSellFlag()) {
                    showCommonDialog(context, "该作品已审核成功，请去“我的”页面“可出售”功能上架", "sj");
                } else {
                    showCommonDialog(context, "该作品已审核成功，请去“个人主页”页面列表查看", "userCenter");
                }
            } else {
                if (mData.getAuditState() == 3) {
                    // 审核失败
                    showCommonDialog(context, "该作品已审核未通过，有疑问请联系 400-555-0100", "shsb");
                } else {
                    showCommonDialog(context, "该作品正在审核中，审核需要1-3个工作日，请关注消息通知，超时未通知请联系400-555-0100", "shz");
                }
            }
        }
    }

    /**
     * Cancels any dialog this holder already has open, so at most one is open per holder. Only
     * "sj" and "userCenter" navigate; every other tag just closes the dialog on confirm.
     */
    final void showCommonDialog(Context context, String content, String from) {
        if (commonDialog != null) {
            commonDialog.cancel();
            commonDialog = null;
        }
        commonDialog = new CommonDialog(context, "温馨提示",
                "", content, false);
        commonDialog.setClickSureListener(new CommonDialog.ClickSureListener() {
            @Override
            public void onSure() {
                if (TextUtils.equals(from, "sj")) {
                    Intent intent = new Intent(context, SaleBuyStateActivity.class);
                    // State 5 is passed to SaleBuyStateActivity as the "state" extra.
                    intent.putExtra("state", 5);
                    context.startActivity(intent);
                } else if (TextUtils.equals(from, "userCenter")) {
                    // Launches from ActivityUtils.getTopActivity() rather than the stored context.
                    ActivityHelper.launchHomePage(ActivityUtils.getTopActivity());
                }
                commonDialog.cancel();
            }

            @Override
            public void noRemind() {
            }
        });
        commonDialog.show();
    }


    /**
     * Issues a GET carrying music_id, type and account, tagged with this holder and with caching
     * turned off. A parsed response has its data field loaded into iv_demo_pic.
     */
    private void getPicPath(final Context context, int music_id, int type, String account) {
        // The account is URL-encoded so characters such as spaces or '&' cannot split the query.
        String url = "https://www.app.example/index/musicFileurl?music_id=" + music_id + "&type=" + type + "&account=" + Uri.encode(account);
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body Gson cannot parse is logged and dropped, so the placeholder
                        // stays. A response for an item this holder no longer shows is dropped.
                        if (mTimeline == null || mTimeline.getRelateId() != music_id || mTimeline.getType() != type) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            LongCunZhengPic longCunZhengPic = gson.fromJson(response.body(), LongCunZhengPic.class);
                            if (longCunZhengPic != null) {
                                // The data field is loaded into the picture view; an empty or
                                // missing value leaves the placeholder or error drawable.
                                String data = longCunZhengPic.getData();
                                Glide.with(context).load(data).apply(mRequestOptions).into(iv_demo_pic);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only reach the default callback handling; the picture view keeps
                        // its placeholder.
                        super.onError(response);
                    }
                });
    }

    /**
     * Applies the same icon rule as bindView. It reads state only from MediaInfoPresenter and
     * ignores the event object, so the constructor can call it with null.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent playStateChangeEvent) {
        if (iv_playorpause == null) return;
        if (mData == null) return;
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink())
                && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())) {
            if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                iv_playorpause.setImageResource(R.drawable.product_audio_pause);
            } else {
                iv_playorpause.setImageResource(R.drawable.product_audio_play);
            }
        } else {
            iv_playorpause.setImageResource(R.drawable.product_audio_play);
        }
    }
}
