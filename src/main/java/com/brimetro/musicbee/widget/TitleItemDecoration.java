/*
 * Draws a heading strip with an item's letter above each item whose letter differs from the item
 * before it. getItemOffsets reserves the strip's height, onDraw paints the strip in that gap, and
 * onDrawOver paints the top visible item's heading over the list at the top padding. Positions
 * index mDatas directly, so the list is expected to follow the adapter's order.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.brimetro.musicbee.model.bean.FirstLetterBean;

import java.util.List;

/**
 * Letter headings for an alphabetical list (countries by their first letter): a heading row is
 * drawn above the first item of each letter, and the heading of the letter at the top stays
 * pinned, pushed up by the next one.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only the reference is kept, so headings follow whatever the list holds when the list is laid
     * out and drawn.
     */
    private final List<FirstLetterBean> mDatas;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTextPaddingLeft;

    public TitleItemDecoration(Context context, List<FirstLetterBean> datas) {
        mDatas = datas;
        // 30dp in pixels, truncated; at density 2.0 this is 60px, used both as the reserved gap
        // and as the strip height.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mBackgroundPaint.setColor(Color.parseColor("#F5F5F5"));
    }

    private String letterAt(int position) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter position;
        // that and any index past the list give null, so such a view gets no heading.
        if (position < 0 || position >= mDatas.size()) return null;
        return mDatas.get(position).getLetters();
    }

    private boolean startsSection(int position) {
        String letter = letterAt(position);
        if (letter == null) return false;
        // For letters A, A, B, positions 0 and 2 start sections and position 1 does not;
        // TextUtils.equals also treats two null letters as equal.
        return position == 0 || !TextUtils.equals(letter, letterAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top inset is set, and only for section starts; drawTitle later fills exactly
        // this gap.
        outRect.set(0, startsSection(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The reserved inset lies above the child's top margin, so the strip ends at the
                // margin's top and starts mTitleHeight above it.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = letterAt(position);
        if (letter == null) return;
        int top = parent.getPaddingTop();
        // Saving and restoring the canvas keeps the push-up translation from shifting anything
        // drawn after this decoration.
        int save = c.save();
        // The next section's heading pushes the pinned one up.
        if (startsSection(position + 1) && first.getBottom() < top + mTitleHeight) {
            // With top padding 0, a 60px strip and the first item's bottom at 40, the shift is 40
            // - 0 - 60 = -20, so the pinned strip ends where the next section's strip begins.
            c.translate(0, first.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, letter);
        c.restoreToCount(save);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String letter) {
        c.drawRect(left, top, right, top + mTitleHeight, mBackgroundPaint);
        // The background is still drawn when there is no letter.
        if (letter == null) return;
        mTextPaint.getTextBounds(letter, 0, letter.length(), mBounds);
        // The baseline is the strip's centre plus half the glyph bounds' height; for a 60px strip
        // and 20px bounds it lands 40px below the top.
        c.drawText(letter, left + mTextPaddingLeft, top + mTitleHeight / 2f + mBounds.height() / 2f, mTextPaint);
    }
}
