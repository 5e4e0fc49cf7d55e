/*
 * Plain data holder for one message, which FloatSocketTool.addSocket passes on for display.
 */
package com.brimetro.musicbee.utils.float_socket;

public class FloatSocketBean {
    public int type;
    public String message;
    public String name;
    public String date;
    public String price;
    public int goodsId;
    public String sellNickName;// 卖家
    public String buyNickName;// 买家

    public String url;

    public String czh;
}
