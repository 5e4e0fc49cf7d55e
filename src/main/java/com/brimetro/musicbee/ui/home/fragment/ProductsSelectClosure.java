/*
 * Holds the ProductsSelectListener, the clicked view and the join point in its state array so
 * that, when SingleClickAspect proceeds, run calls ProductsSelectListener.onClickBody and returns
 * null.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 防重复点击切面放行后执行点击内容
public class ProductsSelectClosure extends AroundClosure {
    public ProductsSelectClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ProductsSelectListener.onClickBody((ProductsSelectListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
