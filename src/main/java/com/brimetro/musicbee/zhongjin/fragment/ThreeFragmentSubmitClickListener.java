/*
 * Validates and sends ThreeFragment's form when the submit button is clicked, but drops a second
 * tap on it inside the SingleClick interval, so that tap starts no second request. onClick creates
 * a join point, gets the SingleClickAspect singleton and the cached SingleClick annotation, and
 * calls onClickAdvice. That method checks and updates the last time and key held on the shared
 * aspect, then runs onClickBody.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class ThreeFragmentSubmitClickListener implements View.OnClickListener {

    /** The static part of the onClick join point. */
    private static JoinPoint.StaticPart tjp;

    /** Cached SingleClick annotation of onClick. */
    private static Annotation anno;

    /**
     * Fragment whose authenticationData and submit the click runs.
     */
    final com.brimetro.musicbee.zhongjin.fragment.ThreeFragment fragment;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ThreeFragment.java", ThreeFragmentSubmitClickListener.class);

        tjp =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.ThreeFragmentSubmitClickListener", "android.view.View", "v", "", "void"),
                        122);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // Made per click, with this listener as both this and target and the view as the
            // argument.
            JoinPoint linkClosure = Factory.makeJP(tjp, this, this, v);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            ProceedingJoinPoint linkClosure2 = (ProceedingJoinPoint) linkClosure;

            Annotation annotation = anno;
            if (annotation == null) {
                annotation = ThreeFragmentSubmitClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                anno = annotation;
            }

            onClickAdvice(this, v, linkClosure, aspectOf, linkClosure2, (SingleClick) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The key is com.brimetro.musicbee.zhongjin.fragment.ThreeFragmentSubmitClickListener.onClick.
     * A click is dropped only if the key matches and the elapsed time is under
     * singleClick.value(). With value 800 and an accepted tap at 10000, a tap at 10500 is dropped.
     * A tap on another guarded view in between changes the stored key and lets the next submit tap
     * through.
     */
    private static final void onClickAdvice(
            final com.brimetro.musicbee.zhongjin.fragment.ThreeFragmentSubmitClickListener data,
            final View v,
            JoinPoint joinPoint,
            SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint1,
            SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) joinPoint1.getSignature();

        String clazzName = codeSignature.getDeclaringType().getName();

        String methodName = codeSignature.getName();

        String key = clazzName + "." + methodName;

        long currentTimeMillis = System.currentTimeMillis();

        // Drop a repeated click on the same method within the configured interval
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value()
                && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {

            Timber.tag("SingleClick");

            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), key);

            return;
        }

        // Stored only for clicks that pass, so the window is measured from the last accepted
        // click.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);

        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);

        onClickBody(data, v, joinPoint1);
    }

    ThreeFragmentSubmitClickListener(ThreeFragment fragment) {
        this.fragment = fragment;
    }

    private static final void onClickBody(
            final ThreeFragmentSubmitClickListener data,
            final View v,
            JoinPoint joinPoint) {
        // submit runs only when every field passes; authenticationData also fills the bean that
        // submit reads.
        if (data.fragment.authenticationData()) {
            data.fragment.submit();
        }
    }

    /**
     * Generic cast that rethrows any Throwable from onClick without a throws clause.
     */
    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {

        throw (T) t;
    }
}
