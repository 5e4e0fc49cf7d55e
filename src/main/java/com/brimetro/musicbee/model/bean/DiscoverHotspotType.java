/*
 * Lists the states of a hotspot entry, each with a numeric type code, a display label and a color
 * resource for that label. Several states share a label or a color, so the label alone does not
 * tell them apart. For example, BLOCKCHAINSUCCESS and READYTOAPPROVEING both show 待审核. The setters
 * change the enum constant itself, so any change is seen everywhere that constant is used.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.R;

public enum DiscoverHotspotType {

    APPROVEING(0, "已屏蔽", R.color.color_offshelf)
    , BLOCKCHAINSUCCESS(1, "待审核", R.color.color_block)
    , BLOCKCHAINFAIL(2, "存证失败", R.color.color_block)
    , DELETE(3, "已删除", R.color.color_offshelf)
    , READYTOAPPROVEING(4, "待审核", R.color.color_block)
    , PUBLISHSUCCESS(5, "发布成功", R.color.color_offshelf)  //上架
    , PUBLISHCANCLE(6, "已下架", R.color.color_offshelf)
    , FORMATERROR(7, "格式错误", R.color.color_error)     //格式错误
    , PUBLISHING(8, "正在发布", R.color.color_error)     //正在发布
    , HUAWEI_ERROR(9, "发布失败", R.color.color_error);     //华为发布失败


    DiscoverHotspotType(int type, String msg, int color) {
        this.type = type;
        this.msg = msg;
        this.color = color;
    }

    int type;
    String msg;
    int color;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
