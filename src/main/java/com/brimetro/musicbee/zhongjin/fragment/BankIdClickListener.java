/*
 * Opens the bank list popup of a ThreeFragment on a click of its bank label, dropping a repeat
 * click that comes too soon. onClick builds a join point, fetches the SingleClickAspect singleton
 * and the cached SingleClick annotation, and passes them to onClickAdvice. That method checks the
 * last click time and key stored on the shared aspect before running onClickBody.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class BankIdClickListener implements View.OnClickListener {

    /** The static part of the onClick join point. */
    private static JoinPoint.StaticPart tjp;

    /** Cached SingleClick annotation of onClick. */
    private static Annotation anno;

    /**
     * Fragment that owns the popup, the bank label, the adapter and the saved position that
     * onClickBody reads.
     */
    final com.brimetro.musicbee.zhongjin.fragment.ThreeFragment fragment;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("ThreeFragment.java", BankIdClickListener.class);

        tjp =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.fragment.BankIdClickListener", "android.view.View", "view", "", "void"),
                        168);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint linkClosure = Factory.makeJP(tjp, this, this, view);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            ProceedingJoinPoint linkClosure2 = (ProceedingJoinPoint) linkClosure;

            Annotation annotation = anno;
            // Reflection runs only on the first click; later clicks reuse the cached annotation.
            if (annotation == null) {
                annotation = BankIdClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                anno = annotation;
            }

            onClickAdvice(this, view, linkClosure, aspectOf, linkClosure2, (SingleClick) annotation);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * A click is dropped only when both tests hold: it has the same key as the last accepted
     * click, and fewer than singleClick.value() milliseconds have passed since that click. With
     * value 1000 and an accepted click at 5000, a click at 5600 on this handler is dropped. A
     * click at 6200 goes through, and so does a first click on another guarded handler.
     */
    private static final void onClickAdvice(
            final com.brimetro.musicbee.zhongjin.fragment.BankIdClickListener data,
            final View view,
            JoinPoint joinPoint,
            SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint1,
            SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) joinPoint1.getSignature();

        String clazzName = codeSignature.getDeclaringType().getName();

        String methodName = codeSignature.getName();

        // For example com.brimetro.musicbee.zhongjin.fragment.BankIdClickListener.onClick, which
        // is the declaring type's full name plus the method name.
        String key = clazzName + "." + methodName;

        long currentTimeMillis = System.currentTimeMillis();

        // Drop a repeated click on the same method within the configured interval
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value()
                && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {

            // Timber's tag applies only to the next log call, so it must come right before
            // Timber.i.
            Timber.tag("SingleClick");

            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), key);

            return;
        }

        // Time and key are stored only for accepted clicks, so a run of dropped clicks never
        // extends the window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);

        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);

        onClickBody(data, view, joinPoint1);
    }

    BankIdClickListener(ThreeFragment fragment) {
        this.fragment = fragment;
    }

    private static final void onClickBody(
            final BankIdClickListener data,
            final View view,
            JoinPoint joinPoint) {
        data.fragment.popupWindow.showAsDropDown(data.fragment.tv_bank_id);
        if (data.fragment.selectBankIdAdapter != null) {
            // Skipped while the adapter is null, which it is until getPopView has run.
            data.fragment.selectBankIdAdapter.setPosition(data.fragment.selectBankPosition);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, escape undeclared; the return type
     * only allows the form throw rethrow(e).
     */
    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {

        throw (T) t;
    }
}
