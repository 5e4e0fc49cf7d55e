/*
 * Handles taps on the confirm control of VerifyTransactionDialog and forwards each accepted tap to
 * the dialog's ClickSureListener. onClick assembles an AspectJ join point, the SingleClickAspect
 * instance and the method's SingleClick annotation, then passes them to checkSingleClick. That
 * method either logs and drops a quick repeat or records the tap and calls sureClicked. The
 * debounce state is kept in the aspect rather than here, and both listeners reach it through
 * SingleClickAspect.aspectOf().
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

class SureClickListener implements View.OnClickListener {

    /**
     * The dialog whose clickSureListener receives accepted taps; the listener is read at tap time,
     * not when this object is built.
     */
    final VerifyTransactionDialog dialog;

    @SingleClick
    @Override
    public void onClick(View view) {
        /****aspectj 防快速点击 ****/
        try {
            // The join point for this onClick execution, with view as its only argument;
            // checkSingleClick takes the key from its signature.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;

            // The reflective lookup runs only while the static cache is still null, which is
            // normally the first tap.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = SureClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }

            SingleClick singleClick = (SingleClick) annotation;

            checkSingleClick(this, view, joinPoint, aspectOf, proceedingJoinPoint, singleClick);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    SureClickListener(VerifyTransactionDialog dialog) {
        this.dialog = dialog;
    }

    /** aspectj 防快速点击 **/

    private static Annotation ajc$anno$0;
    /**
     * Built once in the static block below; every tap's join point refers to it, and the
     * signature, and so the key, comes from here.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("VerifyTransactionDialog.java", SureClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.SureClickListener", "android.view.View", "view", "", "void"), 40);
    }

    /**
     * The key is the declaring class name plus the method name, e.g.
     * "com.brimetro.musicbee.widget.dialog.nft.SureClickListener.onClick". A tap is dropped only
     * if it comes less than value() ms after the last accepted tap and that tap had the same key.
     * The last time and tag live in SingleClickAspect, so any accepted tap with another key in
     * between lets this one through.
     */
    private static final void checkSingleClick(SureClickListener sureClickListener, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint1, SingleClick singleClick) {
        CodeSignature signature = (CodeSignature) joinPoint1.getSignature();
        String key = signature.getDeclaringType().getName() + "." + signature.getName();

        long currentTimeMillis = System.currentTimeMillis();
        // With value() at, say, 1000 ms and the last accepted tap at time T under this key, a tap
        // at T+400 is dropped and a tap at T+1000 passes, because the test is strictly less than.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < singleClick.value()
                && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s",singleClick.value(), key);
        } else {
            // The tap is recorded before onSure runs, so a repeat tap within the window is dropped
            // even if the callback is slow or fails.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, key);
            sureClicked(sureClickListener, view, joinPoint1);
        }

    }

    /**
     * Requires that setClickSureListener was called with a non-null listener before the tap;
     * otherwise this line throws NullPointerException, which onClick rethrows.
     */
    private static final void sureClicked(SureClickListener sureClickListener, View view, JoinPoint joinPoint) {
        sureClickListener.dialog.clickSureListener.onSure();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
