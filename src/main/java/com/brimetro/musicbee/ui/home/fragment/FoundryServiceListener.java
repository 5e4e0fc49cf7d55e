/*
 * Opens NFTFoundryServiceActivity and closes the fragment's select dialog when the dialog's second
 * option for status other than 0 is tapped, but only after SingleClickAspect lets the tap through.
 * onClick builds a join point from the static part prepared once in the static block, wraps this
 * listener, the view and that join point in a FoundryServiceClosure, and hands the closure with
 * the method's SingleClick annotation to aroundJoinPoint. The aspect decides whether the closure's
 * run reaches onClickBody.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.ui.nft.activity.NFTFoundryServiceActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 织入后的点击处理：经防重复点击后执行 onClickBody
class FoundryServiceListener implements View.OnClickListener {
    /**
     * Shared by all instances: the reflective lookup fills it on the first click, and later clicks
     * reuse it; while the lookup returns null it is simply repeated.
     */
    private static Annotation singleClickAnnotation;
    final NFTFragment fragment;

    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        // The static part describes onClick(View) and is built once when the class loads, so each
        // click only creates the dynamic part with this listener and the view.
        Factory factory = new Factory("NFTFragment.java", FoundryServiceListener.class);
        onClickJoinPoint =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.brimetro.musicbee.ui.home.fragment.FoundryServiceListener",
                                "android.view.View",
                                "v",
                                "",
                                "void"),
                        387);
    }

    FoundryServiceListener(NFTFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, v, jp};
            ProceedingJoinPoint closureJoinPoint = new FoundryServiceClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = FoundryServiceListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspectOf.aroundJoinPoint(closureJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, including checked ones from getDeclaredMethod or the
            // advice, leave onClick unchanged although OnClickListener.onClick declares no checked
            // exceptions.
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(FoundryServiceListener outer, View v, JoinPoint jp) {
        Intent it = new Intent(outer.fragment.getActivity(), NFTFoundryServiceActivity.class);
        outer.fragment.startActivity(it);
        // Works because showSelectDialog assigns selectMoreDialog before it creates this listener;
        // onDestroyView later sets the field to null.
        outer.fragment.selectMoreDialog.dismiss();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
