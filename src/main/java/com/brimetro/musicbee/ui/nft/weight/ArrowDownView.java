/*
 * A vertical layout that shows or hides its single XML child behind a clickable arrow row, and
 * fills that child's fields from an NFTListStatusBean. After inflation, onFinishInflate takes the
 * one declared child as the content, adds the arrow row below it, starts collapsed and looks up
 * the content's views by id. setExpansion toggles the content's visibility together with the
 * arrow's icon and label. setViewData writes into the looked-up views, so it needs inflation to
 * have finished; it fills texts, copy buttons and a tag flow list, caching tag views by text until
 * the view is detached.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.bean.NFTListStatusBean;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.SDAdaptiveTextView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 点击隐藏控件
 */
public class ArrowDownView extends LinearLayout {

    /**
     * False means collapsed; only setExpansion writes it.
     */
    private boolean isExpansion = false;
    private View contentView;
    private ImageView iv_arrow;
    private TextView tv_text;

    public ArrowDownView(Context context) {
        this(context, null);
    }

    public ArrowDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Replaces the raw default of 190 with 190dp in pixels; this is the width passed to the
        // adaptive address and hash texts.
        lineW = SizeUtils.dp2px(190);
        // The arrow row is inflated without being attached, so it is not yet a child and
        // onFinishInflate can still count exactly one XML child.
        arrowView = LayoutInflater.from(context).inflate(R.layout.item_nft_list_arrow_down, this, false);
        iv_arrow = arrowView.findViewById(R.id.iv_arrow);
        tv_text = arrowView.findViewById(R.id.tv_text);
        arrowView.setOnClickListener(v -> exchangeExpansion());
    }

    private View arrowView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child from XML is required, since it becomes the collapsible content; zero
        // or several children throw.
        if (getChildCount() != 1) {
            throw new NullPointerException("必须有一个子view");
        }
        contentView = getChildAt(0);
        // Added after the content, so the arrow row sits below it in this vertical layout.
        addView(arrowView);
        setExpansion(false);
        // Must follow the contentView assignment, because every lookup searches inside it; an id
        // not found there leaves that field null.
        initIdView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the cached tag views means a later setViewData creates fresh ones.
        bean = null;
        mTagViewHashMap.clear();
        super.onDetachedFromWindow();
    }

    public SDAdaptiveTextView address;
    public View copy_address;
    public TextView token_id;
    public View iv_copy_id;
    /**
     * blockchainIdentify
     */
    public TextView chain;
    private int lineW = 190;
    /**
     * brief
     */
    public TextView description;
    /**
     * tags
     */
    public FlowLayout flowlayout;
    /**
     * 没有标签时，隐藏
     */
    public View tv_tag_nft;
    public View iv_copy_content_hash;
    public SDAdaptiveTextView tv_item_nft_content_hash;
    private NFTListStatusBean bean;
    /**
     * Tag views keyed by their '#'-prefixed text and reused across setViewData calls, so each
     * distinct tag keeps one view.
     */
    private HashMap<String, TextView> mTagViewHashMap = new HashMap<>();

    private void initIdView() {
        address = contentView.findViewById(R.id.tv_item_nft_content_address);
        copy_address = contentView.findViewById(R.id.iv_copy_address);
        token_id = contentView.findViewById(R.id.tv_item_nft_content_id);
        iv_copy_id = contentView.findViewById(R.id.iv_copy_id);
        chain = contentView.findViewById(R.id.tv_item_nft_content_chain);
        description = contentView.findViewById(R.id.tv_nft_description);
        flowlayout = contentView.findViewById(R.id.flowlayout);
        tv_tag_nft = contentView.findViewById(R.id.tv_tag_nft);
        iv_copy_content_hash = contentView.findViewById(R.id.iv_copy_content_hash);
        tv_item_nft_content_hash = contentView.findViewById(R.id.tv_item_nft_content_hash);
    }

    public void exchangeExpansion() {
        setExpansion(!isExpansion);
    }

    /**
     * Expanded shows the content with the collapse icon and label; collapsed sets the content
     * GONE, so it takes no space, and shows the expand icon and label.
     */
    public void setExpansion(boolean check) {
        isExpansion = check;
        if (isExpansion) {
            contentView.setVisibility(View.VISIBLE);
            iv_arrow.setImageResource(R.drawable.nft_sq);
            tv_text.setText("收起");
        } else {
            contentView.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.drawable.nft_zk);
            tv_text.setText("展开");
        }
    }

    /**
     * A null bean is stored and returns at once, leaving the previous texts and listeners in
     * place; for any other bean, bean.value must be non-null.
     */
    public void setViewData(NFTListStatusBean bean) {
        this.bean = bean;
        if (bean == null) {
            return;
        }
        // Posted so the adaptive text is set after the view has been laid out; the runnable reads
        // the bean passed to this call, not the field.
        address.post(new Runnable() {
            @Override
            public void run() {
                address.setAdaptiveText("" + bean.value.contractAddress, lineW);
            }
        });
        copy_address.setOnClickListener(v -> {
            Utils.copy(getContext(), address.getText().toString());
            ToastUtils.showShort("已复制");
        });
        token_id.setText("" + bean.value.tokenId);
        iv_copy_id.setOnClickListener(v -> {
            Utils.copy(getContext(), token_id.getText().toString());
            ToastUtils.showShort("已复制");
        });
        chain.setText(bean.value.blockchainIdentify);
        description.setText("" + bean.value.brief);
        // Clears the previous bean's tags so views are not appended twice.
        flowlayout.removeAllViews();
        if (!TextUtils.isEmpty(bean.value.tags)) {
            // Blank entries are skipped and each remaining one is shown with a '#' prefix, so the
            // entries pop, an empty string and rock become #pop and #rock.
            List<String> list = Utils.jsonToListString(bean.value.tags);
            for (String s : list) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                s = "#" + s;
                // A tag repeated within one list is shown once: its single cached view can have
                // only one parent.
                TextView tagView = mTagViewHashMap.get(s);
                if (tagView == null) {
                    tagView = getTagView(getContext());
                    mTagViewHashMap.put(s, tagView);
                } else if (tagView.getParent() != null) {
                    continue;
                }
                // Reached for a new view, or for a cached one whose parent was cleared by
                // removeAllViews above.
                tagView.setText(s);
                flowlayout.addView(tagView);
            }
            // The label and flow list are shown whenever tags is non-empty, even if every entry
            // was blank and no tag view was added.
            tv_tag_nft.setVisibility(VISIBLE);
            flowlayout.setVisibility(VISIBLE);
        } else {
            tv_tag_nft.setVisibility(GONE);
            flowlayout.setVisibility(GONE);
        }
        tv_item_nft_content_hash.post(new Runnable() {
            @Override
            public void run() {
                tv_item_nft_content_hash.setAdaptiveText(bean.value.getContentHash(), lineW);
            }
        });
        iv_copy_content_hash.setOnClickListener(v -> {
            Utils.copy(getContext(), tv_item_nft_content_hash.getText().toString());
            ToastUtils.showShort("已复制");
        });
    }

    /**
     * 创建一个标签视图
     */
    private TextView getTagView(Context context) {
        // Each call makes a new view: wrap-content size, 8 and 10 dimension margins at the end and
        // top, 14 and 5 dimension padding, and grey 12sp text on a drawable background.
        TextView tagTextView = new TextView(context);
        MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.design_8dp));
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.design_10dp);
        tagTextView.setLayoutParams(layoutParams);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.design_14dp);
        int paddingTB = context.getResources().getDimensionPixelOffset(R.dimen.design_5dp);
        tagTextView.setPadding(padding, paddingTB, padding, paddingTB);
        tagTextView.setTextColor(Color.parseColor("#ff999999"));
        tagTextView.setTextSize(12);
        tagTextView.setBackgroundResource(R.drawable.shape_white_13);
        return tagTextView;
    }
}
