/*
 * Replaces the base row-filling pass with rows of at most two tiles, still filling the same three
 * caches and adding the same header and footer entries. Two consecutive items share one height
 * chosen so their widths add up to the content width. If the first width falls outside 20% to 80%
 * of the content width, the first item instead takes a full-width row alone. A lone final item
 * also gets a full-width row. mMaxLineHeight and calculateMin play no part here.
 */
package com.brimetro.musicbee.widget.greedo;

import java.util.ArrayList;
import java.util.List;

public class LastPictureSizeCalculator extends CeramicTileLayoutSizeCalculator {

    /**
     * Lower bound for the first width of a pair, as a fraction of content width; the upper bound
     * is one minus it.
     */
    private final float MIN_WIDTH_RATIO = .2f;
    /**
     * Fallback height of a full-width single tile, as a fraction of content width.
     */
    private final float SIMPLE_RATIO = 9f/16f;
    /**
     * A single tile keeps its natural height only strictly between this and MIN_SIMPLE_RATIO times
     * the content width.
     */
    private final float MAX_SIMPLE_RATIO= 2/3f;

    private final float MIN_SIMPLE_RATIO= 1/3f;

    private final  int MAX_COLUMN = 2;

    @Override
    protected  void  computeChildSize(final int targetPosition){
        if (mContentWidth == INVALID_CONTENT_WIDTH) {
            throw new RuntimeException("Invalid content width. Did you forget to set it?");
        }
        if (mSizeCalculatorDelegate == null) {
            throw  new  RuntimeException("Size calculator delegate is missing. Did you forget to set it?");
        }
        mLastNumber = 0;
        // Inside the content branch, position equals the number of cached sizes, because each
        // branch adds exactly as many sizes as it advances position.
        int position = mSizeForChildAtPosition.size();
        int currentRow = 0;
        if (mRowForChildPosition.size() > 0) {
            currentRow = mRowForChildPosition.get(mRowForChildPosition.size()-1) + 1;
        }
        int bounded_layout_height = isHasHeader() ? 1 : 0;
        int footer = isHasFooter() ? 1 : 0;

        // Unlike the base pass there is no look-ahead: the loop stops once position passes
        // targetPosition, overshooting by one when a pair is placed.
        while (position <= targetPosition ) {
            if (bounded_layout_height != 0 && (position == 0)) {
                mRowForChildPosition.add(currentRow);
                mInfoForRow.add(new RowInformation(0, 1, 0));
                mSizeForChildAtPosition.add(new Size(mContentWidth, 0));
                currentRow++;
            } else if(position < mItemCount - footer) {
                //一个会好点
                if (mItemCount - mSizeForChildAtPosition.size() - footer == 1) {
                    int height = (int) (mContentWidth * SIMPLE_RATIO);
                    mInfoForRow.add(new RowInformation(height, 1, position));
                    mSizeForChildAtPosition.add(new Size(mContentWidth, height));
                    mRowForChildPosition.add(currentRow);
                    position++;
                    currentRow++;
                    continue;
                }
                //两个最好
                double totalRatio =0;

                // At least two items remain here, so reading the next item's ratio stays inside
                // the data.
                for (int i = 0; i < MAX_COLUMN;i++) {
                    totalRatio += mSizeCalculatorDelegate.aspectRatioForIndex(position-bounded_layout_height+i);
                }

                // Truncated height at which the two tiles together span the content width.
                int rowHeight =(int)(mContentWidth/totalRatio);

                List<Integer> widthList = new ArrayList<>();

                for (int j =0 ; j< MAX_COLUMN;j++) {
                    double rate = mSizeCalculatorDelegate.aspectRatioForIndex(position-bounded_layout_height+j);
                    // Rounded to the nearest pixel rather than clipped, so the pair's total may
                    // differ slightly from mContentWidth.
                    widthList.add((int)(rowHeight*rate+.5));
                }

                int minWidth =(int)(mContentWidth *MIN_WIDTH_RATIO);

                int maxWidth =(int)(mContentWidth *(1- MIN_WIDTH_RATIO));

                int firstWidth = widthList.get(0);

                // Example with width 1000, ratios 1.0 and 1.5: the total 2.5 gives height 400 and
                // widths 400 and 600. Since 400 lies between 200 and 800, the pair shares the row.
                if (firstWidth >minWidth&&firstWidth<maxWidth) {
                    mInfoForRow.add(new RowInformation(rowHeight, MAX_COLUMN, position));
                    for(int i = 0;i<MAX_COLUMN;i++) {
                        mSizeForChildAtPosition.add(new Size(widthList.get(i),rowHeight));
                        mRowForChildPosition.add(currentRow);
                    }

                    position+=MAX_COLUMN;
                    currentRow++;
                } else {
                    //把第一张图片算一算
                    //第一张图片特殊处理一下
                    double rate = mSizeCalculatorDelegate.aspectRatioForIndex(position-bounded_layout_height+0);

                    // Example with ratios 0.2 and 2.0: the height is 454 and the first width 91,
                    // below 200, so item 0 goes alone. Its natural height 1000 / 0.2 = 5000 is
                    // outside the one-third to two-thirds range, so the row uses 562 instead.
                    int h =(int)(mContentWidth/rate);
                    //2/3 ~ 1/3 自适应
                   if ( (h<mContentWidth*MAX_SIMPLE_RATIO)&& (h>mContentWidth*MIN_SIMPLE_RATIO)) {
                       mInfoForRow.add(new RowInformation(h, 1, position));
                       mSizeForChildAtPosition.add(new Size(mContentWidth,h));
                       mRowForChildPosition.add(currentRow);
                   } else  {
                       mInfoForRow.add(new RowInformation((int)(mContentWidth *SIMPLE_RATIO), 1, position));
                       mSizeForChildAtPosition.add(new Size(mContentWidth,(int)(mContentWidth *SIMPLE_RATIO)));
                       mRowForChildPosition.add(currentRow);
                   }

                    position++;
                    currentRow++;
                }
                continue;

            } else {
                // At or past the footer slot. With a footer, it gets a full-width row of stored
                // height 0; without one, nothing is added and positions are skipped up to the
                // target.
                if (footer != 0) {
                    mRowForChildPosition.add(currentRow);
                    mInfoForRow.add(new RowInformation(0, 1, mItemCount - 1));
                    mSizeForChildAtPosition.add(new Size(mContentWidth, 0));
                }
            }
            position++;
        }
    }

}
