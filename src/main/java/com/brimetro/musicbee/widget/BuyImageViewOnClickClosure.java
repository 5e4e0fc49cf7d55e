/*
 * Runs BuyImageView's click body when the aspect proceeds, reading the view, clicked view and join
 * point from the closure state.
 */
package com.brimetro.musicbee.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyImageViewOnClickClosure extends AroundClosure {
  public BuyImageViewOnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BuyImageView.onClickBody((BuyImageView)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
