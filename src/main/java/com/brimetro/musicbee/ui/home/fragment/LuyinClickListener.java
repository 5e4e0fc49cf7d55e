/*
 * Handles taps on the recording entry of CreationFragment through three nested checks. onClick
 * links a LuyinClickClosure to the join point and hands it, with the storage permissions, to
 * PermissionsAspect.aroundJoinPoint. If that proceeds, the closure calls checkLoginClick, which
 * calls loginCheck; a click that gets past it goes through singleClickInvoke and singleClickCheck.
 * A click that passes every check calls startShowList(TYPE_AUDIO) on the fragment. The annotations
 * are cached in static fields after the first lookup, and the last-click time and tag live in the
 * shared SingleClickAspect.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.Manifest;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.PermissionsAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class LuyinClickListener implements android.view.View.OnClickListener {

    /**
     * The fragment whose startShowList runs once every check has passed.
     */
    final CreationFragment fragment;

    LuyinClickListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    // 权限检查在外层，登录检查和防连点在闭包内依次执行
    @SingleClick
    @CheckLogin
    @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$initFor$$, this, this, view);
            PermissionsAspect permissionsAspect = PermissionsAspect.aspectOf();
            // The order listener, view, join point must match the indexes LuyinClickClosure.run
            // reads from its state.
            Object[] args = {this, view, joinPoint};
            AroundClosure closure = new LuyinClickClosure(args);
            // The returned ProceedingJoinPoint runs the closure when the aspect proceeds with it.
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = LuyinClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(Permissions.class);
                ajc$anno$1 = annotation;
            }
            // unlink runs on both success and failure, so the closure never stays linked after
            // this click.
            try {
                permissionsAspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
                closure.unlink();
            } catch (Throwable throwable) {
                closure.unlink();
                throw throwable;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * ajc$anno$1 caches Permissions, ajc$anno$0 CheckLogin and ajc$anno$2 SingleClick, each filled
     * on its first use.
     */
    private static JoinPoint.StaticPart ajc$initFor$$;
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;

    static {
        // The static part is built at class initialisation, before any click can reach onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CreationFragment.java", LuyinClickListener.class);
        ajc$initFor$$ = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.fragment.LuyinClickListener", "android.view.View", "v", "", "void"), 157);
    }

    // CheckLogin aspect
    static final void checkLoginClick(LuyinClickListener _this, View view, JoinPoint joinPoint) {
        try {
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            // The closure passes back the join point built in onClick, which is cast again here.
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = LuyinClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            loginCheck(_this, view, joinPoint, checkLoginAspect, proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // SingleClick aspect
    private static final void singleClickCheck(LuyinClickListener _this, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The tag is the declaring class plus the method name, for example
        // "com.brimetro.musicbee.ui.home.fragment.LuyinClickListener.onClick". A click is dropped
        // only if it comes within singleClick.value() milliseconds of the last accepted click and
        // has the same tag.
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        String tag = signature.getDeclaringType().getName() + "." + signature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        // For example, if value() were 500, a second tap 300 ms after an accepted one with the
        // same tag is dropped, while one 600 ms later passes and becomes the new reference time.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect,
                tag);
        // performClick ignores its view and join point.
        performClick(_this, view, proceedingJoinPoint);
    }

    // CheckLogin aspect
    private static final void loginCheck(LuyinClickListener _this, View view, JoinPoint joinPoint, CheckLoginAspect checkLoginAspect, ProceedingJoinPoint proceedingJoinPoint, CheckLogin checkLogin) {
        // The click can go on only when the annotation is missing or its value() is false: then,
        // with no open session, sign-in opens on the top activity and the click stops, and
        // otherwise it passes to singleClickInvoke. With value() true the click goes no further
        // here, and a missing session only clears the token.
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
    private static final void singleClickInvoke(LuyinClickListener _this, View view, JoinPoint joinPoint) {
        try {
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = LuyinClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$2 = annotation;
            }
            singleClickCheck(_this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void performClick(LuyinClickListener _this, View view, JoinPoint joinPoint) {
        // startShowList still runs identity verification before the popup opens.
        _this.fragment.startShowList(CreationFragment.TYPE_AUDIO);
    }

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the caught throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
