/*
 * Single-method callback interface that hands the listener the item of type T passed to
 * onItemClearClick.
 */
package com.brimetro.musicbee.utils;

public interface SearchLocalHelperListener<T> {
    void onItemClearClick(T item);
}
