/*
 * Handles a tap on the add-picture area of a SelectOnePicView behind two checks. onClick packs the
 * tap into a PicClickClosure and passes it to PermissionsAspect along with the @Permissions
 * storage permissions. When that aspect proceeds, the closure calls onClick_aroundBody2, which
 * runs the same SingleClick throttle as DelClickListener and shares its last time and tag. Only a
 * tap that passes both checks reaches onClick_aroundBody0, which asks the host to pick a picture.
 */
package com.brimetro.musicbee.zhongjin.view;

import android.Manifest;
import android.view.View;

import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.PermissionsAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class PicClickListener implements View.OnClickListener {

    /**
     * Static description of onClick, set once by ajc$preClinit from the class initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SelectOnePicView.java", PicClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.zhongjin.view.PicClickListener", "android.view.View", "v", "", "void"), 52);
    }

    /**
     * The real pick action; with no host listener registered, an accepted tap does nothing.
     */
    private static final void onClick_aroundBody0(PicClickListener picClickListener, View view, JoinPoint joinPoint) {
        if (picClickListener.selectOnePicView.clickListener != null) {
            picClickListener.selectOnePicView.clickListener.selectPic();
        }
    }

    final SelectOnePicView selectOnePicView;

    PicClickListener(SelectOnePicView selectOnePicView) {
        this.selectOnePicView = selectOnePicView;
    }

    /**
     * Reached through PicClickClosure.run once the permission step proceeds, and package-private
     * so the closure can call it. It fetches the shared SingleClickAspect and the cached
     * SingleClick annotation, then applies the throttle.
     */
    static final void onClick_aroundBody2(PicClickListener picClickListener, View view, JoinPoint joinPoint) {
        try {
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Looked up by reflection on first use and cached for later taps.
                annotation = PicClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            onClick_aroundBody1$advice(picClickListener, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
    /**
     * Example with value() 500: two pick taps 200 ms apart have the same tag and 200 < 500, so the
     * second is only logged and selectPic is not called.
     */
    private static final void onClick_aroundBody1$advice(PicClickListener picClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String tag = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value()
                || !tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            // Stored before selectPic runs, so the window counts from acceptance.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
            onClick_aroundBody0(picClickListener, view, proceedingJoinPoint);
        } else {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", new Object[]{Long.valueOf(singleClick.value()), tag});
        }
    }

    /**
     * ajc$anno$0 caches the SingleClick annotation of onClick and ajc$anno$1 its Permissions
     * annotation; each is filled on first use.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;

    // Permission check wraps the call, which then goes through single-click throttling.
    @SingleClick
    @Override
    @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onClick(View view) {
        // The join point is built first because the closure state has to carry it to
        // onClick_aroundBody2, where the throttle reads the method signature from it.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            PermissionsAspect permissionsAspect = PermissionsAspect.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};

            AroundClosure aroundClosure = new PicClickClosure(state);
            // Links the closure to a proceeding join point, so a proceed inside PermissionsAspect
            // reaches PicClickClosure.run.
            ProceedingJoinPoint proceedingJoinPoint = aroundClosure.linkStackClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = PicClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(Permissions.class);
                ajc$anno$1 = annotation;
            }
            // unlink runs on both the normal and the failing path, so the closure is always
            // detached; the caught Throwable then goes to the outer handler.
            try {
                permissionsAspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
                aroundClosure.unlink();
            } catch (Throwable e) {
                aroundClosure.unlink();
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Throws any Throwable unchecked and never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
