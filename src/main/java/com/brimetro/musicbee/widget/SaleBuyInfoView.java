/*
 * Shows a vertical list of label rows, each with a title on the left and one or more stacked
 * values on the right, where values can carry a trailing icon. setListData discards all existing
 * children and rebuilds every row from the given list, so it can be called again with new data.
 * getChildInfoView builds each horizontal row from a title and a vertical column of values made by
 * getChildInfoRightView, with an 8dp gap above every value after the first. One WRAP_CONTENT
 * params object, defaultLayoutParams, is shared by every title, value column and value view.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右显示文本的视图，如转让权力等
 **/
public class SaleBuyInfoView extends LinearLayout {
    private LayoutParams defaultLayoutParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * All setup lives here because the shorter constructors chain into it: 12dp top and bottom
     * padding, 14dp on the right, none on the left because each title adds its own 14dp left
     * padding.
     */
    public SaleBuyInfoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        final Resources resources = getResources();
        int dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.design_12dp);
        setPadding(0, dimensionPixelOffset, resources.getDimensionPixelOffset(R.dimen.design_14dp), dimensionPixelOffset);
        setOrientation(VERTICAL);
    }

    public SaleBuyInfoView(Context context) {
        this(context, null);
    }

    public SaleBuyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fills the view with three fixed sample entries through setListData; the second entry holds
     * two values with img set to 1, so both show the icon.
     */
    private void initDefault() {
        List<ZpInfo> infos = new ArrayList<>();
        ZpInfo info1 = new ZpInfo();
        info1.title = "作品名称：";
        List<ZpInfoValueList> values1 = new ArrayList<>();
        ZpInfoValueList value1 = new ZpInfoValueList();
        value1.value = "《喜刷刷》";
        values1.add(value1);
        info1.value = values1;
        infos.add(info1);
        ZpInfo info2 = new ZpInfo();
        info2.title = "转让权力：";
        List<ZpInfoValueList> values2 = new ArrayList<>();
        ZpInfoValueList value2 = new ZpInfoValueList();
        value2.value = "100%词著作权";
        value2.img = 1;
        values2.add(value2);
        ZpInfoValueList value3 = new ZpInfoValueList();
        value3.value = "100%曲著作权";
        value3.img = 1;
        values2.add(value3);
        info2.value = values2;
        infos.add(info2);
        ZpInfo info3 = new ZpInfo();
        info3.title = "转让形式：";
        List<ZpInfoValueList> values3 = new ArrayList<>();
        ZpInfoValueList value4 = new ZpInfoValueList();
        value4.value = "一次性永久";
        values3.add(value4);
        info3.value = values3;
        infos.add(info3);
        setListData(infos);
    }

    /**
     * One row: title is the label text and value lists the entries stacked beside it; value must
     * not be null because getChildInfoView reads its size.
     */
    public static class ZpInfo {
        public String title;
        public List<ZpInfoValueList> value;
    }

    /**
     * One value entry: img equal to 1 adds the trailing icon, and any other number shows text
     * only.
     */
    public static class ZpInfoValueList {
        public String value;
        public int img;
    }

    public void setListData(List<ZpInfo> infoList) {
        removeAllViews();
        // A single margin params instance is applied to every row except the first, giving each
        // following row a 12dp gap above it.
        ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.design_12dp);
        lps.setMargins(0, dimensionPixelOffset, 0, 0);
        for (int i = 0; i < infoList.size(); i++) {
            View childInfoView = getChildInfoView(infoList.get(i), i);
            if (0 != i) {
                childInfoView.setLayoutParams(lps);
            }
            addView(childInfoView);
        }
    }

    private View getChildInfoView(ZpInfo zpInfo, int position) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(HORIZONTAL);
        TextView tvTitle = new TextView(getContext());
        tvTitle.setLayoutParams(defaultLayoutParams);
        tvTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.design_14dp), 0, 0, 0);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        tvTitle.setText(zpInfo.title + "");
        tvTitle.setTextSize(13);
        tvTitle.setTextColor(Color.parseColor("#ff1e1e1e"));
        LinearLayout llValue = new LinearLayout(getContext());
        llValue.setLayoutParams(defaultLayoutParams);
        llValue.setOrientation(VERTICAL);
        ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.design_8dp);
        lps.setMargins(0, dimensionPixelOffset, 0, 0);
        for (int i = 0; i < zpInfo.value.size(); i++) {
            View childInfoRightView = getChildInfoRightView(zpInfo.value.get(i));
            if (0 != i) {
                childInfoRightView.setLayoutParams(lps);
            }
            llValue.addView(childInfoRightView);
        }
        linearLayout.addView(tvTitle);
        linearLayout.addView(llValue);
        return linearLayout;
    }


    private View getChildInfoRightView(ZpInfoValueList obj) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(defaultLayoutParams);
        textView.setText(obj.value + "");
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#ff999999"));
        if (1 == obj.img) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhaunrangquanliok, null);
            if (drawable != null) {
                // 设置图片尺寸
                drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.design_13dp), getResources().getDimensionPixelOffset(R.dimen.design_13dp));
            }
            // setCompoundDrawables draws the drawable at its own bounds, which is why the 13dp
            // square is set first; the right slot puts the icon after the text, and a null
            // drawable leaves no icon.
            textView.setCompoundDrawables(null, null, drawable, null);
            // 设置图片与文字的间距
            int padding = getResources().getDimensionPixelOffset(R.dimen.design_5dp); // 间距（单位：像素）
            textView.setCompoundDrawablePadding(padding);
        }
        return textView;
    }


}
