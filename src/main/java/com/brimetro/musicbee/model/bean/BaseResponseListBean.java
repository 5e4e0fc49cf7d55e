package com.brimetro.musicbee.model.bean;

import java.util.ArrayList;

/**
 * An answer whose "data" is a list of T (an ArrayList, as the views that take it declare).
 */
public class BaseResponseListBean<T> extends BaseResponseBean<ArrayList<T>> {
}
