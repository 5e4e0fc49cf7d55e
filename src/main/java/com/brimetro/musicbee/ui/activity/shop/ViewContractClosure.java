/*
 * Carries the arguments of one viewContract call into PermissionsAspect. When the aspect proceeds,
 * run unpacks the captured state and calls performViewContract.
 */
package com.brimetro.musicbee.ui.activity.shop;

import com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewContractClosure extends AroundClosure {
    public ViewContractClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state captured in the constructor rather than the args passed to run; index 0
        // is the activity, 1 the order row and 2 the join point, as packed by viewContract.
        Object[] state = this.state;
        ArtificialOrderActivity.performViewContract((ArtificialOrderActivity) state[0]
                , (CustomOrderBean.ListBean) state[1]
                , (JoinPoint) state[2]);
        return null;
    }
}
