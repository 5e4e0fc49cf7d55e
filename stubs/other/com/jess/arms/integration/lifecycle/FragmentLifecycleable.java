// Stand-in for MVPArms (com.jess.arms, not served): a support fragment whose FragmentEvents AppDelegate publishes.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
