/*
 * Handles a click by calling toRecentVisitorActivity on the held MediaPlayerFSCActivity, but only
 * after a single-click guard. onClick wraps the call in a join point, reads the SingleClick
 * annotation of onClick once and keeps it in a static field, then passes both to
 * singleClickAdvice. That method compares the current time and a tag made from the join point's
 * signature with the last accepted time and tag held on the shared SingleClickAspect instance. A
 * click that passes updates both values and runs performClick_aroundBody0; any other click is only
 * logged.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class RecentVisitorClickListener implements View.OnClickListener {
    /**
     * Empty until the first click, then reused by every later click.
     */
    private static Annotation ajc$anno$0;
    /**
     * Built once when the class loads, so each click reuses the same static part.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MediaPlayerFSCActivity activity;

    static {
        ajc$preClinit();
    }

    RecentVisitorClickListener(MediaPlayerFSCActivity mediaPlayerFSCActivity) {
        this.activity = mediaPlayerFSCActivity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The join point carries this listener and the view; its signature later supplies the
            // tag.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            // aspectOf returns the one aspect instance, so the stored last time and tag are shared
            // by every guarded click, not just this listener's.
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) makeJP;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflection runs only on the first click; later clicks read the cached
                // annotation.
                annotation = RecentVisitorClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            singleClickAdvice(this, view, makeJP, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws the caught Throwable as it is, checked or not, so nothing is
            // wrapped and this statement never completes normally.
            throw rethrow$(undeclared$);
        }
    }

    private static final void performClick_aroundBody0(RecentVisitorClickListener recentVisitorClickListener, View view, JoinPoint joinPoint) {
        recentVisitorClickListener.activity.toRecentVisitorActivity();
    }

    // Drops a repeated click on the same method within the configured interval
    private static final void singleClickAdvice(RecentVisitorClickListener recentVisitorClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        StringBuilder stringBuilder = new StringBuilder();
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        stringBuilder.append(codeSignature.getDeclaringType().getName());
        stringBuilder.append(".");
        stringBuilder.append(codeSignature.getName());
        // The tag is the declaring type plus the method name, here
        // "com.brimetro.musicbee.ui.activity.RecentVisitorClickListener.onClick".
        String tag = stringBuilder.toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Proceeds when at least singleClick.value() milliseconds have passed since the last
        // accepted click, or when the last accepted click was on another method. With a value of
        // 1000 and an accepted click at 5000, a click at 5600 is dropped, and one at 6000 passes
        // because 6000 - 5000 = 1000, since dropped clicks do not move the stored time.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value() || !tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
            performClick_aroundBody0(recentVisitorClickListener, view, proceedingJoinPoint);
            return;
        }
        // A rejected click only logs the interval and the tag.
        Timber.tag("SingleClick");
        Timber.i("%s 毫秒内发生快速点击：%s", new Object[]{Long.valueOf(singleClick.value()), tag});
    }

    private static void ajc$preClinit() {
        // Registers once the description of onClick(View) on this class, which becomes the join
        // point's signature.
        Factory factory = new Factory("MediaPlayerFSCActivity.java", RecentVisitorClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.RecentVisitorClickListener", "android.view.View", "v", "", "void"), 1106);
    }

    /**
     * The generic cast lets a checked throwable leave onClick without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
