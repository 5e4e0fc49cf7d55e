package com.brimetro.musicbee.model.market;

public class SpecsPrice {
    private String contract_permlink;
    private String price;
    private String ratio;
    private String sellForm;
    private String term;

    public void setContract_permlink(String contract_permlink) {
        this.contract_permlink = contract_permlink;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSellForm(String sellForm) {
        this.sellForm = sellForm;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
