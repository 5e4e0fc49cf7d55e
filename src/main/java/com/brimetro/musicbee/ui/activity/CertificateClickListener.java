/*
 * Opens the certificate screen for the media currently loaded, after a login check and then a
 * repeated-click filter. onClick makes a join point and runs the login advice. With an open
 * session, onClick_aroundBody2 hands the join point to the click-filter advice, and an accepted
 * click reaches onClick_aroundBody0. The two annotations are looked up by reflection once and
 * cached statically. The last accepted time and tag are kept on the SingleClickAspect instance,
 * which every listener using that aspect also updates.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class CertificateClickListener implements android.view.View.OnClickListener {
  /**
   * Cached SingleClick annotation, set on the first click that gets past the login check.
   */
  private static Annotation ajc$anno$0;
  /**
   * Cached CheckLogin annotation, set on the first click.
   */
  private static Annotation ajc$anno$1;
  /**
   * Set once while the class initializes and reused for every click's join point.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  /**
   * The static body method reaches the activity only through this field.
   */
  final MediaPlayerFSCActivity activity;
  
  CertificateClickListener(MediaPlayerFSCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  @CheckLogin
  @SingleClick
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)joinPoint;
      Annotation annotation = ajc$anno$1;
      // The annotation is fetched reflectively on the first click only. Any failure here is caught
      // and rethrown through rethrow$ without wrapping.
      if (annotation == null) {
        annotation = CertificateClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(CheckLogin.class);
        ajc$anno$1 = annotation;
      } 
      // The login advice runs first, so a click without a session opens sign-in and leaves the
      // filter's stored time and tag untouched.
      onClick_aroundBody3$advice(this, view, joinPoint, checkLoginAspect, proceedingJoinPoint, (CheckLogin)annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  // Proceeds only with an open session; otherwise opens the sign-in screen.
  private static final void onClick_aroundBody3$advice(CertificateClickListener listener, View view, JoinPoint joinPoint,
      CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint, CheckLogin login) {
    // When value() is true, the certificate screen is not opened; the token is cleared only if no
    // session is open.
    if (login != null && login.value()) {
      if (!Session.isSessionOpend()) {
        SessionHelper.clearToken();
      }
      return;
    } 
    if (!Session.isSessionOpend()) {
      LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
      return;
    } 
    onClick_aroundBody2(listener, view, proceedingJoinPoint);
  }
  
  private static final void onClick_aroundBody2(CertificateClickListener listener, View view, JoinPoint joinPoint) {
    try {
      SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)joinPoint;
      Annotation annotation = ajc$anno$0;
      if (annotation == null) {
        annotation = CertificateClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      } 
      onClick_aroundBody1$advice(listener, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick)annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  // Ignores a repeated click on the same method within the configured interval.
  private static final void onClick_aroundBody1$advice(CertificateClickListener listener, View view, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
    // The tag is the declaring type name plus ".onClick", so another listener class never matches
    // it.
    CodeSignature signature = (CodeSignature)proceedingJoinPoint.getSignature();
    String typeName = signature.getDeclaringType().getName();
    String methodName = signature.getName();
    String tag = new StringBuilder(typeName + "." + methodName).toString();
    long currentTimeMillis = System.currentTimeMillis();
    // Only a click that is both within value() milliseconds of the last accepted one and has the
    // same tag is skipped. With value() 1000, last accepted at 5000: a click at 5800 is skipped,
    // and a click at 6200 proceeds. A click on a different listener in between changes the stored
    // tag, which lets the next click here pass.
    if (currentTimeMillis
        - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
        < click.value()
        && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
      Timber.tag("SingleClick");
      Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
      return;
    } 
    // Skipped clicks leave these values alone, so the window always counts from the last accepted
    // click.
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
        currentTimeMillis);
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
        tag);
    onClick_aroundBody0(listener, view, proceedingJoinPoint);
  }
  
  private static final void onClick_aroundBody0(CertificateClickListener listener, View view, JoinPoint joinPoint) {
    // All three values come from MediaInfoPresenter.getInstance() at tap time, matching whatever
    // media it holds then.
    int confTypeId = MediaInfoPresenter.getInstance().getConf_type_id();
    int relateId = MediaInfoPresenter.getInstance().getRelate_id();
    String title = MediaInfoPresenter.getInstance().getTitle();
    CertificateActivity.start(listener.activity, confTypeId, relateId, title);
  }
  
  static {
    ajc$preClinit();
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("MediaPlayerFSCActivity.java", CertificateClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.CertificateClickListener", "android.view.View", "view", "", "void"), 680);
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased, so no cast check happens and the throwable is thrown as it came in.
    throw (T) thrown;
  }
}
