/*
 * Opens RecordDetailActivity for the current post when a click passes the same single-click guard
 * the other listeners use. onClick builds a join point, caches the SingleClick annotation on first
 * use and hands off to singleClickAdvice, which tests the time and method tag against the last
 * accepted click held on the shared SingleClickAspect. When the click passes,
 * performClick_aroundBody0 prefers the activity's discoverHotspot and falls back to
 * Utils.getCurrentPost, filling the intent with details read from MediaInfoPresenter. The
 * analytics event is sent after every accepted click, even when neither post exists and no screen
 * opens.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.aop.SingleClickAspect;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.utils.Utils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

class RecordDetailClickListener implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The activity supplies the post, the context for the intent and startActivity.
     */
    final MediaPlayerFSCActivity activity;

    static {
        ajc$preClinit();
    }

    RecordDetailClickListener(MediaPlayerFSCActivity mediaPlayerFSCActivity) {
        this.activity = mediaPlayerFSCActivity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The join point carries this listener and the view; its signature later forms the
            // tag.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) makeJP;
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflection runs only on the first click; the annotation is then kept in the
                // static field.
                annotation = RecordDetailClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            singleClickAdvice(this, view, makeJP, singleClickAspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, passing any caught Throwable on unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static final void performClick_aroundBody0(RecordDetailClickListener listener, View view, JoinPoint joinPoint) {
        // The two branches carry nearly the same extras: the activity's own post adds "geci" as
        // true, while the fallback adds "playPosition" from Utils instead.
        if (listener.activity.discoverHotspot != null) {
            Intent intent = new Intent(listener.activity, RecordDetailActivity.class);
            intent.putExtra("posts", listener.activity.discoverHotspot);
            intent.putExtra("showType", 0);
            intent.putExtra("continue", false);
            intent.putExtra("geci", true);
            intent.putExtra("playAuthor", MediaInfoPresenter.getInstance().getAuthor());
            intent.putExtra("playPermlink", MediaInfoPresenter.getInstance().getPermlink());
            intent.putExtra("isFSC", true);
            // Appending "" turns a null performer or title into the text "null" rather than
            // passing null.
            intent.putExtra("performer", MediaInfoPresenter.getInstance().getPerformer() + "");
            intent.putExtra("title", MediaInfoPresenter.getInstance().getTitle() + "");
            listener.activity.startActivity(intent);
        } else {
            DiscoverHotspot currentPost = Utils.getCurrentPost();
            // With no post in either place no screen opens, but the analytics event below still
            // fires.
            if (currentPost != null) {
                Intent intent2 = new Intent(listener.activity, RecordDetailActivity.class);
                intent2.putExtra("posts", currentPost);
                intent2.putExtra("showType", 0);
                intent2.putExtra("continue", false);
                intent2.putExtra("playPosition", Utils.getCurrentPostPosition());
                intent2.putExtra("playAuthor", MediaInfoPresenter.getInstance().getAuthor());
                intent2.putExtra("playPermlink", MediaInfoPresenter.getInstance().getPermlink());
                intent2.putExtra("isFSC", true);
                intent2.putExtra("performer", MediaInfoPresenter.getInstance().getPerformer() + "");
                intent2.putExtra("title", MediaInfoPresenter.getInstance().getTitle() + "");
                listener.activity.startActivity(intent2);
            }
        }
        // Runs for both branches and for the case where nothing was opened.
        AnalyticsUtils.getInstance().logEvent("Player", "Click", "回复点击");
    }

    // Drops a repeated click on the same method within the configured interval
    private static final void singleClickAdvice(RecordDetailClickListener recordDetailClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        StringBuilder stringBuilder = new StringBuilder();
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        stringBuilder.append(codeSignature.getDeclaringType().getName());
        stringBuilder.append(".");
        stringBuilder.append(codeSignature.getName());
        String tag = stringBuilder.toString();
        long currentTimeMillis = System.currentTimeMillis();
        // The time test and the tag test are joined by OR, so a click on another guarded method
        // passes at once. With a value of 500 and the last accepted click on another listener at
        // 10000, a click here at 10100 still passes and stores 10100 with this method's tag.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect) >= singleClick.value() || !tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_brimetro_musicbee_aop_SingleClickAspect$com_brimetro_musicbee_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
            performClick_aroundBody0(recordDetailClickListener, view, proceedingJoinPoint);
            return;
        }
        // A rejected click only logs; the stored time and tag stay as they were.
        Timber.tag("SingleClick");
        Timber.i("%s 毫秒内发生快速点击：%s", new Object[]{Long.valueOf(singleClick.value()), tag});
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MediaPlayerFSCActivity.java", RecordDetailClickListener.class);
        // Registers once, when the class loads, the description of onClick(View) on this class.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brimetro.musicbee.ui.activity.RecordDetailClickListener", "android.view.View", "view", "", "void"), 705);
    }

    /**
     * The generic cast lets checked throwables leave onClick without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
