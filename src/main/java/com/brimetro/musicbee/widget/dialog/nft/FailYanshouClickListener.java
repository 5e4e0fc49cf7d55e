/*
 * Handles taps on the acceptance-failure button of TransactionDataDialog, running each tap through
 * SingleClickAspect's debounce before calling the dialog's ClickListener.failYanshou. onClick
 * wraps the static join point built at class load and looks up the SingleClick annotation once. It
 * passes both to onClickAdvice, which drops repeats and otherwise calls onClickBody. The last
 * click time and tag live in the aspect, and the success and submit listeners read and overwrite
 * the same time and tag.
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

class FailYanshouClickListener implements View.OnClickListener {
    /**
     * Filled by reflection on the first click and reused after that; it is static, so one value
     * serves every instance.
     */
    private static Annotation clickAnnotation;
    private static JoinPoint.StaticPart joinPointStaticPart;
    final TransactionDataDialog dialog;
    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("TransactionDataDialog.java", FailYanshouClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.FailYanshouClickListener", "android.view.View", "view", "", "void"), 132);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // getClass() is this class, so this finds the annotated onClick above; its value()
                // is the debounce window in milliseconds.
                annotation = getClass().getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Passes any failure on unchanged, whether it comes from the method lookup or from the
            // dialog's callback.
            throw sneakyThrow(throwable);
        }
    }
    private static final void onClickAdvice(FailYanshouClickListener failYanshouClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName();
        String name2 = codeSignature.getName();
        // The tag is the declaring class name plus ".onClick", so it ends in "FailYanshouClickListener.onClick" and
        // differs from the other two buttons.
        String tag = new StringBuilder(name + "." + name2).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with value() 1000 and the last accepted failure click at 5000, a click at 5600
        // gives 600 < 1000 and is only logged, while a click at 6100 runs. Dropped clicks leave
        // the stored time alone, so the window counts from the last accepted click.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value() && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag);
            return;
        }
        // Time and tag are stored before the callback runs, so they count even if the callback
        // throws.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);

        onClickBody(failYanshouClickListener, view, proceedingJoinPoint);
    }

    FailYanshouClickListener(TransactionDataDialog transactionDataDialog) {
        this.dialog = transactionDataDialog;
    }
    private static final void onClickBody(FailYanshouClickListener failYanshouClickListener, View view, JoinPoint joinPoint) {
        // Calls the ClickListener given to the dialog's constructor; if it is null this throws,
        // and onClick rethrows it.
        failYanshouClickListener.dialog.clickListener.failYanshou();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
