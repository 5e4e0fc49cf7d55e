package com.brimetro.musicbee.model.market;

/**
 * One right holder of a work sent with a sale or an evidence record (as JSON in rightList): the
 * picture of the holder's authorization, ID card number, name, the role shown ("词作者") and the
 * role key ("write_lyric", "write_music", "singer", "transcribe").
 */
public class RightListBean {
    private String imgUrl;
    private String idCard;
    private String name;
    private String type;
    private String key;

    public RightListBean(String imgUrl, String idCard, String name, String type, String key) {
        this.imgUrl = imgUrl;
        this.idCard = idCard;
        this.name = name;
        this.type = type;
        this.key = key;
    }

    /**
     * A holder without an authorization picture.
     */
    public RightListBean(String idCard, String name, String type, String key) {
        this(null, idCard, name, type, key);
    }

    public String getName() {
        return name;
    }
}
