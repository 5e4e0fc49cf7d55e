/*
 * Saves the drawn signature as a PNG on external storage and passes its path on, but only after
 * two checks in sequence: first the storage permission check, then the repeat-tap check. onClick
 * packs this listener, the view and the join point into a SignatureSubmitClosure and links it to
 * get a ProceedingJoinPoint. It then hands that join point and the Permissions annotation to
 * PermissionsAspect.aroundJoinPoint. When the aspect proceeds, the closure calls
 * onClickAroundBody, which applies the same SingleClickAspect time and tag check as the other
 * listeners before submitBody. Whether submitBody runs at all depends on PermissionsAspect
 * proceeding.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.aop.PermissionsAspect;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.widget.SignatureView;

import java.io.File;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class SignatureSubmitListener implements View.OnClickListener {
    final SignatureDialog dialog;
    final SignatureView signatureView;
    SignatureSubmitListener(SignatureDialog dialog, SignatureView signatureView) {
        this.dialog = dialog;
        this.signatureView = signatureView;
    }
    @Override
    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
            PermissionsAspect aop = PermissionsAspect.aspectOf();
            // The order of this array is fixed: SignatureSubmitClosure.run casts index 0 to the
            // listener, index 1 to the view and index 2 to the join point.
            Object[] args=new Object[]{this,v,joinPoint};
            AroundClosure closure=new SignatureSubmitClosure(args);
            // Proceeding on the returned join point runs SignatureSubmitClosure.run, which carries
            // the click on into onClickAroundBody.
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            // This is cached separately from the SingleClick annotation, because the two checks
            // read different annotations of the same method.
            Annotation annotation = permissionsAnnotation;
            if (annotation == null) {
                annotation = SignatureSubmitListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            Permissions permissions = (Permissions) annotation;
            // unlink runs on both the normal and the failing path, so the closure stays linked
            // only while aroundJoinPoint runs. A failure is rethrown to the outer catch.
            try {
                aop.aroundJoinPoint(proceedingJoinPoint,permissions);
                closure.unlink();
            }catch (Throwable t){
                closure.unlink();
                throw t;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    /**
     * The file path is the external storage directory, then "/Record/sign/", then the current
     * millis and ".png", for example a time of 12345 gives ".../Record/sign/12345.png". mkdirs
     * creates any missing folders. If saving throws, the error is printed and the callback is not
     * called.
     */
    private static final void submitBody(SignatureSubmitListener listener, View v, JoinPoint thisJoinPoint) {
        try {
            String myDir = Environment.getExternalStorageDirectory() + "/Record/sign/";
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(myDir);
            file.mkdirs();//创建文件夹
            listener.signatureView.save(myDir + fileName);
            if (listener.dialog.clickListener!=null){
                listener.dialog.clickListener.click(myDir+fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static {
        preClinit();
    }
    private static void preClinit() {
        Factory factory = new Factory("SignatureDialog.java", SignatureSubmitListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.shop.dialog.SignatureDialog$3",
                        "android.view.View", "view", "", "void"),84);
    }
    /**
     * This check is the same as in the other listeners: a tap with the stored tag within value()
     * ms of the stored time is logged and dropped. Otherwise the aspect stores the new time and
     * tag and submitBody runs.
     */
    private static final void onClickAdvice(SignatureSubmitListener signatureSubmitListener, View view,JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName();
        String name2 = codeSignature.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(".");
        sb.append(name2);
        String sb2 = sb.toString();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value() && sb2.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), sb2);
            return;
        }
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect,currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect,sb2);
        submitBody(signatureSubmitListener, view,proceedingJoinPoint);
    }
    /**
     * SignatureSubmitClosure calls this, so it runs only once PermissionsAspect proceeds. It then
     * loads the SingleClick annotation, looked up on first use and cached, for the timing check.
     */
    static final void onClickAroundBody(SignatureSubmitListener signatureSubmitListener,View view,JoinPoint joinPoint){
        try {
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = SignatureSubmitListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAdvice(signatureSubmitListener,view,joinPoint, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static JoinPoint.StaticPart joinPointStaticPart;
    private static Annotation clickAnnotation;
    /**
     * This cache is filled by onClick, while clickAnnotation is filled by onClickAroundBody.
     */
    private static Annotation permissionsAnnotation;

}
