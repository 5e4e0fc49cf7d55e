/*
 * Serializable record of one music work with its sale and order data: cover, title, lyrics, audio
 * URL, several price forms, status codes, order details, buyer and recipient data, and lists of
 * rights, signers, tags and work forms. Every member is a package-private field with a plain
 * getter and setter, so classes in this package may also touch the fields directly. No method
 * derives one field from another; each price form, status code and list is set independently and
 * read back as stored. Setters keep list references as given, so later changes to a caller's list
 * show through the getter.
 */
package com.brimetro.musicbee.model.market;

import com.brimetro.musicbee.widget.SaleBuyInfoView;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, writing an instance also writes every list element; a non-serializable
 * element in any of the four lists makes serialization throw NotSerializableException.
 */
public class SaleBuyStateShop implements Serializable {

    /**
     * Held as text, unlike shelfTime and orderTime, which are longs; no format is fixed here.
     */
    String timeOfDeposit;//存证时间

    public String getTimeOfDeposit() {
        return timeOfDeposit;
    }

    public void setTimeOfDeposit(String timeOfDeposit) {
        this.timeOfDeposit = timeOfDeposit;
    }

    String cover;
    /**
     * Price data comes in several unlinked forms: curPriceLong, originalPrice with
     * originalPriceLong, price with priceLong, priceRatio as text and ratio as an int. Changing
     * one never updates another, so code that shows both the text and the number must set both.
     */
    long curPriceLong;
    String genre;
    /**
     * Primitive int id, separate from the String musicId and the int orderId; it reads 0 until
     * set.
     */
    int id;
    String lyric;
    String lyricText;//歌词文本
    String musicEncodeUrl;
    String musicId;//音乐ID
    String originalPrice;
    long originalPriceLong;
    String permlink;
    /**
     * Integer flag with no values defined in this class; like every primitive here it reads 0
     * until set.
     */
    int playFlag;
    String price;
    String priceRatio;
    long priceLong;
    String shareFlag;//是否可分享，Y可分享，N不可分享

    /**
     * Returns the text ratio only; the int ratio field is separate and has its own accessor pair.
     */
    public String getPriceRatio() {
        return priceRatio;
    }

    public void setPriceRatio(String priceRatio) {
        this.priceRatio = priceRatio;
    }

    String qrCodeStr;
    int ratio;
    long shelfTime;
    /**
     * status and auditStatus are ints, rgStatus is a String; none is computed from another.
     */
    int status;
    String tags;
    String title;


    public String getLyricText() {
        return lyricText;
    }

    public void setLyricText(String lyricText) {
        this.lyricText = lyricText;
    }

    String account;
    /**
     * Another int flag; 0 is also its unset value, so an unset flag and a flag set to 0 look the
     * same.
     */
    int collectionFlag;

    String pdfUrl;
    String rgStatus;

    /**
     * Stored as given, like every field; nothing here checks that the value is a URL.
     */
    String qianzi;//签名图片URL

    public String getQianzi() {
        return qianzi;
    }

    public void setQianzi(String qianzi) {
        this.qianzi = qianzi;
    }

    /**
     * transferType and transferRight share the element type TransferRight but are separate lists;
     * setting one leaves the other unchanged.
     */
    List<TransferRight> transferType;//转让类型
    /**
     * rightList and sign likewise both hold ObligeeBean and are independent of each other.
     */
    List<ObligeeBean> rightList;//证明人

    public List<TransferRight> getTransferType() {
        return transferType;
    }

    /**
     * Keeps the caller's list itself, not a copy, and accepts null, which getTransferType then
     * returns.
     */
    public void setTransferType(List<TransferRight> transferType) {
        this.transferType = transferType;
    }

    public List<ObligeeBean> getRightList() {
        return rightList;
    }

    public void setRightList(List<ObligeeBean> rightList) {
        this.rightList = rightList;
    }

    /**
     * Getter declared before its field; Java resolves fields regardless of declaration order, so
     * this compiles as written.
     */
    public List<ObligeeBean> getSign() {
        return sign;
    }

    public void setSign(List<ObligeeBean> sign) {
        this.sign = sign;
    }

    public List<TransferRight> getTransferRight() {
        return transferRight;
    }

