/*
 * Runs OneFragment's Next action behind a repeat-click guard. onClick builds an AspectJ join point
 * from the static part prepared in the static initializer, caches the method's SingleClick
 * annotation, and hands both to aroundClick. aroundClick checks the last accepted click time and
 * tag kept on the SingleClickAspect instance. A click that passes reaches performClick, which
 * validates the fragment and gives a filled CompanyStepBean to the host activity.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity500;
import com.brimetro.musicbee.zhongjin.bean.CompanyStepBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class OneFragmentNextClickListener implements View.OnClickListener {

    /**
     * Filled by reflection on the first click and reused; two threads racing here would only
     * repeat the same lookup.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Describes the execution of onClick; set once at class initialization, before any instance
     * can be clicked.
     */
    private static JoinPoint.StaticPart staticPart;

    final OneFragment oneFragment;

    static
    {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OneFragment.java", OneFragmentNextClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.OneFragmentNextClickListener",
                        "android.view.View", "v", "", "void"), 87);
    }

    OneFragmentNextClickListener(OneFragment fragment) {
        oneFragment = fragment;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = OneFragmentNextClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aroundClick(this, v, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Any Throwable, including the checked NoSuchMethodException from the annotation
            // lookup, leaves onClick unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Drops a click on the same method that follows the last one within click.value() ms
    private static void aroundClick(OneFragmentNextClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The tag holds the listener class, so Next clicks and template clicks have different tags
        // and never block one another.
        String tag = signature.getDeclaringType().getName() + "." + signature.getName();
        long now = System.currentTimeMillis();
        // With a value of 1000, an accepted Next click at 5000 and another at 5600 gives 600 <
        // 1000 with equal tags, so it is dropped; one at 6100 passes.
        if (now - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
            return;
        }
        // Time and tag change only for accepted clicks, so the window is measured from the last
        // click that went through.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, now);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, tag);
        performClick(listener, v, proceedingJoinPoint);
    }

    private static void performClick(OneFragmentNextClickListener listener, View v, JoinPoint joinPoint) {
        OneFragment oneFragment = listener.oneFragment;
        // isNext shows its own toast on failure, so nothing else happens here.
        if (oneFragment.isNext()) {
            // The cast below requires a host of type CompanyAuthenticationActivity500; any other
            // host throws ClassCastException, and a detached fragment's null activity throws
            // NullPointerException.
            CompanyStepBean bean = new CompanyStepBean();
            bean.setType(2);
            bean.setAgentType(0);
            // Phone and both image values come from fields that isNext has just refreshed or
            // checked.
            bean.setPhone(oneFragment.phone);
            bean.setImageFront(oneFragment.sfz_zheng);
            bean.setImageReverse(oneFragment.sfz_fan);
            bean.setSubmitStatus(1);
            ((CompanyAuthenticationActivity500)oneFragment.getActivity()).next(bean, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
