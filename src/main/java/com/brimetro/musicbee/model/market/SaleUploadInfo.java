/*
 * Holds the values for one sale submission as fields with a getter and setter each, and can be
 * passed through Java serialization. Most string fields start as an empty string, so a fresh
 * instance returns "" rather than null for them, and the int fields start at 0. Several names
 * match fields of SaleInfo (permlink, goodsId, email, depreciationRules, tags, sellto,
 * supportInvoice), but no code here copies between the two.
 */
package com.brimetro.musicbee.model.market;

import java.io.Serializable;

public class SaleUploadInfo implements Serializable {

    String agentSignatureUrl = "";//合约制证signature地址
    String contractFillData = "";//合同填写信息
    /**
     * contractId and goodsId read 0 until set; nothing distinguishes an unset id from an id of 0.
     */
    int contractId;//合同id
    String depreciationRules = "";//降价规则
    String email = "";//用户邮箱
    String permlink = "";
    int goodsId;//商品ID
    /**
     * sellto is the one String field without an initial value, so getSellto returns null until it
     * is set.
     */
    String sellto;
    /**
     * The price is kept as a string; no parsing or format check happens here.
     */
    String specsPrice = "";//价格
    int supportInvoice;
    String account = "";
    String tags = "";
    String agentEmblemUrl = "";
    String agentPersonUrl = "";
    String agentPortraitUrl = "";
    int agentType;


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSellto() {
        return sellto;
    }

    public void setSellto(String sellto) {
        this.sellto = sellto;
    }

    public int getSupportInvoice() {
        return supportInvoice;
    }

    public void setSupportInvoice(int supportInvoice) {
        this.supportInvoice = supportInvoice;
    }


    public String getAgentSignatureUrl() {
        return agentSignatureUrl;
    }

    /**
     * Setters store null if given null, which replaces the empty-string default, so later getters
     * may return null.
     */
    public void setAgentSignatureUrl(String agentSignatureUrl) {
        this.agentSignatureUrl = agentSignatureUrl;
    }

    public String getContractFillData() {
        return contractFillData;
    }

    public void setContractFillData(String contractFillData) {
        this.contractFillData = contractFillData;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getDepreciationRules() {
        return depreciationRules;
    }

    public void setDepreciationRules(String depreciationRules) {
        this.depreciationRules = depreciationRules;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecsPrice() {
        return specsPrice;
    }

    public void setSpecsPrice(String specsPrice) {
        this.specsPrice = specsPrice;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAgentEmblemUrl() {
        return agentEmblemUrl;
    }

    public void setAgentEmblemUrl(String agentEmblemUrl) {
        this.agentEmblemUrl = agentEmblemUrl;
    }

    public String getAgentPersonUrl() {
        return agentPersonUrl;
    }

    public void setAgentPersonUrl(String agentPersonUrl) {
        this.agentPersonUrl = agentPersonUrl;
    }

    public String getAgentPortraitUrl() {
        return agentPortraitUrl;
    }

    public void setAgentPortraitUrl(String agentPortraitUrl) {
        this.agentPortraitUrl = agentPortraitUrl;
    }

    /**
     * agentType is an int with no range check; it reads 0 when never set.
     */
    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }


}
