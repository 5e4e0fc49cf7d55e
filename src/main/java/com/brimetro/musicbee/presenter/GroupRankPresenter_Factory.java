/*
 * Dagger factory that builds a new GroupRankPresenter on each get, using the model and view taken
 * from its two providers.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.GroupRankContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRankPresenter_Factory implements Factory<GroupRankPresenter> {
    private final Provider<GroupRankContract.Model> modelProvider;

    private final Provider<GroupRankContract.View> rootViewProvider;

    public GroupRankPresenter_Factory(
            Provider<GroupRankContract.Model> modelProvider,
            Provider<GroupRankContract.View> rootViewProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
    }

    /**
     * Each call asks both providers again. Whether the model and view are shared therefore depends
     * on how those providers are scoped.
     */
    @Override
    public GroupRankPresenter get() {
        return new GroupRankPresenter(modelProvider.get(), rootViewProvider.get());
    }

    /**
     * Static creation method, equivalent to calling the constructor.
     */
    public static GroupRankPresenter_Factory create(
            Provider<GroupRankContract.Model> modelProvider,
            Provider<GroupRankContract.View> rootViewProvider) {
        return new GroupRankPresenter_Factory(modelProvider, rootViewProvider);
    }
}
