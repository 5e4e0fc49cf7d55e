/*
 * Order request built through setters only: goods id, address id, email, invoice flag and invoice
 * text, optional package and platform. With no getters, the fields can be read only through direct
 * field access.
 */
package com.brimetro.musicbee.model.market;

public class LocalOrderDto {
    private int addressId;
    private String email;
    private int goodsId;
    /**
     * Unset ints such as invoiceFlag, addressId and platform stay 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int invoiceFlag;
    private String invoiceInfo;
    private String optionalPackage;
    private int platform;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setOptionalPackage(String optionalPackage) {
        this.optionalPackage = optionalPackage;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
