/*
 * Passes taps on the CD purchase text through a login check and then a single-click guard before
 * opening NFTCDBuyActivity. onClick builds a join point from the static part prepared at class
 * load and calls checkLoginAndClick with the CheckLogin annotation. If that lets the click
 * continue, singleClickGuardedClick wraps listener, view and join point in an NFTCDBuyClickClosure
 * and hands the linked proceeding join point to SingleClickAspect. Proceeding then runs
 * openBuyActivity. The two annotation lookups are cached in separate static fields.
 */
package com.brimetro.musicbee.ui.home.fragment;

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
import com.brimetro.musicbee.ui.nft.activity.NFTCDBuyActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NFTCDBuyClickListener implements View.OnClickListener {
    // login check around the click: signed-out users are sent to sign in instead
    private static final void checkLoginAndClick(NFTCDBuyClickListener nftcdBuyClickListener, View paramView, JoinPoint joinPoint, CheckLoginAspect paramCheckLoginAspect, ProceedingJoinPoint paramProceedingJoinPoint, CheckLogin paramAnnotationCheckLogin) {
        // With a CheckLogin annotation whose value() is true, the only action is clearing the
        // stored token when no session is open; the click body is not reached on this path.
        if (paramAnnotationCheckLogin != null && paramAnnotationCheckLogin.value()) {
            if (!Session.isSessionOpend()) {
                SessionHelper.clearToken();
            }
        } else if (Session.isSessionOpend()) {
            // With no annotation, or a false value, an open session goes on to the single-click
            // guard.
            singleClickGuardedClick(nftcdBuyClickListener, paramView, paramProceedingJoinPoint);
        } else {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
        }
    }

    final NFTCDFragment cdFragment;
    /**
     * annotation0 caches onClick's CheckLogin annotation and annotation1 its SingleClick
     * annotation; each is filled on first use and reused afterwards.
     */
    private static Annotation annotation0;
    private static Annotation annotation1;
    private static JoinPoint.StaticPart staticPart = null;

    static {
        NFTCDBuyClickListener.prepare();
    }


    private static void prepare() {
        Factory factory = new Factory("NFTCDFragment.java", NFTCDBuyClickListener.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.fragment.NFTCDFragment$3", "android.view.View", "view", "", "void"), 207);
    }

    NFTCDBuyClickListener(NFTCDFragment cdFragment) {
        this.cdFragment = cdFragment;
    }

    /**
     * Reached only through NFTCDBuyClickClosure.run; the purchase screen is started from the
     * owning fragment, with that fragment's activity as the intent's context.
     */
    static final void openBuyActivity(NFTCDBuyClickListener NFTCDBuyClickListener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(NFTCDBuyClickListener.cdFragment.getActivity(), NFTCDBuyActivity.class);
        NFTCDBuyClickListener.cdFragment.startActivity(intent);
    }

    @Override
    @CheckLogin
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            // The same join point object is also used as the proceeding join point passed on to
            // singleClickGuardedClick.
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = NFTCDBuyClickListener.annotation0;
            if (annotation == null) {
                annotation = NFTCDBuyClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(CheckLogin.class);
                NFTCDBuyClickListener.annotation0 = annotation;
            }
            NFTCDBuyClickListener.checkLoginAndClick(this, v, joinPoint, checkLoginAspect, proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final void singleClickGuardedClick(NFTCDBuyClickListener nftcdBuyClickListener, View paramView, JoinPoint paramJoinPoint) {
        try {
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The order (listener, view, join point) must match the casts in
            // NFTCDBuyClickClosure.run.
            Object[] arrayOfObject = {nftcdBuyClickListener, paramView, paramJoinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new NFTCDBuyClickClosure(arrayOfObject).linkClosureAndJoinPoint(69648);
            Annotation annotation = NFTCDBuyClickListener.annotation1;
            if (annotation == null) {
                annotation = NFTCDBuyClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                NFTCDBuyClickListener.annotation1 = annotation;
            }
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
