/*
 * Handles taps on a row's template button: each tap passes a click-debounce check, and if it
 * passes, the owning TransationDataHolder loads and shows the template whose id comes from the
 * row's SelectPicAllString. onClick builds a join point, fetches the SingleClick annotation and
 * the SingleClickAspect instance, and hands them to the advice method. The advice either drops the
 * tap or records it and runs onClick_aroundBody0. The last accepted time and tag are kept in the
 * aspect instance, not in the listener, so every listener instance shares them.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.model.bean.SelectPicAllString;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class MobanClickListener implements View.OnClickListener {
    /**
     * Holds the SingleClick annotation of onClick. It is read by reflection on the first click and
     * cached here so later clicks skip the lookup.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    final TransationDataHolder holder;
    final SelectPicAllString dataGram;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TransationDataHolder.java", MobanClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.adapter.MobanClickListener",
                "android.view.View", "view", "", "void"), 115);
    }

    MobanClickListener(TransationDataHolder holder, SelectPicAllString dataGram) {
        this.holder = holder;
        this.dataGram = dataGram;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The join point is cast to ProceedingJoinPoint because the advice reads its signature
            // to build the debounce tag.
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MobanClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            onClick_aroundBody1$advice(this, view, point, aspect, proceedingPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Drops a click on the same method that follows the previous one within the annotated interval.
    private static final void onClick_aroundBody1$advice(MobanClickListener listener, View view, JoinPoint point,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint, SingleClick click) {
        CodeSignature signature = (CodeSignature) proceedingPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        // The tag is the declaring class name plus ".onClick", which is the same for every
        // instance of this listener, so a tap on another row's button inside the interval is
        // dropped too.
        String tag = new StringBuilder(className + "." + methodName).toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Worked example: with value() 1000 and the last accepted click at 5000 ms, a click at
        // 5600 gives 600 < 1000 with the same tag and is dropped. A click at 6200 gives 1200 and
        // proceeds.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
                < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()),
                    tag);
            return;
        }
        // Only accepted clicks reset the baseline. Dropped clicks leave it unchanged, so taps
        // every 300 ms with a 1000 ms interval still get through at 0, 1200, 2400 and so on.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
                tag);
        onClick_aroundBody0(listener, view, proceedingPoint);
    }

    private static final void onClick_aroundBody0(MobanClickListener listener, View view, JoinPoint point) {
        // Passes only the row's id on; showLoadPic decides whether a fetch is needed first.
        listener.holder.showLoadPic(listener.dataGram.getId());
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without wrapping. The
     * RuntimeException return type only lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
