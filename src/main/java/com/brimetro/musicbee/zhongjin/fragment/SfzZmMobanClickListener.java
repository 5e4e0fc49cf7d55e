/*
 * Opens the sample picture R.drawable.company_sfz_zm in CompanyPicTemplateActivity for
 * OneFragment's front-side template button. It uses the same guard as the other listeners: onClick
 * creates a join point from the static part prepared at class initialization and calls
 * aroundClick. aroundClick reads and updates the last accepted time and tag held by the
 * SingleClickAspect instance. Only a tap that is not a quick repeat of the same tag reaches
 * performClick.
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

class SfzZmMobanClickListener implements View.OnClickListener {

    /**
     * Cached after the first reflective lookup of onClick's SingleClick annotation, so later taps
     * skip reflection.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Prepared once by initJoinPoints from the static block and reused for every click.
     */
    private static JoinPoint.StaticPart staticPart;

    final OneFragment oneFragment;

    static
    {
        // Class initialization runs this before any instance exists, so onClick always finds
        // staticPart set.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OneFragment.java", SfzZmMobanClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.SfzZmMobanClickListener",
                        "android.view.View", "v", "", "void"), 125);
    }

    SfzZmMobanClickListener(OneFragment fragment) {
        oneFragment = fragment;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // This listener is both the executing object and the target; the view is the only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = SfzZmMobanClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                // Caching is not synchronized; a concurrent first lookup only stores the same
                // annotation twice.
                singleClickAnnotation = annotation;
            }
            aroundClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves onClick through rethrow without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Drops a click on the same method that follows the last one within click.value() ms
    private static void aroundClick(SfzZmMobanClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The tag is this class name plus "onClick", distinct from the back-side and Next tags, so
        // each button has its own repeat window.
        String tag = signature.getDeclaringType().getName() + "." + signature.getName();
        long now = System.currentTimeMillis();
        // Example with a value of 800: last accepted tap at 10000 and the same tag at 10500 gives
        // 500 < 800, so the tap is dropped; at 10900 it opens the picture.
        if (now - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
            return;
        }
        // Stored only when the tap goes through, so a run of dropped taps cannot keep pushing the
        // window forward.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, now);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, tag);
        performClick(listener, v, proceedingJoinPoint);
    }

    private static void performClick(SfzZmMobanClickListener listener, View v, JoinPoint joinPoint) {
        // Uses the fragment's current activity as the context, so the fragment must still be
        // attached.
        CompanyPicTemplateActivity.start(listener.oneFragment.getActivity(), R.drawable.company_sfz_zm);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
