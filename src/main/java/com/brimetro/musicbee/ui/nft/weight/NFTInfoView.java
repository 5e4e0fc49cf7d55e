/*
 * Shows the details of one NFT as pairs of grey labels and values, plus a row of tag chips, inside
 * a vertical LinearLayout inflated from view_nft_info. The constructor reads a boolean style
 * attribute that picks a light color scheme, finds the child views, recolors them, then renders
 * once. setData takes its data from the info passed to setNftPlayerInfo, or from the
 * MediaInfoPresenter singleton when none was passed. It fills the texts, wires the copy buttons
 * and rebuilds the tags. findViews must run before any recoloring or rendering, because every
 * later step dereferences the fields it assigns.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.SDAdaptiveTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class NFTInfoView extends LinearLayout {


    public TextView tv_tag_nft;
    public View iv_copy_create_user;
    public View iv_copy_have_user;
    public View iv_copy_content_hash;
    public SDAdaptiveTextView tv_item_nft_content_hash;
    public TextView tv_item_nft_content_hash0;

    public NFTInfoView(Context context) {
        this(context, null);
    }

    public NFTInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NFTInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attrs, as from the one-argument constructor, the styled attributes yield
        // defaults, so the flag below stays false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NFTInfoView);
        // Field initializers run right after super(), before this line, so this read overrides the
        // false default of is_white. Index 0 is the first attribute of the NFTInfoView styleable.
        is_white = typedArray.getBoolean(0, false);
        typedArray.recycle();
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_nft_info, this);
        findViews();
        // Light theme: dark content text on grey titles
        if (is_white) {
            tvItemNftContentCreateUser.setTextColor(content_color);
            tvItemNftContentCreateUser0.setTextColor(title_color);
            tvItemNftContentHaveUser.setTextColor(content_color);
            tvItemNftContentHaveUser0.setTextColor(title_color);
            tvItemNftContentPlatform.setTextColor(content_color);
            tvItemNftContentPlatform0.setTextColor(title_color);
            tvItemNftContentTime.setTextColor(content_color);
            tvItemNftContentTime0.setTextColor(title_color);
            tvItemNftContentAddress.setTextColor(content_color);
            tvItemNftContentAddress0.setTextColor(title_color);
            tvItemNftContentId.setTextColor(content_color);
            tvItemNftContentId0.setTextColor(title_color);
            tvItemNftContentChain.setTextColor(content_color);
            tvItemNftContentChain0.setTextColor(title_color);
            tvNftDescription.setTextColor(content_color);
            tvNftDescription0.setTextColor(title_color);
            tv_item_nft_content_hash.setTextColor(content_color);
            tv_item_nft_content_hash0.setTextColor(title_color);
            tv_tag_nft.setTextColor(title_color);
        }
        // At construction playerInfo is still null, so this first render always uses the
        // presenter's current info.
        setData();
    }

    /**
     * is_white selects the light scheme for label colors and tag backgrounds; getTagView reads it
     * again whenever tags are rebuilt.
     */
    boolean is_white = false;
    int title_color = Color.parseColor("#FF999999");
    int content_color = Color.parseColor("#FF1E1E1E");

    private void findViews() {
        tvItemNftContentCreateUser = findViewById(R.id.tv_item_nft_content_create_user);
        tvItemNftContentCreateUser0 = findViewById(R.id.tv_item_nft_content_create_user0);
        tvItemNftContentHaveUser = findViewById(R.id.tv_item_nft_content_have_user);
        tvItemNftContentHaveUser0 = findViewById(R.id.tv_item_nft_content_have_user0);
        tvItemNftContentPlatform = findViewById(R.id.tv_item_nft_content_platform);
        tvItemNftContentPlatform0 = findViewById(R.id.tv_item_nft_content_platform0);
        tvItemNftContentTime = findViewById(R.id.tv_item_nft_content_time);
        tvItemNftContentTime0 = findViewById(R.id.tv_item_nft_content_time0);
        ivCopyAddress = findViewById(R.id.iv_copy_address);
        tvItemNftContentAddress = findViewById(R.id.tv_item_nft_content_address);
        tvItemNftContentAddress0 = findViewById(R.id.tv_item_nft_content_address0);
        ivCopyId = findViewById(R.id.iv_copy_id);
        tvItemNftContentId = findViewById(R.id.tv_item_nft_content_id);
        tvItemNftContentId0 = findViewById(R.id.tv_item_nft_content_id0);
        tvItemNftContentChain = findViewById(R.id.tv_item_nft_content_chain);
        tvItemNftContentChain0 = findViewById(R.id.tv_item_nft_content_chain0);
        tvNftDescription = findViewById(R.id.tv_nft_description);
        tvNftDescription0 = findViewById(R.id.tv_nft_description0);
        flowlayout = findViewById(R.id.flowlayout);
        tv_tag_nft = findViewById(R.id.tv_tag_nft);
        iv_copy_create_user = findViewById(R.id.iv_copy_create_user);
        iv_copy_have_user = findViewById(R.id.iv_copy_have_user);
        iv_copy_content_hash = findViewById(R.id.iv_copy_content_hash);
        tv_item_nft_content_hash = findViewById(R.id.tv_item_nft_content_hash);
        tv_item_nft_content_hash0 = findViewById(R.id.tv_item_nft_content_hash0);
    }

    /**
     * These three value fields, plus the content hash, are filled through setAdaptiveText inside
     * post() rather than setText.
     */
    private SDAdaptiveTextView tvItemNftContentCreateUser, tvItemNftContentHaveUser, tvItemNftContentAddress;
    private TextView tvItemNftContentCreateUser0, tvItemNftContentHaveUser0, tvItemNftContentAddress0;

    private TextView tvItemNftContentPlatform, tvItemNftContentPlatform0, tvItemNftContentTime, tvItemNftContentTime0, tvItemNftContentId, tvItemNftContentId0;
    private TextView tvItemNftContentChain, tvItemNftContentChain0, tvNftDescription, tvNftDescription0;
    private ImageView ivCopyAddress, ivCopyId;
    /**
     * Set only by setNftPlayerInfo. While it is non-null, setData ignores the presenter.
     */
    NFTPlayerInfo playerInfo;

    /**
     * Safe to call repeatedly. Each call rewrites every value, replaces the click listeners and
     * rebuilds the tag chips from scratch.
     */
    public void setData() {
        // Prefer the explicitly set info, otherwise fall back to the currently playing one
        NFTPlayerInfo nftPlayerInfo;
        if (playerInfo == null) {
            nftPlayerInfo = MediaInfoPresenter.getInstance().getNftPlayerInfo();
        } else {
            nftPlayerInfo = playerInfo;
        }
        if (nftPlayerInfo == null) {
            // INVISIBLE, not GONE, so the view keeps its space in the parent layout while there is
            // nothing to show.
            this.setVisibility(View.INVISIBLE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // nftPlayerInfo is assigned in two branches, so it is not effectively final; the anonymous
        // Runnables need this final copy to capture it.
        final NFTPlayerInfo finalPlayerInfo = nftPlayerInfo;
        // Posting defers the adaptive text until the view's queued work runs, typically after
        // layout, so it runs after the plain setText calls below.
        tvItemNftContentCreateUser.post(new Runnable() {
            @Override
            public void run() {
                // String concatenation turns a null creator or name into the text "null". Two
                // spaces separate the id from the name, and the copy button copies both.
                tvItemNftContentCreateUser.setAdaptiveText(finalPlayerInfo.getCreater() + "  " + finalPlayerInfo.getCreaterName());
            }
        });
        tvItemNftContentHaveUser.post(new Runnable() {
            @Override
            public void run() {
                tvItemNftContentHaveUser.setAdaptiveText(finalPlayerInfo.getOwner() + "  " + finalPlayerInfo.getOwnerName());
            }
        });
        tvItemNftContentAddress.post(new Runnable() {
            @Override
            public void run() {
                // Appending "" converts any value type to a String; the same pattern is used for
                // the plain fields below.
                tvItemNftContentAddress.setAdaptiveText(finalPlayerInfo.getContractAddress() + "");
            }
        });
        tv_item_nft_content_hash.post(new Runnable() {
            @Override
            public void run() {
                tv_item_nft_content_hash.setAdaptiveText(finalPlayerInfo.getContentHash());
            }
        });

        tvItemNftContentPlatform.setText(nftPlayerInfo.getCastPlatform() + "");
        // The cast time goes through Utils.timestampToStr rather than being shown raw.
        tvItemNftContentTime.setText(Utils.timestampToStr(nftPlayerInfo.getCastTime()));
        tvItemNftContentId.setText(nftPlayerInfo.getTokenId() + "");
        tvItemNftContentChain.setText(nftPlayerInfo.getBlockchainIdentify() + "");
        tvNftDescription.setText(nftPlayerInfo.getBrief() + "");


        // A null or empty brief hides both the description label and its value. Otherwise both are
        // shown again, undoing an earlier hide.
        if (TextUtils.isEmpty(nftPlayerInfo.getBrief())) {
            tvNftDescription.setVisibility(View.GONE);
            tvNftDescription0.setVisibility(View.GONE);
        } else {
            tvNftDescription.setVisibility(View.VISIBLE);
            tvNftDescription0.setVisibility(View.VISIBLE);
        }
        // Each copy listener reads the TextView's text at click time, so it copies whatever is
        // currently displayed, not the raw info field.
        ivCopyAddress.setOnClickListener(view -> {
            Utils.copy(getContext(), tvItemNftContentAddress.getText().toString());
            ToastUtils.showShort("已复制");
        });
        ivCopyId.setOnClickListener(view -> {
            Utils.copy(getContext(), tvItemNftContentId.getText().toString());
            ToastUtils.showShort("已复制");
        });
        iv_copy_create_user.setOnClickListener(view -> {
            Utils.copy(getContext(), tvItemNftContentCreateUser.getText().toString());
            ToastUtils.showShort("已复制");
        });
        iv_copy_have_user.setOnClickListener(view -> {
            Utils.copy(getContext(), tvItemNftContentHaveUser.getText().toString());
            ToastUtils.showShort("已复制");
        });
        iv_copy_content_hash.setOnClickListener(view -> {
            Utils.copy(getContext(), tv_item_nft_content_hash.getText().toString());
            ToastUtils.showShort("已复制");
        });

        // Clearing first keeps chips from piling up when setData runs more than once.
        flowlayout.removeAllViews();
        if (!TextUtils.isEmpty(nftPlayerInfo.getTags())) {
            // Example: a tags string parsed to ["rock", "", "live"] yields two chips, "#rock" and
            // "#live"; the empty entry is skipped.
            List<String> list = Utils.jsonToListString(nftPlayerInfo.getTags());
            for (String s : list) {
                if (TextUtils.isEmpty(s)) continue;
                TextView v = getTagView(getContext());
                v.setText("#" + s);
                flowlayout.addView(v);
            }
            // The label and flow are shown whenever the raw tags string is non-empty, even if
            // every parsed entry was skipped and no chip was added.
            tv_tag_nft.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            tv_tag_nft.setVisibility(View.GONE);
            flowlayout.setVisibility(View.GONE);

        }

    }

    /**
     * Builds one chip styled for the current scheme. MarginLayoutParams carries the end and top
     * margins that space the chips within the flow layout.
     */
    private TextView getTagView(Context context) {
        final TextView textView = new TextView(context);
        final MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.design_8dp));
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.design_10dp);

        textView.setLayoutParams(layoutParams);
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.design_14dp);
        int dimensionPixelOffset1 = context.getResources().getDimensionPixelOffset(R.dimen.design_5dp);
        textView.setPadding(dimensionPixelOffset, dimensionPixelOffset1, dimensionPixelOffset, dimensionPixelOffset1);
        // The int overload of setTextSize treats 12 as scaled pixels.
        textView.setTextSize(12);
        textView.setTextColor(title_color);
        // The light scheme uses a light grey rounded background; the default scheme uses a white
        // one.
        if (is_white) {
            textView.setBackgroundResource(R.drawable.shape_f3f3f3_12);
        } else {
            textView.setBackgroundResource(R.drawable.shape_white_13);
        }
        return textView;
    }


    private FlowLayout flowlayout;

    /**
     * Passing null restores the fallback to the presenter's info on this render.
     */
    public void setNftPlayerInfo(NFTPlayerInfo nftPlayerInfo) {
        playerInfo = nftPlayerInfo;
        setData();
    }
}
