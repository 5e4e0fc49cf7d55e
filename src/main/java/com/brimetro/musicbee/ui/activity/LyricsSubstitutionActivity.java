/*
 * Shows one work's title, lyric and cover, plus a horizontal strip of score images, all taken from
 * a WorkManagementBean.RecordsBean passed in the Intent. start() stores the bean as a Serializable
 * extra under "recordsBean", and initData reads it back under the same key, so the two must stay
 * in step. When the bean has no score images, the strip is hidden and the label reads "歌词".
 * Otherwise each image opens a MusicScoreDialog at its position.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.WorkManagementBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.dialog.MusicScoreDialog;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.CircleImageView;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class LyricsSubstitutionActivity extends BaseActivity {

    @BindView(R.id.player_tv_musicname)
    TextView tvTitle;

    @BindView(R.id.tv_lry)
    TextView tvLry;

    @BindView(R.id.player_big_avatar)
    RoundCornerImageView ivCover;


    @BindView(R.id.player_small_avatar)
    CircleImageView ivCover1;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.tv_type)
    TextView tvType;


    /**
     * Set once in initData from the Intent; all later code assumes it is present.
     */
    private WorkManagementBean.RecordsBean recordsBean;
    private RequestOptions mOptions;


    public static void start(Context context, WorkManagementBean.RecordsBean recordsBean) {
        Intent intent = new Intent(context, LyricsSubstitutionActivity.class);
        // Stored under "recordsBean", the exact key initData reads back with getSerializableExtra.
        intent.putExtra("recordsBean", recordsBean);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mOptions = new RequestOptions()//新建请求选项
                .placeholder(R.drawable.fm_palyer)           // 占位的图片
                .error(R.drawable.fm_palyer);             // 错误的图片
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        recordsBean = (WorkManagementBean.RecordsBean) getIntent().getSerializableExtra("recordsBean");

        // The profile button passes this bean's type id, id and title on to CertificateActivity.
        findViewById(R.id.tv_profile).setOnClickListener(v -> CertificateActivity.start(this, recordsBean.getConfTypeId(), recordsBean.getId(), recordsBean.getTitle()));
        tvTitle.setText(recordsBean.getTitle());
        tvLry.setText(recordsBean.getLyric());
        // The cover URL is Constant.URLPREFIX followed by the bean's cover path. The big and small
        // covers load the same image, with fm_palyer shown while loading and on error.
        Glide.with(this).asBitmap().load(Constant.URLPREFIX + recordsBean.getCover()).apply(mOptions).into(ivCover);
        Glide.with(this).asBitmap().load(Constant.URLPREFIX + recordsBean.getCover()).apply(mOptions).into(ivCover1);
        initRecyclerView();

    }

    private void initRecyclerView() {
        String imageUrls = recordsBean.getMusicScoreImg();
        // Null or empty score text hides the strip and labels the text as lyrics, and the rest of
        // the method is skipped.
        if (imageUrls == null || imageUrls.isEmpty()) {
            tvType.setText("歌词");
            rlv.setVisibility(View.GONE);
            return;
        }
        List<String> list = new ArrayList<>();
        Gson gson = new Gson();
        // The score text must be a JSON array, since getAsJsonArray throws for any other JSON
        // value. Each element is read as a string in order, so ["a.png","b.png"] gives a two-item
        // list.
        JsonArray asJsonArray = new JsonParser().parse(imageUrls).getAsJsonArray();
        for (JsonElement jsonElement : asJsonArray) {
            String img = gson.fromJson(jsonElement, String.class);
            list.add(img);
        }

        // Only the item at layout position 0 gets a 30dp left inset, so the strip starts indented
        // while later items keep their layout spacing.
        rlv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.left = SizeUtils.dp2px(30);
                }
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ImageAdapter imageAdapter = new ImageAdapter(list);
        // The dialog gets the whole list together with the tapped index.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> new MusicScoreDialog.Builder(this, list, position).show());
        rlv.setAdapter(imageAdapter);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_lyrics_substitution;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Binds each score path from the list into the iv_cover image of an item_image row.
     */
    static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private RequestOptions mOptions = new RequestOptions()//新建请求选项
                .placeholder(R.drawable.fm_palyer)           // 占位的图片
                .error(R.drawable.fm_palyer);             // 错误的图片

        public ImageAdapter(List<String> list) {
            super(R.layout.item_image, list);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            ImageView view = helper.getView(R.id.iv_cover);

            LogUtils.eTag("item", item);
            // Score images use URLPREFIX with every "musicbee-image" replaced by "obs-musicbee",
            // while covers use the prefix unchanged. For example, item "s1.png" becomes the
            // altered prefix followed by "s1.png". If the substring is absent, the prefix is used
            // as is.
            String urlPrefix = Constant.URLPREFIX.replace("musicbee-image", "obs-musicbee");
            String url = urlPrefix + item;

            Glide.with(mContext).asBitmap().apply(mOptions).load(url).into(view);
        }
    }
}
