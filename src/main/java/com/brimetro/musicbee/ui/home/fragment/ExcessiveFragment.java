/*
 * Home tab fragment that inflates its own layout and gives the bottom navigation its tab icon and
 * label; the data, refresh and component-injection hooks it must override from BaseHomeFragment do
 * no work here.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;

/**
 * 占坑
 */
public class ExcessiveFragment extends BaseHomeFragment {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false lets the root take layout params from the
        // parent without being added to it, since the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_excessive, container, false);
    }


    @Override
    public int getNavIconResId() {
        // A selector drawable, so the tab icon can change with the tab's state, such as selected
        // or not.
        return R.drawable.home_tab_nft_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_nftcd;
    }

    @Override
    public void triggerAutoRefresh() {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

}
