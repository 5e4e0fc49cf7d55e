/*
 * Shows a guide screen whose publish button is enabled or disabled to match a terms checkbox. On
 * startup, initData registers the activity with ActivityManagerUtils and wires the toolbar close
 * icon to finish. It then copies optional group, tag and source extras from the launching intent
 * into fields. Last, it sets up the checkbox text so that its links open WebViewActivity with the
 * clicked URL. The checkbox listener is the only code in this class that changes the button's
 * state.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.ActivityManagerUtils;
import com.brimetro.musicbee.utils.LinkClickableUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.LinkCheckBox;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public class PublishGuideActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, MatisseUtils.OnMatisseCallback {

    private static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Assigned in PublishGuideActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.btn_publish_frist_work)
    Button btnPublishWork;

    @BindView(R.id.cb_protocol)
    LinkCheckBox cbProtocol;


    /**
     * Each of these stays null when the launching intent lacks the matching extra.
     */
    private String mGroupName;
    private String mGroupNickName;
    private String mTagName;
    private String mUploadFrom;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_publish_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityManagerUtils.getInstance().addActivity(this);
        Toolbar toolbar = findViewById(R.id.tl_custom);
        toolbar.setNavigationIcon(R.drawable.icon_white_close);
        toolbar.setNavigationOnClickListener(view -> finish());

        Intent intent = getIntent();

        if(intent.hasExtra("group_name")) {
            mGroupName = intent.getStringExtra("group_name");
        }

        if(intent.hasExtra("group_nick_name")) {
            mGroupNickName = intent.getStringExtra("group_nick_name");
        }

        if(intent.hasExtra("tag_name")) {
            mTagName = intent.getStringExtra("tag_name");
        }

        if(intent.hasExtra("EXTRA_FROM")) {
            mUploadFrom = intent.getStringExtra("EXTRA_FROM");
        }
        textLink();
    }

    @OnClick(R.id.btn_publish_frist_work)
    void onClick(View v) {
        v.getId();
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> storageItems, String mGroupName, String mGroupNickName, String mGroupTag, String mFrom) {
        // Returns at once on a null or empty selection; otherwise only the first item is read.
        if(storageItems== null || storageItems.size() ==0)return;
        Item item = storageItems.get(0);
    }

    private void textLink() {
        // Needed for the link spans in the checkbox text to respond to taps.
        cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(cbProtocol, getString(R.string.string_term_service), new LinkClickableUtils.ILinkClickCallback() {
            @Override
            public void onLinkClicked(String link) {
                Intent intentAbout = new Intent(PublishGuideActivity.this, WebViewActivity.class);
                // Passes the clicked link under the key extra_link_url.
                intentAbout.putExtra("extra_link_url", link);
                startActivity(intentAbout);
            }
        });
        cbProtocol.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Sets both clickable and enabled, so the button neither reacts nor looks active while the
        // terms box is unchecked.
        btnPublishWork.setClickable(isChecked);
        btnPublishWork.setEnabled(isChecked);
    }
}
