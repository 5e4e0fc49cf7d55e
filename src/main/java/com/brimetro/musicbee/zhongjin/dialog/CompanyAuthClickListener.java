/*
 * Handles a tap on the dialog's company button and suppresses rapid repeats. onClick builds a join
 * point for itself and fetches the SingleClickAspect instance and its cached @SingleClick
 * annotation. It hands them to onClickAdvice, which compares the current time and a
 * class-plus-method tag with the last accepted click stored in that aspect instance. An accepted
 * click records its time and tag, and then onClickBody opens CompanyAuthenticationActivity510 and
 * cancels the dialog. The static initializer fills onClickStaticPart before the first click.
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

class CompanyAuthClickListener implements View.OnClickListener {
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart;
    final FirstAuthenticationDialog dialog;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FirstAuthenticationDialog.java", CompanyAuthClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.brimetro.musicbee.zhongjin.dialog.CompanyAuthClickListener", "android.view.View", "v", "",
                        "void"), 75);
    }

    // Routes the click through the SingleClick advice.
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this listener as both this and target, with v as its only
            // argument; onClickAdvice reads its signature to build the tag.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint joinPoint2 = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = CompanyAuthClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, aspectOf, joinPoint2, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, including a NoSuchMethodException from the lookup, leaves through
            // rethrow unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    CompanyAuthClickListener(FirstAuthenticationDialog dialog) {
        this.dialog = dialog;
    }


    private static final void onClickAdvice(CompanyAuthClickListener companyAuthClickListener, View v, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint2, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) joinPoint2.getSignature();
        String str = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        // A click is dropped only when both tests hold: fewer than value() milliseconds since the
        // last accepted click, and the same tag. With value() 500 and the last accepted click at
        // t, a repeat at t+300 returns here, while one at t+600 goes on.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < singleClick.value()) {
            if (str.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
                Timber.tag("SingleClick");
                Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), str);
                return;
            }
        }
        // Dropped clicks leave the stored time untouched, so the window counts from the last
        // accepted click, not the last tap.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, str);
        onClickBody(companyAuthClickListener, v,joinPoint2);
    }

    private static final void onClickBody(CompanyAuthClickListener companyAuthClickListener, View v, JoinPoint joinPoint) {
        CompanyAuthenticationActivity510.start(companyAuthClickListener.dialog.getContext(), 0, 2);
        // Cancelling after the activity starts closes the dialog, which also runs its dismiss
        // listener.
        companyAuthClickListener.dialog.cancel();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
