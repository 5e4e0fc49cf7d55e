/*
 * Carries a refresh request whose type, from the TYPE_ constants, is fixed by the constructor. The
 * mark flag, group, page type and post are public fields that callers set afterwards as each type
 * needs.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RefreshTabEvent {

    /**
     * Source-only marker with no list of values, so it documents the allowed types but the
     * compiler enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @interface RefreshType {
    }

    public static final int TYPE_NONE = -1;
    // 刷新圈子
    public static final int TYPE_REFRESH_GROUP = 1;
    // 切换圈子选项卡
    public static final int TYPE_SWITCH = 2;
    // 标记改变
    public static final int TYPE_MARK_CHANGE = 3;

    // 屏蔽圈子
    public static final int TYPE_SHIELD = 4;

    public boolean isSetMark;

    // 所属圈子
    public InterestGroups groupData;

    public int type;

    // 0-》树洞标签类型 1-》树洞浓缩类型
    public int pageType = 0;

    public DiscoverHotspot post;

    public RefreshTabEvent(@RefreshType int type) {
        this.type = type;
    }
}
