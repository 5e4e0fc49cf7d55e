/*
 * Lets list rows report a view type. Value 1 selects the group header layout.
 */
package com.brimetro.musicbee.ui.account.earning.record;

public interface IEarningsType {

    int TYPE_GROUP_ITEM = 1;

    int TYPE_EARNINGS_LAST_ITEM = 2;

    int TYPE_EARNINGS_ITEM = 3;

    int getItemType();
}
