/*
 * Data holder for a music item, with public fields filled directly. The credit lookup in getSinger
 * reads the JSON array stored in sign and does not use the singer field.
 */
package com.brimetro.musicbee.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class MusicBean {
    public int id;
    public String title;
    public String singer;
    public String musicUrl;
    public String lyric;//歌词
    public String writeMusic;// 作曲
    public String writeLyric;//作词
    public String sign;//签名列表
    public String nftCover;
    public long price;
    public String headerUrl;
    public String musicLabelString;//标签
    public long updateTime;
    public long createTime;
    public int  goodsId;
    public String nickname;
    public String account;
    public int offer;
    public int lv;

    /**
     * Walks the sign array in order and returns the name of the first element whose key is singer,
     * write_music, write_lyric or transcribe and whose name is non-empty. Element order wins over
     * key order: for [{"key":"write_lyric","name":"A"},{"key":"singer","name":"B"}] it returns
     * "A". It returns "" when sign is empty or no element matches. A sign value that is not a JSON
     * array makes the Gson parse throw rather than return "".
     */
    public String getSinger() {
        if (TextUtils.isEmpty(this.sign)) {
            return "";
        }
        // sign 默认转换成list, 然后取对应的值
        JsonArray jsonElements = JsonParser.parseString(this.sign).getAsJsonArray();
        // A new Gson instance is created for each element, and each element is mapped onto
        // SignBean, whose key and name fields drive the matching.
        for (JsonElement temp : jsonElements) {
            SignBean s = new Gson().fromJson(temp, SignBean.class);
            if ("singer".equals(s.key) && !TextUtils.isEmpty(s.name)) {
                return s.name;
            }
            if ("write_music".equals(s.key) && !TextUtils.isEmpty(s.name)) {
                return s.name;
            }
            if ("write_lyric".equals(s.key) && !TextUtils.isEmpty(s.name)) {
                return s.name;
            }
            if ("transcribe".equals(s.key) && !TextUtils.isEmpty(s.name)) {
                return s.name;
            }
        }

        return "";
    }

}
