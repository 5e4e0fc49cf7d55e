/*
 * Closes NFTCDBuyActivity when its back button is clicked, routing the click through
 * SingleClickAspect. onClick builds a join point and a closure that carry this listener and the
 * view. It hands both to the aspect's around advice, together with the method's cached SingleClick
 * annotation. The actual body, onClickBody, runs only if the aspect proceeds through the closure.
 * The static initializer creates the join point's static part, which onClick needs.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NFTCDBuyActivityBackClickListener implements View.OnClickListener{
    final NFTCDBuyActivity activity;

    NFTCDBuyActivityBackClickListener(NFTCDBuyActivity activity){
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // onClickJoinPoint is created in the static initializer, so it is set before any
            // instance can receive a click.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order listener, view, join point must match how the closure's run method unpacks
            // its state.
            Object[] args = {this, view, joinPoint};
            // 69648: AspectJ flags for linking the around closure
            ProceedingJoinPoint proceedingJoinPoint = new NFTCDBuyActivityBackClickListenerClosure(args).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection on first use only and then cached in a
            // static field for later clicks.
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = NFTCDBuyActivityBackClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            // Whether the activity actually finishes is decided by the aspect, which may proceed
            // through the closure to onClickBody or skip it.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Throwing the returned value lets this line compile as a throw; rethrow itself
            // throws, so it never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs when the aspect proceeds and finishes the activity the listener was built with; the
     * view and join point are not used.
     */
    static final void onClickBody(NFTCDBuyActivityBackClickListener listener, View view, JoinPoint proceedingJoinPoint){
        listener.activity.finish();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Describes onClick as a public void method taking one View named view; the aspect receives
     * this description as part of the join point.
     */
    private static void preClinit() {
        Factory factory = new Factory("NFTCDBuyActivity.java", NFTCDBuyActivityBackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", 
        		factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.nft.activity.NFTCDBuyActivityBackClickListener",
        		"android.view.View", "view","","void"), 205);
    }
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static Annotation onClickAnnotation;
    static {
        preClinit();
    }
}
