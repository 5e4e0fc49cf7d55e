/*
 * Shows the company_yyzz drawable in CompanyPicTemplateActivity when ThreeFragment's iv_yyzz_moban
 * icon is clicked, unless a click on the same handler came within the SingleClick interval.
 * onClick packs the click into a join point and calls onClickAdvice with the SingleClickAspect
 * singleton and the SingleClick annotation, which is found by reflection once and then cached.
 * onClickAdvice reads and updates the last accepted time and key kept on that shared aspect, and
 * only then calls onClickBody.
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

class YyzzMobanClickListener implements View.OnClickListener {

    /** The static part of the onClick join point. */
    private static JoinPoint.StaticPart tjp;

    /** Cached SingleClick annotation of onClick. */
    private static Annotation anno;

    final com.brimetro.musicbee.zhongjin.fragment.ThreeFragment fragment;

    static {
        // Class loading builds tjp before any instance can be clicked.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ThreeFragment.java", YyzzMobanClickListener.class);

        tjp =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.YyzzMobanClickListener", "android.view.View", "v", "", "void"),
                        138);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosure = Factory.makeJP(tjp, this, this, v);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            ProceedingJoinPoint linkClosure2 = (ProceedingJoinPoint) linkClosure;

            Annotation annotation = anno;
            if (annotation == null) {
                annotation = YyzzMobanClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                anno = annotation;
            }

            onClickAdvice(this, v, linkClosure, aspectOf, linkClosure2, (SingleClick) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Example key: com.brimetro.musicbee.zhongjin.fragment.YyzzMobanClickListener.onClick. The
     * click is ignored only when it matches the stored key and arrives less than
     * singleClick.value() ms after the stored time. With value 1000, of clicks at 3000 and 3999
     * the second is ignored, while clicks at 3000 and 4000 both run.
     */
    private static final void onClickAdvice(
            final com.brimetro.musicbee.zhongjin.fragment.YyzzMobanClickListener data,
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

            // Must precede Timber.i, as the tag holds for one log call.
            Timber.tag("SingleClick");

            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), key);

            return;
        }

        // Dropped clicks skip these writes, so the stored time stays at the last click that ran.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);

        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);

        onClickBody(data, v, joinPoint1);
    }

    YyzzMobanClickListener(ThreeFragment fragment) {
        this.fragment = fragment;
    }

    private static final void onClickBody(
            final YyzzMobanClickListener data,
            final View v,
            JoinPoint joinPoint) {
        // Same screen as MobanClickListener, with a different drawable.
        CompanyPicTemplateActivity.start(data.fragment.getActivity(), R.drawable.company_yyzz);
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave onClick undeclared; callers
     * write throw rethrow(e) so the catch block ends in a throw.
     */
    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {

        throw (T) t;
    }
}
