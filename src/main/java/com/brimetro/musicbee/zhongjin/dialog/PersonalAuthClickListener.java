/*
 * Handles a tap on the dialog's personal button and suppresses rapid repeats. onClick turns the
 * call into a join point and passes it to onClickAdvice, along with the SingleClickAspect instance
 * and the cached @SingleClick annotation. onClickAdvice drops a repeat of the same tag within
 * value() milliseconds; otherwise it records the time and tag before calling onClickBody. The body
 * opens AccountSmBindStep1Activity through an explicit Intent built from the dialog's context and
 * then cancels the dialog.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.content.Intent;
import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.ui.activity.AccountSmBindStep1Activity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class PersonalAuthClickListener implements View.OnClickListener {
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * The dialog that created this listener, used only for its context and to cancel it.
     */
    final FirstAuthenticationDialog dialog;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FirstAuthenticationDialog.java", PersonalAuthClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.brimetro.musicbee.zhongjin.dialog.PersonalAuthClickListener", "android.view.View", "v", "",
                        "void"), 53);
    }

    // Routes the click through the SingleClick advice.
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint joinPoint2 = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = PersonalAuthClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspectOf, joinPoint2, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Exceptions from the advice or from the activity start pass through unchanged,
            // checked ones too.
            throw rethrow(throwable);
        }
    }

    PersonalAuthClickListener(FirstAuthenticationDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * With value() at 0 or below, no click is dropped unless the clock has moved backwards.
     */
    private static final void onClickAdvice(PersonalAuthClickListener o, View v, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint2, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) joinPoint2.getSignature();
        // This listener's tag is its class name plus ".onClick", distinct from the tags of the
        // other two buttons.
        String str = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < singleClick.value()) {
            if (str.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), str);
                return;
            }
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, str);
        onClickBody(o, v,joinPoint2);
    }

    private static final void onClickBody(PersonalAuthClickListener personalAuthClickListener, View v, JoinPoint joinPoint) {
        // The Intent carries no extras, so the started screen receives nothing from this dialog.
        personalAuthClickListener.dialog.getContext().startActivity(new Intent(personalAuthClickListener.dialog.getContext(), AccountSmBindStep1Activity.class));
        // Cancelling also dismisses the dialog, which runs its own onDismiss.
        personalAuthClickListener.dialog.cancel();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
