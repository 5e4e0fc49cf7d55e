/*
 * Shows a buy button that checks login, ownership, sale status and identity verification before it
 * opens the purchase screen. Each click goes through SingleClickAspect's around advice, which
 * receives a closure that runs onClickBody. For a verified user the click stores the item's
 * permlink in a static tag, registers the view on EventBus and asks the SginViewListener for
 * certificate info. That listener reports back through this view's CallBackListener methods while
 * the view is attached. A successful SignatureResultEvent whose tag matches this view's permlink
 * closes the progress dialog and starts BuyActivity.
 */
package com.brimetro.musicbee.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.event.SignatureResultEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.identity.IdentityVerifyActivity;
import com.brimetro.musicbee.ui.activity.UserSettingActivity;
import com.brimetro.musicbee.ui.activity.shop.BuyActivity;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BuyImageView extends AppCompatImageView implements View.OnClickListener
        , SginViewListener.CallBackListener {
    /**
     * The SingleClick annotation of onClick, looked up by reflection on the first click and cached
     * for later clicks.
     */
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * isSale, isSelf, permlink and goodsId come from the setters. Their defaults are false, false,
     * null and 0, so an unset view counts as not for sale.
     */
    private boolean isSale;
    private boolean isSelf;
    private String permlink;
    private int goodsId;
    UploadProgressDialog uploadProgressDialog;

    // join point describing the execution of onClick(View) for the single-click aspect
    static {
        Factory factory = new Factory("BuyImageView.java", BuyImageView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.BuyImageView", "android.view.View",
                        "view", "", "void"), 106);
    }

    public void setSale(boolean sale) {
        isSale = sale;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public BuyImageView(Context context) {
        super(context);
        init();
    }

    public BuyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BuyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        sginViewListener = new SginViewListener(getContext());
        this.setOnClickListener(this);
    }

    private SginViewListener sginViewListener;

    @Override
    protected void onDetachedFromWindow() {
        // Closes any open progress dialog, drops the callback and removes the EventBus
        // registration that a click left behind.
        hideProgress();
        super.onDetachedFromWindow();

        if (sginViewListener != null)
            sginViewListener.setListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sginViewListener != null)
            sginViewListener.setListener(this);
    }

    /**
     * Shared by all instances. It holds the permlink of the last verified click, so only the view
     * showing that item reacts to a result event.
     */
    private static String permlinkTag = "";

    ///////EventBus
    @Subscriber
    public void resultBack(SignatureResultEvent signatureResultEvent) {
        // Needs a successful status and a matching tag. For example, after a click on item A the
        // tag is A, so a view for item B ignores the event.
        if (signatureResultEvent.status && sginViewListener != null && permlinkTag.equals(permlink)) {
            onComplete("-1");
            onNextPage();
            // The tag is reset so that a later event does not open the purchase screen again.
            permlinkTag = "";
        }
    }

    /**
     * Runs the checks in a fixed order: login, own item, for sale, then identity status. Any
     * failed check ends the click.
     */
    static final void onClickBody(BuyImageView buyImageView, View v, JoinPoint joinPoint) {
        // With no stored account, the session helper is called with empty callbacks and the click
        // ends. The cast requires the context to be an Activity.
        if (TextUtils.isEmpty(Session.tryToGetAccount())) {
            SessionHelper.isSessionOpened((Activity) buyImageView.getContext(), new SessionHelper.SessionCallback() {
                @Override
                public void sessionOpened() {
                }

                @Override
                public void sessionExpired() {
                }
            });
            return;
        }

        if (buyImageView.isSelf) {
            ToastUtils.showShort("不能购买自己的作品");
            return;
        }
        if (!buyImageView.isSale) {
            ToastUtils.showShort("不可购买的作品");
            return;
        }
        // Status 1 goes on to the certificate lookup. Any other value sends the user to identity
        // verification instead.
        if (Session.tryToGetUserInfo().getIdentityVerifyStatus() == 1) {
            permlinkTag = buyImageView.permlink;
            // Unregisters first, so a repeated click re-registers from a clean state before it
            // waits for the signature result.
            EventBus.getDefault().unregister(buyImageView);
            EventBus.getDefault().register(buyImageView);
            buyImageView.sginViewListener.getCertInfo();
        } else {
            //跳转实名认证
            if (buyImageView.getContext() instanceof AppCompatActivity) {
                IdentityVerifyActivity.start((AppCompatActivity) buyImageView.getContext(), false, null);
            } else {
                // A context that is not an AppCompatActivity falls back to the user settings
                // screen.
                Intent intent = new Intent(buyImageView.getContext(), UserSettingActivity.class);
                buyImageView.getContext().startActivity(intent);
            }
        }

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Packs this view, the clicked view and the join point into the closure state, in the
            // order the closure unpacks them.
            ProceedingJoinPoint proceedingJoinPoint = new BuyImageViewOnClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = BuyImageView.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the advice or the body is rethrown unchanged, checked ones
            // included.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onError(String errorMsg, int flag) {

    }

    @Override
    public void onNextPage() {

        //跳转购买页面
        toBuyActivity();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onComplete(String data) {
        hideProgress();
    }

    public void showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    public void hideProgress() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
        }
    }

    /**
     * 跳转购买页面
     */
    private void toBuyActivity() {
        Intent intent = new Intent(getContext(), BuyActivity.class);
        intent.putExtra("permlink", permlink);
        intent.putExtra("goodsId", goodsId);
        getContext().startActivity(intent);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without being declared or wrapped.
        // The return type only lets callers write throw.
        throw (T) thrown;
    }
}
