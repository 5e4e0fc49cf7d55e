// Stand-in for AndroidEventBus (org.simple:androideventbus, not served): where a subscriber runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
