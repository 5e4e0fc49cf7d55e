/*
 * Keeps the Context a service was built with; dispose and silentlyDispose are empty hooks for
 * subclasses.
 */
package com.brimetro.musicbee.plugins.services;

import android.content.Context;

public class BaseService {
    private static final String TAG = "BaseService";
    protected Context mContext;

    public BaseService(Context context){
        mContext = context;
    }

    public Context getContext(){
        return mContext;
    }

    public void dispose(){
    }

    public void silentlyDispose(){

    }
}
