/*
 * Hosts an NFTAlbumBuyPlayerFragment built from the id, title, name and openLoading extras.
 * Callers open the activity through start. start writes the extras, and initData reads them back
 * under the same keys and places the fragment into R.id.container.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.nft.fragment.NFTAlbumBuyPlayerFragment;

public class NFTAlbumBuyPlayerActivity extends BaseActivity {
    private String id;
    private String title;
    private String name;
    private boolean openLoading;

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void start(Context context,String id, String title, String name, boolean openLoading){
        Intent intent = new Intent(context,NFTAlbumBuyPlayerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("name", name);
        intent.putExtra("openLoading", openLoading);
        context.startActivity(intent);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        name = getIntent().getStringExtra("name");
        // If the extra is missing, openLoading falls back to false; the string extras come back
        // null.
        openLoading = getIntent().getBooleanExtra("openLoading",false);
        // replace, rather than add, leaves at most one fragment in the container each time
        // initData runs.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, NFTAlbumBuyPlayerFragment.getInstance(id,title,name,openLoading))
                .commit();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_nft_album_buy_player;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

}
