/*
 * Turns a user home-page link into an Intent for that user's home page. It accepts either a link
 * in the app's own scheme whose host is HOST, or an http(s) link to the base site whose path
 * starts with /user/, /zh/user/ or /en/user/. isSupport decides whether the link is handled and
 * generateIntent then pulls out the user id. The id comes from the last path segment of a web link
 * or from the "account" query parameter of an app link.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.homepage.MyHomePageActivity;
import com.brimetro.musicbee.ui.activity.HeHomePageActivity;

import java.util.List;

public class UserJumper extends BaseJumper {
    private static final String HOST = "homePage.main";
    private static final String PATH = "/user/";
    /**
     * The language-prefixed forms are checked alongside PATH, so "/zh/user/abc" and "/en/user/abc"
     * match as well as "/user/abc".
     */
    private static final String PATH_ZH = "/zh" + PATH;
    private static final String PATH_EN = "/en" + PATH;

    public UserJumper(String link) {
        super(link);
    }

    @Override
    protected String getHost() {
        return HOST;
    }

    @Override
    public Intent generateIntent(Context context) {
        String userId;
        if (isHttpScheme()) {
            List<String> pathSegments = mUri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 0) {
                userId = pathSegments.get(pathSegments.size() - 1);
            } else {
                userId = null;
            }
        } else {
            userId = mUri.getQueryParameter("account");
        }
        // The owner's own id opens MyHomePageActivity via genIntent with 0; any other id,
        // including null, opens HeHomePageActivity with that id as the "account" extra.
        if (Session.isOwnerUser(userId)) {
            return MyHomePageActivity.genIntent(context, 0);
        } else {
            return new Intent(context, HeHomePageActivity.class).putExtra("account", userId);
        }
    }

    @Override
    public boolean isSupport() {
        // An app-scheme link is accepted on its host alone, whatever its path or query.
        if (isPxBeeScheme() && HOST.equals(mUri.getHost())) {
            return true;
        }
        if (isHttpScheme()) {
            String host = mUri.getHost();
            String path = mUri.getPath();
            Uri baseUri = Uri.parse("https://www.site.example/");
            // A web link must have the same host as the parsed base URL and a non-empty path; a
            // matching host with a path under another prefix is rejected.
            if (baseUri.getHost().equals(host) && !TextUtils.isEmpty(path)) {
                return path.startsWith(PATH) || path.startsWith(PATH_ZH) || path.startsWith(PATH_EN);
            }
        }
        return false;
    }
}
