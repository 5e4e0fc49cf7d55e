/*
 * Fills a sale contract for display and builds its form data from a SaleInfo, reading only the
 * first entry of getContractModelVO(), so that list must hold at least one element. updateProtocol
 * puts seller and work values into the #{name} placeholders of the template text and writes
 * defaultxieyi for the buyer, signing and date placeholders. clearProtocol writes defaultxieyi for
 * all twenty of the same placeholders. setFillData works on the model's fill data instead, a JSON
 * array of objects keyed by "label". The methods share only defaultxieyi, so they may be called in
 * any order.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.text.TextUtils;

import java.util.regex.Matcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimetro.musicbee.model.market.SaleInfo;

public class ProtocolUtils {
    /**
     * Filler for placeholders that have no value yet; it holds neither "$" nor "\", so replaceAll
     * copies it without quote().
     */
    static String defaultxieyi = "__________";

    /**
     * Each replaceAll runs on the output of the step before it. A value that itself contains a
     * later placeholder is therefore replaced again: a seller name reading "#{singer}" ends up as
     * the singer. Example: with the template "Cost #{price}" and the price "$5", quote gives "\$5"
     * and the result is "Cost $5".
     */
    public static String updateProtocol(SaleInfo saleInfo, String price, String sellerEmail, String authorizationDuration) {
        String content = saleInfo.getContractModelVO().get(0).getContentText();
        // The braces are escaped because "{" opens a quantifier in a regex, so each pattern
        // matches the literal text "#{name}". Placeholder names outside this list stay in the text
        // unchanged.
        content = content
                .replaceAll("#\\{sellerName\\}", quote(saleInfo.getSellerName()))
                .replaceAll("#\\{sellerIdentity\\}", quote(saleInfo.getSellerIdentity()))
                .replaceAll("#\\{musicName\\}", quote(saleInfo.getMusicName()))
                .replaceAll("#\\{transactionId\\}", quote(saleInfo.getTransactionId()))
                .replaceAll("#\\{price\\}", quote(price))
                .replaceAll("#\\{effectiveDate\\}", defaultxieyi)
                .replaceAll("#\\{writeMusic\\}", quote(saleInfo.getWriteMusic()))
                .replaceAll("#\\{writeLyric\\}", quote(saleInfo.getWriteLyric()))
                .replaceAll("#\\{buyerName\\}", defaultxieyi)
                .replaceAll("#\\{buyerIdentity\\}", defaultxieyi)
                .replaceAll("#\\{sellerEmail\\}", quote(sellerEmail))
                .replaceAll("#\\{buyerEmail\\}", defaultxieyi)
                .replaceAll("#\\{signTransactionId\\}", defaultxieyi)
                .replaceAll("#\\{signGlobalTime\\}", defaultxieyi)
                .replaceAll("#\\{signTime\\}", defaultxieyi)
                .replaceAll("#\\{authorizationStartTime\\}", defaultxieyi)
                .replaceAll("#\\{authorizationEndTime\\}", defaultxieyi)
                .replaceAll("#\\{authorizationDuration\\}", quote(authorizationDuration))
                .replaceAll("#\\{singer\\}", quote(saleInfo.getSinger()))
                .replaceAll("#\\{transcribe\\}", quote(saleInfo.getTranscribe()));
        return content;
    }

    /**
     * Uses the same patterns as updateProtocol but writes defaultxieyi for every placeholder. It
     * reads no SaleInfo getter besides the contract list, so it does not depend on those values
     * being set.
     */
    public static String clearProtocol(SaleInfo saleInfo) {
        String content = saleInfo.getContractModelVO().get(0).getContentText();
        content = content.replaceAll("#\\{sellerName\\}", defaultxieyi)
                .replaceAll("#\\{sellerIdentity\\}", defaultxieyi)
                .replaceAll("#\\{musicName\\}", defaultxieyi)
                .replaceAll("#\\{transactionId\\}", defaultxieyi)
                .replaceAll("#\\{price\\}", defaultxieyi)
                .replaceAll("#\\{effectiveDate\\}", defaultxieyi)
                .replaceAll("#\\{writeMusic\\}", defaultxieyi)
                .replaceAll("#\\{writeLyric\\}", defaultxieyi)
                .replaceAll("#\\{buyerName\\}", defaultxieyi)
                .replaceAll("#\\{buyerIdentity\\}", defaultxieyi)
                .replaceAll("#\\{sellerEmail\\}", defaultxieyi)
                .replaceAll("#\\{buyerEmail\\}", defaultxieyi)
                .replaceAll("#\\{signTransactionId\\}", defaultxieyi)
                .replaceAll("#\\{signGlobalTime\\}", defaultxieyi)
                .replaceAll("#\\{signTime\\}", defaultxieyi)
                .replaceAll("#\\{authorizationStartTime\\}", defaultxieyi)
                .replaceAll("#\\{authorizationEndTime\\}", defaultxieyi)
                .replaceAll("#\\{authorizationDuration\\}", defaultxieyi)
                .replaceAll("#\\{singer\\}", defaultxieyi)
                .replaceAll("#\\{transcribe\\}", defaultxieyi);
        return content;
    }

    /**
     * Parses the fill data as a JSON array and sets "value" on each object whose "label" names one
     * of the fields below, then serializes the array back to a string. Objects with other labels
     * keep their value. authorizationDuration is set to "" here, while updateProtocol fills it
     * into the text.
     */
    public static String setFillData(SaleInfo saleInfo, String price, String sellerEmail) {
        JSONArray jsonArray = JSON.parseArray(saleInfo.getContractModelVO().get(0).getFillData());
        // Each object is tried against all twenty labels; the labels differ, so at most one call
        // changes it. Example: {"label":"price","value":"0"} with price "120" becomes
        // {"label":"price","value":"120"}.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            replaceJSONObject(obj, "sellerName", saleInfo.getSellerName());
            replaceJSONObject(obj, "sellerIdentity", saleInfo.getSellerIdentity());
            replaceJSONObject(obj, "buyerName", "");
            replaceJSONObject(obj, "buyerIdentity", "");
            replaceJSONObject(obj, "musicName", saleInfo.getMusicName());
            replaceJSONObject(obj, "writeLyric", saleInfo.getWriteLyric());
            replaceJSONObject(obj, "writeMusic", saleInfo.getWriteMusic());
            replaceJSONObject(obj, "transactionId", saleInfo.getTransactionId());
            replaceJSONObject(obj, "price", price);
            replaceJSONObject(obj, "effectiveDate", "");
            replaceJSONObject(obj, "sellerEmail", sellerEmail);
            replaceJSONObject(obj, "buyerEmail", "");
            replaceJSONObject(obj, "signTransactionId", "");
            replaceJSONObject(obj, "signGlobalTime", "");
            replaceJSONObject(obj, "signTime", "");
            replaceJSONObject(obj, "authorizationStartTime", "");
            replaceJSONObject(obj, "authorizationEndTime", "");
            replaceJSONObject(obj, "authorizationDuration", "");
            replaceJSONObject(obj, "singer", saleInfo.getSinger());
            replaceJSONObject(obj, "transcribe", saleInfo.getTranscribe());
        }
        return jsonArray.toJSONString();
    }

    /**
     * Quotes "$" and "\" so replaceAll copies the text as it is. null stays null, which throws
     * only where its placeholder occurs in the template.
     */
    private static String quote(String text) {
        return text == null ? null : Matcher.quoteReplacement(text);
    }

    /**
     * TextUtils.equals treats two nulls as equal, but label is always a non-null literal here, so
     * an object without a "label" is never changed.
     */
    private static void replaceJSONObject(JSONObject obj, String label, String data) {
        if (TextUtils.equals(obj.getString("label"), label)) {
            obj.put("value", data);
        }
    }
}
