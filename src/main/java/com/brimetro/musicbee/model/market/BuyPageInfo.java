/*
 * A Serializable data holder for the buy page, with no logic. It carries a goods item's name,
 * cover, price, lyric and status, style packages, information packages with their price, the
 * shipping address, a contract and transfer lists. Fields are package-private and each accessor
 * reads or assigns one field, so lists come back by reference and may be null. Java serialization
 * of the whole object works only if every referenced type, including list elements, is itself
 * Serializable.
 */
package com.brimetro.musicbee.model.market;

import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.widget.SaleBuyInfoView;

import java.io.Serializable;
import java.util.List;

public class BuyPageInfo implements Serializable {
    String status;
    //款式
    List<SelectPicAllString> defaultPackage;
    List<SelectPicAllString> optionalPackage;

    //信息包
    List<InfomationPackage> infomationPackage;

    //运输地址
    BuyAddress shippingAddressVO;
    /**
     * These flags and types are plain ints with no range checks. Any stored value is returned
     * unchanged, and unset ones read 0.
     */
    int supportInvoice;
    int sellForm;
    /**
     * Kept as a String, like price, so this class does no numeric formatting or rounding; callers
     * parse it.
     */
    String infomationPackagePrice;
    String tips;
    int sellerCertificationType;
    int certificationType;

    String name;
    String cover;

    /**
     * A primitive long, so it reads 0 when unset.
     */
    long shelfTime;//货架时间

    int goodsId;
    String permlink;
    String identificationNumber;
    String realName;

    String price;
    String lyric;
    String address;

    int manualFlag;
    /**
     * The element type is nested in the widget class SaleBuyInfoView, so this model needs that
     * view class to compile.
     */
    List<SaleBuyInfoView.ZpInfo> zpxx;
    /**
     * transferType and transferRight both hold TransferRight lists, but they are set and read
     * independently.
     */
    List<TransferRight> transferType;
    List<TransferRight> transferRight;
    ContractModelVO contractVO;

    public List<SelectPicAllString> getDefaultPackage() {
        // Returns the stored list itself, so edits made by a caller change this object.
        return defaultPackage;
    }

    public void setDefaultPackage(List<SelectPicAllString> defaultPackage) {
        this.defaultPackage = defaultPackage;
    }

    public List<SelectPicAllString> getOptionalPackage() {
        return optionalPackage;
    }

    public void setOptionalPackage(List<SelectPicAllString> optionalPackage) {
        this.optionalPackage = optionalPackage;
    }

    public int getSellForm() {
        return sellForm;
    }

    public void setSellForm(int sellForm) {
        this.sellForm = sellForm;
    }

    public List<SaleBuyInfoView.ZpInfo> getZpxx() {
        return zpxx;
    }

    public void setZpxx(List<SaleBuyInfoView.ZpInfo> zpxx) {
        this.zpxx = zpxx;
    }

    public int getSupportInvoice() {
        return supportInvoice;
    }

    public void setSupportInvoice(int supportInvoice) {
        this.supportInvoice = supportInvoice;
    }

    public int getSellerCertificationType() {
        return sellerCertificationType;
    }

    public void setSellerCertificationType(int sellerCertificationType) {
        this.sellerCertificationType = sellerCertificationType;
    }

    public List<InfomationPackage> getInfomationPackage() {
        return infomationPackage;
    }

    public void setInfomationPackage(List<InfomationPackage> infomationPackage) {
        this.infomationPackage = infomationPackage;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public ContractModelVO getContractVO() {
        return contractVO;
    }

    public void setContractVO(ContractModelVO contractVO) {
        this.contractVO = contractVO;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getInfomationPackagePrice() {
        return infomationPackagePrice;
    }

    public void setInfomationPackagePrice(String infomationPackagePrice) {
        this.infomationPackagePrice = infomationPackagePrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(long shelfTime) {
        this.shelfTime = shelfTime;
    }

    public BuyAddress getShippingAddressVO() {
        return shippingAddressVO;
    }

    public void setShippingAddressVO(BuyAddress shippingAddressVO) {
        this.shippingAddressVO = shippingAddressVO;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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


    /**
     * manualFlag reads 0 until set, and nothing in this class gives other values meaning.
     */
    public int getManualFlag() {
        return manualFlag;
    }

    public void setManualFlag(int manualFlag) {
        this.manualFlag = manualFlag;
    }
}
