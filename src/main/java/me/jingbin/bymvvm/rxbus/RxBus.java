package me.jingbin.bymvvm.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on RxJava: post sends an object under a code (see RxCodeConstants), and
 * toObservable delivers the objects posted under that code that are of the given type.
 * Subscribers only receive what is posted after they subscribe.
 */
public class RxBus {

    private static volatile RxBus sDefault;

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(int code, Object o) {
        mBus.onNext(new Message(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return mBus.ofType(Message.class)
                .filter(message -> message.code == code && eventType.isInstance(message.object))
                .map(message -> eventType.cast(message.object));
    }

    private static final class Message {
        final int code;
        final Object object;

        Message(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
