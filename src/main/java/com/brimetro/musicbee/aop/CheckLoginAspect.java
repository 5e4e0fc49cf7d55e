package com.brimetro.musicbee.aop;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Lets a {@link CheckLogin} method run only while a session is open; otherwise the sign-in screen
 * opens from the top activity. With {@code value()} true the method never runs, and a stale token
 * is cleared when no session is open. The woven code carries this advice inline and only takes the
 * instance from {@link #aspectOf()}.
 */
@Aspect
public class CheckLoginAspect {

    private static final CheckLoginAspect ajc$perSingletonInstance = new CheckLoginAspect();

    public static CheckLoginAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.brimetro.musicbee.aop.CheckLoginAspect", null);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.brimetro.musicbee.aop.CheckLogin * *(..))")
    public void method() {
    }

    @Around("method() && @annotation(login)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckLogin login) throws Throwable {
        if (login != null && login.value()) {
            if (!Session.isSessionOpend()) {
                SessionHelper.clearToken();
            }
            return;
        }
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
            return;
        }
        joinPoint.proceed();
    }
}
