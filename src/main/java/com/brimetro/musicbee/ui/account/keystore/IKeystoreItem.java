/*
 * Common type for rows of the keystore list, reporting their ItemType view type.
 */
package com.brimetro.musicbee.ui.account.keystore;

interface IKeystoreItem {
    int getItemType();
}
