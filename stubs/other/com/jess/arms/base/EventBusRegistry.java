// Stand-in for MVPArms (com.jess.arms, not served): registers base activities and fragments with the event
// bus the app ships (AndroidEventBus, org.simple.eventbus), found at run time as MVPArms does, so this
// package does not depend on it.
package com.jess.arms.base;

final class EventBusRegistry {
    private static final String BUS = "org.simple.eventbus.EventBus";

    private EventBusRegistry() {
    }

    static void register(Object subscriber) {
        call("register", subscriber);
    }

    static void unregister(Object subscriber) {
        call("unregister", subscriber);
    }

    private static void call(String method, Object subscriber) {
        Class<?> bus;
        try {
            bus = Class.forName(BUS);
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            Object instance = bus.getMethod("getDefault").invoke(null);
            bus.getMethod(method, Object.class).invoke(instance, subscriber);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot " + method + " " + subscriber + " with " + BUS, e);
        }
    }
}
