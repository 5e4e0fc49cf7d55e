/*
 * Adds horizontal gaps around items of a horizontally laid-out list. The first item gets the edge
 * space on its left, the last gets the item gap on its left and the edge space on its right, and
 * every other item gets only the item gap on its left.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HListItemDecoration  extends  RecyclerView.ItemDecoration{

    //第一个 和最后一个的间距
    private int mFirstOrEndSpace;

    //中间item 水平间距
    private int mHSpace ;

    public  HListItemDecoration(int firstAndEndSpace,int horizontalSpace){
        mFirstOrEndSpace = firstAndEndSpace;
        mHSpace = horizontalSpace ;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Holds the last index, not the count; for 5 items it is 4.
        int itemCount = adapter.getItemCount() - 1;
        // Example with edge 16 and gap 8 over 3 items: item 0 gets left 16, item 1 left 8, item 2
        // left 8 and right 16. With a single item, position 0 takes the first branch, so it gets
        // no right space.
        int itemPosition = parent.getChildAdapterPosition(view);
        //当前位置为第一个
        if (itemPosition == 0) {
            outRect.left = mFirstOrEndSpace;
        }
        //最后一个
        else if (itemPosition == itemCount) {
            outRect.left = mHSpace;
            outRect.right = mFirstOrEndSpace;
        } else {  //中间item
            outRect.left = mHSpace;
        }
    }

}
