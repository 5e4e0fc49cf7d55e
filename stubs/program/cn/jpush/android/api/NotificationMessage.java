// Stand-in for the JPush SDK (cn.jpush / cn.jiguang). Push cannot run here: this plain stand-in lets the
// project's code run and delivers nothing.
package cn.jpush.android.api;

/** A notification message; its extras are a JSON text. */
public class NotificationMessage {
    public String notificationExtras;
}
