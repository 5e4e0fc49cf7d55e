/*
 * Checks whether the user has completed identity certification and, if not, leads them through it
 * with dialogs and a web page. getCertInfo is the entry point: it uses a cached preference flag
 * when that flag is set, and otherwise requests the certification status and branches on type and
 * status. Incomplete cases go to toAuthentication, which may first ask for consent.
 * getUrlToAuthentication then fetches a verification URL, and jumpFddWebUrl opens it in
 * WebViewActivity. Progress reaches the optional CallBackListener, and responses are observed on
 * the main thread, so dialogs and callbacks run there.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.fdd.FaDaDa;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.dialog.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SginViewListener {
    private Context context;
    private CallBackListener listener;

    /**
     * onStart fires when a request begins. onComplete gets the server status, or -1 when a step
     * ends. onError gets the server message, and onNextPage fires once certification is known to
     * be complete.
     */
    public interface CallBackListener {
        void onStart();

        void onComplete(String code);

        void onError(String msg, int code);

        void onNextPage();

    }

    public void setListener(CallBackListener listener) {
        this.listener = listener;
    }

    public SginViewListener(Context context) {
        this.context = context;
    }

    /**
     * Shows a dialog that resumes an unfinished certification at the given URL. A null or empty
     * URL falls back to the dialog that restarts certification.
     */
    private void showDialog(String str, String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            showDialog(str, true);
        } else {
            MessageDialog.showMessageDialog(context, str, "继续认证",
                    ((dialog, which) -> {
                        jumpFddWebUrl(context, url);
                    }));
        }
    }

    /**
     * When bl is true, the button restarts certification by fetching a new URL without the consent
     * prompt. When bl is false, the button does nothing further in this class.
     */
    private void showDialog(String str, boolean bl) {
        MessageDialog.showMessageDialog(context, str, bl ? "去认证" : "确定",
                ((dialog, which) -> {
                    if (bl) {
                        toAuthentication(false);
                    }
                }));
    }

    public void getCertInfo() {
        if (listener != null) {
            listener.onStart();
        }
        // This class writes the flag only after a completed status. Later calls therefore skip the
        // network and go straight to onComplete(-1) and onNextPage.
        if (SPUtils.getInstance().getBoolean("is_fdd_certification", false)) {
            if (listener != null) {
                listener.onComplete("-1");
                listener.onNextPage();
            }
        } else {
            BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getCertInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<FaDaDa>() {
                        // On the server-message path the message is shown as a toast and reported
                        // through onError with code -1.
                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            ToastUtils.showShort(msg + "");
                            if (listener != null) {
                                listener.onError(msg, -1);
                            }
                        }

                        @Override
                        public void onSuccess(FaDaDa faDaDa) {
                            // onComplete always receives the raw status first, before any branch
                            // below opens a dialog or moves on.
                            if (listener != null) {
                                listener.onComplete(faDaDa.getAuthenticationStatus());
                            }
                            // For type 1, statuses 0 and 1 ask for consent and then fetch a URL, 2
                            // caches success and moves on, 3 only informs, and 4 restarts
                            // directly. Any other status does nothing after onComplete.
                            if ("1".equals(faDaDa.getAuthenticationType())) {
                                //1.个人认证
                                //状态0 未发起认证 ;状态1:认证未完成;状态2:认证完成;状态3:待审核;状态4:未通过认证;
                                if ("0".equals(faDaDa.getAuthenticationStatus()) || "1".equals(faDaDa.getAuthenticationStatus())) {
                                    toAuthentication(true);
                                } else if ("2".equals(faDaDa.getAuthenticationStatus())) {
                                    //标记认证成功
                                    SPUtils.getInstance().put("is_fdd_certification", true);
                                    if (listener != null) {
                                        listener.onNextPage();
                                    }
                                } else if ("3".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("已提交实名认证，等待审核", false);
                                } else if ("4".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("实名认证审核不通过，请重新认证", true);
                                }
                            } else if ("2".equals(faDaDa.getAuthenticationType())) {
                                //2.企业认证
                                //状态0未发起认证;状态1:管理员资料验证未完成;状态2:企业基本资料认证未完成;状态3:待审核;状态4:认证成功;状态5:审核不通过;状态6:人工初审通过（认证未完成）
                                if ("0".equals(faDaDa.getAuthenticationStatus())) {
                                    // For type 2, status 0 asks for consent, 1 and 2 resume at the
                                    // returned verify URL, 4 is the completed state and is cached,
                                    // and 5 and 6 restart certification. An unknown type or status
                                    // takes no action.
                                    toAuthentication(true);
                                } else if ("1".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("管理员资料已提交，可重新认证", faDaDa.getVerifyUrl());
                                } else if ("2".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("企业基本资料(没有申请表)已提交，可重新认证", faDaDa.getVerifyUrl());
                                } else if ("3".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("已提交实名认证，等待审核", false);
                                } else if ("4".equals(faDaDa.getAuthenticationStatus())) {
                                    SPUtils.getInstance().put("is_fdd_certification", true);
                                    if (listener != null) {
                                        listener.onNextPage();
                                    }
                                } else if ("5".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("实名认证审核不通过，请重新认证", true);
                                } else if ("6".equals(faDaDa.getAuthenticationStatus())) {
                                    showDialog("人工初审通过（认证未完成），请重新认证", true);
                                }
                            }
                        }

                        // On failure the wait ends with -1, but unlike resultMsg nothing is shown
                        // and onError is not called.
                        @Override
                        public void onFailure(String msg) {
                            if (listener != null) {
                                listener.onComplete("-1");
                            }
                        }
                    });
        }
    }

    //type true弹出询问弹出 false直接请求
    private void toAuthentication(boolean type) {
        // When type is false the consent dialog is skipped; the restart buttons of the other
        // dialogs take this path.
        if (!type) {
            getUrlToAuthentication();
        } else {
            SpannableStringBuilder spannableStringBuilder = MessageDialog.setSpanBold("音乐蜜蜂上的每一笔交易，均符合中国电子签名法，根据相关法律规定，",
                    "首次", "参与在线签约需要认证。");
            SpannableStringBuilder builder = MessageDialog.setSpanLineHeight(spannableStringBuilder, 6);
            // Confirming fetches the URL. The second handler reports onComplete(-1) so the host
            // stops waiting.
            MessageDialog.showMessageDialog(context, builder, "去认证", (dialog, which) -> {
                getUrlToAuthentication();
            }, (dialog, which) -> {
                if (listener != null) {
                    listener.onComplete("-1");
                }
            });
        }
    }

    //获取实名认证url地址
    private void getUrlToAuthentication() {
        // onStart fires again because this separate request may follow the onComplete already sent
        // by getCertInfo.
        if (listener != null) {
            listener.onStart();
        }
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getVerifyUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg + "");
                        if (listener != null) {
                            listener.onError(msg, -1);
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        // onComplete(-1) ends the loading state before the web page opens with the
                        // returned URL.
                        if (listener != null) {
                            listener.onComplete("-1");
                        }
                        jumpFddWebUrl(context, url);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (listener != null) {
                            listener.onComplete("-1");
                        }
                    }
                });
    }

    /**
     * The context must be able to start an activity. The extras carry the URL, a page title and a
     * boolean flag for WebViewActivity.
     */
    public static void jumpFddWebUrl(Context mContext, String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", url);
        intent.putExtra("extra_title", "认证");
        intent.putExtra("_extra_fdd", true);
        mContext.startActivity(intent);
    }
}
