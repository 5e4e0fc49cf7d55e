/*
 * Keeps the state of one around-advised showPic call; run casts its three slots to holder, string
 * and join point, passes them to TransationDataHolder.showPic_aroundBody0 and returns null.
 */
package com.brimetro.musicbee.ui.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 查看合同模板
 */

public class ShowPicClosure extends AroundClosure {
    public ShowPicClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransationDataHolder.showPic_aroundBody0((TransationDataHolder)state[0],(String)state[1],(JoinPoint)state[2]);
        return null;
    }
}
