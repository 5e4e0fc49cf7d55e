/*
 * Holds account data read from JSON by Gson, with each field bound to its key by @SerializedName.
 * The object is also Java-serializable. json_metadata is a Gson JsonPrimitive: writeObject keeps
 * it out of the default field stream and writes it afterwards as JSON text, and readObject parses
 * that text back. String fields start as empty strings and int fields as 0, so keys missing from
 * the JSON leave those defaults.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class ImportAccountInfo implements Serializable {


    /**
     * curation_rewards : 0
     * json_metadata :
     * post_count : 2
     * last_root_post : 2019-07-22T09:40:51
     * withdrawn : 0
     * next_vesting_withdrawal : 1970-01-01T00:00:00
     * vesting_shares : 990.477472 VESTS
     * vesting_balance : 941618640.8456703 ATY
     * last_power_update : 2019-07-22T09:40:51
     * curation_rewards : 0
     * posting_rewards : 0
     * last_post : 2019-07-22T09:51:33
     * last_account_update : 2019-07-22T09:40:51
     * id : 4
     * vesting_withdraw_rate : 0.000000 VESTS
     * power : 0
     * last_owner_update : 2019-07-22T09:40:51
     * created : 2019-07-22T09:40:00
     * last_vote_time : 2019-07-22T09:40:51
     * voting_power : 1000
     * withdraw_routes : 0
     * reset_request_time : 1970-01-01T00:00:00
     * nameAa : 000000
     * to_withdraw : 0
     * name :
     * post_count : 2
     * until_power_next_recover : 100
     * json_metadata :
     */
    @Expose
    @SerializedName("curation_rewards")
    private int curation_rewards;

    @Expose
    @SerializedName("post_count")
    private int post_count;
    /**
     * Time-like values are kept as the raw JSON text; nothing in this class parses them.
     */
    @Expose
    @SerializedName("last_root_post")
    private String last_root_post = new String();
    @Expose
    @SerializedName("withdrawn")
    private int withdrawn;
    @Expose
    @SerializedName("next_vesting_withdrawal")
    private String next_vesting_withdrawal = new String();
    /**
     * Values in this shape carry a number and a unit in one string, as the sample above shows, so
     * they are stored as text rather than as numbers.
     */
    @Expose
    @SerializedName("vesting_shares")
    private String vesting_shares = new String();
    @Expose
    @SerializedName("vesting_balance")
    private String vesting_balance = new String();
    @Expose
    @SerializedName("last_power_update")
    private String last_power_update = new String();

    @Expose
    @SerializedName("posting_rewards")
    private int posting_rewards;
    @Expose
    @SerializedName("last_post")
    private String last_post = new String();
    @Expose
    @SerializedName("last_account_update")
    private String last_account_update = new String();
    /**
     * Held as a String although the sample shows a number: Gson's string reading accepts a JSON
     * number, so 4 arrives as "4".
     */
    @Expose
    @SerializedName("id")
    private String id = new String();
    @Expose
    @SerializedName("vesting_withdraw_rate")
    private String vesting_withdraw_rate = new String();
    @Expose
    @SerializedName("power")
    private int power;
    @Expose
    @SerializedName("last_owner_update")
    private String last_owner_update = new String();
    @Expose
    @SerializedName("created")
    private String created = new String();
    @Expose
    @SerializedName("last_vote_time")
    private String last_vote_time = new String();
    /**
     * For int fields like this one, a JSON value with a fraction or outside int range makes Gson
     * fail the whole parse.
     */
    @Expose
    @SerializedName("voting_power")
    private int voting_power;
    @Expose
    @SerializedName("withdraw_routes")
    private int withdraw_routes;
    @Expose
    @SerializedName("reset_request_time")
    private String reset_request_time = new String();
    @Expose
    @SerializedName("nameAa")
    private String nameAa = new String();
    @Expose
    @SerializedName("to_withdraw")
    private int to_withdraw;
    @Expose
    @SerializedName("name")
    private String name = new String();

    @Expose
    @SerializedName("until_power_next_recover")
    private int until_power_next_recover;
    /**
     * Kept as a JsonPrimitive, so a string, number or boolean value keeps its JSON form. It is the
     * one field the serialization hooks below handle by hand.
     */
    @Expose
    @SerializedName("json_metadata")
    private JsonPrimitive json_metadata;

    public String getLast_root_post() {
        return last_root_post;
    }

    public void setLast_root_post(String last_root_post) {
        this.last_root_post = last_root_post;
    }

    public int getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(int withdrawn) {
        this.withdrawn = withdrawn;
    }

    public String getNext_vesting_withdrawal() {
        return next_vesting_withdrawal;
    }

    public void setNext_vesting_withdrawal(String next_vesting_withdrawal) {
        this.next_vesting_withdrawal = next_vesting_withdrawal;
    }

    public String getVesting_shares() {
        return vesting_shares;
    }

    public void setVesting_shares(String vesting_shares) {
        this.vesting_shares = vesting_shares;
    }

    public String getVesting_balance() {
        return vesting_balance;
    }

    public void setVesting_balance(String vesting_balance) {
        this.vesting_balance = vesting_balance;
    }

    public String getLast_power_update() {
        return last_power_update;
    }

    public void setLast_power_update(String last_power_update) {
        this.last_power_update = last_power_update;
    }

    public int getCuration_rewards() {
        return curation_rewards;
    }

    public void setCuration_rewards(int curation_rewards) {
        this.curation_rewards = curation_rewards;
    }

    public String getLast_post() {
        return last_post;
    }

    public void setLast_post(String last_post) {
        this.last_post = last_post;
    }

    public String getLast_account_update() {
        return last_account_update;
    }

    public void setLast_account_update(String last_account_update) {
        this.last_account_update = last_account_update;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getTo_withdraw() {
        return to_withdraw;
    }

    public void setTo_withdraw(int to_withdraw) {
        this.to_withdraw = to_withdraw;
    }

    public String getVesting_withdraw_rate() {
        return vesting_withdraw_rate;
    }

    public void setVesting_withdraw_rate(String vesting_withdraw_rate) {
        this.vesting_withdraw_rate = vesting_withdraw_rate;
    }

    public String getLast_owner_update() {
        return last_owner_update;
    }

    public void setLast_owner_update(String last_owner_update) {
        this.last_owner_update = last_owner_update;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLast_vote_time() {
        return last_vote_time;
    }

    public void setLast_vote_time(String last_vote_time) {
        this.last_vote_time = last_vote_time;
    }

    public int getVoting_power() {
        return voting_power;
    }

    public void setVoting_power(int voting_power) {
        this.voting_power = voting_power;
    }

    public int getWithdraw_routes() {
        return withdraw_routes;
    }

    public void setWithdraw_routes(int withdraw_routes) {
        this.withdraw_routes = withdraw_routes;
    }

    public String getReset_request_time() {
        return reset_request_time;
    }

    public void setReset_request_time(String reset_request_time) {
        this.reset_request_time = reset_request_time;
    }

    public String getNameAa() {
        return nameAa;
    }

    public void setNameAa(String nameAa) {
        this.nameAa = nameAa;
    }

    public int getPosting_rewards() {
        return posting_rewards;
    }

    public void setPosting_rewards(int posting_rewards) {
        this.posting_rewards = posting_rewards;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPost_count() {
        return post_count;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public int getUntil_power_next_recover() {
        return until_power_next_recover;
    }

    public void setUntil_power_next_recover(int until_power_next_recover) {
        this.until_power_next_recover = until_power_next_recover;
    }

    /**
     * Can be null when the key was absent, or after reading back an object that was written with
     * null metadata.
     */
    public JsonPrimitive getJson_metadata() {
        return json_metadata;
    }

    public void setJson_metadata(JsonPrimitive json_metadata) {
        this.json_metadata = json_metadata;
    }

    /**
     * Serialization hook: the default fields go first, then the metadata as a separate String
     * object, and readObject must read them in that same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonPrimitive metadata = json_metadata;
        // Cleared so that defaultWriteObject writes null for this field and leaves the
        // JsonPrimitive itself out of the stream.
        json_metadata = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Restored in finally, so the live object keeps its metadata even if writing the
            // default fields throws.
            json_metadata = metadata;
        }
        // toString gives JSON text, so a string primitive abc is written with its quotes as "abc"
        // and a number 5 as 5. Null metadata writes a null object.
        out.writeObject(metadata == null ? null : metadata.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads the default fields first, which leaves json_metadata null until the text after
        // them is read.
        in.defaultReadObject();
        String metadata = null;
        try {
            // If no extra object follows the default fields, the read throws
            // OptionalDataException; the catch lets metadata stay null.
            metadata = (String) in.readObject();
        } catch (OptionalDataException e) {
            // written without the metadata text
        }
        // Parsing the text restores the primitive: the quoted "abc" gives the string abc again,
        // and 5 gives the number 5. Text that parses to a non-primitive makes getAsJsonPrimitive
        // throw.
        json_metadata = metadata == null ? null : new JsonParser().parse(metadata).getAsJsonPrimitive();
    }
}
