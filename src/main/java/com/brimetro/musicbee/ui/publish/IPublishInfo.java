/*
 * Contract for every row of the publish settings list, which reports its row type.
 */
package com.brimetro.musicbee.ui.publish;

public interface IPublishInfo {

    /**
     * @return 返回当前的type
     */
    int getInfoType();

}
