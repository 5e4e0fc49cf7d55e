/*
 * Carries the listener, the clicked view and the join point for one submit tap. When run, it calls
 * AccountSubmitClickListener.onClick_aroundBody0 with them and returns null, since the click body
 * returns nothing.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSubmitClickClosure extends AroundClosure {
    public AccountSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the listener at index 0, the view at 1 and the join point at 2. The args
        // passed to run are not used.
        Object[] closureState = this.state;
        AccountSubmitClickListener.onClick_aroundBody0((AccountSubmitClickListener) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
