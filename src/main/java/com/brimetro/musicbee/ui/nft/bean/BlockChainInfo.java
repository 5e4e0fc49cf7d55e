/*
 * Mutable holder describing one blockchain: a numeric id, a string identifier, a display name, a
 * contract address and two icon references, one for the default state and one for the selected
 * state. Each field has only a plain getter and setter with no checks. String fields stay null
 * until set, and blockchainId reads 0 until set.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class BlockChainInfo {

    private int blockchainId;
    private String blockchainIdentify;
    private String blockchainName;
    private String contractAddress;
    private String defaultIcon;
    private String selectedIcon;

    public int getBlockchainId() {
        return blockchainId;
    }

    public void setBlockchainId(int blockchainId) {
        this.blockchainId = blockchainId;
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

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }
}
