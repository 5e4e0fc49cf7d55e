/*
 * Handles publish.photo actions by starting the upload picker itself rather than by returning an
 * intent. With an open session it reads four camelCase query parameters, puts three of them on an
 * AlbumActivity intent under snake_case keys, and passes them to MatisseUtils with a type of 1 or
 * 2. Without a session it launches sign-in. generateIntent returns null on both paths.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.media.AlbumActivity;
import com.brimetro.musicbee.utils.MatisseUtils;

/**
 * 发布图片
 * publish.photo?tagName=标签名称&groupName=群名称&groupNickname=群昵称&workType=作品类型
 */

public class PublishPictureJumper extends BaseJumper {

    public static final String TAG_NAME = "tag_name";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_NICK_NAME = "group_nick_name";
    public static final String HOST = "publish.photo";
    /**
     * Keeps the raw action so generateIntent can parse it again for the query values.
     */
    public String mAction;

    public PublishPictureJumper(String action) {
        super(action);
        mAction = action;
    }

    @Override
    public Intent generateIntent(Context context) {

        if (Session.isSessionOpend()) {

            Uri uri = Uri.parse(mAction);
            String tagName = uri.getQueryParameter("tagName");
            String groupName = uri.getQueryParameter("groupName");
            String groupNickName = uri.getQueryParameter("groupNickname");
            String workType = uri.getQueryParameter("workType");

            Intent intent = new Intent(context, AlbumActivity.class);
            intent.putExtra(TAG_NAME, tagName);
            intent.putExtra(GROUP_NAME, groupName);
            intent.putExtra(GROUP_NICK_NAME, groupNickName);

            int type;

            UserInfoDetail userInfo = Session.tryToGetUserInfo();

            // 有视频发布权限且要求视频作品时为 2，否则为 1
            if (userInfo != null && userInfo.getPublishVideo() == 1 && "1".equals(workType)) {
                type = 2;
            } else {
                type = 1;
            }

            // The context must be an Activity here; any other Context type throws
            // ClassCastException, which this branch does not catch.
            MatisseUtils.initMatisseToUpload((Activity) context, 13000, null, "SchemaPublishPthoto", tagName, groupName, groupNickName, type);
        } else {
            try {
                // The cast and the sign-in launch share one try block, so any failure, such as a
                // context that is not a FragmentActivity, is only printed.
                LoginHelper.launchSignIn((FragmentActivity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected String getHost() {
        return HOST;
    }

}
