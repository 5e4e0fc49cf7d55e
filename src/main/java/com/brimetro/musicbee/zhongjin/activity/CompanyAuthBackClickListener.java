/*
 * Finishes the company authentication screen when its back view is tapped, but drops a tap that
 * repeats the last accepted click too soon. onClick builds a join point for its own execution and
 * fetches the shared SingleClickAspect instance. It also gets the SingleClick annotation on
 * onClick and passes all of them to onClickAdvice. That method compares the current time and a
 * class-plus-method tag with the last accepted click held in the aspect. An accepted tap stores
 * the new time and tag, then runs onClickBody, which finishes the activity.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class CompanyAuthBackClickListener implements View.OnClickListener {
  /**
   * Caches the SingleClick annotation read by reflection; null until the first click, then reused
   * by later clicks.
   */
  private static Annotation ajc$anno$0;
  /**
   * Set in ajc$preClinit from the static initializer, so it exists before any onClick builds a
   * join point from it.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  final CompanyAuthenticationActivity500 activity;

  @Override
  @SingleClick
  public void onClick(View v) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
      Annotation annotation = ajc$anno$0;
      if (ajc$anno$0 == null) {
        Class ownType = CompanyAuthBackClickListener.class;
        Class[] parameterTypes = new Class[1];
        Class viewType = View.class;
        parameterTypes[0] = viewType;
        // getDeclaredMethod throws NoSuchMethodException if onClick no longer takes a single View;
        // the catch below passes that on.
        annotation = ownType.getDeclaredMethod("onClick", parameterTypes).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      }

      onClickAdvice(this, v, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
    } catch (Throwable throwable) {
      // rethrow lets a checked throwable leave onClick unwrapped, even though onClick declares
      // none.
      throw rethrow(throwable);
    }
  }

  // Skips the click when the same method was clicked again within click.value() milliseconds
  private static final void onClickAdvice(CompanyAuthBackClickListener listener, View v, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
    CodeSignature signature = (CodeSignature) proceedingJoinPoint.getSignature();
    // Because the aspect holds one last time and tag, a click on any other tagged method in
    // between replaces the tag and reopens this window.
    String tag = signature.getDeclaringType().getName() + "." + signature.getName();
    long currentTimeMillis = System.currentTimeMillis();
    // If value() is 500 and the last accepted click had this tag at 1000 ms, a tap at 1300 ms (300
    // < 500) is dropped, while one at 1600 ms (600) runs.
    if (currentTimeMillis
        - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
        < click.value()
        && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
      Timber.tag("SingleClick");
      Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
      return;
    }
    // Only accepted clicks record time and tag, so a burst of dropped taps does not extend the
    // window.
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
        currentTimeMillis);
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
        tag);
    onClickBody(listener, v, proceedingJoinPoint);
  }

  CompanyAuthBackClickListener(CompanyAuthenticationActivity500 activity) {
    this.activity = activity;
  }

  private static final void onClickBody(CompanyAuthBackClickListener listener, View v, JoinPoint joinPoint) {
    listener.activity.finish();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("CompanyAuthenticationActivity500.java", CompanyAuthBackClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
            "com.brimetro.musicbee.zhongjin.activity.CompanyAuthBackClickListener", "android.view.View", "v",
            "", "void"), 119);
  }

  static {
    ajc$preClinit();
  }

  // Throws a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
