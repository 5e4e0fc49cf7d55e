/*
 * Handles taps on the video entry of CreationFragment. onClick reads the cached SingleClick
 * annotation and calls singleClickCheck, which drops fast repeats with the same tag and otherwise
 * calls performClick. performClick opens CunZhengVideoActivity and logs a Creation click event.
 * There is no login or permission step, so this entry works without a session.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.ui.activity.video.CunZhengVideoActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

 class VideoClickListener implements android.view.View.OnClickListener {

    /**
     * The fragment used to start the video activity from its activity.
     */
    final CreationFragment fragment;

    VideoClickListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static join-point part built once in the static block; its signature supplies the tag used
     * by singleClickCheck.
     */
    private static JoinPoint.StaticPart ajc$initFor$$;
    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CreationFragment.java", VideoClickListener.class);
        ajc$initFor$$ = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.fragment.VideoClickListener", "android.view.View", "view", "", "void"), 191);
    }

    // SingleClick aspect
    private static final void singleClickCheck(VideoClickListener _this, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // A click is dropped only if it comes within singleClick.value() milliseconds of the last
        // accepted click and has the same tag,
        // "com.brimetro.musicbee.ui.home.fragment.VideoClickListener.onClick". The stored time
        // and tag are shared with the other listeners.
        CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
        String tag = signature.getDeclaringType().getName() + "." + signature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect)
                < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect,
                tag);
        // Only accepted taps reach here, after their time and tag have been stored.
        performClick(_this, view, proceedingJoinPoint);
    }

    private static final void performClick(VideoClickListener _this, View view, JoinPoint joinPoint) {
        // The fragment must be attached to an activity when a tap gets here, since both the Intent
        // and startActivity rely on it.
        _this.fragment.startActivity(new Intent(_this.fragment.getActivity(), CunZhengVideoActivity.class));
        // The event is logged after startActivity returns, and it is only logged for taps that
        // passed the repeat check.
        AnalyticsUtils.getInstance().logEvent(
                "Creation",
                "Click", "创作页_进入存证交易课堂");
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Each tap builds a new join point from the static part, with this listener as both
            // this and target and the view as argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$initFor$$, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$0;
            // The annotation is read by reflection on the first tap and cached in ajc$anno$0; a
            // failing lookup is rethrown unchanged.
            if (annotation == null) {
                annotation = VideoClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            singleClickCheck(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出受检异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the caught throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
