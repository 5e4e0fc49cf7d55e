/*
 * Handles clicks on the music card of a MusicStateMusicViewHolder and drops clicks that repeat too
 * quickly. onClick builds a join point for itself, gets the shared SingleClickAspect, and passes
 * both to onClickAdvice together with the cached @SingleClick annotation. The advice reads and
 * writes the aspect's mLastTime and mLastTag, which are shared by every listener that goes through
 * this aspect. Only accepted clicks reach onClickBody, which opens the player for the track
 * already playing or asks the holder's listener to start the row's track.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class MusicCardClickListener implements View.OnClickListener {
    /**
     * Static description of onClick's execution, created once by ajc$preClinit when the class
     * initializes. Each click builds its JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Item, listener and position are read from the holder when the click happens, not when this
     * listener is created, so they reflect the holder's current binding.
     */
    final MusicStateMusicViewHolder holder;

    private static Annotation ajc$anno$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MusicStateMusicViewHolder.java", MusicCardClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.home.viewholder.MusicCardClickListener", "android.view.View", "view", "", "void"), 91);
    }

    MusicCardClickListener(MusicStateMusicViewHolder musicStateMusicViewHolder) {
        this.holder = musicStateMusicViewHolder;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) jp;
            Annotation anno = ajc$anno$0;
            // getDeclaredMethod can throw NoSuchMethodException. The catch below passes that on
            // unchanged.
            if (anno == null) {
                anno = MusicCardClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = anno;
            }
            onClickAdvice(this, view, jp, aspectOf, proceedingPoint, (SingleClick) anno);
        } catch (Throwable th) {
            // rethrow lets checked throwables escape unwrapped from a method that declares none.
            throw rethrow(th);
        }
    }

    private static final void onClickAdvice(final MusicCardClickListener listener, final View view, final JoinPoint jp, final SingleClickAspect aspectOf, final ProceedingJoinPoint proceedingPoint, final SingleClick annotation) {
        final CodeSignature codeSignature = (CodeSignature) proceedingPoint.getSignature();
        final String name = codeSignature.getDeclaringType().getName();
        final String name2 = codeSignature.getName();
        final StringBuilder sb = new StringBuilder();
        // The tag is the declaring class name, a dot, and the method name. Every
        // MusicCardClickListener instance therefore shares one tag, so quick clicks on different
        // cards count as repeats of each other.
        sb.append(name);
        sb.append(".");
        sb.append(name2);
        final String string = sb.toString();
        final long currentTimeMillis = System.currentTimeMillis();
        final long n = currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf);
        final long value = annotation.value();
        // Example with a value of 500: the last accepted click at 10000 ms and this one at 10300
        // ms with the same tag give n = 300, so the click is dropped. A click with a different tag
        // always passes.
        if (n < value && string.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(annotation.value()), string);
            return;
        }
        // Only accepted clicks update the time and tag, so the window is measured from the last
        // accepted click. A click at 10600 ms in the example above gives n = 600 and passes.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspectOf, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspectOf, string);
        onClickBody(listener, view, proceedingPoint);
    }

    private static final void onClickBody(final MusicCardClickListener listener, final View view, final JoinPoint joinPoint) {
        // Nothing happens unless the item, its demoInfoVO and the holder's listener are all set.
        if (listener.holder.item != null && listener.holder.item.demoInfoVO != null && listener.holder.musicClickListener != null) {
            if (MusicStateMusicViewHolder.equalsPlayMusic(listener.holder.item)) {
                //跳到播放界面
                listener.holder.musicClickListener.onItemJumpPlayerClick(listener.holder.item, listener.holder.getLayoutPosition());
                return;
            }
            // Type 5 goes to the music-library callback and type 3 to the play callback, both with
            // true. Any other type does nothing.
            if (listener.holder.item.type == 5) {
                listener.holder.musicClickListener.onItemPlayMusicLibraryClick(listener.holder.item, listener.holder.getLayoutPosition(), true);
            } else if (listener.holder.item.type == 3) {
                listener.holder.musicClickListener.onItemPlayClick(listener.holder.item, listener.holder.getLayoutPosition(), true);
            }
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
