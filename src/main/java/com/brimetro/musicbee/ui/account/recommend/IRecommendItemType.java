/*
 * Int constants for the kinds of recommendation item; @IntDef with SOURCE retention lets lint
 * check int arguments and keeps nothing at runtime.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({IRecommendItemType.RECOMMEND_USER
        , IRecommendItemType.RECOMMEND_GROUP
})

@Retention(RetentionPolicy.SOURCE)
public @interface IRecommendItemType {
    int RECOMMEND_USER = 1;
    int RECOMMEND_GROUP = 2;
}
