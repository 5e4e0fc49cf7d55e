// Stand-in for MVPArms (com.jess.arms, not served): an activity whose ActivityEvents AppDelegate publishes.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
