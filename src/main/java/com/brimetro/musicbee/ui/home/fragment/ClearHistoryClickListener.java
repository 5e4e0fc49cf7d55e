/*
 * Throttles taps on the clear-history control and, when a tap gets through, empties the fragment's
 * search history. onClick wraps the call in an AspectJ join point, reads the SingleClick
 * annotation, and hands both to handleClick. handleClick compares the time and key of this tap
 * with the last ones stored on the SingleClickAspect instance, so throttling state lives in that
 * shared aspect object rather than in this listener. Only a tap that gets through updates that
 * state and runs clearHistory.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class ClearHistoryClickListener implements View.OnClickListener {

    final MarketSearchFragment460 fragment;

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            ClearHistoryClickListener clearHistoryClickListener = this;
            JoinPoint makeJP = Factory.makeJP(joinPointStaticPart, clearHistoryClickListener, clearHistoryClickListener, v);
            final SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) makeJP;
            Annotation annotation = clickAnnotation;
            // The annotation is read by reflection only on the first click and then kept in the
            // static field for later clicks.
            if (annotation == null) {
                annotation = ClearHistoryClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            handleClick(clearHistoryClickListener, v, makeJP, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the reflection lookup or the click path leaves unwrapped, checked
            // ones included.
            throw rethrow(throwable);
        }
    }

    ClearHistoryClickListener(MarketSearchFragment460 fragment) {
        this.fragment = fragment;
    }

    /**
     * Empties the list, persists it through saveTagHistory, removes every chip, then hides the
     * delete control and history row. An empty string is never added, so saveTagHistory only saves
     * the now-empty list.
     */
    private static final void clearHistory(ClearHistoryClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.tagList.clear();
        listener.fragment.saveTagHistory("");
        listener.fragment.flowlayout.removeAllViews();
        listener.fragment.upStatusClear();
    }

    //aop
    private static Annotation clickAnnotation;

    private static final void handleClick(ClearHistoryClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint1, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) joinPoint1.getSignature();
        // The key is the signature's declaring type name plus "." and the method name, so a tap is
        // dropped only when the last accepted tap had the same key.
        String key = new StringBuilder(codeSignature.getDeclaringType().getName())
                .append("." + codeSignature.getName()).toString();

        long currentTimeMillis = System.currentTimeMillis();
        // Example: with value() 500 and a last accepted tap with the same key at 10,000 ms, a tap
        // at 10,300 is logged and dropped, while one at 10,600 runs and becomes the new last tap.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value()
                && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), key);
            return;
        }
        // Time and key are recorded before clearHistory runs, so the tap counts as the last one
        // even if clearing throws.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, key);
        clearHistory(listener, v, joinPoint1);
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MarketSearchFragment460.java", ClearHistoryClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.fragment.MarketSearchFragment460$8", "android.view.View", "v", "", "void"), 573);
    }

    static {
        // The static part must be built before the first onClick, because makeJP reads it.
        ajc$preClinit();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so any throwable passes out without
        // a throws clause. The method never returns normally.
        throw (T) thrown;
    }
}
