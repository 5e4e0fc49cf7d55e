package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A recommended list of the discover page opened in full (for example the editors' picks, type 9):
 * the hotspot detail list, started with the list's type, page, title and source.
 */
public class HomeRecommendDetailActivity extends HomeHotspotDetailActivity {

    public static Intent genIntent(Context context, String terms, int type, int pageNum, int position,
                                   boolean hasNext, String from, String title, int labsid) {
        Intent intent = HomeHotspotDetailActivity.genIntent(context, terms, type, pageNum, position, hasNext, from, title, labsid);
        intent.setClass(context, HomeRecommendDetailActivity.class);
        return intent;
    }
}
