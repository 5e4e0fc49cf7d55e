// Stand-in for AndroidEventBus (org.simple:androideventbus, not served): delivers each posted event to
// the registered @Subscriber methods whose tag equals the post's tag and whose argument type accepts
// the event, on the thread their mode asks for. Sticky events are kept and delivered to later
// registerSticky calls until removed.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private static final class Subscription {
        /**
         * The subscriber is held by a strong reference until unregister, while AndroidEventBus
         * keeps it through a weak reference.
         */
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Subscriber annotation) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = boxed(method.getParameterTypes()[0]);
            this.tag = annotation.tag();
            this.mode = annotation.mode();
        }

        boolean accepts(Object event, String postTag) {
            return tag.equals(postTag) && eventType.isInstance(event);
        }
    }

    private static final class StickyEvent {
        final Object event;
        final String tag;

        StickyEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<StickyEvent> stickyEvents = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                String name = type.getName();
                if (name.startsWith("java.") || name.startsWith("android.")) {
                    break;
                }
                for (Method method : type.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1 || method.isBridge()) {
                        continue;
                    }
                    if (overridden(subscriber.getClass(), type, method)) {
                        continue;
                    }
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation));
                }
            }
        }
    }

    /** True when a subclass between {@code from} and {@code declaring} redeclares the method as a subscriber (registered there). */
    private static boolean overridden(Class<?> from, Class<?> declaring, Method method) {
        for (Class<?> type = from; type != declaring; type = type.getSuperclass()) {
            try {
                if (type.getDeclaredMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(Subscriber.class)) {
                    return true;
                }
            } catch (NoSuchMethodException ignored) {
                // not redeclared here
            }
        }
        return false;
    }

    /** Registers, then delivers the kept sticky events this subscriber accepts. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<StickyEvent> sticky;
        synchronized (this) {
            sticky = new ArrayList<>(stickyEvents);
        }
        for (StickyEvent stickyEvent : sticky) {
            for (Subscription s : subscriptionsFor(stickyEvent.event, stickyEvent.tag)) {
                if (s.subscriber == subscriber) {
                    deliver(s, stickyEvent.event);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (this) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                if (it.next().subscriber == subscriber) {
                    it.remove();
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription s : subscriptionsFor(event, tag)) {
            deliver(s, event);
        }
    }

    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    public void postSticky(Object event, String tag) {
        if (event == null) {
            return;
        }
        synchronized (this) {
            stickyEvents.add(new StickyEvent(event, tag));
        }
        post(event, tag);
    }

    /** Drops the kept sticky events of this type. */
    public void removeStickyEvent(Class<?> eventClass) {
        removeStickyEvent(eventClass, null);
    }

    /** Drops the kept sticky events of this type, only those with this tag unless it is null. */
    public void removeStickyEvent(Class<?> eventClass, String tag) {
        synchronized (this) {
            Iterator<StickyEvent> it = stickyEvents.iterator();
            while (it.hasNext()) {
                StickyEvent stickyEvent = it.next();
                if (stickyEvent.event.getClass() == eventClass && (tag == null || tag.equals(stickyEvent.tag))) {
                    it.remove();
                }
            }
        }
    }

    private synchronized List<Subscription> subscriptionsFor(Object event, String tag) {
        List<Subscription> result = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.accepts(event, tag)) {
                result.add(s);
            }
        }
        return result;
    }

    private void deliver(final Subscription s, final Object event) {
        switch (s.mode) {
            case POST:
                invoke(s, event);
                break;
            case ASYNC:
                asyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        invoke(s, event);
                    }
                });
                break;
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invoke(s, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(s, event);
                        }
                    });
                }
                break;
        }
    }

    private void invoke(Subscription s, Object event) {
        synchronized (this) {
            if (!subscriptions.contains(s)) {
                return;
            }
        }
        // Exceptions thrown by the subscriber method are rethrown here, so they reach the posting
        // thread or the Handler's thread, while AndroidEventBus catches them and only prints the
        // stack trace.
        try {
            s.method.invoke(s.subscriber, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + s.method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
