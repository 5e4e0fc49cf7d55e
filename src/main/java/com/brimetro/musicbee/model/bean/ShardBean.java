/*
 * Holds a share's title, text, picture URL and link. Only the text has a setter, so the other
 * three stay null unless something outside the class assigns them. ShareInfoBitmapBean carries the
 * outcome of loading the share picture: the share with its bitmap, or an error message.
 */
package com.brimetro.musicbee.model.bean;

import android.graphics.Bitmap;

public class ShardBean {
    private String content;
    private String picUrl;
    private String shareUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The share info with its loaded picture, or only an error message when loading failed.
     */
    public static class ShareInfoBitmapBean {
        public Bitmap bitmap;
        public String errorMsg;
        public ShardBean item;

        /**
         * Success form: errorMsg is left null, so a caller can tell success from failure by
         * whether errorMsg is set.
         */
        public ShareInfoBitmapBean(ShardBean item, Bitmap bitmap) {
            this.item = item;
            this.bitmap = bitmap;
        }

        /**
         * Failure form: item and bitmap are left null, so code reading this result must not use
         * them when errorMsg is set.
         */
        public ShareInfoBitmapBean(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
