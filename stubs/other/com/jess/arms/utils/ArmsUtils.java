// Stand-in for MVPArms' ArmsUtils (com.jess.arms, not served): reaching the app component, starting
// activities and showing a snackbar on the activity in the foreground.
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** The app component of the Application that {@code context} belongs to; that Application must implement App. */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException(app.getClass().getName() + " does not implement " + App.class.getName());
        }
        AppComponent component = ((App) app).getAppComponent();
        if (component == null) {
            throw new IllegalStateException("The app component is not built yet");
        }
        return component;
    }

    /** Starts {@code intent} from the activity in front, or from the Application as a new task when none is. */
    public static void startActivity(@NonNull Intent intent) {
        AppManager manager = AppManager.getAppManager();
        Activity activity = manager == null ? null : manager.getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else if (manager != null && manager.getApplication() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.getApplication().startActivity(intent);
        } else {
            Log.w("ArmsUtils", "No activity or application to start " + intent);
        }
    }

    /** Shows {@code text} in a short snackbar on the activity in the foreground. */
    public static void snackbarText(String text) {
        AppManager manager = AppManager.getAppManager();
        Activity activity = manager == null ? null : manager.getCurrentActivity();
        if (activity == null) {
            activity = manager == null ? null : manager.getTopActivity();
        }
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null) {
            Log.w("ArmsUtils", "No activity to show: " + text);
            return;
        }
        Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
    }
}
