/*
 * Lets PermissionsAspect resume a submit click. run ignores its own argument, unpacks the
 * listener, view and join point stored in state when the closure was built, and calls
 * SignatureSubmitListener.onClickAroundBody, always returning null.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SignatureSubmitClosure extends AroundClosure {
    public SignatureSubmitClosure(Object[] inObj) {
        super(inObj);
    }
    @Override
    public Object run(Object[] theseArgs) {
        Object[] args = this.state;
        SignatureSubmitListener.onClickAroundBody((SignatureSubmitListener)args[0],(View)args[1],(JoinPoint) args[2]);
        return null;
    }
}
