/*
 * Opens the video player for a tapped tutorial item, but drops a second tap that comes too soon.
 * onItemClick wraps the call in a join point, fetches the SingleClick annotation and the
 * SingleClickAspect instance, and passes them to the advice method. The advice compares the time
 * and key of the last accepted click, stored on the aspect, with the current ones. It then either
 * logs and returns, or records this click and runs the real body, which reads the item through the
 * activity's getVideos.
 */
package com.brimetro.musicbee.ui.activity.video;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.ui.video.VideoPlayerActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

// 列表点击监听，经 SingleClick 切面织入，过滤短时间内的重复点击
class CunZhengVideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Read by reflection on the first click and then cached, so later clicks skip the lookup.
     */
    private static Annotation clickAnnotation;
    /**
     * Describes this method's execution and is built once, when the class loads.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final CunZhengVideoActivity outer;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CunZhengVideoActivity.java", CunZhengVideoItemClickListener.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "com.brimetro.musicbee.ui.activity.video.CunZhengVideoItemClickListener", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 54);
    }

    CunZhengVideoItemClickListener(CunZhengVideoActivity outer) {
        this.outer = outer;
    }

    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The position is boxed so the join point can carry all three arguments.
            JoinPoint makeJP = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) makeJP;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = CunZhengVideoItemClickListener.class.getDeclaredMethod("onItemClick", BaseQuickAdapter.class, View.class, int.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onItemClick_aroundBody1$advice(this, adapter, view, position, makeJP, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, unchanged, including checked exceptions that
            // the method does not declare.
            throw rethrow$(throwable);
        }
    }

    private static final void onItemClick_aroundBody1$advice(CunZhengVideoItemClickListener outerA, BaseQuickAdapter adapter, View view, int position, JoinPoint thisJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint, SingleClick annotation) {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        // The key names only the class and method, so every item in this list shares one key and
        // the tapped position does not affect the check.
        String key = signature.getDeclaringType().getName() + "." + signature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        // Drops the tap only when both the interval and the key match. For example, if value()
        // were 500, a second tap 300 ms after an accepted one is logged and ignored, while a tap
        // 600 ms later goes through. If the stored key differs, the tap goes through whatever the
        // time.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf) < annotation.value()
                && key.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(annotation.value()), key);
            return;
        }
        // The time and key are recorded before the body runs, so the window starts at the accepted
        // tap and dropped taps do not extend it.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, key);
        onItemClick_aroundBody0(outerA, adapter, view, position, joinPoint);
    }

    private static final void onItemClick_aroundBody0(CunZhengVideoItemClickListener outerA, BaseQuickAdapter adapter, View view, int position, JoinPoint thisJoinPoint) {
        CunZhengVideoActivity activity = outerA.outer;
        // position indexes mList directly (through getVideos), so mList must hold the same items as the adapter.
        VideoPlayerActivity.start(activity, activity.getVideos().get(position).getPath(), "", outerA.outer.getVideos().get(position).getTitle());
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow$(...), and nothing is
     * ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
