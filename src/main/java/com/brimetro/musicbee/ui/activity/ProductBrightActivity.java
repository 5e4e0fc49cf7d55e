/*
 * Shows a web page in a WebView inside a pull-to-refresh layout and, for a signed-in user, offers
 * a reward button for novice task 6 that unlocks after a 30-second countdown. beginLoadInfo picks
 * a presenter by session state and starts the loads. The WebViewClient and the task-list request
 * each record a result in that presenter and then call loadInfoFinish, which turns the combined
 * status into the MultiStateView state and decides whether to show the button. Pressing the
 * enabled button claims the task, hides the button on success and posts a NoviceTaskEvent.
 * mIsActive, cleared in onDestroy, stops late callbacks from touching views.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.NoviceTaskEvent;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.NoviceTaskService;
import com.brimetro.musicbee.model.bean.NoviceResp;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class ProductBrightActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_title)

    TextView mTitleView;
    //提交按钮
    @BindView(R.id.target_action_btn)
    Button mSubmitBtn;
    @BindView(R.id.status_view)
    MultiStateView mStateView;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;

    @BindView(R.id.refresh_view)
    ScrollViewSwipeRefreshLayout mRefreshview;


    /**
     * Page that both presenters load.
     */
    private final String NOVICE_LINK_URL = "https://app.example/agreement/index";
    /**
     * Keys of LoginStatePresenter's status map: one for the WebView page result, one for the
     * task-list request result.
     */
    private final String KEY_COMMUNITY_LINK_RESULT = "community_link_result";
    private final String KEY_COMMUNITY_TASK_RESULT = "community_task_result";

    /**
     * Countdown length in seconds; it only seeds mCurrentTime, which gives the first button label,
     * while countDownTime uses its own literal 30.
     */
    private final int COUNTDOWN = 30;
    private final int WHAT = 1000;
    private Handler mHandler = new Handler();

    private int mCurrentTime = COUNTDOWN;
    private MaterialDialog mDialog;
    private NoviceTaskService mTaskService;
    /**
     * Set true in initData and false in onDestroy; WebView callbacks and loadInfoFinish return
     * early when it is false, so they do not update views of a destroyed activity.
     */
    private boolean mIsActive;

    /**
     * Replaced on every beginLoadInfo, so each reload starts from fresh LOADING statuses.
     */
    private IPresenter mPresenter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The Retrofit service used both for the task list and for claiming the task.
        mTaskService = appComponent.repositoryManager().obtainRetrofitService(NoviceTaskService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_community_strategy;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before any load starts so the first callbacks are not ignored.
        mIsActive = true;
        mTitleView.setText(R.string.string_product_bright);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mRetryBtn.setOnClickListener(view -> beginLoadInfo());
        // The reward button stays hidden and disabled until loadInfoFinish sees a successful load
        // and an unfinished task.
        mSubmitBtn.setVisibility(View.GONE);
        mSubmitBtn.setText(R.string.community_strategy_award);
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setOnClickListener(this);
        mRefreshview.setScrollUpChild(mWebView);
        // The client must be installed before beginLoadInfo issues the first page load, or
        // onPageFinished would not report the page result to the presenter.
        setupWebView();
        mRefreshview.setOnRefreshListener(() -> {
            beginLoadInfo();
        });
        beginLoadInfo();
        initProductShard();
    }

    private void setupWebView() {

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String addAndroidWebUA = PixgramUtils.addAndroidWebUA(mWebView);
        LogUtils.d("ProductBrightActivity  new UA  = " + addAndroidWebUA);
        mWebView.setWebViewClient(new WebViewClient() {
            // Reset in onPageStarted and set by onReceivedError, so onPageFinished reports failure
            // only for errors in the current page load.
            private boolean haveError;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 每次加载新页面都先置空
                haveError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!mIsActive) {
                    return;
                }
                // Only stops the refresh spinner; the page status itself is reported from
                // onPageFinished using haveError.
                mRefreshview.setRefreshing(false);
                haveError = true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mIsActive) {
                    return;
                }
                mRefreshview.setRefreshing(false);
                // For a signed-out user NoLoginStatePresenter ignores the key and treats this as
                // its only status.
                mPresenter.setLoadStatus(KEY_COMMUNITY_LINK_RESULT, haveError ? IPresenter.STATUS_FAILURE : IPresenter.STATUS_SUCCESS);
                loadInfoFinish();
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after a successful sign-in and closes the screen when the sign-in is cancelled.
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                beginLoadInfo();
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });
    }

    /**
     * Shows the loading state, then creates a presenter matching the current session, which drops
     * statuses from any earlier attempt, and lets it start the page load and, when signed in, the
     * task-list request.
     */
    private void beginLoadInfo() {
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        if (Session.isSessionOpend()) {
            mPresenter = new LoginStatePresenter();
        } else {
            mPresenter = new NoLoginStatePresenter();
        }
        mPresenter.beginLoadInfo(mWebView);
    }

    private void loadInfoFinish() {
        if (!mIsActive) {
            return;
        }
        // Example: page SUCCESS and task LOADING gives LOADING; page FAILURE and task LOADING also
        // stays LOADING; page FAILURE and task SUCCESS gives FAILURE.
        int status = mPresenter.checkLoadStatus();
        if (status == IPresenter.STATUS_SUCCESS) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            boolean showSubmitBtn = mPresenter.showSubmitBtn();
            mSubmitBtn.setVisibility(showSubmitBtn ? View.VISIBLE : View.GONE);
            if (showSubmitBtn) {
                mSubmitBtn.setEnabled(false);
                // Shows the full count (30) at once, because the interval's first tick arrives
                // only after a one-second delay.
                String format = getString(R.string.community_strategy_award_format, String.valueOf(mCurrentTime));
                mSubmitBtn.setText(format);
                // Each call that reaches this point cancels any running countdown and starts a
                // new one in mDisposable.
                mDisposable.clear();
                countDownTime();
            }

        } else if (status == IPresenter.STATUS_FAILURE) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    }

    /**
     * Emits ticks 0 to 29 on the main thread, the first after one second and then one per second;
     * tick n shows 30 - n, so the label reads 30 for about two seconds, reaches 1 at the thirtieth
     * second, and completion at that moment enables the button with the plain award text.
     */
    private void countDownTime() {
        mDisposable.add(Flowable.intervalRange(0, 30, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((aLong) -> {
                    mSubmitBtn.setEnabled(false);

                    String format = getString(R.string.community_strategy_award_format, String.valueOf(30 - aLong));
                    mSubmitBtn.setText(format);
                })
                .doOnComplete(() -> {
                    mSubmitBtn.setEnabled(true);
                    mSubmitBtn.setText(getString(R.string.community_strategy_award));

                })
                .subscribe());

    }


    /**
     * Holds the countdown subscription; loadInfoFinish clears it before each new countdown, and
     * onDestroy disposes it and sets it to null.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();


    @Override
    protected void onDestroy() {
        // Cleared first so callbacks arriving during teardown return before touching views or the
        // nulled mDisposable.
        mIsActive = false;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Closes a progress indicator left open by an in-flight task claim.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.target_action_btn) {
            submitTask();
        }
    }


    /**
     * Claims novice task 6 through SessionHelper.isSessionOpened, passing the request as the
     * callback and an empty array of cancel callbacks.
     */
    private void submitTask() {
        SessionHelper.isSessionOpened(this, () -> {

            showProgress();
            mTaskService.doNoviceTask(String.valueOf(6))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .subscribe(new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            hideProgress();
                            // Hiding the button prevents a second claim; the event announces task
                            // 6 to EventBus subscribers.
                            mSubmitBtn.setVisibility(View.GONE);
                            PixbeToastUtils.showShort(R.string.receive_award_success);
                            EventBus.getDefault().post(new NoviceTaskEvent(6));
                        }

                        @Override
                        public void onFailure(String code) {
                            hideProgress();
                            // An invalid-token code goes to the token-expired handling; any other
                            // code is shown as a toast.
                            if (ResponseCode.isInValidToken(code)) {
                                SessionHelper.tokenExpired(ProductBrightActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(ProductBrightActivity.this, code);
                            }
                        }
                    });


        }, new LoginHelper.CancelCallback[0]);
    }

    //分享
    private void initProductShard() {

        // The share icon may be absent from the layout, so setup is skipped when the lookup
        // returns null.
        ImageView shardImageview = findViewById(R.id.wenzhang_share);
        if (shardImageview != null) {
            shardImageview.setImageResource(R.drawable.highlight_sharing);
            shardImageview.setVisibility(View.VISIBLE);
            shardImageview.setOnClickListener(v -> {
                showShardDialog();
            });
        }

    }

    /**
     * Builds the share dialog with a fixed title, description, target page and a thumbnail decoded
     * from a drawable, using share type 1.
     */
    private void showShardDialog() {
        WeChatShardDialog dialog = new WeChatShardDialog(this);
        dialog.setValuePoint("产品亮点");
        dialog.setShardType(1);
        dialog.setTitleString("我作品版权有保障了，你呢？");
        String url = "https://app.example/agreement/index";
        dialog.setWebpageUrl(url);
        dialog.setDescription("音乐人都在用的版权服务平台，快来看看！");
        dialog.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.product_bright_icon));
        dialog.show();
    }

    /**
     * Strategy for one load attempt: it starts the loads, collects per-source results through
     * setLoadStatus and merges them in checkLoadStatus, while showSubmitBtn decides whether the
     * reward button appears.
     */
    private interface IPresenter {
        int STATUS_LOADING = 0;
        int STATUS_SUCCESS = 1;
        int STATUS_FAILURE = 2;

        void beginLoadInfo(WebView webView);

        int checkLoadStatus();

        boolean showSubmitBtn();

        void setLoadStatus(String key, int status);
    }

    /**
     * Used when signed in; tracks two sources, the page and the task list, and is ready only when
     * both succeed.
     */
    private class LoginStatePresenter implements IPresenter {
        private Map<String, Integer> mLoadStatus = new HashMap<>();
        private NoviceTaskInfo mCommunityTask;

        public LoginStatePresenter() {
            // Both sources start LOADING so checkLoadStatus cannot report success or failure
            // before each has answered.
            mLoadStatus.put(KEY_COMMUNITY_LINK_RESULT, STATUS_LOADING);
            mLoadStatus.put(KEY_COMMUNITY_TASK_RESULT, STATUS_LOADING);
        }

        @Override
        public void beginLoadInfo(WebView webView) {
            PixgramUtils.registerTokenToWeb(NOVICE_LINK_URL);
            PixgramUtils.loadHeaderWeb(webView, NOVICE_LINK_URL);

            // The task-list request runs alongside the page load; its response may arrive before
            // or after onPageFinished, and whichever comes last gives loadInfoFinish its final
            // status.
            mTaskService.getNoviceTaskList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(ProductBrightActivity.this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<NoviceResp>() {
                        @Override
                        public void onSuccess(NoviceResp noviceResp) {
                            // Keeps the first entry with task id 6; if none matches,
                            // mCommunityTask stays null and the button stays hidden.
                            if (noviceResp != null && noviceResp.getNoviceTasks() != null
                                    && noviceResp.getNoviceTasks().size() >= 0) {
                                for (NoviceTaskInfo noviceTask : noviceResp.getNoviceTasks()) {
                                    if (noviceTask.getTaskId() == 6) {
                                        mCommunityTask = noviceTask;
                                        break;
                                    }
                                }
                            }
                            // A response without task 6 still counts as success, so the page shows
                            // but without the button.
                            setLoadStatus(KEY_COMMUNITY_TASK_RESULT, STATUS_SUCCESS);
                            loadInfoFinish();
                        }

                        @Override
                        public void onFailure(String code) {
                            setLoadStatus(KEY_COMMUNITY_TASK_RESULT, STATUS_FAILURE);
                            loadInfoFinish();
                        }
                    });


        }

        @Override
        public int checkLoadStatus() {
            // Success needs every key to be SUCCESS; otherwise any LOADING key keeps the screen
            // loading, and only when nothing is loading is the result FAILURE.
            if (checkLoadSuccess()) {
                return STATUS_SUCCESS;
            }

            if (checkIsLoading()) {
                return STATUS_LOADING;
            }

            return STATUS_FAILURE;
        }

        private boolean checkIsLoading() {
            for (String key : mLoadStatus.keySet()) {
                if (mLoadStatus.get(key) == STATUS_LOADING) {
                    return true;
                }
            }
            return false;
        }

        private boolean checkLoadSuccess() {
            for (String key : mLoadStatus.keySet()) {
                if (mLoadStatus.get(key) == STATUS_SUCCESS) {
                    continue;
                }
                return false;
            }
            return true;
        }

        @Override
        public boolean showSubmitBtn() {
            // Shows the button only for a task whose status is 0; any other status hides it.
            return mCommunityTask != null && mCommunityTask.getStatus() == 0;
        }

        @Override
        public void setLoadStatus(String key, int status) {
            mLoadStatus.put(key, status);
        }
    }

    /**
     * Used when signed out: only the page load is tracked, and the reward button never appears.
     */
    private class NoLoginStatePresenter implements IPresenter {
        private int mLoadLinkStatus = STATUS_LOADING;

        @Override
        public void beginLoadInfo(WebView webView) {
            PixgramUtils.registerTokenToWeb(NOVICE_LINK_URL);
            PixgramUtils.loadHeaderWeb(webView, NOVICE_LINK_URL);
        }

        @Override
        public int checkLoadStatus() {
            return mLoadLinkStatus;
        }

        @Override
        public boolean showSubmitBtn() {
            return false;
        }

        @Override
        public void setLoadStatus(String key, int status) {
            // The key is ignored because the page is the only source here.
            mLoadLinkStatus = status;
        }
    }


}
