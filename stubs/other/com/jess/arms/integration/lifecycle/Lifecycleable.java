// Stand-in for MVPArms (com.jess.arms, not served): an object whose lifecycle events feed a subject.
package com.jess.arms.integration.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
