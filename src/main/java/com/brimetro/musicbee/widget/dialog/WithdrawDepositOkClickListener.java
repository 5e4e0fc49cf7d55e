/*
 * Handles taps on the Ok view of the withdraw dialog, dismissing it once the shared throttle
 * accepts the click. onClick builds a join point from the signature prepared at class load,
 * fetches the SingleClickAspect instance and the cached @SingleClick annotation, and calls
 * onClickAdvice. onClickAdvice checks the click against the last accepted time and key kept in the
 * aspect, and calls onClickBody only when it passes.
 */
package com.brimetro.musicbee.widget.dialog;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class WithdrawDepositOkClickListener implements View.OnClickListener {
    final WithdrawDepositDialog dialog;
    WithdrawDepositOkClickListener(WithdrawDepositDialog dialog){this.dialog = dialog;}
    /**
     * Made once in preClinit. Every click builds its join point from it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;
    private static void preClinit() {

        Factory factory = new Factory("WithdrawDepositDialog.java", WithdrawDepositOkClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.WithdrawDepositDialog$1", "android.view.View", "view", "", "void"), 44);
    }

    static {
        preClinit();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // The annotation from this class's onClick is read by reflection the first time and
            // reused afterwards.
            if (clickAnnotation == null) {
                annotation = WithdrawDepositOkClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions pass out of onClick as they are, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Skips the click if the same handler fired within the annotated interval
    private static final void onClickAdvice(WithdrawDepositOkClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The key is built from the signature's declaring type name and method name, here
        // WithdrawDepositDialog$1 and onClick.
        String key = new StringBuilder(((CodeSignature) proceedingJoinPoint.getSignature()).getDeclaringType().getName() + "." + ((CodeSignature) proceedingJoinPoint.getSignature()).getName()).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with value() of 500, a second Ok tap 100 ms after an accepted one is dropped
        // and logged, but a tap 700 ms later runs. A tap whose key differs from the last accepted
        // one is never dropped.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), key);
            return;
        }
        // Recording happens only after the checks pass, so a burst of dropped taps does not extend
        // the window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);
        onClickBody(listener, view, proceedingJoinPoint);
    }

    private static final void onClickBody(WithdrawDepositOkClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // dismiss() closes the dialog without running a cancel listener.
        listener.dialog.dismiss();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
