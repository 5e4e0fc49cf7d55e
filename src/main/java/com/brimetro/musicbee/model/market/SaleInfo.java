/*
 * Holds the details of one sale listing as plain fields with a getter and setter for each, and can
 * be passed through Java serialization. No method checks or relates one field to another; each
 * setter stores its argument as given, null included.
 */
package com.brimetro.musicbee.model.market;

import com.brimetro.musicbee.widget.SaleBuyInfoView;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field can make earlier serialized instances fail to read back. Every list element
 * and the invoice object must themselves be Serializable at write time, or serialization throws
 * NotSerializableException.
 */
public class SaleInfo implements Serializable {
    /**
     * Fields have package access, so classes in this package can read them directly and bypass the
     * empty-string defaults some getters apply.
     */
    String musicName;
    String singer;
    /**
     * serviceFeeRatio is an int and reads 0 when never set, while priceRatio and price are kept as
     * strings with no parsing or range check.
     */
    int serviceFeeRatio;
    String price;
    String tags;
    String depreciationRules;
    String writeLyric;
    String priceRatio;
    String writeMusic;
    String transcribe;
    String permlink;
    String term;
    int goodsId;
    /**
     * zpxx holds SaleBuyInfoView.ZpInfo elements, whereas zpInfo below holds this package's ZpInfo
     * type; the two lists are separate and nothing here copies between them.
     */
    List<SaleBuyInfoView.ZpInfo> zpxx;
    List<ZpInfo> zpInfo;
    String sellto;
    String selltoName;
    String email;
    /**
     * Typed as Object, so a reader of getInvoice must cast to whatever type was stored.
     */
    Object invoice;
    int supportInvoice;
    String transactionId;
    int certificationType;
    String sellerName;
    String sellerIdentity;
    List<TransferRight> transferRight;
    /**
     * transferType reuses the TransferRight element type but is its own list, independent of
     * transferRight.
     */
    List<TransferRight> transferType;
    List<ZddjSelect> zddjSelect;
    List<PriceLimit> priceLimit;
    List<ContractModelVO> contractModelVO;
    String agentSignature;

    public String getPriceRatio() {
        return priceRatio;
    }

    public void setPriceRatio(String priceRatio) {
        this.priceRatio = priceRatio;
    }

    /**
     * A null singer comes back as an empty string, so callers can print or compare it without a
     * null check; transcribe, musicName, writeLyric and writeMusic follow the same rule, while the
     * other getters can return null.
     */
    public String getSinger() {
        return singer == null ? "" : singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getTranscribe() {
        return transcribe == null ? "" : transcribe;
    }

    public void setTranscribe(String transcribe) {
        this.transcribe = transcribe;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public List<SaleBuyInfoView.ZpInfo> getZpxx() {
        return zpxx;
    }

    public void setZpxx(List<SaleBuyInfoView.ZpInfo> zpxx) {
        this.zpxx = zpxx;
    }

    public String getSellto() {
        return sellto;
    }

    public void setSellto(String sellto) {
        this.sellto = sellto;
    }

    public String getSelltoName() {
        return selltoName;
    }

    public void setSelltoName(String selltoName) {
        this.selltoName = selltoName;
    }

    /**
     * Returns 0 when never set, since int fields default to 0.
     */
    public int getSupportInvoice() {
        return supportInvoice;
    }

    public void setSupportInvoice(int supportInvoice) {
        this.supportInvoice = supportInvoice;
    }

    /**
     * List getters hand back the stored reference, so changes a caller makes to the list are seen
     * by this object; a never-set list is null.
     */
    public List<ContractModelVO> getContractModelVO() {
        return contractModelVO;
    }

    public void setContractModelVO(List<ContractModelVO> contractModelVO) {
        this.contractModelVO = contractModelVO;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerIdentity() {
        return sellerIdentity;
    }

    public void setSellerIdentity(String sellerIdentity) {
        this.sellerIdentity = sellerIdentity;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public List<TransferRight> getTransferRight() {
        return transferRight;
    }

    public void setTransferRight(List<TransferRight> transferRight) {
        this.transferRight = transferRight;
    }

    public List<TransferRight> getTransferType() {
        return transferType;
    }

    public void setTransferType(List<TransferRight> transferType) {
        this.transferType = transferType;
    }

    public List<ZddjSelect> getZddjSelect() {
        return zddjSelect;
    }

    public void setZddjSelect(List<ZddjSelect> zddjSelect) {
        this.zddjSelect = zddjSelect;
    }

    public List<PriceLimit> getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(List<PriceLimit> priceLimit) {
        this.priceLimit = priceLimit;
    }

    public Object getInvoice() {
        return invoice;
    }

    public void setInvoice(Object invoice) {
        this.invoice = invoice;
    }

    public List<ZpInfo> getZpInfo() {
        return zpInfo;
    }

    public void setZpInfo(List<ZpInfo> zpInfo) {
        this.zpInfo = zpInfo;
    }

    public String getMusicName() {
        return musicName == null ? "" : musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public int getServiceFeeRatio() {
        return serviceFeeRatio;
    }

    public void setServiceFeeRatio(int serviceFeeRatio) {
        this.serviceFeeRatio = serviceFeeRatio;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDepreciationRules() {
        return depreciationRules;
    }

    public void setDepreciationRules(String depreciationRules) {
        this.depreciationRules = depreciationRules;
    }

    public String getWriteLyric() {
        return writeLyric == null ? "" : writeLyric;
    }

    public void setWriteLyric(String writeLyric) {
        this.writeLyric = writeLyric;
    }

    public String getWriteMusic() {
        return writeMusic == null ? "" : writeMusic;
    }

    public void setWriteMusic(String writeMusic) {
        this.writeMusic = writeMusic;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAgentSignature() {
        return agentSignature;
    }

    public void setAgentSignature(String agentSignature) {
        this.agentSignature = agentSignature;
    }


    /**
     * goodsId is an int, so an unset listing reports 0 rather than null.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
