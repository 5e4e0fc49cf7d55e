package com.brimetro.musicbee.ui.account.keystore;

/**
 * A section title of the keystore screen, given as a string resource.
 */
public class ItemCategory implements IKeystoreItem {
    private final int resId;

    public ItemCategory(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public int getItemType() {
        return ItemType.ITEM_CATEGORY;
    }
}
