/*
 * Gson maps this token record from snake_case keys such as access_token and expires_in. isExpired
 * compares the seconds elapsed since refreshDate, which callers must stamp, against expiresIn.
 */
package com.brimetro.musicbee.model.bean.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessToken implements Serializable {
    @Expose
    @SerializedName(value = "scope")
    public String scope;
    @Expose
    @SerializedName(value = "access_token")
    public String accessToken;
    @Expose
    @SerializedName(value = "expires_in")
    public long expiresIn;
    @Expose
    @SerializedName(value = "refresh_token")
    public String refreshToken;
    @Expose
    @SerializedName(value = "token_type")
    public String tokenType;
    @Expose
    @SerializedName(value = "productName")
    public String productName;
    /**
     * This field has no SerializedName, so plain Gson reads and writes it under its own field
     * name. Session stamps it with the current time.
     */
    public long refreshDate;

    {
        scope = new String();
        accessToken = new String();
        refreshToken = new String();
        tokenType = new String();
        productName = new String();
    }

    /**
     * Integer division truncates the elapsed time. For example, with expiresIn 7200 and 7,200,999
     * ms elapsed, the check gives 7200, which is not greater, so the token is still valid. At
     * 7,201,000 ms it gives 7201 and reports expired. A refreshDate left at 0 makes the elapsed
     * time huge, so the token reads as expired.
     */
    public boolean isExpired() {
        long d = System.currentTimeMillis() - refreshDate;
        return d / 1000L > expiresIn;
    }
}
