/*
 * Shows a guide web page for following WeChat, plus a button that opens the WeChat app. The button
 * stays hidden until the web view reports that loading finished. Each later resume fetches the
 * task list on the io scheduler and handles it on the main thread. The entry with task id 1 then
 * decides whether the button shows and is broadcast as a NoviceTaskEvent over EventBus. Of the
 * WebViewListener callbacks, only the title and load-finished ones act.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.NoviceTaskService;
import com.brimetro.musicbee.model.bean.NoviceResp;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewFragment;
import com.brimetro.musicbee.wxapi.WXManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class FollowWechatActivity extends BaseActivity implements WebViewFragment.WebViewListener {

    @BindView(R.id.goto_wechat_btn)
    Button mGotoWeChatBtn;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;

    /**
     * Starts false so the first onResume, right after creation, skips the fetch. Every later
     * resume, such as coming back from WeChat, refreshes the status.
     */
    private boolean requestTask = false;

    private NoviceTaskService mTaskService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        this.mTaskService = appComponent.repositoryManager().obtainRetrofitService(NoviceTaskService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.follow_wechat_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Any exception while building or attaching the fragment closes the activity instead of
        // leaving it without its page.
        try {
            WebViewFragment webViewFragment = WebViewFragment.newInstance(PixgramUtils.urlLocalizable("http://www.company.example/pixbe-guide"), null, null,
                    null);
            getSupportFragmentManager().beginTransaction().replace(R.id.follow_wechat_container, webViewFragment).commit();
        } catch (Exception e) {
            finish();
        }
        // Kept hidden until onWebViewLoadFinished, so the button cannot be pressed before the
        // guide page has loaded.
        mGotoWeChatBtn.setVisibility(View.GONE);
        mGotoWeChatBtn.setOnClickListener(v -> {
            // Without the app installed, the click stops here with a toast, and no analytics event
            // is logged.
            if (!WXManager.getInstance(this).isWXAppInstalled()) {
                PixbeToastUtils.showShort(R.string.wexin_not_installed);
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // An explicit launcher component opens the app's main screen.
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                PixbeToastUtils.showShort(R.string.wexin_not_installed);
            }
            // Logged after the launch attempt, even when that attempt threw
            // ActivityNotFoundException.
            AnalyticsUtils.getInstance().logEvent("Focus_WeChat","Step","GoWechat");
        });
    }

    @Override
    public void onJsInterfaceInviteCalled() {

    }

    @Override
    public void onJsInterfaceInviteHistoryCalled() {

    }

    @Override
    public void onJsInterfaceShareCalled() {

    }

    @Override
    public void onWebTitleUpdate(String webTitle) {
        // Null or empty titles are ignored, so the toolbar keeps its previous text.
        if (!TextUtils.isEmpty(webTitle)) {
            updateActionBarTitle(webTitle);
        }
    }

    private void updateActionBarTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void onWebDesUpdate(String webDes) {

    }

    @Override
    public void onJumpTargetClick(WebViewFragment webview) {

    }

    @Override
    public void onWebViewLoadError() {

    }

    @Override
    public void onWebViewLoadFinished() {
        // One of two places that show the button; the other is the status check in
        // getFollowWeChatTaskStatus.
        mGotoWeChatBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebViewGotoScheme(String url) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (requestTask) {
            getFollowWeChatTaskStatus();
        }
        requestTask = true;
    }

    private void getFollowWeChatTaskStatus() {
        // The subscription is bound to DESTROY, so a response that arrives after the activity is
        // destroyed is not delivered.
        mTaskService.getNoviceTaskList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<NoviceResp>() {
                    @Override
                    public void onSuccess(NoviceResp data) {
                        if (data != null && data.getNoviceTasks() != null && data.getNoviceTasks().size() >= 0) {
                            for (NoviceTaskInfo item : data.getNoviceTasks()) {
                                // Only the first entry with task id 1 is used; a list without such
                                // an entry changes nothing.
                                if (item.getTaskId() == 1) {
                                    int status = item.getStatus();
                                    // Status 1 hides the button; any other status, such as 0 or 2,
                                    // shows it.
                                    mGotoWeChatBtn.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
                                    NoviceTaskEvent event = new NoviceTaskEvent(1, status);
                                    // Posted on the default EventBus with id 1 and the fetched
                                    // status, whatever that status is.
                                    EventBus.getDefault().post(event);
                                    break;
                                }
                            }
                        }
                    }

                    // Failures are dropped, leaving the button and the task state as they were.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });

    }
}
