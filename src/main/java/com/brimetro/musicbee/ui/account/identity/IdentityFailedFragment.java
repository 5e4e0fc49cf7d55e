/*
 * Shows the failed-verification screen as a fragment. It only inflates its layout; the component,
 * initData and setData hooks are empty, so nothing is injected or loaded.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;

public class IdentityFailedFragment extends BaseFragment {
    public static IdentityFailedFragment newInstance() {
        return new IdentityFailedFragment();
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself, and
        // the container only supplies layout params.
        return inflater.inflate(R.layout.fragment_identity_failed, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

}
