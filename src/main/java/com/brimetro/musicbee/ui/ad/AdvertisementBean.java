/*
 * Carries one server reply: the advertisement list, a certificatesCopy string and a refreshCycle
 * of the millisecond kind that Advertisement's refresh check compares against.
 */
package com.brimetro.musicbee.ui.ad;

import java.util.List;

public class AdvertisementBean {
    private List<Advertisement> advertisements;
    private String certificatesCopy;
    private long refreshCycle;

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public String getCertificatesCopy() {
        return certificatesCopy;
    }

    public void setCertificatesCopy(String certificatesCopy) {
        this.certificatesCopy = certificatesCopy;
    }

    public long getRefreshCycle() {
        return refreshCycle;
    }
}
