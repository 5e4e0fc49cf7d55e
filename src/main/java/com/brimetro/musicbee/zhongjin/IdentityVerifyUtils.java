/*
 * Decides whether the signed-in user may go on with a payment action, answers through an
 * IndentityVerifyStateCallBack, and shows a prompt leading to the missing step when the answer is
 * false. start first checks the session and the cached UserInfoDetail and answers true at once for
 * accounts already complete. Otherwise it queries the identity-status service and settles verified
 * company accounts itself. Every other result goes to getState, which refetches the user detail,
 * stores it in the Session and hands it to next. showNoticeDialog, companyOpenAccountDialog and
 * toFurtherInformationDialog build the prompts, whose confirm buttons open the screen for the
 * missing step.
 */
package com.brimetro.musicbee.zhongjin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.AccountSmBindStep1Activity;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.zhongjin.activity.CompanyOpenAccountActivity;
import com.brimetro.musicbee.zhongjin.activity.FurtherInformationActivity;
import com.brimetro.musicbee.zhongjin.activity.GeTiOpenAccountActivity;
import com.brimetro.musicbee.zhongjin.activity.GeTiQianYueActivity;
import com.brimetro.musicbee.zhongjin.bean.AuthenticationStateBean;
import com.brimetro.musicbee.zhongjin.dialog.FirstAuthenticationDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IdentityVerifyUtils {
    /**
     * Title, subtitle, body and sub-body of the safety notice, which showNoticeDialog uses for
     * every notice type except -1.
     */
    public static String title = "安全提示";
    public static String en = "/ Safety tips";
    public static String content = "为便利您在本平台进行支付、提现等相关交易操作的同时保障您的资金安全，系统重新升级后，未完成实名认证的用户请您进行实名认证及绑定银行卡操作。";
    public static String subContent = "自2021年8月28日起，本平台交易将通过中金支付进行实时结算。根据中金支付结算规则，每笔交易将扣除千分之六的渠道手续费。特此提醒。";
    /**
     * Holds the dialog from toFurtherInformationDialog while it is showing; its dismiss listener
     * sets this back to null.
     */
    public static AlertDialog alertDialog;

    /**
     * The callback gets true when the user may proceed and false otherwise; isVerifyBank adds the
     * account-opening or signing checks on the network paths, while the cached fast path below
     * ignores it.
     */
    public static void start(Activity context, boolean isVerifyBank, IndentityVerifyStateCallBack callBack) {
        // Without an open session the sign-in screen is launched and the caller is told false
        // before any network call.
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
            if (null != callBack) {
                callBack.callBack(false);
            }
            return;
        }
        if (null == Session.tryToGetUserInfo()) {
            if (null != callBack) {
                callBack.callBack(false);
            }
            return;
        }
        final UserInfoDetail detail = Session.tryToGetUserInfo();

        // Fast path on the cached detail for verified users: type 2 needs openStatus 2, type 3
        // needs ciccOpenAccount, dataStatus and ciccSignAccount all 1, and any other type needs
        // only ciccOpenAccount 1. For example, type 1 with ciccOpenAccount 1 answers true with no
        // request; any failed inner check falls through to the query below.
        if (detail.getIdentityVerifyStatus() == 1) {
            if (detail.getIdentityVerifyType() == 2) {
                if (detail.getOpenStatus() == 2) {
                    if (null != callBack) {
                        callBack.callBack(true);
                    }
                    return;
                }
            } else if (detail.getIdentityVerifyType() == 3) {
                if (detail.getCiccOpenAccount() == 1 && detail.getDataStatus() == 1 && detail.getCiccSignAccount() == 1) {
                    if (null != callBack) {
                        callBack.callBack(true);
                    }
                    return;
                }
            } else {
                if (detail.getCiccOpenAccount() == 1) {
                    if (null != callBack) {
                        callBack.callBack(true);
                    }
                    return;
                }
            }
        }

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks and dialogs below run on the UI thread.
        BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class).getIdentityStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AuthenticationStateBean>() {
                    @Override
                    public void onFailure(String reason) {

                    }

                    @Override
                    protected void resultMsg(String reason) {
                        super.resultMsg(reason);
                        ToastUtils.showShort(reason);
                        if (null != callBack) {
                            callBack.callBack(false);
                        }
                    }

                    @Override
                    public void onSuccess(AuthenticationStateBean bean) {
                        // Only a verified company account (identityStatus 1, accountType 2) is
                        // decided here; with isVerifyBank, openStatus 1 shows the under-review
                        // dialog, 2 passes and any other value shows the open-account prompt.
                        if (bean.getIdentityStatus() == 1 && bean.getAccountType() == 2) {
                            if (isVerifyBank) {
                                if (bean.getOpenStatus() == 1) {
                                    companyOpenAccountDialog(1);
                                    if (null != callBack) {
                                        callBack.callBack(false);
                                    }
                                } else if (bean.getOpenStatus() == 2) {
                                    if (null != callBack) {
                                        callBack.callBack(true);
                                    }
                                } else {
                                    companyOpenAccountDialog(0);
                                    if (null != callBack) {
                                        callBack.callBack(false);
                                    }
                                }
                            } else {
                                if (null != callBack) {
                                    callBack.callBack(true);
                                }
                            }
                        } else {
                            // Any result other than a verified company account goes on to a full
                            // refresh of the user detail.
                            getState(context, isVerifyBank, callBack);
                        }
                    }
                });
    }

    /**
     * Reads the name from the cached user info, so it needs that info to be non-null; start checks
     * this before it can get here.
     */
    public static void getState(Activity context, boolean isVerifyBank, IndentityVerifyStateCallBack callBack) {
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class).getUserInfo(Session.tryToGetUserInfo().getName(), 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<UserCenterInfo>() {

                    @Override
                    public void onFailure(String reason) {

                    }

                    @Override
                    protected void resultMsg(String reason) {
                        super.resultMsg(reason);
                        ToastUtils.showShort(reason);
                        if (null != callBack) {
                            callBack.callBack(false);
                        }
                    }

                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        if (null != userCenterInfo) {
                            UserInfo accountInfo = userCenterInfo.getAccountInfo();
                            if (null != accountInfo) {
                                UserInfoDetail account = accountInfo.getAccount();
                                // The fresh detail is saved before next runs, so a later start
                                // call can take the fast path on it.
                                Session.setUserInfoDetail(context, account);
                                next(account, context, isVerifyBank, callBack);
                            }
                        }
                    }
                });
    }

    /**
     * An unverified user gets notice 1. Type 3 with isVerifyBank is checked in the order open
     * account, signing, then data status. Any other type with isVerifyBank needs only
     * ciccOpenAccount 1, else notice 2. Without isVerifyBank, every verified user passes.
     */
    public static void next(UserInfoDetail detail, Activity activity, boolean isVerifyBank, IndentityVerifyStateCallBack callBack) {
        if (detail.getIdentityVerifyStatus() == 1) {
            if (detail.getIdentityVerifyType() == 3) {
                if (!isVerifyBank) {
                    if (null != callBack) {
                        callBack.callBack(true);
                    }
                    return;
                }
                // Because of this order only the first missing step is prompted: ciccOpenAccount
                // 1, ciccSignAccount 0 and dataStatus 0 gives notice 4, not the review-pending
                // notice.
                if (detail.getCiccOpenAccount() != 1) {
                    showNoticeDialog(3);
                    if (null != callBack) {
                        callBack.callBack(false);
                    }
                    return;
                }

                if (detail.getCiccSignAccount() != 1) {
                    showNoticeDialog(4);
                    if (null != callBack) {
                        callBack.callBack(false);
                    }
                    return;
                }

                // Data status 1 passes, 0 means the materials are still under review, and any
                // other value is treated as rejected materials needing a new upload.
                if (detail.getDataStatus() == 1) {
                    if (null != callBack) {
                        callBack.callBack(true);
                    }
                } else if (detail.getDataStatus() == 0) {
                    showNoticeDialog(-1);
                    if (null != callBack) {
                        callBack.callBack(false);
                    }
                } else {
                    toFurtherInformationDialog(activity);
                    if (null != callBack) {
                        callBack.callBack(false);
                    }
                }
            } else {
                if (isVerifyBank) {
                    if (detail.getCiccOpenAccount() == 1) {
                        if (null != callBack) {
                            callBack.callBack(true);
                        }
                    } else {
                        showNoticeDialog(2);
                        if (null != callBack) {
                            callBack.callBack(false);
                        }
                    }
                } else {
                    if (null != callBack) {
                        callBack.callBack(true);
                    }
                }
            }
        } else {
            showNoticeDialog(1);
            if (null != callBack) {
                callBack.callBack(false);
            }
        }
    }


    /**
     * Shows the list of upload requirements; the negative button opens FurtherInformationActivity
     * before closing, and the positive button only closes.
     */
    public static void toFurtherInformationDialog(Context context) {
        alertDialog = new AlertDialog
                .Builder(context)
                .setTitle("企业资料未通过，请重新上传")
                .setMessage("资料上传要求：\n" +
                        "1. 有效证件应在有效期内；\n" +
                        "2. 需扫描件，如是黑白照片，需加盖鲜章，盖章需展示完整，不允许在空白处盖章，且不能遮挡已有文字信息。\n" +
                        "3. 如果提交材料有提到用于其他用途，则不允受理。")
                .setPositiveButton(R.string.dialog_cancle, (di, i) -> {
                    di.cancel();
                })
                .setNegativeButton(R.string.user_banned_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        FurtherInformationActivity.start(context);
                        di.cancel();
                    }
                })
                .create();
        // Clearing the static field on dismiss keeps it from holding the closed dialog and its
        // context.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog = null;
            }
        });
        alertDialog.show();
    }

    /**
     * Type -1 and any unlisted type only close on confirm; 1 opens the first-authentication
     * dialog, 2 the bank binding screen, 3 individual account opening and 4 individual signing,
     * each on the top activity.
     */
    public static void showNoticeDialog(int noticeType) {
        CommonDialog dialog ;
        // -1 shows the review-pending notice, every other type the safety notice
        if (noticeType == -1) {
            dialog = new CommonDialog(ActivityUtils.getTopActivity(), "认证资料审核中", "/ To tie card", "认证结果将发送至预留手机号，请注意查收（不超过一个工作日）", "", false);
        }else {
            dialog = new CommonDialog(ActivityUtils.getTopActivity(), title, en, content, subContent, false);
        }
        CommonDialog finalDialog = dialog;
        dialog.setClickSureListener(new CommonDialog.ClickSureListener() {
            @Override
            public void onSure() {
                if (noticeType == 1) {
                    FirstAuthenticationDialog dialog = new FirstAuthenticationDialog(ActivityUtils.getTopActivity());
                    dialog.show();
                } else if (noticeType == 2) {
                    AccountSmBindStep1Activity.start(ActivityUtils.getTopActivity());
                } else if (noticeType == 3) {
                    GeTiOpenAccountActivity.start(ActivityUtils.getTopActivity());
                } else if (noticeType == 4){
                    GeTiQianYueActivity.start(ActivityUtils.getTopActivity());
                }
                // The notice is closed after the follow-up screen or dialog has been started.
                finalDialog.cancel();
            }

            @Override
            public void noRemind() {

            }
        });
        dialog.show();
    }

    /**
     * State 0 (no account yet) shows an open-now button that launches CompanyOpenAccountActivity,
     * and state 1 shows the under-review text with a button that only closes. Any other state
     * shows an empty message. The local title hides the static safety-notice title.
     */
    public static void companyOpenAccountDialog(int state) {
        String message = "";
        String title = "开户提示";
        String negativeStr = "确定";
        if (state == 0) {
            message = "您目前还没有收款账户，为了让您的交易安全，请与示例科技合作的支付平台完成开户。";
            negativeStr = "马上开户";
        } else if (state == 1) {
            message = "正在审核中，通常2~3个工作日内完成，如有疑问，请联系400-000-0000！";
        }

        AlertDialog dialog = new AlertDialog
                .Builder(ActivityUtils.getTopActivity())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // The prompt is closed first, then only state 0 starts company account
                        // opening.
                        di.cancel();
                        if (state == 0) {
                            CompanyOpenAccountActivity.start(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .setPositiveButton(R.string.dialog_cancle, (di, i) -> {
                    di.cancel();
                })
                .create();
        dialog.show();
    }
}
