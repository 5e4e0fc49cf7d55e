/*
 * Renders a vertical list of label/value rows, each pairing a title on the left with a column of
 * value texts on the right, some of them followed by a small icon. Either setListData overload
 * rebuilds the whole view. The MarketAreaSBean overload turns the bean into ZpInfo rows and passes
 * them to the list overload. The list overload clears the old children and adds one row per item
 * through getChildInfoView, which lays the values out two per line and builds each single value
 * with getChildInfoRightView. The public list field keeps the last bean's write entries between
 * calls.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.MarketAreaSBean;

import java.util.ArrayList;
import java.util.List;

public class SaleBuyInfoView2 extends LinearLayout {

    /**
     * Shared wrap-content params for row labels, value columns and value texts. The instance
     * initializer creates it, so it is ready before any row is built.
     */
    private LinearLayout.LayoutParams defaultLayoutParams;
    /**
     * Copy of the write entries from the last bean passed to setListData(MarketAreaSBean). Each
     * such call clears it and refills it.
     */
    public List<String> list = new ArrayList<>();

    public SaleBuyInfoView2(Context context) {
        this(context, null);
    }

    public SaleBuyInfoView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Instance initializers run after super() and before the constructor body. They run once
        // even though the shorter constructors delegate with this(...).
        defaultLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public SaleBuyInfoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        int paddingTopBottom = res.getDimensionPixelOffset(R.dimen.design_12dp);
        res.getDimensionPixelOffset(R.dimen.design_14dp);
        // The view gets 12dp of padding at top and bottom and none at the sides, because each row
        // label adds its own 14dp left padding.
        setPadding(0, paddingTopBottom, 0, paddingTopBottom);
        setOrientation(VERTICAL);
    }

    /**
     * Builds three fixed rows, the middle one holding three values that each carry the icon flag,
     * and renders them through setListData.
     */
    private void initDefault() {
        List<SaleBuyInfoView.ZpInfo> dataList = new ArrayList<>();
        SaleBuyInfoView.ZpInfo info = null;
        SaleBuyInfoView.ZpInfoValueList valueList = null;

        {
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "作品名称：";
            List<SaleBuyInfoView.ZpInfoValueList> valueLists = new ArrayList<>();
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = "《喜刷刷》";
            valueLists.add(valueList);
            info.value = valueLists;
            dataList.add(info);
        }

        {
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "转让权力：";
            List<SaleBuyInfoView.ZpInfoValueList> valueLists = new ArrayList<>();
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = "100%词著作权";
            valueList.img = 1;
            valueLists.add(valueList);
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = "100%表演者权";
            valueList.img = 1;
            valueLists.add(valueList);
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = "100%曲著作权";
            valueList.img = 1;
            valueLists.add(valueList);
            info.value = valueLists;
            dataList.add(info);
        }

        {
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "转让形式：";
            List<SaleBuyInfoView.ZpInfoValueList> valueLists = new ArrayList<>();
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = "一次性永久";
            valueLists.add(valueList);
            info.value = valueLists;
            dataList.add(info);
        }

        setListData(dataList);
    }

    public void setListData(List<SaleBuyInfoView.ZpInfo> dataList) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        removeAllViews();
        MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.design_12dp);
        layoutParams.setMargins(0, dimensionPixelOffset, 0, 0);
        for (int i = 0; i < dataList.size(); i++) {
            SaleBuyInfoView.ZpInfo item = dataList.get(i);
            View view = getChildInfoView(item, i);
            // The first row gets no top margin, so the 12dp gap only separates rows. With three
            // items, rows 1 and 2 get the margin and row 0 sits directly under the view's top
            // padding.
            if (i != 0) {
                view.setLayoutParams(layoutParams);
            }
            addView(view);
        }
    }

    /**
     * Needs a non-null bean whose write list is also non-null, because addAll throws on a null
     * collection.
     */
    public void setListData(MarketAreaSBean marketAreaSBean) {
        list.clear();
        list.addAll(marketAreaSBean.write);
        List<SaleBuyInfoView.ZpInfo> dataList = new ArrayList<>();
        SaleBuyInfoView.ZpInfo info = null;
        SaleBuyInfoView.ZpInfoValueList valueList = null;
        {
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "出售形式：";
            List<SaleBuyInfoView.ZpInfoValueList> valueLists = new ArrayList<>();
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = marketAreaSBean.getSellForm();//出售形式
            valueLists.add(valueList);
            info.value = valueLists;
            dataList.add(info);
        }
        // A non-transfer sale produces three rows: the sell form, one icon-marked value per write
        // entry, and a fixed retained-income row whose img of 0 shows no icon. A transfer sale
        // produces only the sell form and the write entries. An empty write list still adds its
        // row, which then shows only a label.
        if (!marketAreaSBean.isSellFormTransfer()) {
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "许可使用：";
            List<SaleBuyInfoView.ZpInfoValueList> valueLists = new ArrayList<>();
            for (String str:list ){
                valueList = new SaleBuyInfoView.ZpInfoValueList();
                valueList.value = str;
                valueList.img = 1;
                valueLists.add(valueList);
            }
            info.value = valueLists;
            dataList.add(info);
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "保留收益权：";
            valueLists = new ArrayList<>();
            valueList = new SaleBuyInfoView.ZpInfoValueList();
            valueList.value = "10%(授权期限内每季度同步报表)";
            valueList.img = 0;
            valueLists.add(valueList);
            info.value = valueLists;
            dataList.add(info);
        } else {
            info = new SaleBuyInfoView.ZpInfo();
            info.title = "转让权利：";
            List<SaleBuyInfoView.ZpInfoValueList> valueLists = new ArrayList<>();
            for (String str:list ){
                valueList = new SaleBuyInfoView.ZpInfoValueList();
                valueList.value = str;
                valueList.img = 1;
                valueLists.add(valueList);
            }

            info.value = valueLists;
            dataList.add(info);
        }
        setListData(dataList);
    }


    /**
     * Builds one row as a horizontal layout holding the title text and a vertical column of
     * values. It expects item.value to be non-null.
     */
    private View getChildInfoView(SaleBuyInfoView.ZpInfo item, int position) {
        LinearLayout root = new LinearLayout(getContext());
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.HORIZONTAL);
        TextView leftTextView = new TextView(getContext());
        leftTextView.setLayoutParams(defaultLayoutParams);
        // The 14dp left padding indents the label inside the row. A text size of 13 is in sp, the
        // TextView default unit.
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.design_14dp);
        leftTextView.setPadding(paddingLeft, 0, 0, 0);
        leftTextView.setText("" + item.title);
        leftTextView.setTextSize(13);
        leftTextView.setTextColor(Color.parseColor("#ff1e1e1e"));
        LinearLayout rightLayout = new LinearLayout(getContext());
        rightLayout.setLayoutParams(defaultLayoutParams);
        rightLayout.setOrientation(LinearLayout.VERTICAL);
        // This 8dp top margin applies to every pair line after the first and to a leftover single
        // value.
        MarginLayoutParams layoutParams1 = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.design_8dp), 0, 0);
        //-----右边----------
        MarginLayoutParams valueLayoutParams1 = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This 10dp left margin separates the second value of a pair from the first.
        valueLayoutParams1.setMargins(getResources().getDimensionPixelOffset(R.dimen.design_10dp), 0, 0, 0);
        int rightSize = item.value.size();
        // Two or more values are laid out in pairs. For example, 5 values give myintLll = 2 and
        // yushus = 1, so lines hold values 0–1 and 2–3 and value 4 gets its own line. Four values
        // give two full lines and no leftover.
        if (rightSize >= 2) {
            int myintLll = rightSize / 2;
            int yushus = rightSize % 2;
            for (int i = 0; i < myintLll; i++) {
                int begin = i * 2;
                LinearLayout layoutTmp = new LinearLayout(getContext());
                layoutTmp.setLayoutParams(defaultLayoutParams);
                layoutTmp.setOrientation(LinearLayout.HORIZONTAL);
                // Later lines switch to the margin params so each gets the 8dp top gap. The first
                // line keeps the plain wrap-content params.
                if (i != 0) {
                    layoutTmp.setLayoutParams(layoutParams1);
                }
                View v = getChildInfoRightView(item.value.get(begin));
                View v2 = getChildInfoRightView(item.value.get(begin + 1));
                v2.setLayoutParams(valueLayoutParams1);
                layoutTmp.addView(v);
                layoutTmp.addView(v2);
                rightLayout.addView(layoutTmp);
            }
            // An odd count leaves the last value unpaired, and it goes alone into the column below
            // the pairs.
            if (yushus > 0) {
                View v = getChildInfoRightView(item.value.get(rightSize - 1));
                v.setLayoutParams(layoutParams1);
                rightLayout.addView(v);
            }
        } else {
            // Zero or one value is added without margins, so an empty value list leaves the label
            // alone in the row.
            for (int i = 0; i < rightSize; i++) {
                View v = getChildInfoRightView(item.value.get(i));
                rightLayout.addView(v);
            }
        }
        root.addView(leftTextView);
        root.addView(rightLayout);
        return root;
    }


    /**
     * Creates one grey value text. Concatenating with an empty string renders a null value as the
     * text "null" instead of throwing.
     */
    private View getChildInfoRightView(SaleBuyInfoView.ZpInfoValueList item) {
        TextView leftTextView = new TextView(getContext());
        leftTextView.setLayoutParams(defaultLayoutParams);
        leftTextView.setText("" + item.value);
        leftTextView.setTextSize(12);
        leftTextView.setTextColor(Color.parseColor("#ff999999"));
        // Only img equal to 1 adds the icon, placed at the end of the text. Zero or any other
        // value shows plain text.
        if (1 == item.img) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.zhaunrangquanliok, null);
            // setCompoundDrawables uses the bounds already set on the drawable, so this 13dp
            // square decides the icon size.
            if (drawable != null)
                drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.design_13dp), getResources().getDimensionPixelOffset(R.dimen.design_13dp));
            //给右边设置图片
            leftTextView.setCompoundDrawables(null, null, drawable, null);
            leftTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.design_5dp));
        }
        return leftTextView;
    }


}
