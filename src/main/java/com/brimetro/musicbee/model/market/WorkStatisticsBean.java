/*
 * Groups work counts into four nested holders, one each for finished, demo, lyric and manual
 * entries, reached through the outer getters and setters. Each nested holder only stores int
 * counters set from outside; no method adds, compares or checks them. The outer class starts with
 * all four holders null, so a caller must check each getter's result before reading counts from
 * it. Unlike SaleInfo, none of these classes implement Serializable.
 */
package com.brimetro.musicbee.model.market;

public class WorkStatisticsBean {

    /**
     * Each of the four fields is null until its setter runs; setting null again clears it.
     */
    private FinishedBean finished;
    private DemoBean demo;
    private LyricBean lyric;
    private ManualBean manual;

    /**
     * Returns the stored holder itself, so changing its counters through this reference changes
     * what later calls see.
     */
    public FinishedBean getFinished() {
        return finished;
    }

    public void setFinished(FinishedBean finished) {
        this.finished = finished;
    }

    public DemoBean getDemo() {
        return demo;
    }

    public void setDemo(DemoBean demo) {
        this.demo = demo;
    }

    public LyricBean getLyric() {
        return lyric;
    }

    public void setLyric(LyricBean lyric) {
        this.lyric = lyric;
    }

    public ManualBean getManual() {
        return manual;
    }

    public void setManual(ManualBean manual) {
        this.manual = manual;
    }

    /**
     * Static nested, so it can be built without a WorkStatisticsBean instance, then attached with
     * setFinished.
     */
    public static class FinishedBean {
        /**
         * total is stored on its own; nothing requires it to equal the sum of onSale, sold, draft
         * and the other counters.
         */
        private int total;
        private int onSale;
        private int sold;
        private int onShelfVerify;
        private int saleable;
        private int depositoryVerify;
        private int toBeConfirmed;
        private int draft;
        /**
         * All nine counters are int and read 0 when never set, which cannot be told apart from a
         * real count of zero.
         */
        private int contractToBeSigned;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getOnSale() {
            return onSale;
        }

        public void setOnSale(int onSale) {
            this.onSale = onSale;
        }

        public int getSold() {
            return sold;
        }

        public void setSold(int sold) {
            this.sold = sold;
        }

        public int getOnShelfVerify() {
            return onShelfVerify;
        }

        public void setOnShelfVerify(int onShelfVerify) {
            this.onShelfVerify = onShelfVerify;
        }

        public int getSaleable() {
            return saleable;
        }

        public void setSaleable(int saleable) {
            this.saleable = saleable;
        }

        public int getDepositoryVerify() {
            return depositoryVerify;
        }

        public void setDepositoryVerify(int depositoryVerify) {
            this.depositoryVerify = depositoryVerify;
        }

        public int getToBeConfirmed() {
            return toBeConfirmed;
        }

        public void setToBeConfirmed(int toBeConfirmed) {
            this.toBeConfirmed = toBeConfirmed;
        }

        public int getDraft() {
            return draft;
        }

        public void setDraft(int draft) {
            this.draft = draft;
        }

        public int getContractToBeSigned() {
            return contractToBeSigned;
        }

        public void setContractToBeSigned(int contractToBeSigned) {
            this.contractToBeSigned = contractToBeSigned;
        }
    }

    /**
     * Has the same nine counters as FinishedBean but is a separate class, so code written for one
     * does not accept the other and a field added to one must be added to the other by hand.
     */
    public static class DemoBean {
        private int total;
        private int onSale;
        private int sold;
        private int onShelfVerify;
        private int saleable;
        private int depositoryVerify;
        private int toBeConfirmed;
        private int draft;
        private int contractToBeSigned;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getOnSale() {
            return onSale;
        }

        public void setOnSale(int onSale) {
            this.onSale = onSale;
        }

        public int getSold() {
            return sold;
        }

        public void setSold(int sold) {
            this.sold = sold;
        }

        public int getOnShelfVerify() {
            return onShelfVerify;
        }

        public void setOnShelfVerify(int onShelfVerify) {
            this.onShelfVerify = onShelfVerify;
        }

        public int getSaleable() {
            return saleable;
        }

        public void setSaleable(int saleable) {
            this.saleable = saleable;
        }

        public int getDepositoryVerify() {
            return depositoryVerify;
        }

        public void setDepositoryVerify(int depositoryVerify) {
            this.depositoryVerify = depositoryVerify;
        }

        public int getToBeConfirmed() {
            return toBeConfirmed;
        }

        public void setToBeConfirmed(int toBeConfirmed) {
            this.toBeConfirmed = toBeConfirmed;
        }

        public int getDraft() {
            return draft;
        }

        public void setDraft(int draft) {
            this.draft = draft;
        }

        public int getContractToBeSigned() {
            return contractToBeSigned;
        }

        public void setContractToBeSigned(int contractToBeSigned) {
            this.contractToBeSigned = contractToBeSigned;
        }
    }

    /**
     * Holds only three counters, total, depository and draft, and matches ManualBean field for
     * field while being a distinct type.
     */
    public static class LyricBean {
        private int total;
        private int depository;
        private int draft;

        /**
         * As with the larger holders, total is not derived from depository and draft.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDepository() {
            return depository;
        }

        public void setDepository(int depository) {
            this.depository = depository;
        }

        public int getDraft() {
            return draft;
        }

        public void setDraft(int draft) {
            this.draft = draft;
        }
    }

    /**
     * Same three counters as LyricBean; a separate class, so a LyricBean cannot be passed to
     * setManual.
     */
    public static class ManualBean {
        private int total;
        private int depository;
        private int draft;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getDepository() {
            return depository;
        }

        public void setDepository(int depository) {
            this.depository = depository;
        }

        public int getDraft() {
            return draft;
        }

        /**
         * Accepts any int, including negative values; no range check is made on any counter in
         * these holders.
         */
        public void setDraft(int draft) {
            this.draft = draft;
        }
    }
}
