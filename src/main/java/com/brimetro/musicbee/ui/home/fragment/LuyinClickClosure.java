/*
 * Carries the listener, view and join point of one LuyinClickListener click; when the permissions
 * aspect proceeds, run ignores its args and calls LuyinClickListener.checkLoginClick with that
 * saved state.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LuyinClickClosure extends AroundClosure
{
	public LuyinClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LuyinClickListener.checkLoginClick((LuyinClickListener)state[0], (View)state[1], (JoinPoint) state[2]);
		return null;
	}
}
