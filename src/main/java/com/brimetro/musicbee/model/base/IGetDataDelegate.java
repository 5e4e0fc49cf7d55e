/*
 * Callback for reporting loaded data with a type code, an error, or progress.
 */
package com.brimetro.musicbee.model.base;

/**
 * Model层数据回调
 */
public interface IGetDataDelegate<T> {

    void getDataSuccess(T requestBean, int type);

    void getDataError(Throwable throwable);

    void onProgressChanged(int percentage);
}
