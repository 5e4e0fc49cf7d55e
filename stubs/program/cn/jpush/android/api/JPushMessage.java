// Stand-in for the JPush SDK (cn.jpush / cn.jiguang). Push cannot run here: this plain stand-in lets the
// project's code run and delivers nothing.
package cn.jpush.android.api;

/** The result of a tag, alias or mobile number operation. */
public class JPushMessage {
}
