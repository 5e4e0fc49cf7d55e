/*
 * Handles taps on the upload dialog's single-choice view: after the shared throttle allows the
 * click, it calls one() on the dialog's ClickListener and cancels the dialog. onClick prepares the
 * join point, the SingleClickAspect instance and the cached @SingleClick annotation, then defers
 * to onClickAdvice. That method keeps the last accepted time and key in the aspect, so clicks here
 * are compared against those accepted by the other throttled listeners.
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

class UploadWorkOneClickListener implements View.OnClickListener {
    final UploadWorkDialog dialog;
    UploadWorkOneClickListener(UploadWorkDialog dialog){this.dialog = dialog;}
    /**
     * Filled by preClinit when the class loads. Each click reuses it to build a fresh join point.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;
    private static void preClinit() {

        Factory factory = new Factory("UploadWorkDialog.java", UploadWorkOneClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.UploadWorkDialog$2", "android.view.View", "view", "", "void"), 69);
    }

    static {
        preClinit();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // The listener is passed as both this and target, and the tapped view as the single
            // argument.
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // The first click pays for the reflective lookup, and the static cache serves later
            // clicks.
            if (clickAnnotation == null) {
                annotation = UploadWorkOneClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Skips the click if the same handler fired within the annotated interval
    private static final void onClickAdvice(UploadWorkOneClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Example key: the declaring type name from the UploadWorkDialog$2 signature, a dot, then
        // onClick.
        String key = new StringBuilder(((CodeSignature) proceedingJoinPoint.getSignature()).getDeclaringType().getName() + "." + ((CodeSignature) proceedingJoinPoint.getSignature()).getName()).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // With value() of 1000 and the last accepted "one" click at 5000 ms, a repeat at 5900 is
        // dropped (900 < 1000) and one at 6100 runs. If the last accepted key belongs to another
        // listener, this click runs at once.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect) < singleClick.value() && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), key);
            return;
        }
        // The time and key are stored only when the click is accepted, then the body runs.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);
        onClickBody(listener, view, proceedingJoinPoint);
    }

    private static final void onClickBody(UploadWorkOneClickListener listener, View view, org.aspectj.lang.JoinPoint joinPoint) {
        // one() is skipped when no ClickListener was given, though the dialog still cancels.
        if (listener.dialog.clickListener != null) {
            listener.dialog.clickListener.one();
        }
        listener.dialog.cancel();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
