/*
 * A non-Serializable counter holder: three int totals, four boolean red-dot flags, eight int
 * amounts and a money string. Each getter or setter touches one field. Nothing links a flag to the
 * amount with the same suffix, so both must be set separately. Unset ints read 0, flags read false
 * and money reads null.
 */
package com.brimetro.musicbee.model.market;

public class BuySaleNum {
    /**
     * buyerRgdAmount and sellerRgdAmount are separate counters, and setting one never changes the
     * other.
     */
    int buyerRgdAmount;
    int sellerRgdAmount;
    int pendingInvoiceNum;
    /**
     * The four flags share one declaration, and each gets its own isRedDot and setRedDot pair
     * below.
     */
    boolean redDotDfk,redDotDqr,redDotYfk,redDotYsc;
    /**
     * The eight amounts are declared together, and each has its own getter and setter pair below,
     * kept in this same order.
     */
    int cszAmount,dfkAmount,dqrAmount,kcsAmount,yfkAmount,yscAmount,ytkAmount,ywcAmount;
    /**
     * Kept as a String, so no rounding happens here; callers show or parse it as given.
     */
    String money;

    public int getBuyerRgdAmount() {
        return buyerRgdAmount;
    }

    public void setBuyerRgdAmount(int buyerRgdAmount) {
        this.buyerRgdAmount = buyerRgdAmount;
    }

    public int getSellerRgdAmount() {
        return sellerRgdAmount;
    }

    public void setSellerRgdAmount(int sellerRgdAmount) {
        this.sellerRgdAmount = sellerRgdAmount;
    }

    public int getPendingInvoiceNum() {
        return pendingInvoiceNum;
    }

    public void setPendingInvoiceNum(int pendingInvoiceNum) {
        this.pendingInvoiceNum = pendingInvoiceNum;
    }

    public boolean isRedDotDfk() {
        return redDotDfk;
    }

    public void setRedDotDfk(boolean redDotDfk) {
        this.redDotDfk = redDotDfk;
    }

    public boolean isRedDotDqr() {
        return redDotDqr;
    }

    public void setRedDotDqr(boolean redDotDqr) {
        this.redDotDqr = redDotDqr;
    }

    public boolean isRedDotYfk() {
        return redDotYfk;
    }

    public void setRedDotYfk(boolean redDotYfk) {
        this.redDotYfk = redDotYfk;
    }

    public boolean isRedDotYsc() {
        return redDotYsc;
    }

    public void setRedDotYsc(boolean redDotYsc) {
        this.redDotYsc = redDotYsc;
    }

    public int getCszAmount() {
        return cszAmount;
    }

    public void setCszAmount(int cszAmount) {
        this.cszAmount = cszAmount;
    }

    public int getDfkAmount() {
        return dfkAmount;
    }

    public void setDfkAmount(int dfkAmount) {
        this.dfkAmount = dfkAmount;
    }

    public int getDqrAmount() {
        return dqrAmount;
    }

    public void setDqrAmount(int dqrAmount) {
        this.dqrAmount = dqrAmount;
    }

    public int getKcsAmount() {
        return kcsAmount;
    }

    public void setKcsAmount(int kcsAmount) {
        this.kcsAmount = kcsAmount;
    }

    public int getYfkAmount() {
        return yfkAmount;
    }

    public void setYfkAmount(int yfkAmount) {
        this.yfkAmount = yfkAmount;
    }

    public int getYscAmount() {
        return yscAmount;
    }

    public void setYscAmount(int yscAmount) {
        this.yscAmount = yscAmount;
    }

    public int getYtkAmount() {
        return ytkAmount;
    }

    public void setYtkAmount(int ytkAmount) {
        this.ytkAmount = ytkAmount;
    }

    public int getYwcAmount() {
        return ywcAmount;
    }

    public void setYwcAmount(int ywcAmount) {
        this.ywcAmount = ywcAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
