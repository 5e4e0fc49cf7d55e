/*
 * A fragment with no behaviour: initView returns null, so it supplies no view, and initData,
 * setData and setupFragmentComponent do nothing.
 */
package com.brimetro.musicbee.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

public class SearchOtherFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }
}
