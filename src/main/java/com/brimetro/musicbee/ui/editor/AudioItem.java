package com.brimetro.musicbee.ui.editor;

import com.zhihu.matisse.internal.entity.Item;

public class AudioItem {
    private com.zhihu.matisse.internal.entity.Item originItem;

    public com.zhihu.matisse.internal.entity.Item getOriginItem() {
        return originItem;
    }
}
