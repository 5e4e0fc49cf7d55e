/*
 * Opens the sample picture R.drawable.company_sfz_fm in CompanyPicTemplateActivity when
 * OneFragment's back-side template button is tapped. Each onClick wraps itself in a join point
 * built from the static part and passes it to aroundClick. aroundClick compares the click with the
 * last accepted time and tag stored on the shared SingleClickAspect instance. Only clicks outside
 * the SingleClick window reach performClick.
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

class SfzFmMobanClickListener implements View.OnClickListener {

    /**
     * Looked up by reflection on the first click and then reused for every later click on any
     * instance.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Null until the static block at the end of the class runs; class initialization runs it
     * before any onClick.
     */
    private static JoinPoint.StaticPart staticPart;

    final OneFragment oneFragment;

    SfzFmMobanClickListener(OneFragment fragment) {
        oneFragment = fragment;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // Receiver and target are this listener; the clicked view is the single argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = SfzFmMobanClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aroundClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // A checked exception from the reflective lookup, or any other throwable, is rethrown
            // as is.
            throw rethrow(thrown);
        }
    }

    // Drops a click on the same method that follows the last one within click.value() ms
    private static void aroundClick(SfzFmMobanClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The tag names this class, so a quick tap on the front template right after this one is
        // not dropped.
        String tag = signature.getDeclaringType().getName() + "." + signature.getName();
        long now = System.currentTimeMillis();
        // Example with a value of 500: last accepted tap at 2000, next tap at 2300 with the same
        // tag gives 300 < 500, so it is only logged and ignored.
        if (now - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
            return;
        }
        // A dropped tap leaves both values alone, so the window counts from the last tap that
        // opened the picture.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, now);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, tag);
        performClick(listener, v, proceedingJoinPoint);
    }

    private static void performClick(SfzFmMobanClickListener listener, View v, JoinPoint joinPoint) {
        // Needs the fragment attached; getActivity() is the context passed to start.
        CompanyPicTemplateActivity.start(listener.oneFragment.getActivity(), R.drawable.company_sfz_fm);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static
    {
        // Runs at class initialization although it is written below the methods; the static fields
        // have no initializers, so staticPart is not reset after this.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds a descriptor for the public void onClick(View v) execution of this class; it is
        // shared by every instance.
        Factory factory = new Factory("OneFragment.java", SfzFmMobanClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.SfzFmMobanClickListener",
                        "android.view.View", "v", "", "void"), 132);
    }
}
