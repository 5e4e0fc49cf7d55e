/*
 * Opens RecordDetailActivity for a post. It accepts a musicbee photoComment.main action, whose ids
 * come from query parameters, or a site link, whose ids come from path segments. generateIntent
 * extracts the author and permlink plus an optional object author and permlink, and only non-empty
 * values become extras.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.jump.PxBeeHosts;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;

import java.util.List;

/**
 * 中文连接#  /zh/photocomment/2019041489/PJ32
 * 英文连接#  /en/photocomment/2019041489/PJ32
 * 不区分语言#/photocomment/2019041489/PJ32
 */
public class PhotoMainJumper extends BaseJumper {
    private static final String TAG = "PhotoMainJumper";
    private static final String HOST = PxBeeHosts.PHOTO_MAIN;
    private static final String PATH_EN = "/en/photocomment/";
    private static final String PATH_ZH = "/zh/photocomment/";
    private static final String PATH = "/photocomment/";


    /**
     * action解析成具体的key
     */
    public static final String PARAM_ACCOUNT = "account";
    public static final String PARAM_PHOTOID = "photoId";

    public static final String PARAM_AUTHOR = "author";
    public static final String PARAM_PERMLINK = "permlink";

    public static final String PARAM_OBJECT_AUTHOR = "objAuthor";
    public static final String PARAM_OBJECT_PERMLINK = "objPermlink";

    public static final String PARAM_SHOWTYPE = "showType"; //showType: 0 评论列表，1 评论列表 同时回复框弹出


    public PhotoMainJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        String author = null;
        String permlink = null;
        String objAuthor = null;
        String objPermlink = null;
        if (isHttpScheme()) {
            List<String> pathSegList = mUri.getPathSegments();
            if (pathSegList != null && pathSegList.size() >= 3) {
                // Segments exclude the slashes. For example, /zh/photocomment/2019041489/PJ32
                // gives [zh, photocomment, 2019041489, PJ32], and the language prefix moves offset
                // to 2, which reads author 2019041489 and permlink PJ32.
                int offset = 1;
                String segLine0 = pathSegList.get(0);
                if ("en".equals(segLine0) || "zh".equals(segLine0)) {
                    offset = 2;
                }
                try {
                    author = pathSegList.get(offset);
                    permlink = pathSegList.get(offset + 1);
                    // The object pair is read only when a segment exists after permlink. If only
                    // objAuthor exists, get(offset + 3) throws.
                    if (offset + 2 < pathSegList.size()) {
                        objAuthor = pathSegList.get(offset + 2);
                        objPermlink = pathSegList.get(offset + 3);
                    }

                } catch (Exception e) {
                    // Values assigned before the failing get stay set. For example,
                    // /zh/photocomment/abc gives author abc and a null permlink.
                    LogUtils.eTag(TAG, "invalid photocomment url:" + mUri);
                }


            }
        } else {
            // Custom-scheme actions use the account and photoId keys for author and permlink.
            author = mUri.getQueryParameter(PARAM_ACCOUNT);
            permlink = mUri.getQueryParameter(PARAM_PHOTOID);
            objAuthor = mUri.getQueryParameter(PARAM_OBJECT_AUTHOR);
            objPermlink = mUri.getQueryParameter(PARAM_OBJECT_PERMLINK);

        }

        if (!TextUtils.isEmpty(author))
            intent.putExtra("author", author);
        if (!TextUtils.isEmpty(permlink))
            intent.putExtra("permlink", permlink);
        if (!TextUtils.isEmpty(objAuthor))
            intent.putExtra("objAuthor", objAuthor);
        if (!TextUtils.isEmpty(objPermlink))
            intent.putExtra("objPermlink", objPermlink);

        // Needs showType present and not "false" or "0", so showType=0 puts no extra. A
        // non-numeric value throws out of generateIntent to the caller.
        if (mUri.getBooleanQueryParameter(PARAM_SHOWTYPE, false)) {
            intent.putExtra("showType", Integer.parseInt(mUri.getQueryParameter(PARAM_SHOWTYPE)));
        }
        return intent;
    }

    @Override
    public boolean isSupport() {
        if (isPxBeeScheme() && HOST.equals(mUri.getHost()))
            return true;
        if (isHttpScheme()) {
            String host = mUri.getHost();
            String path = mUri.getPath();
            if (Uri.parse("https://www.songhub.example/").getHost().equals(host) && !TextUtils.isEmpty(path)) {
                // This is a prefix match, so deeper paths such as /en/photocomment/x/y are
                // accepted. generateIntent still needs at least three segments before it reads
                // ids.
                if (path.startsWith(PATH) || path.startsWith(PATH_EN) || path.startsWith(PATH_ZH))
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
