/*
 * Handles clicks on the play-or-pause button. onClick builds a join point and a
 * PlayOrPauseClickClosure holding the click's state, then hands both to SingleClickAspect with
 * this method's SingleClick annotation. The work sits in onClickBody, which runs only if the
 * aspect proceeds. Unlike the previous and next handlers, it leaves the player view's state
 * unchanged and only reports the current playOrPause flag to the clickListener.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Runs onClick through SingleClickAspect so repeated clicks are dropped.
 **/
class PlayOrPauseClickListener implements View.OnClickListener {
    /**
     * Looked up by reflection on the first click and reused after that, so getDeclaredMethod runs
     * only while this is null.
     */
    private static Annotation singleClickAnnotation;
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final NFTCDPlayerBottomView playerView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NFTCDPlayerBottomView.java", PlayOrPauseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.nft.weight.PlayOrPauseClickListener",
                        "android.view.View", "view", "", "void"), 75);
    }

    PlayOrPauseClickListener(NFTCDPlayerBottomView playerView) {
        this.playerView = playerView;
    }

    /**
     * The flag is passed before any change: after setPlay a click calls playOrPause(true), after
     * setPause or at start it calls playOrPause(false).
     */
    static final void onClickBody(PlayOrPauseClickListener listener, View view, JoinPoint joinPoint) {
        if(listener.playerView.clickListener!=null){
            listener.playerView.clickListener.playOrPause(listener.playerView.playOrPause);
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PlayOrPauseClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = PlayOrPauseClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave onClick without wrapping,
            // because the unchecked cast to the type parameter removes the checked-exception
            // requirement.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
