/*
 * Only onFollowUserClick must be implemented; the other three callbacks default to empty bodies.
 */
package com.brimetro.musicbee.utils;

import com.brimetro.musicbee.model.bean.CommonTipsBean;

/**
 * Description	:Follow Recyclerview show tips
 */
public interface FollowListener<T>  {

    void onFollowUserClick(T entity, int position);

    default void onTagItemClick(){}

    default void onUserClick(){}

    default void onTipsClosed(CommonTipsBean commonTipsBean, int position){}
}
