package com.brimetro.musicbee.widget.dialog.nft;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the listener, view and join point for the aspect. run must read the state array in the
 * order onClick builds it.
 */
public class NFTAddAccountDialog$1$AjcClosure1 extends AroundClosure {
    public NFTAddAccountDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        NFTAddAccountDialog$1.onClick_aroundBody0((NFTAddAccountDialog$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
