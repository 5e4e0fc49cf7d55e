/*
 * Holds the listener, the clicked view and the join point as its state, and when run passes them
 * to PlayOrPauseClickListener.onClickBody, ignoring its own arguments and returning null.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayOrPauseClickClosure extends AroundClosure {
    public PlayOrPauseClickClosure(Object[] args) {
        super(args);
    }
                                 @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayOrPauseClickListener.onClickBody((PlayOrPauseClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
