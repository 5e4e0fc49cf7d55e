/*
 * Hosts a single CreationFragment inside fragment_container of the activity_creation layout. The
 * activity needs nothing from the app component, so setupActivityComponent is left empty.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.fragment.CreationFragment;

public class CreationActivity extends BaseActivity {


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_creation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // On first creation, adds a new CreationFragment to fragment_container. commit() is asynchronous, so the
        // fragment is not attached yet when initData returns.
        if (savedInstanceState != null) return;
        CreationFragment fragment = new CreationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trx = fragmentManager.beginTransaction();
        // add is used and not replace. After a recreation the FragmentManager brings back the
        // earlier fragment by itself, which is why the early return above keeps a second copy from
        // being stacked on top.
        trx.add(R.id.fragment_container, fragment).commit();
    }
}
