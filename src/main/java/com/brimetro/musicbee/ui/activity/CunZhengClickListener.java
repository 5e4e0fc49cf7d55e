/*
 * Opens the CunZheng dialog on a tap, filtering out quick repeat clicks; no login check is
 * applied. onClick builds a join point, fetches the SingleClick annotation once and caches it,
 * then calls the filter advice. The advice compares the current time and tag with the last
 * accepted ones held on the SingleClickAspect instance, and calls onClick_aroundBody0 only for an
 * accepted click.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class CunZhengClickListener implements android.view.View.OnClickListener {
  /**
   * Cached SingleClick annotation of onClick, filled on the first click.
   */
  private static Annotation ajc$anno$0;
  /**
   * Built in ajc$preClinit when the class loads, ahead of any click.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  final MediaPlayerFSCActivity activity;
  
  CunZhengClickListener(MediaPlayerFSCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  @SingleClick
  public void onClick(View view) {
    try {
      // The join point doubles as the ProceedingJoinPoint whose signature the filter uses for its
      // tag.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)joinPoint;
      Annotation annotation = ajc$anno$0;
      // Only the first click pays for reflection; a lookup failure is rethrown unchanged by the
      // catch below.
      if (annotation == null) {
        annotation = CunZhengClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      } 
      onClick_aroundBody1$advice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick)annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  // Ignores a repeated click on the same method within the configured interval.
  private static final void onClick_aroundBody1$advice(CunZhengClickListener listener, View view, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
    CodeSignature signature = (CodeSignature)proceedingJoinPoint.getSignature();
    String typeName = signature.getDeclaringType().getName();
    String methodName = signature.getName();
    String tag = new StringBuilder(typeName + "." + methodName).toString();
    long currentTimeMillis = System.currentTimeMillis();
    // Skip only if the gap to the last accepted click is under value() milliseconds and the tag
    // matches. With value() 300, last accepted at 2000: 2100 is skipped, and 2400 runs and becomes
    // the new reference.
    if (currentTimeMillis
        - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
        < click.value()
        && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
      Timber.tag("SingleClick");
      Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
      return;
    } 
    // Written only on acceptance, so rapid tapping cannot keep the window open forever.
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
        currentTimeMillis);
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
        tag);
    onClick_aroundBody0(listener, view, proceedingJoinPoint);
  }
  
  private static final void onClick_aroundBody0(CunZhengClickListener listener, View view, JoinPoint joinPoint) {
    // createCunZheng() is called before the field is read, so a dialog that call assigns to
    // cunZhengDialog is the one shown.
    listener.activity.createCunZheng();
    listener.activity.cunZhengDialog.show();
  }
  
  static {
    ajc$preClinit();
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("MediaPlayerFSCActivity.java", CunZhengClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.CunZhengClickListener", "android.view.View", "view", "", "void"), 697);
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
