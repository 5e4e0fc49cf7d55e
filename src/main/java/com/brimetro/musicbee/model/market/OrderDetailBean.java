/*
 * Detail of one order: the work (name, cover, genre, form, lyric link, lyric and music writers,
 * work type), the other party's nickname and avatar, the contract name and data package type, and
 * the payment (price, pay type, total, transaction serial, order number, creation time). Every
 * field is read-only.
 */
package com.brimetro.musicbee.model.market;

public class OrderDetailBean {
    private String contractName;
    private String cover;
    private long createTime;
    private String dataPackageType;
    private String form;
    private String genre;
    private String headerUrl;
    private String lyricUrl;
    private String name;
    private String nickname;
    private String orderNo;
    /**
     * payPrice, payType and total are independent ints; none is computed from the others here.
     */
    private int payPrice;
    private int payType;
    private int total;
    /**
     * txsn and orderNo are both strings and are stored separately.
     */
    private String txsn;
    private int worksType;
    private String writeLyric;
    private String writeMusic;

    public String getContractName() {
        return contractName;
    }

    public String getCover() {
        return cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDataPackageType() {
        return dataPackageType;
    }

    public String getForm() {
        return form;
    }

    public String getGenre() {
        return genre;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public int getTotal() {
        return total;
    }

    public String getTxsn() {
        return txsn;
    }

    public int getWorksType() {
        return worksType;
    }

    public String getWriteLyric() {
        return writeLyric;
    }

    public String getWriteMusic() {
        return writeMusic;
    }
}
