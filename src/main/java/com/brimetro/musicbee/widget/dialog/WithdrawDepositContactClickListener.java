/*
 * Handles taps on the contact view of the withdraw dialog. An accepted click dismisses that dialog
 * and opens an OrderContactUsDialog. onClick assembles the join point, the SingleClickAspect
 * instance and the lazily cached @SingleClick annotation, and onClickAdvice applies the throttle
 * before onClickBody runs. The throttle state is the last accepted time and key held in the
 * aspect, and the other throttled listeners here use it too.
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

class WithdrawDepositContactClickListener implements View.OnClickListener {
    final WithdrawDepositDialog dialog;
    WithdrawDepositContactClickListener(WithdrawDepositDialog dialog){this.dialog = dialog;}
    /**
     * Built by preClinit from the static block. The declaring type string here is
     * WithdrawDepositDialog$2, which gives this listener its own throttle key.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;
    private static void preClinit() {

        Factory factory = new Factory("WithdrawDepositDialog.java", WithdrawDepositContactClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.WithdrawDepositDialog$2", "android.view.View", "view", "", "void"), 51);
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
            // A null cache triggers the reflective lookup, and the lookup result is stored for
            // later clicks.
            if (clickAnnotation == null) {
                annotation = WithdrawDepositContactClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Passes any Throwable through unchanged instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Skips the click if the same handler fired within the annotated interval
    private static final void onClickAdvice(WithdrawDepositContactClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The key is the declaring type name and method name joined by a dot, so this listener's
        // key differs from the Ok listener's, which uses WithdrawDepositDialog$1.
        String key = new StringBuilder(((CodeSignature) proceedingJoinPoint.getSignature()).getDeclaringType().getName() + "." + ((CodeSignature) proceedingJoinPoint.getSignature()).getName()).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // A click is dropped only when it comes sooner than value() after the last accepted click
        // and carries the same key. For instance, with value() of 600, taps at 0 and 400 ms run
        // once, and tapping Ok at 400 ms instead would still run.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), key);
            return;
        }
        // Dropped clicks never reach these setters, so the window is measured from the last click
        // that ran.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);
        onClickBody(listener, view, proceedingJoinPoint);
    }

    private static final void onClickBody(WithdrawDepositContactClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        listener.dialog.dismiss();
        // The new dialog is built from the Context stored in WithdrawDepositDialog, not from the
        // dialog just dismissed.
        new OrderContactUsDialog(listener.dialog.context).show();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The generic cast hides the checked type, so callers can write throw sneakyThrow(t) in a
        // method with no throws clause.
        throw (T) throwable;
    }

}
