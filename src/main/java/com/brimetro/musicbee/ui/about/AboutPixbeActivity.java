/*
 * Builds the about screen. A version header and name/content rows read from string arrays go into
 * an AboutItemAdapter. A footer shows the company line with the current year and a protocol text
 * whose links open in WebViewActivity. The activity is its adapter's click listener: one
 * particular row starts the application's update check, while any other row copies its content to
 * the clipboard and shows a toast.
 */
package com.brimetro.musicbee.ui.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.LinkClickableUtils;
import com.brimetro.musicbee.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class AboutPixbeActivity extends BaseActivity implements AboutItemAdapter.OnContentClickListener {

    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.rv_about)
    RecyclerView mRecyclerView;
    private AboutItemAdapter mAdapter;
    TextView mTvAboutProtocol;
    TextView mComponyTextView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout for this screen; the two @BindView fields and the text views found in initData
        // must exist in it.
        return R.layout.activity_about_pixbe;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new AboutItemAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // These two views are not bound by annotation, so they are looked up here before
        // aboutProtocol uses them.
        mTvAboutProtocol = findViewById(R.id.tv_about_protocol);
        mComponyTextView = findViewById(R.id.tv_company);

        parseItemData();

        aboutProtocol();
    }

    private void parseItemData() {
        List<IAboutItem> itemList = new ArrayList<>();
        AboutVersionItem versionItem = new AboutVersionItem();
        // The version name gets a V prefix and goes into the format string as its argument;
        // version name 2.3.1, for example, becomes V2.3.1.
        versionItem.setVersionCode(getString(R.string.about_version_name, "V" + AppUtils.getAppVersionName()));
        versionItem.setVersionRes(R.mipmap.logo);
        itemList.add(versionItem);

        String[] nomalNames = getResources().getStringArray(R.array.about_name_array);
        String[] nomalContent = getResources().getStringArray(R.array.about_content_array);
        // Names and contents pair by index. The content array needs at least as many entries as
        // the name array, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nomalNames.length; i++) {
            AboutNomalItem nomalItem = new AboutNomalItem();
            nomalItem.setName(nomalNames[i]);
            nomalItem.setContent(nomalContent[i]);
            itemList.add(nomalItem);
        }

        mAdapter.setNewData(itemList);
    }

    /**
     * 相关协议
     */
    private void aboutProtocol() {
        // Four-digit year from the device clock, passed as the argument to the company string.
        String currentYear = new SimpleDateFormat("yyyy").format(System.currentTimeMillis());
        mComponyTextView.setText(getString(R.string.about_user_company, currentYear));
        // Without a LinkMovementMethod, the links in the protocol text would not respond to taps.
        mTvAboutProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickableUtils.setTextViewHTML(mTvAboutProtocol, getString(R.string.about_user_protocol), url -> {
            Intent intent = new Intent(AboutPixbeActivity.this, WebViewActivity.class);
            intent.putExtra("extra_link_url", url);
            startActivity(intent);
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onContentClick(String key, String value) {
        String[] nameArray = getResources().getStringArray(R.array.about_name_array);
        // Rows are matched by name, not by position. The fourth name in the array, which sits at
        // adapter position 4 after the header, starts the update check, so the array must hold at
        // least four names.
        if (TextUtils.equals(key, nameArray[3])){
            ((PhotonApplication) getApplication()).checkForceUpdate();
        }else {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText(null, value);
            cm.setPrimaryClip(data);
            ToastUtils.showShort(getString(R.string.product_block_chain_copy));
        }
    }
}
