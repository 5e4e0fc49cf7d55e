/*
 * Handles a tap on the delete icon of a SelectOnePicView. onClick builds a join point and runs the
 * SingleClick throttle in onClick_aroundBody1$advice. Only when the throttle lets the tap through
 * does onClick_aroundBody0 clear the picture and call the host's delPic callback. The throttle's
 * last time and last tag sit in the one SingleClickAspect instance, which PicClickListener also
 * reads and writes.
 */
package com.brimetro.musicbee.zhongjin.view;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class DelClickListener implements View.OnClickListener {

    /**
     * Static description of the onClick execution, built once; each onClick call pairs it with the
     * live listener and view through Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 is set before any onClick reads it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectOnePicView.java", DelClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.view.DelClickListener", "android.view.View", "v", "", "void"), 61);
    }

    /**
     * The real delete action. setPath("") reloads the picture view with the empty path and hides
     * the delete icon, because TextUtils.isEmpty is true. The host is then told through delPic;
     * with no listener registered the callback is skipped.
     */
    private static final void onClick_aroundBody0(DelClickListener delClickListener, View view, JoinPoint joinPoint) {
        delClickListener.selectOnePicView.setPath("");
        if (delClickListener.selectOnePicView.clickListener != null) {
            delClickListener.selectOnePicView.clickListener.delPic();
        }
    }

    /**
     * Owning view. Its clickListener field is read at each accepted tap, so a listener set later
     * with setClickListener still takes effect.
     */
    final SelectOnePicView selectOnePicView;

    DelClickListener(SelectOnePicView selectOnePicView) {
        this.selectOnePicView = selectOnePicView;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Any Throwable, including the checked ones the reflective lookup can throw, is rethrown
        // unchanged through rethrow$ rather than wrapped.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            // The SingleClick annotation is looked up by reflection on the first tap and cached in
            // ajc$anno$0; its value() is the throttle window in milliseconds.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = DelClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            onClick_aroundBody1$advice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * A tap proceeds when at least singleClick.value() ms have passed since the last accepted tap,
     * or when the last accepted tap had a different tag.
     */
    private static final void onClick_aroundBody1$advice(DelClickListener delClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        // The tag is the declaring class plus the method name, for example
        // "com.brimetro.musicbee.zhongjin.view.DelClickListener.onClick". So a pick tap right
        // before a delete tap is not treated as a repeat.
        String tag = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        // Example with value() 500: if the last tap was accepted at 10000 with the same tag, a tap
        // at 10300 gives 300 < 500 with equal tags, so it is dropped and logged. A tap at 10600
        // gives 600 >= 500, so it runs.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value()
                || !tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            // Time and tag are stored before the action runs, so the window starts at acceptance
            // even if the action throws.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
            onClick_aroundBody0(delClickListener, view, proceedingJoinPoint);
        } else {
            // A rejected tap is only logged under the SingleClick tag, with the window and the
            // method tag.
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", new Object[]{Long.valueOf(singleClick.value()), tag});
        }
    }

    /**
     * Null until the first tap fills it.
     */
    private static Annotation ajc$anno$0;

    /**
     * Throws any Throwable without declaring it through an unchecked generic cast. It never
     * returns; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
