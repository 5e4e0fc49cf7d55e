// Stand-in for Umeng share (com.umeng.socialize, not served; plain stand-in): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
