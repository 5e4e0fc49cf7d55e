/*
 * Source-retained annotation whose int constants 0 to 4 label power consumption kinds; it is
 * absent from compiled classes.
 */
package com.brimetro.musicbee.ui.account.power;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PowerConsumeType {
    //发布消耗
    int TYPE_PUBLIC_CONSUME = 0;
    //评论消耗
    int TYPE_COMMENT_CONSUME = 1;
    //点赞消耗
    int TYPE_LIKE_CONSUME = 2;
    //转发消耗
    int TYPE_TRANSMIT_CONSUME = 3;
    //评论点赞消耗
    int TYPE_LIKE_COMMENT_CONSUME = 4;
}
