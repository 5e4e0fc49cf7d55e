/*
 * Click listener for SaleActivity's buy_tv_bd_price, shown only in authorization mode. It ignores
 * rapid repeats by comparing against the last click time and key kept in SingleClickAspect. The
 * static initializer prepares the join-point description. onClick builds a join point, caches the
 * @SingleClick annotation and calls handleClick, which calls doClick only for accepted clicks. Any
 * Throwable is rethrown as is through sneakyThrow.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.utils.Utils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 织入了 SingleClick 防重复点击的点击监听
 */
class SaleActivityBuyBdPriceClickListener implements View.OnClickListener {
    private static Annotation singleClickAnnotation;
    /**
     * Created once in the static block. Its signature supplies the declaring type and method name
     * that make up the key.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final SaleActivity activity;

    static {
        initJoinPoint();
    }

    /**
     * Registers onClick(View) of this class as a method-execution join point, which is the source
     * of the debounce key.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("SaleActivity.java", SaleActivityBuyBdPriceClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.shop.SaleActivityBuyBdPriceClickListener",
                        "android.view.View", "view", "", "void"), 652);
    }

    SaleActivityBuyBdPriceClickListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            // Both the "this" and the target are this listener, and the tapped view is the
            // argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The AspectJ runtime's join point object also implements ProceedingJoinPoint, so the
            // cast holds.
            ProceedingJoinPoint joinPoint1 = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = singleClickAnnotation;
            // A reflective lookup that happens once. A NoSuchMethodException goes to the catch
            // below.
            if (annotation == null) {
                annotation = SaleActivityBuyBdPriceClickListener.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            handleClick(this, v, joinPoint, aspect, joinPoint1, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A click within click.value() milliseconds of the last accepted one is ignored only when it
     * also carries the same key, here
     * "com.brimetro.musicbee.ui.activity.shop.SaleActivityBuyBdPriceClickListener.onClick". The aspect keeps a single
     * last time and key for all listeners, so any accepted click elsewhere lets the next click
     * here through immediately.
     */
    private static void handleClick(SaleActivityBuyBdPriceClickListener _this, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1, SingleClick click) {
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
        // If click.value() were 800, a tap 500 ms after an accepted tap with the same key is
        // skipped, while a tap at 900 ms runs. Skipped taps do not move the stored time.
        if (nowPointTime - lastTime < intervalTime && key.equals(lastTags)) {
            // Timber.tag applies only to the next log call, so it must stay right before Timber.i.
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

    private static void doClick(SaleActivityBuyBdPriceClickListener _this, View v, JoinPoint joinPoint) {
        // Calls Utils.showDialogForType on the activity with type 3.
        Utils.showDialogForType(_this.activity, 3);
    }

    /**
     * The unchecked, erased cast lets any Throwable, checked or not, escape from onClick
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
