/*
 * Screen for writing lyric text and handing it to the upload pipeline. initData reads the title
 * and the two ids from the launching intent, wires the text watcher and buttons, and keeps the
 * publish button disabled until there is non-blank text of at most 2000 characters. A publish
 * click runs upload(), which packs the ids, the title, the Base64-encoded text and the account
 * name into an UploadWorkInfo2. It posts two EventBus events, starts UploadManager2, bumps a
 * stored publish counter, logs analytics and closes the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei2.UploadManager2;
import com.brimetro.musicbee.upload.huawei2.UploadWorkInfo2;
import com.qiniu.android.utils.UrlSafeBase64;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * The views below are injected by the generated binding class, so they are only usable after the
 * layout from initView has been bound.
 */
public class PublishLyricSimpleActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String ID = "id";
    public static final String POST_ID = "post_id";

    /**
     * Filled in initData from the intent extras; when an extra is missing, id and post_id default
     * to -1 and title is null.
     */
    public String title;
    public int id;
    public int post_id;

    @BindView(R.id.publish_back)
    ImageButton mBackBtn;
    @BindView(R.id.publish_title)
    TextView mTitle;
    @BindView(R.id.publish_btn)
    ImageButton publish_btn;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.limit)
    TextView mLimit;

    //媒体文件列表
    private ArrayList<MediaInfo> mImageInfos = new ArrayList<>();

    /**
     * Launcher that stores the title and both ids under the TITLE, ID and POST_ID keys, which
     * initData reads back.
     */
    public static void startRecording(Activity activity, String title, int pId, int post_id) {
        Intent intent = new Intent(activity, PublishLyricSimpleActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(ID, pId);
        intent.putExtra(POST_ID, post_id);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra(TITLE);
        id = getIntent().getIntExtra(ID, -1);
        post_id = getIntent().getIntExtra(POST_ID, -1);
        mTitle.setText(title);
        publish_btn.setImageResource(R.drawable.btn_default_publish);
        // The publish button starts disabled and only the text watcher below can enable it, so an
        // untouched screen cannot publish.
        publish_btn.setEnabled(false);
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All checks use the trimmed length. Typing "  hi  " shows "2/2000", and pasting
                // 2100 characters shows "2100/2000" before the truncation branch runs.
                mLimit.setText(editable.toString().trim().length()+"/2000");
                if (editable.toString().trim().length() == 0){
                    publish_btn.setImageResource(R.drawable.btn_default_publish);
                    publish_btn.setEnabled(false);
                }else if (editable.toString().trim().length() > 2000){
                    publish_btn.setImageResource(R.drawable.btn_default_publish);
                    publish_btn.setEnabled(false);
                    // setText fires afterTextChanged again. In that second pass the text is at
                    // most 2000 characters, so the counter is refreshed and the button is
                    // re-enabled by the else branch unless the cut text trims to empty.
                    mContent.setText(editable.toString().trim().substring(0,2000));
                }else {
                    publish_btn.setImageResource(R.mipmap.btn_publish);
                    publish_btn.setEnabled(true);
                }
            }
        });
        publish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The text is checked again here, so a click cannot upload blank text even if the
               // button state is out of date.
               if (mContent.getText().toString().trim().length() > 0){
                   upload();
               }
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Fills an UploadWorkInfo2 from the fields set in initData and the current text. mImageInfos
     * is passed as is and is never filled in this class, so the work carries an empty media list.
     */
    public void upload() {
        try {
            UploadWorkInfo2 uploadWorkInfo = new UploadWorkInfo2();
            uploadWorkInfo.setImageInfos(mImageInfos);
            uploadWorkInfo.setPid(id);
            uploadWorkInfo.setPost_id(post_id);
            uploadWorkInfo.setTitle(title);
            uploadWorkInfo.setCover_domain_name(1);
            uploadWorkInfo.setDomain_name(0);
            uploadWorkInfo.setType(2);
            // The untrimmed text is sent as URL-safe Base64 of its UTF-8 bytes. getBytes(String)
            // declares a checked encoding exception, which is one reason for the surrounding try.
            uploadWorkInfo.setLyric(UrlSafeBase64.encodeToString(mContent.getText().toString().getBytes("UTF-8")));
            uploadWorkInfo.setName(Session.tryToGetAccount());

            // Both events are posted before the upload starts, so listeners hear of the publish
            // whether or not the upload later succeeds.
            EventBus.getDefault().post(PublishResultEvent.createEvent(1), "");
            EventBus.getDefault().post(new NoviceTaskEvent(3));

            // 启动最终的上传服务
            UploadManager2.INSTANCE.uploadWork(PublishLyricSimpleActivity.this, uploadWorkInfo);

            KeyboardUtils.hideSoftInput(PublishLyricSimpleActivity.this);
            SelectionSpec selectionSpec = SelectionSpec.getInstance();
            selectionSpec.exitEdit = true;

            //统计发布成功的次数
            int num = SPUtils.getInstance().getInt("_key_publish_count", 0);
            // The counter stored under "_key_publish_count" grows by one per publish; it starts at
            // 0 when the key is absent.
            SPUtils.getInstance().put("_key_publish_count", ++num);

            AnalyticsUtils.getInstance().logEvent("Creation","Click","歌词_进入歌词页_歌词存证成功");

            // Reached only when nothing above throws; on an exception the stack trace is printed
            // and the screen stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_lyric_simple;
    }
}
