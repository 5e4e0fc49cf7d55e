/*
 * Handles taps on the lyric entry of CreationFragment with two checks. onClick reads the
 * CheckLogin annotation and calls loginCheck, which, when it lets the click on, calls
 * singleClickInvoke and singleClickCheck, ending in startShowList(TYPE_LYRIC). Unlike the
 * recording and picture listeners there is no permission step and no closure. Annotations are
 * cached in static fields after the first reflective lookup, and the last-click time and tag live
 * in the shared SingleClickAspect.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class LyricClickListener implements android.view.View.OnClickListener {

    /**
     * The fragment whose startShowList runs once both checks pass.
     */
    final CreationFragment fragment;

    LyricClickListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart ajc$initFor$$;
    /**
     * ajc$anno$1 caches CheckLogin and ajc$anno$0 caches SingleClick, each filled on its first
     * use.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CreationFragment.java", LyricClickListener.class);
        ajc$initFor$$ = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.fragment.LyricClickListener", "android.view.View", "v", "", "void"), 165);
    }

    // SingleClick aspect
    private static final void singleClickCheck(LyricClickListener _this, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The tag comes from the static signature, for example
        // com.brimetro.musicbee.ui.home.fragment.LyricClickListener.onClick.
        String tag = signature.getDeclaringType().getName() + "." + signature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        // A tap is dropped only when it comes within value() milliseconds of the last accepted tap
        // and that tap had the same tag; if value() were 500, a repeat after 200 ms is dropped,
        // while a tap on another listener in that time passes.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        // Accepted taps store their time and tag, which every listener sharing this aspect then
        // compares against.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect,
                tag);
        performClick(_this, view, proceedingJoinPoint);
    }

    // CheckLogin aspect
    private static final void loginCheck(LyricClickListener _this, View view, JoinPoint joinPoint, CheckLoginAspect checkLoginAspect, ProceedingJoinPoint proceedingJoinPoint, CheckLogin checkLogin) {
        // The click can go on only when the annotation is missing or its value() is false: then,
        // with no open session, sign-in opens on the top activity and the click stops, and
        // otherwise it passes to singleClickInvoke. With value() true the click goes no further
        // here.
        if (checkLogin != null && checkLogin.value()) {
            if (!Session.isSessionOpend()) {
                SessionHelper.clearToken();
            }
            return;
        } else {
            if (!Session.isSessionOpend()) {
                LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
                return;
            }
        }
        singleClickInvoke(_this, view, proceedingJoinPoint);
    }

    // SingleClick aspect
    private static final void singleClickInvoke(LyricClickListener _this, View view, JoinPoint joinPoint) {
        try {
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = LyricClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            singleClickCheck(_this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void performClick(LyricClickListener _this, View view, JoinPoint joinPoint) {
        // startShowList still runs identity verification before the popup opens.
        _this.fragment.startShowList(CreationFragment.TYPE_LYRIC);
    }

    @SingleClick
    @CheckLogin
    @Override
    public void onClick(View view) {
        try {
            // Each tap builds a fresh join point from the static part; it is cast to
            // ProceedingJoinPoint for the checks that follow.
            JoinPoint joinPoint = Factory.makeJP(ajc$initFor$$, this, this, view);
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = LyricClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(CheckLogin.class);
                ajc$anno$1 = annotation;
            }
            loginCheck(this, view, joinPoint, checkLoginAspect, proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the caught throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
