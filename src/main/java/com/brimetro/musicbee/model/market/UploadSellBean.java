/*
 * Plain holder of twenty public fields with no methods; unset strings read null and ints 0.
 */
package com.brimetro.musicbee.model.market;

public class UploadSellBean {

    public String lyricText;
    public int score;
    public String contractFillData;
    public String sellto;
    public int confTypeId;
    public String cover;
    public String sign;
    public String email;
    public String musicGenre;
    public String name;
    public String singer;
    public String rightList;
    public int contractId;
    public String tags;
    public int supportInvoice;
    public int saleType;
    public String musicUrl;
    public String title;
    /**
     * musicId is a String here, while SupplementBean keeps musicId as an int.
     */
    public String musicId;
    public String specsPrice;


}
