package com.brimetro.musicbee.model.bean;

import java.util.List;

/**
 * An answer whose "data" is a list of T.
 */
public class BaseResponseListBean<T> extends BaseResponseBean<List<T>> {
}
