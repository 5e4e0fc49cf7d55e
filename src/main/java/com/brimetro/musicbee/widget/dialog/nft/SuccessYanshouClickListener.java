/*
 * Handles taps on the acceptance-success button of TransactionDataDialog: each tap passes through
 * SingleClickAspect's debounce, and only accepted taps call the dialog's
 * ClickListener.successYanshou. onClick builds a join point for each click from the static part
 * made in preClinit and fetches the SingleClick annotation on first use. It then calls
 * onClickAdvice, which filters repeats by time and tag and then runs onClickBody. The aspect holds
 * one last time and one last tag, which the fail and submit listeners also read and overwrite.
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

class SuccessYanshouClickListener implements View.OnClickListener {
    private static Annotation clickAnnotation;
    /**
     * Made once in the static initializer below; it names this class's onClick as the executing
     * method, and the tag is built from that.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final TransactionDataDialog dialog;
    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("TransactionDataDialog.java", SuccessYanshouClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.SuccessYanshouClickListener", "android.view.View", "view", "", "void"), 139);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            // The cache is static, so the reflective lookup happens only on the first tap of any
            // instance; value() then fixes the debounce window.
            if (annotation == null) {
                annotation = getClass().getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions, such as one from getDeclaredMethod, escape an
            // onClick that declares none.
            throw sneakyThrow(throwable);
        }
    }
    private static final void onClickAdvice(SuccessYanshouClickListener successYanshouClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName();
        String name2 = codeSignature.getName();
        // The tag ends in "SuccessYanshouClickListener.onClick". A quick fail click followed by a success click therefore
        // both run, because their tags differ.
        String tag = new StringBuilder(name + "." + name2).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions must hold to drop a tap. For example, with value() 500 and the last
        // success tap at 2000, a success tap at 2300 (300 < 500) is dropped, but a tap at 2600
        // runs. A tap whose tag differs from the stored one always passes.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value() && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag);
            return;
        }
        // Only accepted taps reach this point, so the stored time marks the last tap that ran, not
        // the last tap made.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);

        onClickBody(successYanshouClickListener, view, proceedingJoinPoint);
    }

    SuccessYanshouClickListener(TransactionDataDialog transactionDataDialog) {
        this.dialog = transactionDataDialog;
    }
    private static final void onClickBody(SuccessYanshouClickListener successYanshouClickListener, View view, JoinPoint joinPoint) {
        // A null ClickListener on the dialog throws here, and the throwable leaves onClick
        // unchanged.
        successYanshouClickListener.dialog.clickListener.successYanshou();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
