/*
 * Starts ShoppingCarActivity from the held activity on click, behind two checks run in order: a
 * login check and then the single-click guard. onClick caches the CheckLogin annotation and passes
 * the join point to loginAdvice. With the annotation absent or its value false, an open session
 * leads on to guardSingleClick_aroundBody2, and a closed one launches sign-in from the top
 * activity. guardSingleClick_aroundBody2 caches the SingleClick annotation in a second static
 * field and calls singleClickAdvice. That method applies the shared time-and-tag test before
 * performClick_aroundBody0 opens the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.shop.ShoppingCarActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class ShoppingCarClickListener implements View.OnClickListener {
    /**
     * ajc$anno$0 caches CheckLogin and ajc$anno$1 caches SingleClick; both are read from
     * onClick(View) by reflection on first use.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    /**
     * Built once when the class loads and shared by both advice steps through the same join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MediaPlayerFSCActivity activity;

    static {
        ajc$preClinit();
    }

    ShoppingCarClickListener(MediaPlayerFSCActivity mediaPlayerFSCActivity) {
        this.activity = mediaPlayerFSCActivity;
    }

    @Override
    @CheckLogin
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) makeJP;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ShoppingCarClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            // Login is checked before the click guard, so a click made without a session never
            // updates the shared single-click time or tag.
            loginAdvice(this, view, makeJP, checkLoginAspect, proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the screen from the held activity with no extras.
     */
    private static final void performClick_aroundBody0(ShoppingCarClickListener shoppingCarClickListener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(shoppingCarClickListener.activity, ShoppingCarActivity.class);
        shoppingCarClickListener.activity.startActivity(intent);
    }

    // Drops a repeated click on the same method within the configured interval
    private static final void singleClickAdvice(ShoppingCarClickListener shoppingCarClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        StringBuilder stringBuilder = new StringBuilder();
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        stringBuilder.append(codeSignature.getDeclaringType().getName());
        stringBuilder.append(".");
        stringBuilder.append(codeSignature.getName());
        String tag = stringBuilder.toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Only accepted clicks move the stored time. With a value of 800 and an accepted click at
        // 2000, clicks at 2500 and 2700 are dropped, and one at 2800 passes because 2800 - 2000 =
        // 800.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value() || !tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
            performClick_aroundBody0(shoppingCarClickListener, view, proceedingJoinPoint);
            return;
        }
        // A rejected click only logs the interval and the tag.
        Timber.tag("SingleClick");
        Timber.i("%s 毫秒内发生快速点击：%s", new Object[]{Long.valueOf(singleClick.value()), tag});
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MediaPlayerFSCActivity.java", ShoppingCarClickListener.class);
        // Registers once the description of onClick(View) on this class, which the tag in
        // singleClickAdvice is built from.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.ShoppingCarClickListener", "android.view.View", "v", "", "void"), 558);
    }

    /**
     * Reached only from loginAdvice with an open session. It forwards the same join point, so the
     * single-click tag stays ShoppingCarClickListener.onClick.
     */
    private static final void guardSingleClick_aroundBody2(ShoppingCarClickListener shoppingCarClickListener, View view, JoinPoint joinPoint) {
        try {
            JoinPoint joinPoint2 = joinPoint;
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint2;
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                // Reflection runs only on the first guarded click; later ones read the cached
                // annotation.
                annotation = ShoppingCarClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ajc$anno$1 = annotation;
            }
            singleClickAdvice(shoppingCarClickListener, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Proceeds only with an open session; otherwise opens sign-in
    private static final void loginAdvice(ShoppingCarClickListener shoppingCarClickListener, View view, JoinPoint joinPoint, CheckLoginAspect checkLoginAspect, ProceedingJoinPoint proceedingJoinPoint, CheckLogin checkLogin) {
        if (checkLogin == null || !checkLogin.value()) {
            // The session is read at click time, and sign-in opens over whichever activity is on
            // top, which may not be the held one.
            if (Session.isSessionOpend()) {
                guardSingleClick_aroundBody2(shoppingCarClickListener, view, proceedingJoinPoint);
                return;
            } else {
                LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
                return;
            }
        } else if (!Session.isSessionOpend()) {
            SessionHelper.clearToken();
        }
    }

    /**
     * The generic cast lets any caught throwable leave onClick unwrapped, even a checked one.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
