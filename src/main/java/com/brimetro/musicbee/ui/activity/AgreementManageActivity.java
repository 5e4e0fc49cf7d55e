/*
 * Declares an agreement-management screen whose hooks are all empty; initView returns 0 as its
 * layout id, and initData and setupActivityComponent do nothing.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.ui.BaseActivity;

/**
 * 协议管理
 */
public class AgreementManageActivity extends BaseActivity {



    /**
     * 加载布局文件
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    /**
     * 加载数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 注入dagger2 依赖注入代码
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
