/*
 * Carries a pick tap through the permission step. state holds the listener, the view and the join
 * point in that order, and run passes them to PicClickListener.onClick_aroundBody2.
 */
package com.brimetro.musicbee.zhongjin.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PicClickClosure extends AroundClosure {
    public PicClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PicClickListener.onClick_aroundBody2((PicClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
