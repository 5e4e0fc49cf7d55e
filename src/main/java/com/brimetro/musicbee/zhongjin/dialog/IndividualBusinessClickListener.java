/*
 * Handles a tap on the dialog's individual-business button and suppresses rapid repeats. onClick
 * wraps itself in a join point and passes it to onClickAdvice, along with the SingleClickAspect
 * instance and the cached @SingleClick annotation. onClickAdvice checks the elapsed time and the
 * tag against the last accepted click held in the aspect instance and records an accepted click.
 * It then calls onClickBody, which opens CompanyAuthenticationActivity510 with 0 and 3 and cancels
 * the dialog. The static initializer sets onClickStaticPart before any click.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity510;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class IndividualBusinessClickListener implements View.OnClickListener {
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart;
    final FirstAuthenticationDialog dialog;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FirstAuthenticationDialog.java", IndividualBusinessClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.brimetro.musicbee.zhongjin.dialog.IndividualBusinessClickListener", "android.view.View", "v", "",
                        "void"), 67);
    }

    // Routes the click through the SingleClick advice.
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // mLastTime and mLastTag are read from and written to the aspect instance this call
            // returns.
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint joinPoint2 = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = IndividualBusinessClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspectOf, joinPoint2, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    IndividualBusinessClickListener(FirstAuthenticationDialog dialog) {
        this.dialog = dialog;
    }


    private static final void onClickAdvice(IndividualBusinessClickListener individualBusinessClickListener, View v, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint2, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) joinPoint2.getSignature();
        // The tag is the declaring class name, ".", and the method name, e.g.
        // "com.brimetro.musicbee.zhongjin.dialog.IndividualBusinessClickListener.onClick". Each
        // of the three buttons therefore has its own tag.
        String str = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        // A tap within value() milliseconds of the last accepted click still passes if that click
        // had another tag. Tapping the company button and then this one in quick succession
        // therefore runs both.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < singleClick.value()) {
            if (str.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
                // The log line reads roughly "quick click within %s milliseconds: %s", filled with
                // the window and the tag.
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), str);
                return;
            }
        }
        // Time and tag are stored before the body runs, so a repeat tap during the activity launch
        // falls inside the window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, str);
        onClickBody(individualBusinessClickListener, v,joinPoint2);
    }

    private static final void onClickBody(IndividualBusinessClickListener individualBusinessClickListener, View v, JoinPoint joinPoint) {
        // Starts the same activity as the company listener, but with 3 in place of 2 as the last
        // argument.
        CompanyAuthenticationActivity510.start(individualBusinessClickListener.dialog.getContext(), 0, 3);
        individualBusinessClickListener.dialog.cancel();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
