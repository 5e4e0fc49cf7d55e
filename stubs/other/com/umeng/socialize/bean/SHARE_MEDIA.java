// Stand-in for Umeng share (com.umeng.socialize, not served; share SDK: plain stand-in): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE
}
