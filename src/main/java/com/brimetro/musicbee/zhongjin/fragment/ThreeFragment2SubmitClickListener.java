/*
 * Handles the ThreeFragment2 submit tap with a debounce. onClick builds an AspectJ join point,
 * looks up the @SingleClick annotation once and caches it, then passes both to onClickAdvice. The
 * advice compares the current time and method tag with the last values held in the shared
 * SingleClickAspect instance and drops the click if both match within the annotation's interval.
 * Otherwise it records the new time and tag and runs onClickBody, which opens the account screen
 * chosen by the host activity's getFrom() value and finishes that activity.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity510;
import com.brimetro.musicbee.zhongjin.activity.CompanyOpenAccountActivity;
import com.brimetro.musicbee.zhongjin.activity.GeTiOpenAccountActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

// Click listener with the SingleClickAspect advice woven in by hand.
class ThreeFragment2SubmitClickListener implements View.OnClickListener {
    /**
     * The owning fragment; onClickBody reaches the host activity only through it.
     */
    final ThreeFragment2 fragment;

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            // cachedAnnotation is static, so the reflective getDeclaredMethod lookup normally runs
            // only on the first click.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = ThreeFragment2SubmitClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow's unchecked generic cast lets any Throwable, checked ones included, leave
            // onClick unwrapped, even though onClick declares no exceptions.
            throw rethrow(throwable);
        }
    }

    // Ignores a repeated click on the same method within click.value() milliseconds.
    private static final void onClickAdvice(ThreeFragment2SubmitClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        String typeName = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        String tag = new StringBuilder(typeName + "." + methodName).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // With value 500, a click at 1000 followed by another on the same tag at 1300 gives 300 <
        // 500, so the second is ignored. mLastTime stays 1000, so a third click at 1600 gives 600
        // and passes. A click with a different tag always passes.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
                < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(click.value()), tag);
            return;
        }
        // Time and tag are stored before the body runs, so any later click is measured against
        // this accepted one.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        onClickBody(listener, view, proceedingJoinPoint);
    }

    ThreeFragment2SubmitClickListener(ThreeFragment2 fragment) {
        this.fragment = fragment;
    }

    private static final void onClickBody(ThreeFragment2SubmitClickListener listener, View view, JoinPoint joinPoint) {
        // If getFrom() is neither 2 nor 3, no screen is started, but the activity is still
        // finished.
        if (((CompanyAuthenticationActivity510) listener.fragment.getActivity()).getFrom() == 2) {
            CompanyOpenAccountActivity.start(listener.fragment.getActivity());
        } else if (((CompanyAuthenticationActivity510) listener.fragment.getActivity()).getFrom() == 3) {
            GeTiOpenAccountActivity.start(listener.fragment.getActivity());
        }
        listener.fragment.getActivity().finish();
    }

    private static Annotation cachedAnnotation;

    private static JoinPoint.StaticPart staticPart;

    static {
        preClinit();
    }

    /**
     * Runs from the static initializer so staticPart is set before any onClick calls
     * Factory.makeJP.
     */
    private static void preClinit() {
        Factory factory = new Factory("ThreeFragment2.java", ThreeFragment2SubmitClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.ThreeFragment2SubmitClickListener",
                        "android.view.View", "v", "", "void"), 66);
    }

    /**
     * The RuntimeException return type only lets callers write "throw rethrow(...)"; the method
     * itself never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
