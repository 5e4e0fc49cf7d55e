/*
 * Around-closure that, once SingleClickAspect lets the call proceed, unpacks the listener, view
 * and join point from its state array and runs SubmitClickListener.onClickBody.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitClickClosure extends AroundClosure {
public SubmitClickClosure(Object[] args) { super(args); }
@Override
public Object run(Object[] args) {
Object[] state = this.state;
SubmitClickListener.onClickBody((SubmitClickListener)state[0], (View) state[1], (JoinPoint) state[2]);
return null;
}
}
