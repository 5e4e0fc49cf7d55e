/*
 * Handles taps on the upload dialog's "all" row. Each click first passes a shared throttle, and
 * only then reports all() to the dialog's ClickListener and cancels the dialog. onClick builds a
 * join point from the static signature prepared at class load, fetches the SingleClickAspect
 * instance and the cached @SingleClick annotation, and passes them to onClickAdvice, which decides
 * whether onClickBody runs. The last accepted time and key are kept in the aspect instance, so
 * every throttled listener here reads and writes the same pair.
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

class  UploadWorkAllClickListener implements View.OnClickListener {
    final UploadWorkDialog dialog;
    UploadWorkAllClickListener(UploadWorkDialog dialog){this.dialog = dialog;}
    /**
     * Set once by preClinit from the static initializer, so it exists before the first onClick can
     * run.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;
    private static void preClinit() {

        Factory factory = new Factory("UploadWorkDialog.java", UploadWorkAllClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.UploadWorkDialog$1", "android.view.View", "view", "", "void"), 59);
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
            // The annotation is found by reflection only on the first click, then kept in the
            // static field for later clicks.
            if (clickAnnotation == null) {
                annotation = UploadWorkAllClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, including a checked NoSuchMethodException from the lookup, is
            // rethrown as it is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Skips the click if the same handler fired within the annotated interval
    private static final void onClickAdvice(UploadWorkAllClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        String key = new StringBuilder(((CodeSignature) proceedingJoinPoint.getSignature()).getDeclaringType().getName() + "." + ((CodeSignature) proceedingJoinPoint.getSignature()).getName()).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with value() of 500 and the last accepted click of this key at 10000 ms, a
        // click at 10300 gives 300 < 500 and is dropped, while one at 10600 passes. A key that
        // differs from the stored one always passes, however soon it comes.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), key);
            return;
        }
        // Only accepted clicks update the time and key, so the window counts from the last click
        // that ran, not from a dropped one.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);
        onClickBody(listener, view, proceedingJoinPoint);
    }

    private static final void onClickBody(UploadWorkAllClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // A null clickListener is skipped, but the dialog is cancelled either way.
        if (listener.dialog.clickListener != null) {
            listener.dialog.clickListener.all();
        }
        listener.dialog.cancel();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
