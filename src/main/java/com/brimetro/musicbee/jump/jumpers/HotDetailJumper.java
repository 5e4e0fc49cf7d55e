/*
 * Opens the hot-topic detail screen. It accepts either a musicbee action with host hot.detail or a
 * link on the site host whose path is exactly /hot-detail.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.HomeHotspotDetailActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class HotDetailJumper extends BaseJumper {
    private static final String HOST = "hot.detail";
    private static final String PATH = "/hot-detail";

    public HotDetailJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        // A sticky event carrying an empty list is posted on every call. JumpUtils calls this
        // method before checkShouldJump, so the event is posted even when no activity is started.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(new ArrayList<>()));
        return HomeHotspotDetailActivity.genIntent(context, "", 2, 0, 0, true, "Hot", "", -1);
    }

    @Override
    protected String getHost() {
        return HOST;
    }

    @Override
    public boolean isSupport() {
        if (isPxBeeScheme() && HOST.equals(mUri.getHost()))
            return true;
        if (isHttpScheme()) {
            String host = mUri.getHost();
            String path = mUri.getPath();
            if (Uri.parse("https://www.songhub.example/").getHost().equals(host) && !TextUtils.isEmpty(path)) {
                // The path must match exactly, so /hot-detail/ and /zh/hot-detail are rejected.
                if (PATH.equals(path))
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

}
