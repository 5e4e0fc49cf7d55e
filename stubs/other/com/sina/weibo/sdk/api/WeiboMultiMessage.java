// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served): a Weibo share of text, an image
// and a web page.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
