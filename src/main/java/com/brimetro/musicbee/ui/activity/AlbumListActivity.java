/*
 * Shows an album's name, introduction and cover, drawing the cover blurred as the background and
 * unblurred in the avatar view. Two genIntent factories build the launch intent: one carries an
 * Album object, the other an account and an album id. initData reads only the ALBUM extra and
 * passes it to setView.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.BlurTransformation;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.Album;
import com.brimetro.musicbee.ui.BaseActivity;

public class AlbumListActivity extends BaseActivity {
    ImageView album_bg;

    ImageView mAvatar;

    TextView mAlbumName;

    TextView mAlbumSinger;

    TextView mAlbumDes;

    FrameLayout mALbunContainer;

    ConstraintLayout mFavoriteLayout;

    ConstraintLayout mCommentLayout;

    ConstraintLayout mCollectionLayout;

    ConstraintLayout mTransfer_Layout;

    ImageView mFavoriteImg;

    TextView mFavoriteNum;

    ImageView mCommentImg;

    TextView mCommentNum;

    ImageView mCollectionImg;

    TextView mCollectionNum;

    ImageView mTransmitImg;

    TextView mTransmitNum;

    ImageView back;

    ImageView more;

    TextView title;

    RequestOptions mBgOptions;

    public static final String  ALBUM = "album";
    public static final String  ACCOUNT = "account";
    public static final String  ALBUM_ID = "ALBUM_ID";

    /**
     * Puts ACCOUNT and ALBUM_ID but no ALBUM extra, so initData finds no album and setView is not
     * called for an intent built here.
     */
    public static final  Intent genIntent(Context ctx, String account, int albumId){

        Intent it = new Intent(ctx,AlbumListActivity.class);
        it.putExtra(ACCOUNT,account);
        it.putExtra(ALBUM_ID,albumId);
        return it;
    }

    /**
     * The album goes in as an extra that initData reads back with getSerializableExtra.
     */
    public static final Intent genIntent(Context ctx, Album album){
        Intent it = new Intent(ctx,AlbumListActivity.class);
        it.putExtra(ALBUM,album);
        return it;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_album_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setView dereferences the album directly, so it is only called when the ALBUM extra is
        // present.
        Album album = (Album)getIntent().getSerializableExtra(ALBUM);
        if (album != null) {
            setView(album);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public void setView(final Album album){

        mAlbumName.setText(album.getName());
        mAlbumDes.setText(album.getIntroduce());
        // Rebuilt on every call with blur radius 50; the default load colour shows while loading
        // and if the cover fails.
        mBgOptions = RequestOptions
                .bitmapTransform(new BlurTransformation(50))
                .placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);
        Glide.with(AlbumListActivity.this).load(album.getCoverurl()).apply(mBgOptions).into(album_bg);
        // The same cover URL is loaded again, without the blur, into the avatar.
        Glide.with(AlbumListActivity.this).load(album.getCoverurl()).into(mAvatar);
    }


}
