// Stand-in for the JPush SDK (cn.jpush / cn.jiguang). Push cannot run here: this plain stand-in lets the
// project's code run and delivers nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app extends so that the push service may run in its process. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
