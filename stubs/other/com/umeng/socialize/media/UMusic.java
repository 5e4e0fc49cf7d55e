// Stand-in for Umeng share (com.umeng.socialize, not served; plain stand-in): music to share, with the
// page that plays it.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String h5Url;

    public UMusic(String musicUrl) {
        this.url = musicUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
