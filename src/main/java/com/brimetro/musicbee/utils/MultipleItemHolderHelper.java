/*
 * Builds a fixed grid of item cells inside a vertical LinearLayout and fills it from a list.
 * onCreateView must run before onBindView. It adds maxRow horizontal rows with spacer views
 * between cells and between rows, so rows and cells sit at even child indexes and spacers at odd
 * ones. onBindView binds the first items to cells in row order, makes unused cells invisible and
 * hides rows past the last one in use. A tapped cell's tag carries its list position to
 * onPhotoClick, and all sizes and binding come from IHolderHelperListener.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 发布作品时候提交图片的绑定类
 *
 */
public class MultipleItemHolderHelper<T> implements View.OnClickListener {

    /**
     * container布局
     */
    private LinearLayout mContainer;
    /**
     * 图片的list
     */
    private List<T> mItemList;
    /**
     * context
     */
    private final Context mContext;
    /**
     * 监听
     */
    private final IHolderHelperListener mListener;

    /**
     * A null listener is rejected at once, because every layout and binding step calls it.
     */
    public MultipleItemHolderHelper(Context mContext, IHolderHelperListener listener) {
        if (listener == null) {
            throw new IllegalStateException("view holder listener is null");
        }
        this.mContext = mContext;
        this.mListener = listener;
    }

    /**
     * 绑定容器布局
     */
    public void onCreateView(LinearLayout viewContainer) {
        int maxRow = mListener.getMaxRow();
        int maxCount = mListener.getCountPerRow();
        this.mContainer = viewContainer;
        // Clearing first lets a repeated onCreateView rebuild the grid instead of appending to it.
        mContainer.removeAllViews();
        for (int i = 0; i < maxRow; i++) {
            LinearLayout hContainer = new LinearLayout(mContext);
            hContainer.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < maxCount; j++) {
                // The item layout's root must be a FrameLayout, or this cast throws.
                FrameLayout mLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(mListener.getLayoutResId(), hContainer, false);
                hContainer.addView(mLayout);
                // Spacers go only between cells, so a row of n cells has 2n-1 children and its
                // cells sit at even indexes, which the binding loop steps through by 2.
                if (j != maxCount - 1) {
                    hContainer.addView(new View(mContext), new LinearLayout.LayoutParams(mListener.getHSpace(), LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            // With zero cells per row the row is empty and is skipped, along with its spacer.
            if (hContainer.getChildCount() > 0) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mContainer.addView(hContainer, params);
                // A vertical spacer follows every row but the last.
                if (i != maxRow - 1) {
                    View v = new View(mContext);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mListener.getVSpace());
                    mContainer.addView(v, params);
                }
            }
        }
    }

    /**
     * 绑定顺序
     */
    public void onBindView(List<T> images) {
        // The list is kept by reference; onClick later reads it, so later changes to it affect
        // which item a tap reports.
        this.mItemList = images;
        showPhotoForMaxRow();
    }

    /**
     * 显示单独的图片
     */
    private void showPhotoForMaxRow() {
        int count = mItemList.size();
        int childCount = mContainer.getChildCount();

        // Earlier binds may have hidden spacers with GONE; they are shown again here, and the row
        // loop below re-shows every row before the tail is hidden.
        setSpaceVisible();
        // Index of the last row that holds an item: 5 items at 3 per row give (5-1)/3 = 1, so rows
        // 0 and 1 stay. With 0 items, -1/3 truncates to 0, so the first row stays with all its
        // cells invisible.
        int mRow = (count - 1) / mListener.getCountPerRow();

        int rowIndex = 0;
        for (int i = 0; i < childCount; i += 2, rowIndex++) {
            LinearLayout childView = (LinearLayout) mContainer.getChildAt(i);
            childView.setVisibility(View.VISIBLE);

            int itemCount = childView.getChildCount();
            int cellIndex = 0;
            for (int j = 0; j < itemCount; j += 2, cellIndex++) {
                // For example, row 1, cell 2 at 3 per row is position 5.
                int position = rowIndex * mListener.getCountPerRow() + cellIndex;
                View v = childView.getChildAt(j);
                if (position < count) {
                    v.setTag(position);
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                    mListener.displayItem(v, mItemList.get(position));
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells
                    // keep their column widths.
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 多余的行（含最后一行后的间隔）隐藏
        for (int i = mRow * 2 + 1; i < childCount; i++) {
            // With mRow 1 hiding starts at child 3, the spacer after row 1, so no trailing gap is
            // left below the last shown row.
            mContainer.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void setSpaceVisible() {
        for (int i = 1; i < mContainer.getChildCount(); i += 2) {
            mContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer position set during binding; only cells given an item get this
        // listener.
        int position = Integer.parseInt(view.getTag().toString());
        // Nothing is reported when the list is missing or empty.
        if (mItemList != null && mItemList.size() > 0) {
            mListener.onPhotoClick(mItemList, position);
        }
    }

    /**
     * item holder 函数
     */
    public interface IHolderHelperListener<T> {

        /**
         * 获取需要绑定的布局id
         *
         * @return
         */
        int getLayoutResId();

        /**
         * 最制定的最大行数
         *
         * @return
         */
        int getMaxRow();

        /**
         * 获取每行布局的最大个数
         *
         * @return
         */
        int getCountPerRow();

        /**
         * 获取横向间距
         *
         * @return
         */
        int getHSpace();

        /**
         * 获取纵向间距
         *
         * @return
         */
        int getVSpace();

        /**
         * 绑定item
         *
         * @param view 当前位置的view
         * @param item 数据
         */
        void displayItem(View view, T item);

        /**
         * 点击的函数
         *
         * @param list
         * @param position
         */
        void onPhotoClick(List<T> list, int position);
    }

}
