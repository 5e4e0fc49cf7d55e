/*
 * Shows a bottom-anchored sheet that offers personal, individual-business and company
 * authentication, gated by a login check. onCreate calls init, which builds a join point and hands
 * the cached @CheckLogin annotation to initAdvice. That method uses the annotation and
 * Session.isSessionOpend() to decide whether to clear the token, open sign-in, or run initBody.
 * initBody sets the layout, window placement and animation, and attaches one listener per button.
 * Each listener holds this dialog so it can start the next screen and then cancel the dialog.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.CheckLoginAspect;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.token.Session;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FirstAuthenticationDialog extends Dialog implements DialogInterface.OnDismissListener {
    private static Annotation initAnnotation;
    private static JoinPoint.StaticPart initStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FirstAuthenticationDialog.java", FirstAuthenticationDialog.class);
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "init", "com.brimetro.musicbee.zhongjin.dialog.FirstAuthenticationDialog",
                        "", "", "", "void"), 37);
    }

    // Routes the dialog setup through the CheckLogin advice.
    @CheckLogin
    private void init() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this);
            CheckLoginAspect checkLoginAspect = CheckLoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = initAnnotation;
            if (annotation == null) {
                annotation = FirstAuthenticationDialog.class.getDeclaredMethod("init").getAnnotation(CheckLogin.class);
                initAnnotation = annotation;
            }
            initAdvice(this, joinPoint, checkLoginAspect, proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Throwables leave init unwrapped, checked ones included.
            throw rethrow(throwable);
        }
    }

    public FirstAuthenticationDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate, so the setContentView in initBody applies to a dialog
        // that has already been created.
        init();
    }

    private static final void initAdvice(FirstAuthenticationDialog firstAuthenticationDialog, JoinPoint joinPoint, CheckLoginAspect checkLoginAspect, ProceedingJoinPoint proceedingJoinPoint, CheckLogin checkLogin) {
        // When value() is true, the only effect is clearing the stored token if no session is
        // open. Otherwise, a closed session sends the top activity to sign-in and an open one runs
        // initBody.
        if (checkLogin != null && checkLogin.value()) {
            if (!Session.isSessionOpend()) {
                SessionHelper.clearToken();
            }
        } else if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
        } else {
            initBody(firstAuthenticationDialog,proceedingJoinPoint);
        }
    }


    private static final void initBody(FirstAuthenticationDialog firstAuthenticationDialog, JoinPoint joinPoint) {
        firstAuthenticationDialog.setContentView(R.layout.dialog_first_authentication);
        firstAuthenticationDialog.setCanceledOnTouchOutside(true);
        Window window = firstAuthenticationDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full screen width
            // and the content's height, pinned to the bottom edge.
            lp.width = -1;
            lp.height = -2;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        // The dialog listens to its own dismissal, and onDismiss then removes that listener again.
        firstAuthenticationDialog.setOnDismissListener(firstAuthenticationDialog);
        firstAuthenticationDialog.findViewById(R.id.iv_submit_geren).setOnClickListener(new PersonalAuthClickListener(firstAuthenticationDialog));
        firstAuthenticationDialog.findViewById(R.id.iv_submit_geti).setOnClickListener(new IndividualBusinessClickListener(firstAuthenticationDialog));
        // Each listener keeps this dialog to get its context and to cancel it after its click.
        firstAuthenticationDialog.findViewById(R.id.iv_submit_company).setOnClickListener(new CompanyAuthClickListener(firstAuthenticationDialog));

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setOnDismissListener(null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
