/*
 * Sets the gap below each post-list row from its own view type, the view type used as "next", and
 * the adapter's data. It then paints every gap white in onDraw. The data checks run last and
 * override the type-based choice; three view types skip all checks and get no gap.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.tencent.bugly.crashreport.CrashReport;

public class PostListItemDecoration extends RecyclerView.ItemDecoration{

    private int marginBottom;
    /**
     * Opaque white, used to fill the gap rectangles.
     */
    private Paint mPaint;

    public PostListItemDecoration(int marginBottom) {
        this.marginBottom = marginBottom;
        mPaint = new Paint();
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemPosition = parent.getChildAdapterPosition(view);
        int type = adapter.getItemViewType(itemPosition);


        // These three types get a zero gap and return before the "next" and data checks run.
        if (type == 1365 | type == 819 | type == 273) {
            outRect.bottom = 0;
            return;
        }

        int next;
        // With an open session, "next" reads the current position's type; otherwise it reads the
        // following position's type.
        if (Session.isSessionOpend()) next = adapter.getItemViewType(itemPosition);
        else next = adapter.getItemViewType(itemPosition+1);

        // Example: if next is 2 and this row is 13, the gap is 0; if next is 2 and this row is 5,
        // it is marginBottom.
        if (next == 2 | next == 3) {
            if ((type == 14) || (type == 13)) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = marginBottom;
            }
        } else if (next == 13 || next == 14) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = marginBottom;
        }

        // An IndexOutOfBoundsException is reported to Bugly and swallowed, leaving whatever bottom
        // value was set before it.
        try {
            if (adapter instanceof BasePostsListAdapter) {
                BasePostsListAdapter postsListAdapter = (BasePostsListAdapter) adapter;
                // When the following item is a GroupOrder, the gap is 0 under an
                // InterestGroups.Tab row and marginBottom under any other row.
                if (itemPosition + 1 < postsListAdapter.getData().size() && postsListAdapter.getData().get(itemPosition + 1) instanceof GroupOrder)
                    if (postsListAdapter.getData().get(itemPosition) instanceof InterestGroups.Tab)
                        outRect.bottom = 0;
                    else outRect.bottom = marginBottom;
                // A GroupOrder row gets no gap, overriding everything set above.
                if (itemPosition < postsListAdapter.getData().size() && postsListAdapter.getData().get(itemPosition) instanceof GroupOrder)
                    outRect.bottom = 0;
            }
        } catch (IndexOutOfBoundsException e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, where getItemOffsets leaves its gap.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + marginBottom;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
