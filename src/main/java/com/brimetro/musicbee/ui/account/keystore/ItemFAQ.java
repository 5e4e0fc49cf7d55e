/*
 * Row for the FAQ button; it carries no data, only the ITEM_FAQ type.
 */
package com.brimetro.musicbee.ui.account.keystore;

public class ItemFAQ implements IKeystoreItem {
    @Override
    public int getItemType() {
        return ItemType.ITEM_FAQ;
    }
}
