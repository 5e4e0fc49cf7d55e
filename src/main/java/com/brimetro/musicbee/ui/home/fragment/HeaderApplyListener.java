/*
 * Handles taps on the list header's apply button by running a login gate first, then
 * SingleClickAspect, and only then the click body. onClick builds an AspectJ join point, caches
 * the CheckLogin annotation and calls checkLoginAdvice, which either sends the user to sign-in and
 * stops or passes on to runSingleClick. runSingleClick caches the SingleClick annotation and gives
 * a HeaderApplyClosure to aroundJoinPoint, which decides whether onClickBody runs. The body opens
 * the select dialog with status 1 for users whose NFT account flag is set and the join-service
 * dialog for everyone else.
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
import org.aspectj.runtime.reflect.Factory;

// 织入后的点击处理：先经登录检查，再经防重复点击，最后执行 onClickBody
class HeaderApplyListener implements View.OnClickListener {
    /**
     * Static caches for the two reflective annotation lookups, shared by every instance; each is
     * filled on first use and looked up again only while the lookup yields null.
     */
    private static Annotation singleClickAnnotation;
    private static Annotation checkLoginAnnotation;
    final NFTFragment fragment;

    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("NFTFragment.java", HeaderApplyListener.class);
        onClickJoinPoint =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.brimetro.musicbee.ui.home.fragment.HeaderApplyListener",
                                "android.view.View",
                                "view",
                                "",
                                "void"),
                        169);
    }

    HeaderApplyListener(NFTFragment fragment) {
        this.fragment = fragment;
    }

    @CheckLogin
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, view);
            CheckLoginAspect aspectOf = CheckLoginAspect.aspectOf();
            // The same join point object travels on both as JoinPoint and as ProceedingJoinPoint;
            // the cast works because the join point AspectJ's Factory.makeJP returns also
            // implements ProceedingJoinPoint.
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) jp;
            Annotation annotation = checkLoginAnnotation;
            if (annotation == null) {
                annotation = HeaderApplyListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(CheckLogin.class);
                checkLoginAnnotation = annotation;
            }
            checkLoginAdvice(this, view, jp, aspectOf, proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(HeaderApplyListener outer, View view, JoinPoint jp) {
        // 首页申请
        if (outer.fragment.isAddNFTAcconut()) {
            // Status 1 makes the select dialog offer picking an existing work
            // (ProductsSelectListener) and the foundry service (FoundryServiceListener).
            outer.fragment.showSelectDialog(1);
        } else {
            outer.fragment.showNFTJoinServiceDialog();
        }
    }

    private static final void checkLoginAdvice(
            HeaderApplyListener outer,
            View view,
            JoinPoint jp,
            CheckLoginAspect aspectOf,
            ProceedingJoinPoint joinPoint,
            CheckLogin annotation) {
        // A CheckLogin value of true ends the advice here: with no open session the stored token
        // is cleared, and in either case the click body is not reached from this method.
        if (annotation != null && annotation.value()) {
            if (!Session.isSessionOpend()) {
                //视为游客，清除本地Session
                SessionHelper.clearToken();
            }
            return;
        }

        // With the default value, a closed session opens sign-in on the top activity from
        // ActivityUtils and the tap is dropped, not run after login.
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
            return;
        }

        // Only a logged-in tap reaches the single-click stage, so the debounce is applied after
        // the login check, never before it.
        runSingleClick(outer, view, joinPoint);
    }

    /**
     * Wraps outer, the view and the join point in a HeaderApplyClosure whose run calls onClickBody
     * if SingleClickAspect proceeds; the annotation comes from the static cache.
     */
    private static final void runSingleClick(HeaderApplyListener outer, View view, JoinPoint jp) {
        try {
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{outer, view, jp};
            ProceedingJoinPoint closureJoinPoint = new HeaderApplyClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = HeaderApplyListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspectOf.aroundJoinPoint(closureJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Same rethrow as in onClick, so checked exceptions from the lookup or the aspect
            // surface unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
