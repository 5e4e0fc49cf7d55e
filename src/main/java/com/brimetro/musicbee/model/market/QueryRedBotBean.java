/*
 * Carries flag and count data for purchase and sell order statuses: for each status a boolean flag
 * and an int count, each behind plain accessors. The purchase group has five statuses, each with
 * both a flag and a count. The sell group has five counts but flags for only three of them,
 * acceptance, complete and wait. No method links a flag to its count, so a flag may be true while
 * its count is 0, or the reverse.
 */
package com.brimetro.musicbee.model.market;

public class QueryRedBotBean {
    /**
     * Purchase flags: all five read false until a setter is called.
     */
    private boolean reddotPurchaseWait;
    private boolean reddotPurchasePaid;
    private boolean reddotPurchaseComplete;
    private boolean reddotPurchaseRefund;
    private boolean reddotPurchaseAcceptance;
    /**
     * Purchase counts, one per purchase flag above with the same status names; each is an int
     * defaulting to 0, and nothing rejects negative values.
     */
    private int  numberPurchaseWait;
    private int  numberPurchasePaid;
    private int  numberPurchaseComplete;
    private int  numberPurchaseRefund;
    private int  numberPurchaseAcceptance;

    /**
     * Sell counts: vendibility and proceed have no matching boolean flag in this class, unlike
     * wait, complete and acceptance.
     */
    private int  numberSellVendibility;
    private int  numberSellProceed;
    private int  numberSellWait;
    private int  numberSellComplete;
    private int  numberSellAcceptance;
    /**
     * Declaration order has no effect on behaviour; only the names pair a flag with its count.
     */
    private boolean reddotSellAcceptance;
    private boolean reddotSellComplete;
    private boolean reddotSellWait;

    /**
     * Getters and setters for the counts come first, then the boolean pairs; each one only reads
     * or writes its own field.
     */
    public int getNumberPurchaseWait() {
        return numberPurchaseWait;
    }

    public void setNumberPurchaseWait(int numberPurchaseWait) {
        this.numberPurchaseWait = numberPurchaseWait;
    }

    public int getNumberPurchasePaid() {
        return numberPurchasePaid;
    }

    public void setNumberPurchasePaid(int numberPurchasePaid) {
        this.numberPurchasePaid = numberPurchasePaid;
    }

    public int getNumberPurchaseComplete() {
        return numberPurchaseComplete;
    }

    public void setNumberPurchaseComplete(int numberPurchaseComplete) {
        this.numberPurchaseComplete = numberPurchaseComplete;
    }

    public int getNumberPurchaseRefund() {
        return numberPurchaseRefund;
    }

    public void setNumberPurchaseRefund(int numberPurchaseRefund) {
        this.numberPurchaseRefund = numberPurchaseRefund;
    }

    public int getNumberPurchaseAcceptance() {
        return numberPurchaseAcceptance;
    }

    public void setNumberPurchaseAcceptance(int numberPurchaseAcceptance) {
        this.numberPurchaseAcceptance = numberPurchaseAcceptance;
    }

    public int getNumberSellVendibility() {
        return numberSellVendibility;
    }

    public void setNumberSellVendibility(int numberSellVendibility) {
        this.numberSellVendibility = numberSellVendibility;
    }

    public int getNumberSellProceed() {
        return numberSellProceed;
    }

    public void setNumberSellProceed(int numberSellProceed) {
        this.numberSellProceed = numberSellProceed;
    }

    public int getNumberSellWait() {
        return numberSellWait;
    }

    public void setNumberSellWait(int numberSellWait) {
        this.numberSellWait = numberSellWait;
    }

    public int getNumberSellComplete() {
        return numberSellComplete;
    }

    public void setNumberSellComplete(int numberSellComplete) {
        this.numberSellComplete = numberSellComplete;
    }

    public int getNumberSellAcceptance() {
        return numberSellAcceptance;
    }

    public void setNumberSellAcceptance(int numberSellAcceptance) {
        this.numberSellAcceptance = numberSellAcceptance;
    }

    /**
     * Boolean getters use the is prefix, so bean-style tools see properties named like
     * reddotPurchaseAcceptance.
     */
    public boolean isReddotPurchaseAcceptance() {
        return reddotPurchaseAcceptance;
    }

    public void setReddotPurchaseAcceptance(boolean reddotPurchaseAcceptance) {
        this.reddotPurchaseAcceptance = reddotPurchaseAcceptance;
    }

    public boolean isReddotPurchaseComplete() {
        return reddotPurchaseComplete;
    }

    public void setReddotPurchaseComplete(boolean reddotPurchaseComplete) {
        this.reddotPurchaseComplete = reddotPurchaseComplete;
    }

    public boolean isReddotPurchasePaid() {
        return reddotPurchasePaid;
    }

    public void setReddotPurchasePaid(boolean reddotPurchasePaid) {
        this.reddotPurchasePaid = reddotPurchasePaid;
    }

    public boolean isReddotPurchaseRefund() {
        return reddotPurchaseRefund;
    }

    public void setReddotPurchaseRefund(boolean reddotPurchaseRefund) {
        this.reddotPurchaseRefund = reddotPurchaseRefund;
    }

    public boolean isReddotPurchaseWait() {
        return reddotPurchaseWait;
    }

    public void setReddotPurchaseWait(boolean reddotPurchaseWait) {
        this.reddotPurchaseWait = reddotPurchaseWait;
    }

    public boolean isReddotSellAcceptance() {
        return reddotSellAcceptance;
    }

    public void setReddotSellAcceptance(boolean reddotSellAcceptance) {
        this.reddotSellAcceptance = reddotSellAcceptance;
    }

    public boolean isReddotSellComplete() {
        return reddotSellComplete;
    }

    public void setReddotSellComplete(boolean reddotSellComplete) {
        this.reddotSellComplete = reddotSellComplete;
    }

    /**
     * Last accessor pair; the sell group has no refund flag or count, unlike the purchase group.
     */
    public boolean isReddotSellWait() {
        return reddotSellWait;
    }

    public void setReddotSellWait(boolean reddotSellWait) {
        this.reddotSellWait = reddotSellWait;
    }
}
