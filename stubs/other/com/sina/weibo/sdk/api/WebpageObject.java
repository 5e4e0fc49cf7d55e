// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served): a web page in a Weibo share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
