/*
 * Opens CommentReplyActivity for a comment thread. It copies the target post and an optional
 * parent object from query parameters into extras. The author/permlink parameters are preferred,
 * with account/photoId as the fallback, and the showType extra is always 1 whatever the URI says.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.PxBeeHosts;
import com.brimetro.musicbee.ui.activity.CommentReplyActivity;

public class PhotoCommentJumper extends BaseJumper {
    private static final String HOST = PxBeeHosts.PHOTO_COMMENT;
    // 兼容老的参数
    public static final String PARAM_ACCOUNT = "account";
    public static final String PARAM_PHOTOID = "photoId";

    public static final String PARAM_AUTHOR = "author";
    public static final String PARAM_PERMLINK = "permlink";

    public static final String PARAM_OBJECT_AUTHOR = "objAuthor";
    public static final String PARAM_OBJECT_PERMLINK = "objPermlink";
    public static final String PARAM_TYPE = "showType";//#	layout : 0 评论列表 1 评论列表 同时回复框弹出

    public PhotoCommentJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        // getBooleanQueryParameter is true when author is present with any value except "false" or
        // "0", so author=0 takes the legacy branch.
        if (mUri.getBooleanQueryParameter(PARAM_AUTHOR, false)) {
            String author = mUri.getQueryParameter(PARAM_AUTHOR);
            String permlink = mUri.getQueryParameter(PARAM_PERMLINK);
            intent.putExtra("author", author);
            intent.putExtra("permlink", permlink);
        } else {
            //兼容老的参数
            String account = mUri.getQueryParameter(PARAM_ACCOUNT);
            // Legacy values fill the same extras, so the activity reads both link styles the same
            // way; a missing parameter puts a null extra.
            String photoId = mUri.getQueryParameter(PARAM_PHOTOID);
            intent.putExtra("author", account);
            intent.putExtra("permlink", photoId);
        }
        if (mUri.getBooleanQueryParameter(PARAM_OBJECT_AUTHOR, false)) {
            String objAuthor = mUri.getQueryParameter(PARAM_OBJECT_AUTHOR);
            String objPermlink = mUri.getQueryParameter(PARAM_OBJECT_PERMLINK);
            intent.putExtra("objAuthor", objAuthor);
            intent.putExtra("objPermlink", objPermlink);
        }
        // The showType query parameter is not read here.
        intent.putExtra("showType", 1);
        return intent;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
