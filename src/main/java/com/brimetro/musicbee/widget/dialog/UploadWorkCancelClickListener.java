/*
 * Closes the upload dialog when its cancel view is tapped, without notifying the dialog's
 * ClickListener. As with the other throttled listeners, onClick builds a join point from the
 * signature made at class load, fetches the shared SingleClickAspect and the cached @SingleClick
 * annotation, and calls onClickAdvice. onClickAdvice compares the click against the last accepted
 * time and key stored in the aspect, and it runs onClickBody only when the click is allowed.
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

class UploadWorkCancelClickListener implements View.OnClickListener {
    final UploadWorkDialog dialog;
    UploadWorkCancelClickListener(UploadWorkDialog dialog){this.dialog = dialog;}
    /**
     * Prepared once in preClinit. Its declaring type string differs from those of the other
     * listeners, which keeps this listener's throttle key distinct.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;
    private static void preClinit() {

        Factory factory = new Factory("UploadWorkDialog.java", UploadWorkCancelClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.UploadWorkDialog$3", "android.view.View", "view", "", "void"), 79);
    }

    static {
        preClinit();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // Reflection runs on the first click only. The result is cached for the life of the
            // class.
            if (clickAnnotation == null) {
                annotation = UploadWorkCancelClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions leave onClick, which cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Skips the click if the same handler fired within the annotated interval
    private static final void onClickAdvice(UploadWorkCancelClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The key joins the declaring type name and the method name from the signature, here
        // UploadWorkDialog$3 and onClick.
        String key = new StringBuilder(((CodeSignature) proceedingJoinPoint.getSignature()).getDeclaringType().getName() + "." + ((CodeSignature) proceedingJoinPoint.getSignature()).getName()).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks must hold to drop a click. For example, with value() of 800, a repeat of
        // this key 200 ms after the last accepted one is dropped, while a click whose key differs
        // from the stored one runs even 1 ms later.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), key);
            return;
        }
        // A dropped click returns before this point, so it never moves the window forward.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);
        onClickBody(listener, view, proceedingJoinPoint);
    }

    private static final void onClickBody(UploadWorkCancelClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // cancel() runs any cancel listener set on the dialog before dismissing it.
        listener.dialog.cancel();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
