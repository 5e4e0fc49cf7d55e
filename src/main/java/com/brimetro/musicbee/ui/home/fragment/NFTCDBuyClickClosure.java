/*
 * Runs the CD purchase click body when SingleClickAspect proceeds, using the listener, view and
 * join point captured at click time.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NFTCDBuyClickClosure extends AroundClosure {

    public NFTCDBuyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // The run argument is ignored; the state array set at construction supplies all three
        // values, and null stands for the void result.
        Object[] state = this.state;
        NFTCDBuyClickListener.openBuyActivity((NFTCDBuyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
