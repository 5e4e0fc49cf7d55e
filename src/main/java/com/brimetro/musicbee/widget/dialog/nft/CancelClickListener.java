/*
 * Handles taps on the dismiss control of VerifyTransactionDialog and dismisses the dialog unless
 * the tap repeats too quickly. onClick builds an AspectJ join point, gets the shared
 * SingleClickAspect and reads the method's SingleClick annotation. It passes all three to
 * checkSingleClick, which compares the tap against the last accepted time and key stored in that
 * aspect and calls dismissDialog only when the tap is accepted. Any throwable raised on the way is
 * rethrown unchecked.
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

class CancelClickListener implements View.OnClickListener {

    /**
     * The dialog to dismiss, set once by the constructor.
     */
    final VerifyTransactionDialog dialog;

    @SingleClick
    @Override
    public void onClick(View view) {
        /****aspectj 防快速点击 ****/
        try {
            // The join point uses this listener as both this and target, with view as its only
            // argument; its signature later supplies the debounce key.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);

            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();

            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;

            // The annotation is read by reflection only while the static cache is still null,
            // normally on the first tap, and then reused by every instance of this class.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = CancelClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }

            SingleClick singleClick = (SingleClick) annotation;

            checkSingleClick(this, view, joinPoint, aspectOf, proceedingJoinPoint, singleClick);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    CancelClickListener(VerifyTransactionDialog dialog) {
        this.dialog = dialog;
    }

    /** aspectj 防快速点击 **/

    private static Annotation ajc$anno$0;
    /**
     * A static description of the onClick execution, built once in the static block below and
     * reused for every join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("VerifyTransactionDialog.java", CancelClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.CancelClickListener", "android.view.View", "view", "", "void"), 47);
    }

    /**
     * With value() at, say, 500 ms, a tap 300 ms after an accepted tap with the key
     * "com.brimetro.musicbee.widget.dialog.nft.CancelClickListener.onClick" is only logged, while
     * a tap 600 ms after it is accepted and dismisses the dialog.
     */
    private static final void checkSingleClick(CancelClickListener cancelClickListener,
                                              View view, JoinPoint joinPoint,
                                              SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint1, SingleClick singleClick) {
        CodeSignature signature = (CodeSignature) joinPoint1.getSignature();
        String key = signature.getDeclaringType().getName() + "." + signature.getName();

        long currentTimeMillis = System.currentTimeMillis();
        // The last time and tag are read from the aspect instance, so every listener that uses
        // SingleClickAspect.aspectOf() sees and updates the same pair.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < singleClick.value()
                && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s",singleClick.value(), key);
        } else {
            // The time and key are stored before dismissing, so a tap that follows within value()
            // ms is rejected even if dismiss throws.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, key);
            dismissDialog(cancelClickListener, view, joinPoint1);
        }

    }

    /**
     * The view and join point are not used; the only effect of an accepted tap is dismiss().
     */
    private static final void dismissDialog(CancelClickListener cancelClickListener, View view, JoinPoint joinPoint) {
        cancelClickListener.dialog.dismiss();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
