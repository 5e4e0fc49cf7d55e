/*
 * Handles the submit tap of NFTAddAccountDialog by routing it through SingleClickAspect. onClick
 * builds a join point and a closure that wraps the real body, then passes both, with the method's
 * SingleClick annotation, to the aspect's aroundJoinPoint. The aspect decides whether and when the
 * body runs. The body, onClick_aroundBody0, checks the password fields with isNext and, only if
 * they pass, hands the trimmed password to the dialog's ClickListener.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccountSubmitClickListener implements View.OnClickListener {
    /**
     * Caches onClick's SingleClick annotation, which is looked up by reflection on the first tap
     * and reused afterwards.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    final NFTAddAccountDialog dialog;

    static {
        // The join point's static part is prepared once, when the class is initialised, before any
        // tap.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NFTAddAccountDialog.java", AccountSubmitClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.AccountSubmitClickListener", "android.view.View", "view", "", "void"), 72);
    }

    AccountSubmitClickListener(NFTAddAccountDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs only if the aspect proceeds with the closure. When validation fails, isNext has already
     * shown a toast, and nothing is sent.
     */
    static final void onClick_aroundBody0(AccountSubmitClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.dialog.isNext()) {
            listener.dialog.clickListener.click(listener.dialog.et_password.getText().toString().trim());
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The order this, view, join point must match the casts in
            // AccountSubmitClickClosure.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new AccountSubmitClickClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = AccountSubmitClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Any throwable from the aspect or the body escapes unchanged, including checked ones.
            // The unchecked generic cast in rethrow lets it pass undeclared, and its return type
            // allows the throw statement here.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
