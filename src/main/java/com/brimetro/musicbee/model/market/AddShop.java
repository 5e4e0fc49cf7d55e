/*
 * Mutable holder for thirteen values: four agent image URLs, an agent type, contract fill data and
 * id, depreciation rules, an email, a goods id, a permlink, a price and tags. Each getter returns
 * its field unchanged, and each setter stores its argument as given, with no validation or
 * conversion. Callers can therefore fill it field by field in any order. A String field reads as
 * null until it is set, and an int field reads as 0.
 */
package com.brimetro.musicbee.model.market;

public class AddShop {

     /**
      * Fields have package-private access, so classes in the same package can read or write them
      * directly without going through the accessors.
      */
     String agentEmblemUrl;
     String agentPersonUrl;
     String agentPortraitUrl;
     String agentSignatureUrl;
     int agentType;
     /**
      * Kept as one opaque string; nothing here parses it or imposes a structure on it.
      */
     String contractFillData;
     /**
      * Zero until set, so an unset id looks the same as an id of 0.
      */
     int contractId;
     String depreciationRules;
     String email;
     int goodsId;
     String permlink;
     /**
      * The price is kept as text, and nothing here checks that it is numeric.
      */
     String specsPrice;
     String tags;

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

    public String getAgentSignatureUrl() {
        return agentSignatureUrl;
    }

    public void setAgentSignatureUrl(String agentSignatureUrl) {
        this.agentSignatureUrl = agentSignatureUrl;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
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

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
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
}
