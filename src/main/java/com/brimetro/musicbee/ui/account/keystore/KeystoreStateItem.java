/*
 * Switch row state: whether trusteeship is on and the decrypted private key shown beneath it; the
 * activity flips the flag only after a successful request.
 */
package com.brimetro.musicbee.ui.account.keystore;

public class KeystoreStateItem implements IKeystoreItem {

    /**
     * Read by the activity to choose which request to send and which label to show.
     */
    private boolean trusteeship;

    private String privateKey;

    public KeystoreStateItem(boolean openState, String privateKey) {
        trusteeship = openState;
        this.privateKey = privateKey;
    }

    public boolean isTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(boolean trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    @Override
    public int getItemType() {
        return ItemType.ITEM_KEYSTORE_STATE;
    }


}
