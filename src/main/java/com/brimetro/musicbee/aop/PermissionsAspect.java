package com.brimetro.musicbee.aop;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.Field;
import java.util.Stack;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Runs a {@link Permissions} method once every permission it names is granted. Missing permissions
 * are requested from the top activity; the method runs when the user grants them all, and not at
 * all when one is refused.
 */
@Aspect
public class PermissionsAspect {

    private static final PermissionsAspect ajc$perSingletonInstance = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.brimetro.musicbee.aop.PermissionsAspect", null);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.brimetro.musicbee.aop.Permissions * *(..))")
    public void method() {
    }

    @Around("method() && @annotation(permissions)")
    public void aroundJoinPoint(final ProceedingJoinPoint joinPoint, Permissions permissions) throws Throwable {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        boolean granted = true;
        for (String permission : permissions.value()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            joinPoint.proceed();
            return;
        }
        final AroundClosure closure = stackedClosure(joinPoint);
        new RxPermissions(activity).request(permissions.value()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean allGranted) throws Exception {
                if (!allGranted) {
                    Timber.i("permissions refused for %s", joinPoint.getSignature());
                    return;
                }
                try {
                    if (closure != null) {
                        closure.run(closure.getState());
                    } else {
                        joinPoint.proceed();
                    }
                } catch (Exception | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            }
        });
    }

    /**
     * The woven caller unlinks a stacked closure from the join point when this advice returns, so a
     * proceed after the user answers would find none; the closure is kept to run the method then.
     */
    private static AroundClosure stackedClosure(ProceedingJoinPoint joinPoint) {
        try {
            Field field = joinPoint.getClass().getDeclaredField("arcs");
            field.setAccessible(true);
            Stack<?> arcs = (Stack<?>) field.get(joinPoint);
            return arcs == null || arcs.isEmpty() ? null : (AroundClosure) arcs.peek();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
