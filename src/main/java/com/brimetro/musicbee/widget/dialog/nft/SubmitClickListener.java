/*
 * Submit-button click handler that sends each click through SingleClickAspect before the real
 * action runs. onClick builds a join point, packs it with itself and the view into a
 * SubmitClickClosure, and passes the linked proceeding join point and this method's SingleClick
 * annotation to aroundJoinPoint. If the aspect proceeds, onClickBody reads PaySelectView's current
 * selection and passes it to the dialog's clickListener.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.widget.PaySelectView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SubmitClickListener implements View.OnClickListener {
private static Annotation cachedAnnotation;
private static JoinPoint.StaticPart joinPointStaticPart = null;
final NFTPaySelectTypeDialog dialog;
final PaySelectView paySelectView;

SubmitClickListener(NFTPaySelectTypeDialog dialog , PaySelectView paySelectView) {
this.dialog = dialog;
this.paySelectView = paySelectView;
}

@SingleClick
@Override
public void onClick(View v) {
try {
JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
SingleClickAspect aspect = SingleClickAspect.aspectOf();
// This order must match the casts in SubmitClickClosure.run: listener, then view, then join point.
Object[] state = new Object[]{this, v, joinPoint};
SubmitClickClosure closure = new SubmitClickClosure(state);
ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
// The annotation is read by reflection on the first click only, then reused from the static cache.
Annotation annotation = cachedAnnotation;
if(annotation == null) {
annotation = SubmitClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
cachedAnnotation = annotation;
}

aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick)annotation);
} catch (Throwable throwable) {
// The throwable is rethrown as is, without being wrapped.
throw rethrow(throwable);
}
}

// 点击的实际处理，由 SubmitClickClosure 在切面放行后调用
static final void onClickBody(SubmitClickListener listener, View v, JoinPoint joinPoint) {
// The selection is read when the click is handled, not when the listener was created.
listener.dialog.clickListener.submitPay(listener.paySelectView.getSelectPay());
}

// 声明连接点的静态信息
private static void initJoinPointStaticPart() {
  Factory factory = new Factory("NFTPaySelectTypeDialog.java", SubmitClickListener.class);
  joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.widget.dialog.nft.NFTPaySelectTypeDialog$1", "android.view.View", "v", "", "void"), 59);
}

/**
 * The unchecked cast to T lets a checked throwable pass out of onClick undeclared. The
 * RuntimeException return type only allows the throw rethrow(...) form.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  throw (T) thrown;
}

static {
  // Runs when the class loads, so joinPointStaticPart is set before any onClick can use it.
  initJoinPointStaticPart();
}
}
