// Stand-in for the JPush SDK (cn.jpush / cn.jiguang). Push cannot run here: this plain stand-in lets the
// project's code run and delivers nothing.
package cn.jpush.android.api;

/** The result of a command sent to the push service. */
public class CmdMessage {
}
