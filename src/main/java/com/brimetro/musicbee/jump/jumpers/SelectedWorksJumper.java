/*
 * Opens SelectedWorksActivity for a musicbee inspire.list action, passing the sectionId query
 * parameter as a string.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.photo.SelectedWorksActivity;

public class SelectedWorksJumper extends BaseJumper {
    public SelectedWorksJumper(String action) {
        super(action);
    }
    /**
     * An instance field, set once construction finishes, which is before isSupport can call
     * getHost.
     */
    private final  String HOST  = "inspire.list";

    @Override
    public Intent generateIntent(Context context) {
        String sectionId =  mUri.getQueryParameter("sectionId");
        // Passed when sectionId is absent; an empty sectionId= is passed as "".
        String sectionIdStr = "-1";
        if (sectionId != null){
            sectionIdStr = sectionId;
        }
        return SelectedWorksActivity.getIntent(context, sectionIdStr);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
