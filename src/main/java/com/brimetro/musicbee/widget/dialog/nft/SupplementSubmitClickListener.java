/*
 * Handles taps on the submit button of TransactionDataDialog, passing the dialog's current
 * gramList to ClickListener.submit after SingleClickAspect's debounce check. Each onClick makes a
 * join point, reads the SingleClick annotation once into a static cache, and calls onClickAdvice.
 * onClickAdvice compares the elapsed time since the aspect's last accepted click, and the aspect's
 * last tag, with the current ones. It either drops a repeat, or records the new time and tag and
 * runs onClickBody. The stored time and tag are the same ones the fail and success listeners use.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class SupplementSubmitClickListener implements View.OnClickListener {
    /**
     * Null until the first tap; after that, every instance of this class reuses the same
     * annotation.
     */
    private static Annotation clickAnnotation;
    private static JoinPoint.StaticPart joinPointStaticPart;
    /**
     * The dialog whose clickListener and gramList are read on each accepted tap.
     */
    final TransactionDataDialog dialog;
    static {
        preClinit();
    }

    /**
     * Builds the static join point once, when the class loads. Its signature names this class's
     * onClick, which gives the debounce tag "SupplementSubmitClickListener.onClick".
     */
    private static void preClinit() {
        Factory factory = new Factory("TransactionDataDialog.java", SupplementSubmitClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.SupplementSubmitClickListener", "android.view.View", "view", "", "void"), 146);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // The listener acts as both this and target, and the tapped view is the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = getClass().getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Anything thrown below, checked or not, is rethrown as it is.
            throw sneakyThrow(throwable);
        }
    }
    private static final void onClickAdvice(SupplementSubmitClickListener supplementSubmitClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName();
        String name2 = codeSignature.getName();
        // The tag ends in SupplementSubmitClickListener.onClick; a tap whose tag differs from the
        // stored one is never dropped, whatever the time.
        String tag = new StringBuilder(name + "." + name2).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with value() 800 and the stored tag from this listener at time 10000, a tap at
        // 10500 gives 500 < 800 and is only logged. If a success tap ran in between, the tag
        // differs and the submit goes ahead.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value() && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag);
            return;
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);

        onClickBody(supplementSubmitClickListener, view, proceedingJoinPoint);
    }

    SupplementSubmitClickListener(TransactionDataDialog transactionDataDialog) {
        this.dialog = transactionDataDialog;
    }
    private static final void onClickBody(SupplementSubmitClickListener supplementSubmitClickListener, View view, JoinPoint joinPoint) {
        TransactionDataDialog.ClickListener clickListener = supplementSubmitClickListener.dialog.clickListener;
        // gramList is read when the tap is accepted, so the listener gets whatever list object the
        // dialog holds at that moment.
        clickListener.submit(supplementSubmitClickListener.dialog.gramList);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
