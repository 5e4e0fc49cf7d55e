/*
 * Builds its screen in code in initData: a toolbar with a centred title view above a container
 * that holds one WebViewFragment. The fragment is created on first start and found again by tag
 * after recreation. The title and share description start from the extras and are replaced by what
 * the page reports through the WebViewListener callbacks, unless the matching extra was given.
 * Sharing, from the menu button or from the page's script, resolves an image first and then opens
 * the share dialog with the current title, description and link. Back steps through the web view's
 * own history before closing the screen.
 */
package com.brimetro.musicbee.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;

/**
 * Shows a web page in WebViewFragment under a toolbar. Extras: "extra_link_url" the page,
 * "extra_title" the title (otherwise the page's own title), "_extra_fdd" a signing page,
 * "extra_id" handed to the page's actions; "extra_show_share" or "extra_show_share_btn" adds a share
 * button that shares the page with "extra_share_content" (otherwise the page's description) and
 * the image named by "pic" or "extra_img_url" (a URL, or a drawable id in digits).
 */
public class WebViewActivity extends BaseActivity implements WebViewFragment.WebViewListener {
    /**
     * Id of the only menu item this screen adds.
     */
    private static final int MENU_SHARE = 1;
    private static final String WEB_FRAGMENT_TAG = "web_view_fragment";

    private TextView mTitleView;
    private WebViewFragment mWebViewFragment;
    private String mLinkUrl;
    private String mTitle;
    private String mDescription;
    private boolean mShowShare;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // 0 is not a layout id; initData builds and sets the content view itself.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mLinkUrl = intent.getStringExtra("extra_link_url");
        mTitle = intent.getStringExtra("extra_title");
        mDescription = intent.getStringExtra("extra_share_content");
        // Either extra turns the share button on; both default to false.
        mShowShare = intent.getBooleanExtra("extra_show_share", false) || intent.getBooleanExtra("extra_show_share_btn", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        mTitleView = new TextView(this);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(17);
        toolbar.addView(mTitleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // A fixed id, so the fragment restored after recreation finds its container again.
        container.setId(R.id.container);
        // Height 0 with weight 1 lets the container take all the height left under the toolbar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // An empty title set before setSupportActionBar keeps the action bar from showing the
        // activity's title beside mTitleView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The arrow goes through onBackPressed, so it too steps back through page history first.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mTitleView.setText(mTitle);

        // After recreation the fragment manager has already restored the fragment. Creating one
        // again here would replace it, and with it the loaded page.
        if (savedInstanceState == null) {
            mWebViewFragment = intent.getBooleanExtra("_extra_fdd", false)
                    ? WebViewFragment.newInstanceFdd(mLinkUrl, null, null, null)
                    : WebViewFragment.newInstance(mLinkUrl, null, null, null);
            // Written into the fragment's arguments, which are kept across recreation. The value
            // is null when the extra is absent.
            mWebViewFragment.getArguments().putString("extra_id", intent.getStringExtra("extra_id"));
            getSupportFragmentManager().beginTransaction().replace(container.getId(), mWebViewFragment, WEB_FRAGMENT_TAG).commit();
        } else {
            // Null if no fragment with this tag exists; onBackPressed checks for that.
            mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WEB_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mShowShare) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享")
                    .setIcon(android.R.drawable.ic_menu_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        // "pic" wins over "extra_img_url" when both are set.
        String image = getIntent().getStringExtra("pic");
        if (TextUtils.isEmpty(image)) {
            image = getIntent().getStringExtra("extra_img_url");
        }
        if (TextUtils.isEmpty(image)) {
            showShareDialog(null);
        } else if (TextUtils.isDigitsOnly(image)) {
            showShareDialog(BitmapFactory.decodeResource(getResources(), Integer.parseInt(image)));
        } else {
            // Remote images load asynchronously at 100 by 100 px. Success shares with the bitmap;
            // failure still opens the dialog, without one.
            Glide.with(this).asBitmap().load(image).into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    showShareDialog(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    showShareDialog(null);
                }
            });
        }
    }

    private void showShareDialog(@Nullable Bitmap bitmap) {
        // The Glide callback can arrive after the screen has started finishing, and no dialog is
        // shown then.
        if (isFinishing()) {
            return;
        }
        // Uses the current mTitle and mDescription, which may already hold the page's values.
        WeChatShardDialog.showShardDialogWebUrl(this, mTitle, mDescription, mLinkUrl, bitmap);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's own history before leaving the screen.
        if (mWebViewFragment != null && mWebViewFragment.getView() != null) {
            android.webkit.WebView webView = findWebView(mWebViewFragment.getView());
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Nullable
    private static android.webkit.WebView findWebView(View view) {
        // Depth-first search that checks a view before its children and returns the first WebView
        // it meets, or null when there is none.
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onWebTitleUpdate(String title) {
        // The page title is used only when no "extra_title" was given and the page sent a
        // non-empty one. With no extra and the title "News", the toolbar and the share title both
        // become "News".
        if (TextUtils.isEmpty(getIntent().getStringExtra("extra_title")) && !TextUtils.isEmpty(title)) {
            mTitle = title;
            mTitleView.setText(title);
        }
    }

    @Override
    public void onWebDesUpdate(String des) {
        // With no "extra_share_content", every reported description is taken as it is, even an
        // empty one.
        if (TextUtils.isEmpty(getIntent().getStringExtra("extra_share_content"))) {
            mDescription = des;
        }
    }

    @Override
    public void onWebViewGotoScheme(String scheme) {
        // The page's scheme is passed on to JumpUtils, with this activity as the context.
        JumpUtils.jumpToTarget(this, scheme);
    }

    @Override
    public void onJsInterfaceShareCalled() {
        // The page's script shares through the same path as the menu button, even when that button
        // is not shown.
        share();
    }

    @Override
    public void onWebViewLoadFinished() {
    }

    @Override
    public void onWebViewLoadError() {
    }

    @Override
    public void onJumpTargetClick(WebViewFragment webViewFragment) {
    }

    @Override
    public void onJsInterfaceInviteCalled() {
    }

    @Override
    public void onJsInterfaceInviteHistoryCalled() {
    }
}
