/*
 * Source-only constants for row view types; the adapter uses them to pick layouts and holders.
 */
package com.brimetro.musicbee.ui.account.keystore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface ItemType {
    int ITEM_KEYSTORE_STATE = 0;
    int ITEM_CATEGORY = 1;
    int ITEM_NORMAL = 2;
    int ITEM_FAQ = 3;
}
