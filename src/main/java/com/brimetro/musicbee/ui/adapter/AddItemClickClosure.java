/*
 * Around-closure that, when run, calls TransationDataHolder's add-item body with a holder, an int
 * and a join point unpacked from its state array.
 */
package com.brimetro.musicbee.ui.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddItemClickClosure extends AroundClosure {
    public AddItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not read; state must hold the holder, the boxed int and the join
        // point in slots 0, 1 and 2.
        Object[] state = this.state;
        TransationDataHolder.onAddItemClick_aroundBody4((TransationDataHolder)state[0],Conversions.intValue(state[1]),(JoinPoint)state[2]);
        return null;
    }
}
