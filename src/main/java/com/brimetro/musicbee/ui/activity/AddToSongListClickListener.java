/*
 * Opens a song-list dialog for the current post when the view is tapped, after a login check and
 * then a repeated-click filter. onClick builds a join point and passes it to the login advice.
 * With an open session, that advice calls onClick_aroundBody2, which fetches the SingleClick
 * annotation and calls the click-filter advice. Only a click that is not a quick repeat reaches
 * onClick_aroundBody0. Both annotations are read once and cached in static fields, and the
 * filter's last time and tag live on the SingleClickAspect instance from aspectOf().
 */
package com.brimetro.musicbee.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.song_list.viewmodel.SongListViewModel;
import com.brimetro.musicbee.widget.dialog.SongListDialog;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class AddToSongListClickListener implements android.view.View.OnClickListener {
  /**
   * Cached SingleClick annotation of onClick, filled on the first click that passes the login
   * check.
   */
  private static Annotation ajc$anno$0;
  /**
   * Cached CheckLogin annotation of onClick, filled on the first click.
   */
  private static Annotation ajc$anno$1;
  /**
   * Describes onClick's execution; ajc$preClinit sets it during class initialization, so it is
   * ready before any click builds a join point from it.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  /**
   * Read by the static body method through its listener argument, since that method has no this.
   */
  final MediaPlayerFSCActivity activity;
  
  AddToSongListClickListener(MediaPlayerFSCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  @CheckLogin
  @SingleClick
  public void onClick(View view) {
    try {
      // The same join point object is passed down both advice layers as the ProceedingJoinPoint,
      // and the click filter reads onClick's signature from it.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)joinPoint;
      Annotation annotation = ajc$anno$1;
      // Reflection runs only while the cache is empty; later clicks reuse the stored annotation. A
      // NoSuchMethodException from the lookup is caught below and rethrown unchanged.
      if (annotation == null) {
        annotation = AddToSongListClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(CheckLogin.class);
        ajc$anno$1 = annotation;
      } 
      // Login is checked before the click filter, so a click that only opens sign-in records no
      // time or tag in the filter.
      onClick_aroundBody3$advice(this, view, joinPoint, checkLoginAspect, proceedingJoinPoint, (CheckLogin)annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  // Proceeds only with an open session; otherwise opens the sign-in screen.
  private static final void onClick_aroundBody3$advice(AddToSongListClickListener listener, View view, JoinPoint joinPoint,
      CheckLoginAspect aspect, ProceedingJoinPoint proceedingJoinPoint, CheckLogin login) {
    // With value() true the click body never runs; the only effect is clearing the stored token
    // when no session is open.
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
  
  private static final void onClick_aroundBody2(AddToSongListClickListener listener, View view, JoinPoint joinPoint) {
    try {
      SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
      ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint)joinPoint;
      Annotation annotation = ajc$anno$0;
      if (annotation == null) {
        annotation = AddToSongListClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      } 
      onClick_aroundBody1$advice(listener, view, joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick)annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  // Ignores a repeated click on the same method within the configured interval.
  private static final void onClick_aroundBody1$advice(AddToSongListClickListener listener, View view, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
    // The tag joins the declaring type and method name from the signature, giving
    // com.brimetro.musicbee.ui.activity.AddToSongListClickListener.onClick here, so each listener
    // class has its own tag.
    CodeSignature signature = (CodeSignature)proceedingJoinPoint.getSignature();
    String typeName = signature.getDeclaringType().getName();
    String methodName = signature.getName();
    String tag = new StringBuilder(typeName + "." + methodName).toString();
    long currentTimeMillis = System.currentTimeMillis();
    // A click is dropped only when both conditions hold: under value() milliseconds have passed
    // since the last accepted click, and the tag matches that click. With value() 500 and a last
    // accept at time 1000, a click at 1300 gives 300, which is below 500, so it is dropped. A
    // click at 1600 gives 600 and runs.
    if (currentTimeMillis
        - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect)
        < click.value()
        && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect))) {
      Timber.tag("SingleClick");
      Timber.i("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s", Long.valueOf(click.value()), tag);
      return;
    } 
    // Time and tag are stored only for accepted clicks, so dropped clicks do not extend the
    // window.
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect,
        currentTimeMillis);
    SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect,
        tag);
    onClick_aroundBody0(listener, view, proceedingJoinPoint);
  }
  
  private static final void onClick_aroundBody0(AddToSongListClickListener listener, View view, JoinPoint joinPoint) {
    // TextUtils.isEmpty treats null and "" alike, so only a non-empty sellTo blocks the dialog and
    // shows the toast.
    if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getSellTo())) {
      ToastUtils.showShort(R.string.app_add_list_specify_visible);
      return;
    } 
    MediaPlayerFSCActivity activity = listener.activity;
    // ViewModelProviders.of(activity) returns the same SongListViewModel for this activity across
    // clicks. The post id becomes a String by concatenation with "".
    new SongListDialog(activity, ViewModelProviders.of(activity).get(SongListViewModel.class), "" + MediaInfoPresenter.getInstance().getPost_id()).show();
  }
  
  static {
    ajc$preClinit();
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("MediaPlayerFSCActivity.java", AddToSongListClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.AddToSongListClickListener", "android.view.View", "view", "", "void"), 653);
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable propagates as-is. The RuntimeException
    // return type only lets callers write throw rethrow$(...).
    throw (T) thrown;
  }
}
