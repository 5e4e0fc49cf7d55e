// Stand-in for MVPArms' AppComponent (com.jess.arms, not served): the app-wide objects that activity and
// fragment components depend on. AppDelegate builds the one instance.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    Gson gson();

    /** App-wide values kept by key for as long as the app runs. */
    Map<String, Object> extras();
}
