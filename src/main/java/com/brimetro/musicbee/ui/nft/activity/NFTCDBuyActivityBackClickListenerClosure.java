/*
 * Replays NFTCDBuyActivityBackClickListener's click body when the around advice proceeds. run
 * takes the listener, the view and the join point from the state array captured at construction
 * and passes them to onClickBody.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NFTCDBuyActivityBackClickListenerClosure extends AroundClosure { 

	public NFTCDBuyActivityBackClickListenerClosure(Object[] args) { 
		super(args);
	} 

	@Override
	public Object run(Object[] args) { 
		// state holds the array passed to the constructor, and its three slots must be in the
		// order that onClick fills them.
		Object[] state = this.state;
		NFTCDBuyActivityBackClickListener.onClickBody((NFTCDBuyActivityBackClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
	return null; } 

}
