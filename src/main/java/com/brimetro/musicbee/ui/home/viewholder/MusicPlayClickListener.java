/*
 * Handles clicks on the play button of a MusicStateMusicViewHolder with the same repeat-click
 * filter as the card listener. onClick creates a join point, fetches the shared SingleClickAspect
 * and the cached @SingleClick annotation, and hands them to onClickAdvice. The advice compares
 * this click with the last accepted one stored in the aspect and returns early on a quick repeat.
 * Otherwise onClickBody either posts a pause event when the row's track is the one playing, or
 * asks the holder's listener to play the track. Unlike the card listener, it passes false to those
 * callbacks.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.event.MusicPauseEvent;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

import timber.log.Timber;

class MusicPlayClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer through ajc$preClinit. Every click makes a fresh
     * JoinPoint from this static part.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The holder whose item, listener and layout position are read at click time.
     */
    final MusicStateMusicViewHolder holder;

    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MusicStateMusicViewHolder.java", MusicPlayClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.viewholder.MusicPlayClickListener", "android.view.View", "v", "", "void"), 73);
    }

    MusicPlayClickListener(MusicStateMusicViewHolder musicStateMusicViewHolder) {
        this.holder = musicStateMusicViewHolder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) jp;
            Annotation anno = ajc$anno$0;
            if (anno == null) {
                // getDeclaredMethod can throw NoSuchMethodException, which the catch rethrows
                // through rethrow.
                anno = MusicPlayClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = anno;
            }
            onClickAdvice(this, v, jp, aspectOf, proceedingPoint, (SingleClick) anno);
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves onClick unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    private static final void onClickAdvice(final MusicPlayClickListener listener, final View v, final JoinPoint jp, final SingleClickAspect aspectOf, final ProceedingJoinPoint proceedingPoint, final SingleClick annotation) {
        final CodeSignature codeSignature = (CodeSignature) proceedingPoint.getSignature();
        final String name = codeSignature.getDeclaringType().getName();
        final String name2 = codeSignature.getName();
        final StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(".");
        // The tag joins the class name and method name, so all play buttons share one tag. A card
        // click in between sets a different tag, so the next play click passes even within the
        // window.
        sb.append(name2);
        final String string = sb.toString();
        final long currentTimeMillis = System.currentTimeMillis();
        final long n = currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf);
        final long value = annotation.value();
        // With a value of 300, an accepted click at 2000 ms and another at 2200 ms with the same
        // tag give n = 200, below 300, so the second click is only logged and ignored.
        if (n < value && string.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(annotation.value()), string);
            return;
        }
        // Only accepted clicks reach these setters, so dropped clicks do not extend the window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, string);
        onClickBody(listener, v, proceedingPoint);
    }

    private static final void onClickBody(final MusicPlayClickListener listener, final View view, final JoinPoint joinPoint) {
        // Without an item, its demoInfoVO or a listener, the click has no effect.
        if (listener.holder.item != null && listener.holder.item.demoInfoVO != null && listener.holder.musicClickListener != null) {
            // While this row's track is playing, the button acts as pause. MusicPauseEvent is
            // posted on the default EventBus rather than through the listener.
            if (MusicStateMusicViewHolder.equalsPlayMusic(listener.holder.item)) {
                //暂停播放
                EventBus.getDefault().post(new MusicPauseEvent(false));
                return;
            }
            // Type 5 and type 3 items go to different callbacks, each with false. Items of any
            // other type are ignored.
            if (listener.holder.item.type == 5) {
                listener.holder.musicClickListener.onItemPlayMusicLibraryClick(listener.holder.item, listener.holder.getLayoutPosition(), false);
            } else if (listener.holder.item.type == 3) {
                listener.holder.musicClickListener.onItemPlayClick(listener.holder.item, listener.holder.getLayoutPosition(), false);
            }
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returns only by throwing. The declared return type exists so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
