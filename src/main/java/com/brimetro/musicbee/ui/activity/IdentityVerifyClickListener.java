/*
 * Starts identity verification for the player activity on a tap, dropping quick repeat clicks; no
 * login check is applied. onClick creates a join point, obtains the cached or freshly looked-up
 * SingleClick annotation, and passes both to the filter advice. The advice checks the time and tag
 * stored on the SingleClickAspect instance. It calls onClick_aroundBody0 only when the click is
 * not a fast repeat of the same listener.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class IdentityVerifyClickListener implements android.view.View.OnClickListener {
  /**
   * Cached SingleClick annotation of onClick, filled on the first click.
   */
  private static Annotation ajc$anno$0;
  /**
   * Static description of onClick's execution, set by ajc$preClinit during class initialization.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  /**
   * Read by the static body method through the listener argument.
   */
  final MediaPlayerFSCActivity activity;
  
  IdentityVerifyClickListener(MediaPlayerFSCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  @SingleClick
  public void onClick(View view) {
    try {
      // The filter later reads onClick's declaring type and name from this join point to build its
      // tag.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)joinPoint;
      Annotation annotation = ajc$anno$0;
      // Looked up once and then reused; NoSuchMethodException from the lookup leaves through
      // rethrow$ as-is.
      if (annotation == null) {
        annotation = IdentityVerifyClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      } 
      // Returns without starting verification when the filter drops the click.
      onClick_aroundBody1$advice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick)annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  // Ignores a repeated click on the same method within the configured interval.
  private static final void onClick_aroundBody1$advice(IdentityVerifyClickListener listener, View view, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
    CodeSignature signature = (CodeSignature)proceedingJoinPoint.getSignature();
    String typeName = signature.getDeclaringType().getName();
    String methodName = signature.getName();
    String tag = new StringBuilder(typeName + "." + methodName).toString();
    long currentTimeMillis = System.currentTimeMillis();
    // Both checks must pass for a drop: the elapsed time is below value() and the tag equals the
    // stored one. With value() 800 and a last accept at 10000, a tap at 10500 is dropped, and a
    // tap at 10900 proceeds.
    if (currentTimeMillis
        - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
        < click.value()
        && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
      Timber.tag("SingleClick");
      Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
      return;
    } 
    // Stored only when a click is accepted, so dropped taps never move the reference time.
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
        currentTimeMillis);
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
        tag);
    onClick_aroundBody0(listener, view, proceedingJoinPoint);
  }
  
  private static final void onClick_aroundBody0(IdentityVerifyClickListener listener, View view, JoinPoint joinPoint) {
    MediaPlayerFSCActivity activity = listener.activity;
    // isVerifyBank is read at tap time, so the activity's current value is passed to
    // IdentityVerifyUtils.start, with null as the third argument.
    IdentityVerifyUtils.start(activity, activity.isVerifyBank, null);
  }
  
  static {
    ajc$preClinit();
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("MediaPlayerFSCActivity.java", IdentityVerifyClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.IdentityVerifyClickListener", "android.view.View", "v", "", "void"), 300);
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
