/*
 * Shows agreement text and a signature image, keeps submit disabled until the user has scrolled to
 * the end and ticked the checkbox, then submits the sale listing in saleUploadInfo. The activity
 * is opened through start(), whose extras initData reads back. On submit it either calls
 * addMallGoods directly, or first runs uploadQianZi, which uploads the local signature, stores the
 * returned URL in saleUploadInfo and then calls addMallGoods. isScroll and the checkbox together
 * drive setSubmit, and isEdit chooses between the update and add endpoints.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.SaleUploadInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.qiniu.android.utils.UrlSafeBase64;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class SaleXieYiActivity extends BaseActivity {

    @BindView(R.id.salexieyi_iv_back)
    ImageView iv_back;
    @BindView(R.id.salexieyi_tv_content)
    TextView tv_content;
    @BindView(R.id.salexieyi_ll_tishi)
    LinearLayout ll_tishi;
    @BindView(R.id.salexieyi_tv_submit)
    TextView tv_submit;
    @BindView(R.id.salexieyi_checkbox)
    CheckBox checkbox;
    @BindView(R.id.salexieyi_nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_sign)
    ImageView ivSign;

    /**
     * Built in setupActivityComponent from buildAPISevers2 and used only for the update call;
     * adding a new item builds its own ShopService from buildAPISevers5.
     */
    ShopService shopService;

    SaleUploadInfo saleUploadInfo;
    String qianzi,contentText;//签字图片
    /**
     * isScroll turns true once the scroll view cannot scroll further down, and nothing here sets
     * it back to false; isEdit picks update over add in addMallGoods.
     */
    boolean isScroll = false,isEdit = false;

    /**
     * Submit skips the signature upload only when this is false and the user's identityAdult is 1.
     */
    boolean isUploadSign = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    /**
     * @param context
     * @param saleUploadInfo
     * @param qianzi
     * @param contentText
     * @param isEdit         是否修改
     */
    public static void start(Context context, SaleUploadInfo saleUploadInfo, String qianzi,
                             String contentText, boolean isEdit, boolean isUploadSign) {
        // The extra keys must match the ones initData reads; a missing boolean falls back to the
        // defaults given there.
        Intent intent = new Intent(context, SaleXieYiActivity.class);
        intent.putExtra("saleUploadInfo", saleUploadInfo);
        intent.putExtra("qianzi", qianzi);
        intent.putExtra("contentText", contentText);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isUploadSign", isUploadSign);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        saleUploadInfo = (SaleUploadInfo) getIntent().getSerializableExtra("saleUploadInfo");
        qianzi = getIntent().getStringExtra("qianzi");
        contentText = getIntent().getStringExtra("contentText");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isUploadSign = getIntent().getBooleanExtra("isUploadSign", true);

        // State saved by onSaveInstanceState replaces the Intent values for saleUploadInfo, qianzi
        // and contentText.
        if (savedInstanceState != null) {
            saleUploadInfo = (SaleUploadInfo) savedInstanceState.getSerializable("saleUploadInfo");
            qianzi = savedInstanceState.getString("qianzi");
            contentText = savedInstanceState.getString("contentText");
            isEdit = getIntent().getBooleanExtra("isEdit", false);
        }

        tv_content.setText(contentText);

        // A non-empty qianzi is loaded as given; otherwise the stored signature path is loaded
        // with Constant.URLPREFIX in front; if both are empty, ivSign keeps its layout visibility.
        if (!TextUtils.isEmpty(qianzi)) {
            Glide.with(this).load(qianzi).into(ivSign);
            ivSign.setVisibility(View.VISIBLE);
        } else {
            if (saleUploadInfo != null && saleUploadInfo.getAgentSignatureUrl() != null
                    && !TextUtils.isEmpty(saleUploadInfo.getAgentSignatureUrl())) {
                Glide.with(this).load(Constant.URLPREFIX + saleUploadInfo.getAgentSignatureUrl()).into(ivSign);
                ivSign.setVisibility(View.VISIBLE);
            }
        }

        // canScrollVertically(1) is true while content remains below, so the checkbox toggles only
        // after the end has been reached; when the content cannot scroll at all no scroll event
        // ever fires, so the first tap sets isScroll itself.
        ll_tishi.setOnClickListener(v -> {
            if (nestedScrollView.canScrollVertically(1)) {
                if (isScroll) {
                    checkbox.setChecked(!checkbox.isChecked());
                    setSubmit();
                } else {
                    ToastUtils.showShort("请先阅读全部协议详情");
                }
            }else {
                isScroll = true;
                checkbox.setChecked(!checkbox.isChecked());
                setSubmit();
            }
        });

        // Reaching the bottom marks the agreement as read and refreshes the button, which may
        // still stay disabled if the box is unchecked.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!nestedScrollView.canScrollVertically(1)) {
                    isScroll = true;
                    setSubmit();
                }
            }
        });

        iv_back.setOnClickListener(v -> {
            // safeClick drops taps that come too quickly after a previous one.
            if (!FastClickUtils.safeClick()) return;
            finish();
        });

        tv_submit.setOnClickListener(v -> {
            if (!FastClickUtils.safeClick()) return;
            // Only users with identityAdult 1 who were started with isUploadSign false submit
            // without a signature upload; everyone else goes through uploadQianZi.
            if (Session.tryToGetUserInfo().getIdentityAdult() == 1 && !isUploadSign) {
                addMallGoods();
            } else {
                uploadQianZi();
            }
        });
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sale_xieyi;
    }

    /**
     * Enables submit only when both conditions hold, for example scrolled to the end but unchecked
     * gives the grey, disabled button.
     */
    private void setSubmit() {
        if (isScroll && checkbox.isChecked()) {
            tv_submit.setTextColor(Color.parseColor("#ffffffff"));
            tv_submit.setBackgroundResource(R.drawable.shape_ff4f48_top_20);
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setTextColor(Color.parseColor("#FFB5B5B5"));
            tv_submit.setBackgroundResource(R.drawable.shape_f3f3f3_top_20);
            tv_submit.setEnabled(false);
        }
    }

    private void addMallGoods() {
        // showProgress runs only when getUploadProgressDialog is null or not showing, so a dialog
        // already on screen is not shown again.
        if (getUploadProgressDialog() == null) {
            showProgress();
        } else if (!getUploadProgressDialog().isShowing()) {
            showProgress();
        }
        Observable<BaseResponseBean<Object>> observable;
        if (isEdit) {
            observable = shopService.updateMallGoods(saleUploadInfo);
        } else {
            observable = BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).
                    addMallGoods(saleUploadInfo);
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views and toasts are touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                        if (isEdit) {
                            ToastUtils.showShort("修改成功");
                        } else {
                            ToastUtils.showShort("出售成功");
                            // For a new item the response's toString() is parsed as JSON;
                            // whiteStatus 1 opens PayOkActivity with type 5, and a parse error is
                            // only printed, so the success flow still finishes.
                            String json = data.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.has("whiteStatus") && jsonObject.getInt("whiteStatus") == 1) {
                                    Intent intent = new Intent(SaleXieYiActivity.this, PayOkActivity.class);
                                    intent.putExtra("type", 5);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Edit and add both end here: the home refresh event is posted,
                        // Utils.isRefresh is set, and this screen plus the sale flow's activities
                        // are closed.
                        EventBus.getDefault().post(new HomeRefreshEvent(4));
                        Utils.isRefresh = true;
                        finish();
                        ActivityUtils.getInstance().finishSaleActivity();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only hides the progress; any server message reaches the user
                        // through resultMsg.
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg + "");
                    }
                });

    }

    /**
     * 上传签字
     */
    private void uploadQianZi() {
        // With no local signature the listing is submitted with whatever agentSignatureUrl it
        // already carries.
        if (!TextUtils.isEmpty(qianzi)) {
            showProgress();
            HUploadUtility utility = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {
                @Override
                public void OnUploadComplete(String s, int i) {
                    // The result is moved to the UI thread with runOnUiThread before
                    // saleUploadInfo is changed and the network request starts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback string is URL-safe Base64; its decoded bytes become the
                            // signature URL, and the int argument is not used.
                            saleUploadInfo.setAgentSignatureUrl(new String(UrlSafeBase64.decode(s)));
                            addMallGoods();
                        }
                    });
                }
            });
            utility.setFamily("small");
            // The object key is "<user name>/<current millis>_sign.jpg"; upload() sets the key and
            // file, and start() then begins the transfer.
            utility.upload(Session.tryToGetUserInfo().getName() + "/" + System.currentTimeMillis() + "_sign.jpg", qianzi);
            utility.start();
        } else {
            addMallGoods();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same keys that initData reads back on restore.
        super.onSaveInstanceState(outState);
        outState.putSerializable("saleUploadInfo", saleUploadInfo);
        outState.putString("qianzi", qianzi);
        outState.putString("contentText", contentText);
        outState.putBoolean("isEdit", isEdit);
    }

}
