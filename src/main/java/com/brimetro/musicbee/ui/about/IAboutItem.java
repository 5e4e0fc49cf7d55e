/*
 * Lets an about-list item report which IAboutType value it represents.
 */
package com.brimetro.musicbee.ui.about;

public interface IAboutItem {
    /**
     * 获取条目的具体类型
     */
    @IAboutType
    int getAboutItemType();
}
