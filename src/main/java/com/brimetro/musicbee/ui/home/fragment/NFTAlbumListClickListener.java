/*
 * Routes taps on the album-list text through SingleClickAspect instead of running the click body
 * directly. onClick builds a join point from the static part prepared at class load, packs itself,
 * the view and that join point into an NFTAlbumListClickClosure, and gives the aspect the
 * proceeding join point linked to it. Proceeding runs the static onClick(listener, view,
 * joinPoint), which opens the album-list screen for the owning fragment.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.ui.nft.activity.NFTAlbumListActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class NFTAlbumListClickListener implements View.OnClickListener {
    final NFTCDFragment cdFragment;
    private static Annotation annotation;
    /**
     * Filled by prepare() in the static initializer, so it is ready before any onClick builds a
     * join point from it.
     */
    private static JoinPoint.StaticPart staticPart = null;

    static {
        NFTAlbumListClickListener.prepare();
    }


    private static void prepare() {
        Factory factory = new Factory("NFTCDFragment.java", NFTAlbumListClickListener.class);

        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.fragment.NFTCDFragment$2", "android.view.View", "view", "", "void"), 199);
    }

    NFTAlbumListClickListener(NFTCDFragment cdFragment) {
        this.cdFragment = cdFragment;
    }

    /**
     * Reached only through NFTAlbumListClickClosure.run; the view and join point are ignored, and
     * the screen is started with the context of cdFragment.
     */
    static final void onClick(NFTAlbumListClickListener NFTAlbumListClickListener, View view, JoinPoint joinPoint) {

        //专辑榜单
        NFTAlbumListActivity.start(NFTAlbumListClickListener.cdFragment.getContext());
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Slot order (0 listener, 1 view, 2 join point) must match the casts in
            // NFTAlbumListClickClosure.run.
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = this;
            arrayOfObject[1] = v;
            arrayOfObject[2] = joinPoint;
            AroundClosure onClickAroundClosure = new NFTAlbumListClickClosure(arrayOfObject);
            ProceedingJoinPoint proceedingJoinPoint = onClickAroundClosure.linkClosureAndJoinPoint(69648);
            // The SingleClick annotation is looked up by reflection on the first click and kept in
            // the static field, so later clicks skip the lookup.
            Annotation annotation = NFTAlbumListClickListener.annotation;
            if (annotation == null) {
                annotation = NFTAlbumListClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                NFTAlbumListClickListener.annotation = annotation;
            }
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
