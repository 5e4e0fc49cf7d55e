/*
 * Click listener for SaleActivity's tv_sale_what_sxf. It suppresses quick repeat taps using the
 * shared last time and key stored in SingleClickAspect. The static initializer prepares the
 * join-point description once. onClick makes a join point per tap, caches the @SingleClick
 * annotation and calls handleClick, which calls doClick only when the tap passes the debounce
 * check. Any Throwable escapes unchanged through sneakyThrow.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 织入了 SingleClick 防重复点击的点击监听
 */
class SaleActivitySaleWhatSxfClickListener implements View.OnClickListener {
    /**
     * Shared static cache. It is found reflectively on the first click and reused by every later
     * click on any instance.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Prepared once in the static block. handleClick builds its key from this signature's type and
     * method name.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final SaleActivity activity;

    static {
        initJoinPoint();
    }

    /**
     * Describes onClick(View) of this class as a method-execution join point, so the debounce key
     * names this class.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("SaleActivity.java", SaleActivitySaleWhatSxfClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.shop.SaleActivitySaleWhatSxfClickListener",
                        "android.view.View", "view", "", "void"), 667);
    }

    SaleActivitySaleWhatSxfClickListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // This listener serves as both "this" and target, and the clicked view is the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The cast is valid because the AspectJ runtime's join point class implements
            // ProceedingJoinPoint.
            ProceedingJoinPoint joinPoint1 = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            // Looked up once. The checked NoSuchMethodException that getDeclaredMethod can throw
            // is rethrown by the catch below.
            if (annotation == null) {
                annotation = SaleActivitySaleWhatSxfClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            handleClick(this, v, joinPoint, aspect, joinPoint1, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignores a click only if it falls within click.value() milliseconds of the last accepted
     * click and carries this key,
     * "com.brimetro.musicbee.ui.activity.shop.SaleActivitySaleWhatSxfClickListener.onClick". Because the aspect stores
     * one last time and key for every listener, an accepted click on SaleActivityWhatSxfClickListener resets the key and the
     * next click here is accepted.
     */
    private static void handleClick(SaleActivitySaleWhatSxfClickListener _this, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1, SingleClick click) {
        /*从原始切面类中的Around的value()获取点击间隔时间*/
        long intervalTime = click.value();
        /*使用signature掏出key值*/
        CodeSignature signature = (CodeSignature) joinPoint1.getSignature();
        StringBuilder methodInfo = new StringBuilder(signature.getDeclaringType().getName())
                .append(".")
                .append(signature.getName());
        String key=methodInfo.toString();


        /*获取当前点击的时间*/
        long nowPointTime = System.currentTimeMillis();
        long lastTime = SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect);
        String lastTags = SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect);
        // If click.value() were 1000, a tap 400 ms after an accepted tap on this button is
        // skipped, and a tap 1100 ms after it runs. Skipped taps leave the stored time untouched.
        if (nowPointTime - lastTime < intervalTime && key.equals(lastTags)) {
            // Timber.tag covers only the next log call, so it must be placed right before
            // Timber.i.
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", intervalTime, key);
            /*认为是重复点击，不做响应*/
        } else {
            /*更新当前点击的时间 和 set方法对应*/
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(aspect, nowPointTime);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(aspect, key);
            /*认为不是重复点击，允许执行*/
            doClick(_this, v, joinPoint1);
        }
    }

    private static void doClick(SaleActivitySaleWhatSxfClickListener _this, View v, JoinPoint joinPoint) {
        // Opens the same fee dialog as SaleActivityWhatSxfClickListener, from the authorization price row, with the ratio of
        // the loaded sale info.
        SaleActivity activity = _this.activity;
        activity.showSXFDialog(activity.saleInfo.getPriceRatio());
    }

    /**
     * Relies on generic erasure. The cast to T is never checked, so the Throwable is rethrown as
     * it is.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
