/*
 * Integer codes, 1 to 5, that tag event kinds such as upload, login, logout and token refresh.
 */
package me.jingbin.bymvvm.rxbus;

public class RxCodeConstants {
    public static int FILE_UPLOAD = 1;     //文件上传
    public static int LOGIN = 2;            //登录成功
    public static int OneQuickLOGIN = 3;    //一键登录
    public static int LOGINOUT = 4;         //登出
    public static int REFRESHTOKEN = 5;     //刷新token
}
