/*
 * A Serializable holder of key strings with no logic: privateWif and publicWif, a mnemonic, and
 * four pairs, each made of a value and its matching pubkey (active, posting, owner, memo). Each
 * setter replaces one field by plain assignment. Nothing checks that a value fits its paired
 * pubkey, so whoever fills the object must keep the pairs consistent.
 */
package com.brimetro.musicbee.model.bean.token;

import java.io.Serializable;

public class AccountKeys implements Serializable {

    /**
     * Every field starts null, and each getter returns null until its setter has been called.
     */
    private String privateWif;
    private String active;
    private String publicWif;
    private String mnemonic;
    private String activePubkey;

    /**
     * Fields are grouped by pair: posting with postingPubkey, then owner with ownerPubkey, then
     * memo with memoPubkey. The accessors below follow a different order, but each one touches
     * only its own field.
     */
    private String postingPubkey;
    private String posting;

    private String ownerPubkey;
    private String owner;

    private String memo;
    private String memoPubkey;

    public String getPrivateWif() {
        return privateWif;
    }

    public void setPrivateWif(String privateWif) {
        this.privateWif = privateWif;
    }

    public String getPublicWif() {
        return publicWif;
    }

    public void setPublicWif(String publicWif) {
        this.publicWif = publicWif;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getActivePubkey() {
        return activePubkey;
    }

    public void setActivePubkey(String activePubkey) {
        this.activePubkey = activePubkey;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemoPubkey() {
        return memoPubkey;
    }

    public void setMemoPubkey(String memoPubkey) {
        this.memoPubkey = memoPubkey;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerPubkey() {
        return ownerPubkey;
    }

    public void setOwnerPubkey(String ownerPubkey) {
        this.ownerPubkey = ownerPubkey;
    }

    public String getPosting() {
        return posting;
    }

    public void setPosting(String posting) {
        this.posting = posting;
    }

    public String getPostingPubkey() {
        return postingPubkey;
    }

    public void setPostingPubkey(String postingPubkey) {
        this.postingPubkey = postingPubkey;
    }
}
