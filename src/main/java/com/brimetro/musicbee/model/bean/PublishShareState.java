package com.brimetro.musicbee.model.bean;

public class PublishShareState {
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
}
