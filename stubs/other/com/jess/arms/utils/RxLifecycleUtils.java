// Stand-in for MVPArms' RxLifecycleUtils (com.jess.arms, not served): RxLifecycle transformers that end a
// stream at a lifecycle event of an activity, fragment or view that implements Lifecycleable.
package com.jess.arms.utils;

import android.support.annotation.NonNull;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** Ends the stream when {@code target} (an activity or view that is Lifecycleable) reaches {@code event}. */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Object target, ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(subjectOf(target), event);
    }

    /** Ends the stream when {@code target} (a fragment or view that is Lifecycleable) reaches {@code event}. */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Object target, FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(subjectOf(target), event);
    }

    /** Ends the stream at the event that closes the lifecycle phase {@code target} is in now. */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull Object target) {
        if (target instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) target).provideLifecycleSubject());
        } else if (target instanceof FragmentLifecycleable) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleable) target).provideLifecycleSubject());
        }
        throw new IllegalArgumentException(target.getClass().getName() + " is neither ActivityLifecycleable nor FragmentLifecycleable");
    }

    @SuppressWarnings("rawtypes")
    private static io.reactivex.Observable subjectOf(Object target) {
        Preconditions.checkNotNull(target);
        if (!(target instanceof Lifecycleable)) {
            throw new IllegalArgumentException(target.getClass().getName() + " is not Lifecycleable");
        }
        return ((Lifecycleable) target).provideLifecycleSubject();
    }
}
