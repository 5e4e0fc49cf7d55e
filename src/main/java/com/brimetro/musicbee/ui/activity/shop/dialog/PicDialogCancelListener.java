/*
 * Closes a PicDialog when its image is tapped, but ignores a tap that comes too soon after the
 * previous one with the same tag. onClick builds a join point and fetches the SingleClickAspect
 * instance and the method's SingleClick annotation, then passes them all to onClickAdvice.
 * onClickAdvice compares the current time and a "type.method" tag with the last time and tag
 * stored in that aspect. Only a tap that passes records the new time and tag and reaches
 * cancelBody. The static join point part that onClick needs is built once, in the class
 * initializer.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class PicDialogCancelListener implements View.OnClickListener {
    final PicDialog dialog;
    PicDialogCancelListener(PicDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // The listener is both the this and the target of the join point, and the view is its
            // only argument. The cast two lines down relies on this join point also being a
            // ProceedingJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // The annotation is looked up by reflection on the first tap only and cached in a
            // static field, so later taps skip the lookup.
            if (annotation == null) {
                annotation = PicDialogCancelListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable t) {
            // sneakyThrow lets any throwable, including a checked one such as
            // NoSuchMethodException from the lookup, leave onClick even though onClick declares no
            // exceptions.
            throw sneakyThrow(t);
        }
    }
    /**
     * This holds the real click work. It is separate so that onClickAdvice can call it only after
     * the tap passes the timing check.
     */
    private static final void cancelBody(PicDialogCancelListener listener, View v, JoinPoint thisJoinPoint) {
        listener.dialog.cancel();
    }
    static {
        preClinit();
    }
    /**
     * This must run before any onClick call, because makeJP reads joinPointStaticPart. The static
     * block ensures that when the class loads.
     */
    private static void preClinit() {
        Factory factory = new Factory("PicDialog.java", PicDialogCancelListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.shop.dialog.PicDialog$1",
                        "android.view.View", "v", "", "void"),52);
    }
    /**
     * The tag is the signature's declaring type name, a dot and the method name. A tap is dropped
     * only when both of these hold: less than value() ms have passed since the stored time, and
     * the stored tag equals this tag. For example, with value() 500 and the last accepted tap at
     * 1000 ms, a tap at 1300 is dropped (300 < 500), and a tap at 1600 is accepted.
     */
    private static final void onClickAdvice(PicDialogCancelListener picDialogCancelListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName();
        String name2 = codeSignature.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(".");
        sb.append(name2);
        String sb2 = sb.toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value() && sb2.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), sb2);
            return;
        }
        // The time and tag are written only after the check passes, so dropped taps never extend
        // the wait. The state lives in the aspect instance from aspectOf, which the other
        // listeners here also use.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect,currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect,sb2);
        cancelBody(picDialogCancelListener,view,proceedingJoinPoint);
    }
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;

    
}
