package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.widget.SignatureView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * Clears the drawing in a SignatureView when the clear icon of SignatureDialog is tapped, ignoring
 * rapid repeat taps with the same tag. onClick builds a join point and gets the SingleClickAspect
 * instance and the cached SingleClick annotation. It passes them to onClickAdvice, which accepts
 * the tap only if the stored tag differs or at least value() ms have passed since the stored time.
 * An accepted tap stores the new time and tag in the aspect and then calls clearBody. The static
 * join point part comes from preClinit, which the class initializer runs before any click.
 */
class SignatureClearListener implements View.OnClickListener {

    final SignatureDialog dialog;

    /**
     * This is the view the listener clears. It is the same view that SignatureDialog registered
     * for its boolean callback.
     */
    final SignatureView signatureView;

    SignatureClearListener(SignatureDialog dialog, SignatureView signatureView) {
        this.dialog = dialog;
        this.signatureView = signatureView;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // The join point holds this listener as this and target and the tapped view as its
            // argument. The cast two lines down requires it to be a ProceedingJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // Reflection runs on the first tap only. The result is cached in a static field that
            // all instances of this listener share.
            if (annotation == null) {
                annotation = SignatureClearListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, v, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable t) {
            // Rethrows whatever was caught, checked or not, without onClick having to declare it.
            throw sneakyThrow(t);
        }
    }
    /**
     * clearBody runs only through onClickAdvice. It is not called when a tap is dropped by the
     * timing check.
     */
    private static final void clearBody(SignatureClearListener listener, View view, JoinPoint thisJoinPoint) {
        listener.signatureView.clear();
    }
    static {
        preClinit();
    }
    /**
     * Builds the static join point part that makeJP needs in onClick. Its method signature
     * supplies the declaring type and method name that form the timing tag.
     */
    private static void preClinit() {
        Factory factory = new Factory("SignatureDialog.java", SignatureClearListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.brimetro.musicbee.ui.activity.shop.dialog.SignatureDialog$2",
                        "android.view.View", "view", "", "void"),75);
    }
    /**
     * This accepts a tap when the tag differs from the stored one, even if only a few ms have
     * passed. With the same tag, value() 800 and a stored time of 5000 ms, a tap at 5700 is
     * dropped and logged, and a tap at 5800 is accepted (800 is not less than 800).
     */
    private static final void onClickAdvice(SignatureClearListener signatureClearListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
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
        // The stored time and tag change only for accepted taps. A burst of fast taps therefore
        // keeps being measured from the first accepted one.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect,currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect,sb2);
        clearBody(signatureClearListener,view,proceedingJoinPoint);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;

}
