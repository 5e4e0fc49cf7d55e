/*
 * Shows the verification-in-progress screen as a fragment that does nothing beyond inflating its
 * layout. No component is injected, and neither initData nor setData reads anything.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;

public class IdentityVerifingFragment extends BaseFragment {
    public static IdentityVerifingFragment newInstance() {
        return new IdentityVerifingFragment();
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view detached so the fragment manager can add it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_identity_verifing, container, false);


    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

}
