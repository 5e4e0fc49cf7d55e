/*
 * Integer codes choosing which earnings records to list; source retention drops the annotation
 * after compiling.
 */
package com.brimetro.musicbee.ui.account.earning.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EarningsFilterType {
    int TYPE_ALL = 0;
    int TYPE_SETTLING = 1;
    int TYPE_SETTLED = 2;
    int TYPE_GROUP_CONSUMPTION = 3;
    int TYPE_WITHDRAW = 4;
}
