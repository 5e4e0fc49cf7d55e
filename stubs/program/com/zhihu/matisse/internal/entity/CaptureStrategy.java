// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): where a photo taken from
// the picker is stored and which FileProvider authority shares it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
