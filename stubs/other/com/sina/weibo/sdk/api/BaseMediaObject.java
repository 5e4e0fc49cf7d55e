// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served): what every shared object carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
