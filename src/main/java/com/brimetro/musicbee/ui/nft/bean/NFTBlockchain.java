/*
 * Mutable holder for a user's account on one blockchain: balance, account, chain identifier and
 * name, icon, three int flags, a key pair as strings and a rightCopy text. The fields are
 * package-private, so code in this package can reach them directly as well as through the getters
 * and setters. Those accessors copy values without any checks.
 */
package com.brimetro.musicbee.ui.nft.bean;

/**
 * 区块链账户信息
 */
public class NFTBlockchain {

    /**
     * The balance is a binary double, so a value such as 0.1 is not held exactly.
     */
    double amount;
    String blockchainAccount;
    String blockchainIdentify;
    String blockchainName;
    String icon;
    /**
     * isBrief, isRegistered and isTrusteeship are ints rather than booleans. This class gives
     * their values no meaning, and each reads 0 until set.
     */
    int isBrief;
    int isRegistered;
    int isTrusteeship;
    String privateKey;
    String publicKey;
    String rightCopy;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBlockchainAccount() {
        return blockchainAccount;
    }

    public void setBlockchainAccount(String blockchainAccount) {
        this.blockchainAccount = blockchainAccount;
    }

    public String getBlockchainIdentify() {
        return blockchainIdentify;
    }

    public void setBlockchainIdentify(String blockchainIdentify) {
        this.blockchainIdentify = blockchainIdentify;
    }

    public String getBlockchainName() {
        return blockchainName;
    }

    public void setBlockchainName(String blockchainName) {
        this.blockchainName = blockchainName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsBrief() {
        return isBrief;
    }

    public void setIsBrief(int isBrief) {
        this.isBrief = isBrief;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    public int getIsTrusteeship() {
        return isTrusteeship;
    }

    public void setIsTrusteeship(int isTrusteeship) {
        this.isTrusteeship = isTrusteeship;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getRightCopy() {
        return rightCopy;
    }

    public void setRightCopy(String rightCopy) {
        this.rightCopy = rightCopy;
    }
}
