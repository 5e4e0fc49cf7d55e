package com.brimetro.musicbee.widget;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container: the fragment shown before is hidden (not removed),
 * so switching back keeps its state; a fragment is added the first time it is shown.
 */
public class FragmentHelper {
    private final FragmentManager mFragmentManager;
    @IdRes private final int mContainerId;
    private Fragment mCurrent;

    public FragmentHelper(FragmentManager fragmentManager, @IdRes int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void switchFragment(Fragment fragment) {
        if (fragment == null || fragment == mCurrent) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(mContainerId, fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        mCurrent = fragment;
    }

    public Fragment getCurrentFragment() {
        return mCurrent;
    }
}
