/*
 * Source-only annotation whose four int constants name list modes: own fans, guest fans, own
 * follows, guest follows.
 */
package com.brimetro.musicbee.ui.account.relationship;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 我的粉丝
 * 我的关注
 * 他人的粉丝
 * 他人的关注
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RelationShipType {

    int TYPE_MY_FANS = 0;

    int TYPE_GUEST_FANS = 1;

    int TYPE_MY_FOLLOW = 2;

    int TYPE_GUEST_FOLLOW = 3;
}
