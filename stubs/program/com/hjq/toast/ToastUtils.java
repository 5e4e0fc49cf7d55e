// Stand-in for the Toast framework (com.hjq.toast.ToastUtils): shows short toasts on the main thread
// with the application given to init().
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        final Application application = sApplication;
        final CharSequence message = text;
        // This always shows the platform's plain short toast, whereas the library uses its own
        // styled toast view and gives long texts a longer duration.
        Runnable show = () -> Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }
}
