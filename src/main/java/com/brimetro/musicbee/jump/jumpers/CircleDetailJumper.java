/*
 * Turns a group-detail action into a CircleDetailActivity intent. isSupport accepts either the app
 * scheme with host circle.detail or an http link on the site host whose path starts with one of
 * the three group prefixes. generateIntent then takes the group name from the last path segment of
 * an http link, or from the group_name query parameter otherwise.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.CircleDetailActivity;

import java.util.List;

/**
 * 满足条件之一：<br />
 * 1. 应用scheme://circle.detail?group_name=xxx <br />
 * 2. http://www.app-site.example/group/[::group_name]<br />
 * 3. http://www.app-site.example/zh/group/[::group_name]<br />
 * 4. http://www.app-site.example/en/group/[::group_name]<br />
 */

public class CircleDetailJumper extends BaseJumper {

    private static final String HOST = "circle.detail";
    public static final String NAME = "group_name";
    private static final String PATH = "/group/";
    private static final String PATH_ZH = "/zh/group/";
    private static final String PATH_EN = "/en/group/";

    public CircleDetailJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        return CircleDetailActivity.generateIntent(context, getGroupName(mUri), "CircleHandle");
    }


    private String getGroupName(Uri uri) {
        if (isHttpScheme()) {
            List<String> pat = mUri.getPathSegments();
            if (pat != null && pat.size() > 0) {
                return pat.get(pat.size() - 1);
            }
        }
        return uri.getQueryParameter(NAME);
    }

    @Override
    public boolean isSupport() {

        if (isPxBeeScheme() && HOST.equals(mUri.getHost())) {
            return true;
        }

        if (isHttpScheme()) {
            String host = mUri.getHost();
            String path = mUri.getPath();
            Uri urlHost = Uri.parse("http://www.app-site.example/");
            if (urlHost.getHost().equals(host) && !TextUtils.isEmpty(path)
                    && (path.startsWith(PATH) || path.startsWith(PATH_EN) || path.startsWith(PATH_ZH))) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected String getHost() {
        return HOST;
    }

}