    public void setTransferRight(List<TransferRight> transferRight) {
        this.transferRight = transferRight;
    }

    List<TransferRight> transferRight;//签名权
    List<ObligeeBean> sign;//签名人

    int term;//有效期
    int auditStatus;//认证状态
    /**
     * Stored as any int; nothing here limits it to the values in the comment, and unset it reads
     * 0, which is none of them.
     */
    int payType; //订单类型 1.转让2.授权转让3.赠与

    List<TagsList> tagsList;//标签集合


    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }


    public List<TagsList> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<TagsList> tagsList) {
        this.tagsList = tagsList;
    }

    /**
     * downloadUrl and pdfUrl are separate URL strings; neither is derived from the other.
     */
    String downloadUrl;//证书下载地址


    String orderNo;//订单编号
    /**
     * A long with no unit stated here; 0 until set, like shelfTime.
     */
    long orderTime;//订单日期

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    String sellForm;//交易形式
    /**
     * sellto and selltoName are two independent fields; setting one leaves the other as it was.
     */
    String sellto;//受赠人

    /**
     * Element type is nested in SaleBuyInfoView, so this model cannot compile without that widget
     * class.
     */
    List<SaleBuyInfoView.ZpInfo> zpxx;//授权转让的音乐所属作品形式

    String worksType; //作品类型

    public String getSelltoName() {
        return selltoName;
    }

    public void setSelltoName(String selltoName) {
        this.selltoName = selltoName;
    }

    String selltoName;//受赠人姓名
    /**
     * Buyer identity fields are plain strings with no format check; the setters store whatever is
     * passed.
     */
    String buyerIdCard;//买家身份证
    String buyerName;//买家
    /**
     * optionalPackage and optionalPackageUrl are set separately; nothing keeps the name and URL in
     * step.
     */
    String optionalPackage;//可选套餐名称
    String optionalPackageUrl;//可选套餐URL
    String confTypeId;//证书类型
    /**
     * An int, unlike the String orderNo; the two order keys are not linked here.
     */
    int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }



    public String getWorksType() {
        return worksType;
    }

    public void setWorksType(String worksType) {
        this.worksType = worksType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerIdCard() {
        return buyerIdCard;
    }

    public void setBuyerIdCard(String buyerIdCard) {
        this.buyerIdCard = buyerIdCard;
    }

    public String getOptionalPackageUrl() {
        return optionalPackageUrl;
    }

    public void setOptionalPackageUrl(String optionalPackageUrl) {
        this.optionalPackageUrl = optionalPackageUrl;
    }

    public String getOptionalPackage() {
        return optionalPackage;
    }

    public void setOptionalPackage(String optionalPackage) {
        this.optionalPackage = optionalPackage;
    }

    public String getSellto() {
        return sellto;
    }

    public void setSellto(String sellto) {
        this.sellto = sellto;
    }

    public List<SaleBuyInfoView.ZpInfo> getZpxx() {
        return zpxx;
    }

    public void setZpxx(List<SaleBuyInfoView.ZpInfo> zpxx) {
        this.zpxx = zpxx;
    }

    public String getConfTypeId() {
        return confTypeId;
    }

    public void setConfTypeId(String confTypeId) {
        this.confTypeId = confTypeId;
    }

    public String getSellForm() {
        return sellForm;
    }

    public void setSellForm(String sellForm) {
        this.sellForm = sellForm;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getCurPriceLong() {
        return curPriceLong;
    }

    public void setCurPriceLong(long curPriceLong) {
        this.curPriceLong = curPriceLong;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getMusicEncodeUrl() {
        return musicEncodeUrl;
    }

    public void setMusicEncodeUrl(String musicEncodeUrl) {
        this.musicEncodeUrl = musicEncodeUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getOriginalPriceLong() {
        return originalPriceLong;
    }

    public void setOriginalPriceLong(long originalPriceLong) {
        this.originalPriceLong = originalPriceLong;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getPriceLong() {
        return priceLong;
    }

    public void setPriceLong(long priceLong) {
        this.priceLong = priceLong;
    }

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(long shelfTime) {
        this.shelfTime = shelfTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getRgStatus() {
        return rgStatus;
    }

    public void setRgStatus(String rgStatus) {
        this.rgStatus = rgStatus;
    }
}
