/*
 * A non-Serializable invoice record for one order. It holds ids, a goods name, the order price in
 * two forms, application and invoice times, and invoice details as text. Each accessor reads or
 * assigns one field.
 */
package com.brimetro.musicbee.model.market;

public class InvoiceInfo {
    private int orderid;
    private String goodsName;
    /**
     * orderPriceLong is an int, held beside the String orderPrice. Nothing keeps the two in step.
     */
    private int orderPriceLong;
    /**
     * applyTime and invoiceTime are longs that read 0 until set. No time unit is fixed in this
     * class.
     */
    private long applyTime;
    private int addressId;
    private long invoiceTime;
    private String orderPrice;
    /**
     * Raw JSON text, which this class stores and returns without parsing.
     */
    private String invoiceJson;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getInvoiceJson() {
        return invoiceJson;
    }

    public void setInvoiceJson(String invoiceJson) {
        this.invoiceJson = invoiceJson;
    }

    public long getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(long invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getOrderPriceLong() {
        return orderPriceLong;
    }

    public void setOrderPriceLong(int orderPriceLong) {
        this.orderPriceLong = orderPriceLong;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
