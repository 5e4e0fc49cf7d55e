package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.ui.publish.IPublishInfo;
import com.brimetro.musicbee.ui.publish.PublishInfoType;

/**
 * The share row of the publish screens: whether the work is also shared to WeChat and to Weibo.
 */
public class PublishShareState implements IPublishInfo {
    private boolean weChatSelect;
    private boolean weiboSelect;

    public boolean getWeChatSelect() {
        return weChatSelect;
    }

    public void setWeChatSelect(boolean weChatSelect) {
        this.weChatSelect = weChatSelect;
    }

    public boolean getWeiboSelect() {
        return weiboSelect;
    }

    public void setWeiboSelect(boolean weiboSelect) {
        this.weiboSelect = weiboSelect;
    }

    @Override
    public int getInfoType() {
        return PublishInfoType.TYPE_SHARE;
    }
}
