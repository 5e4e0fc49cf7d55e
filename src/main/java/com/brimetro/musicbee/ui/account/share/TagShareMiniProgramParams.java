package com.brimetro.musicbee.ui.account.share;

import java.util.List;

public class TagShareMiniProgramParams {
    private String desc;
    private List<String> imgs;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
