/*
 * Opens CompanyPicTemplateActivity with a template image when the template icon on ThreeFragment
 * is clicked, ignoring a repeat tap that arrives too soon. onClick turns each click into an
 * AspectJ join point and passes it to onClickAdvice, together with the SingleClickAspect singleton
 * and the lazily cached SingleClick annotation. onClickAdvice compares the click with the time and
 * key the shared aspect remembers and, if the click passes, calls onClickBody.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.zhongjin.activity.CompanyPicTemplateActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class MobanClickListener implements View.OnClickListener {

    /** The static part of the onClick join point. */
    private static JoinPoint.StaticPart tjp;

    /** Cached SingleClick annotation of onClick. */
    private static Annotation anno;

    /**
     * Host fragment; onClickBody needs its activity to start the template screen.
     */
    final com.brimetro.musicbee.zhongjin.fragment.ThreeFragment fragment;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ThreeFragment.java", MobanClickListener.class);

        tjp =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.MobanClickListener", "android.view.View", "v", "", "void"),
                        131);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosure = Factory.makeJP(tjp, this, this, v);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            ProceedingJoinPoint linkClosure2 = (ProceedingJoinPoint) linkClosure;

            Annotation annotation = anno;
            // Looked up once by reflection on the first click, then reused.
            if (annotation == null) {
                annotation = MobanClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                anno = annotation;
            }

            onClickAdvice(this, v, linkClosure, aspectOf, linkClosure2, (SingleClick) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The key here is com.brimetro.musicbee.zhongjin.fragment.MobanClickListener.onClick. A click
     * is dropped only if that key equals the aspect's last key and fewer than singleClick.value()
     * milliseconds have passed. With value 500 and an accepted click at t=2000, a click at t=2300
     * is dropped and one at t=2600 runs.
     */
    private static final void onClickAdvice(
            final com.brimetro.musicbee.zhongjin.fragment.MobanClickListener data,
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

            // Sets the tag for the following Timber call only.
            Timber.tag("SingleClick");

            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), key);

            return;
        }

        // Only accepted clicks move the stored time, so the window is counted from the last click
        // that ran.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);

        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);

        onClickBody(data, v, joinPoint1);
    }

    MobanClickListener(ThreeFragment fragment) {
        this.fragment = fragment;
    }

    private static final void onClickBody(
            final MobanClickListener data,
            final View v,
            JoinPoint joinPoint) {
        // Differs from YyzzMobanClickListener only in the drawable passed.
        CompanyPicTemplateActivity.start(data.fragment.getActivity(), R.drawable.qiye_renzheng_moban_img);
    }

    /**
     * The unchecked generic cast lets onClick rethrow any Throwable without declaring it; throw
     * rethrow(e) keeps the catch block ending in a throw.
     */
    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {

        throw (T) t;
    }
}
