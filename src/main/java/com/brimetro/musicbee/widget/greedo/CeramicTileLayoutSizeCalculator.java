/*
 * Splits a run of items into justified rows and caches three things: a tile size for each layout
 * position, a row index for each position, and for each row its height, item count and first
 * position. Lookups fill these lists lazily. sizeForChildAtPosition, getRowForChildPosition and
 * getInfoForRow call computeChildSize, which resumes after the last cached size. It keeps adding
 * items to a pending row until the height that fills the content width falls to the limit. A
 * delegate supplies the header and footer flags, each item's aspect ratio and the lower limit.
 * setContentWidth and the delegate must be set before any lookup, and a change of width or line
 * height clears the caches.
 */
package com.brimetro.musicbee.widget.greedo;

import java.util.ArrayList;
import java.util.List;

/**
 * 想法很简单,就是根据子节点相对大小，分行,返回起位置与子节点位置索引的关系
 * <p>
 * 首先是建立子节点大小好行的映射关系
 */

public abstract class CeramicTileLayoutSizeCalculator {

    /**
     * Sentinel meaning no content width has been set yet; computeChildSize throws while the width
     * still equals it.
     */
    protected final int INVALID_CONTENT_WIDTH = -1;

    /**
     * Layout position the header takes when the delegate reports one.
     */
    private final int HEADER_POSITION = 0;
    protected SizeCalculatorDelegate mSizeCalculatorDelegate;
    //大小内容宽
    protected int mContentWidth = INVALID_CONTENT_WIDTH;
    //行高
    protected int mMaxLineHeight = -1;
    //item的数量
    protected int mItemCount = 0;

    /**
     * Heights written onto the header and footer sizes on every lookup, since the layout pass
     * stores both with height 0.
     */
    private int mHeaderHeight = 0;
    private int mFooterHeight = 0;
    //通过子大小
    protected List<Size> mSizeForChildAtPosition;
    //行info
    protected List<RowInformation> mInfoForRow;
    //返回行位置
    protected List<Integer> mRowForChildPosition;
    /**
     * Reset to 0 at the start of each layout pass and read through getLastNumber.
     */
    protected int mLastNumber = 0;

    public CeramicTileLayoutSizeCalculator() {
        mSizeForChildAtPosition = new ArrayList<Size>();
        mInfoForRow = new ArrayList<RowInformation>();
        mRowForChildPosition = new ArrayList<Integer>();
        mItemCount = 0;
    }

    /**
     * Clears all three caches so the next lookup recomputes from position 0. mItemCount is zeroed
     * too, so setItemCount has to be called again before laying out.
     */
    public void reset() {
        mSizeForChildAtPosition.clear();
        mInfoForRow.clear();
        mRowForChildPosition.clear();
        mItemCount = 0;
    }

    public void setSizeCalCulatorDelegate(SizeCalculatorDelegate delegate) {
        mSizeCalculatorDelegate = delegate;
    }

    public boolean isHasFooter() {
        return mSizeCalculatorDelegate.isHasFooter();
    }

    public boolean isHasHeader() {
        return mSizeCalculatorDelegate.isHasHeader();

    }

    /**
     * Only a real change resets the caches, so repeated calls with the same width keep the rows
     * already computed.
     */
    public void setContentWidth(int mContentWidth) {
        if (this.mContentWidth != mContentWidth) {
            this.mContentWidth = mContentWidth;
            reset();
        }
    }

    public void setMaxLineHeight(int mMaxLineHeight) {
        // Stores a third of the given value and compares against that third. Passing 900 twice
        // stores 300 and resets only on the first call.
        if (this.mMaxLineHeight != mMaxLineHeight / 3) {

            /**
             * 这里是固定的值，我应该是写死,这个可以再想办法去拿下
             */
            this.mMaxLineHeight = mMaxLineHeight / 3;
            reset();
        }

    }

    public int getMaxLineHeight() {
        return mMaxLineHeight;
    }

    public void setItemCount(int itemCount) {
        mItemCount = itemCount;
    }

    /**
     * Lays out up to the requested position if needed. Positions still outside the cache, negative
     * or past what the pass produced, get a 0 by 0 size. The cached Size object itself is
     * returned, with header or footer height written into it.
     */
    public Size sizeForChildAtPosition(int position) {
        if (position >= mSizeForChildAtPosition.size()) {
            computeChildSize(position);
        }
        if (position < mSizeForChildAtPosition.size() && position >= 0) {
            Size size = mSizeForChildAtPosition.get(position);

            if (isHasHeader() && (position == HEADER_POSITION)) {
                size.mHeight = mHeaderHeight;
            } else if (isHasFooter() && (position == mItemCount - 1)) {
                size.mHeight = mFooterHeight;
            }

            return size;
        } else {
            return new Size(0, 0);
        }
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    public void setFooterHeight(int footerHeight) {
        mFooterHeight = footerHeight;
    }

    /**
     * Lays out more items until an entry for this row exists.
     */
    public RowInformation getInfoForRow(int row) {
        if (row >= mInfoForRow.size()) {
            computeFirstChildPositionsUpToRow(row);

        }
        return mInfoForRow.get(row);
    }

    public int getRowForChildPosition(int position) {
        if (position >= mRowForChildPosition.size()) {
            computeChildSize(position);
        }

        return mRowForChildPosition.get(position);
    }

    /**
     * Repeatedly asks computeChildSize for one position past the cached sizes until mInfoForRow
     * reaches the requested row.
     */
    private void computeFirstChildPositionsUpToRow(int row) {
        while (row >= mInfoForRow.size()) {
            computeChildSize(mSizeForChildAtPosition.size() + 1);

        }

    }
    //选出一个最好的
    protected  void  computeChildSize(final int targetPosition){
        if (mContentWidth == INVALID_CONTENT_WIDTH) {
            throw new RuntimeException("Invalid content width. Did you forget to set it?");
        }
        if (mSizeCalculatorDelegate == null) {
            throw  new  RuntimeException("Size calculator delegate is missing. Did you forget to set it?");
        }
        mLastNumber = 0;
        // Resumes where the previous pass stopped: the next uncached position, and the row after
        // the last one assigned.
        int position = mSizeForChildAtPosition.size();
        int lastNumber = position;
        int currentRow = 0;
        if (mRowForChildPosition.size() > 0) {
            currentRow = mRowForChildPosition.get(mRowForChildPosition.size()-1) + 1;
        }
        List<Double> accumulatedAspectRatios = new ArrayList<>();
        int min = 0;
        double accumulatedHeight = 0;
        int maxHeight = Integer.MAX_VALUE;
        // 1 when a header occupies position 0; subtracted from layout positions to get the
        // delegate's data indexes.
        int bounded_layout_height = isHasHeader() ? 1 : 0;
        int footer = isHasFooter() ? 1 : 0;

        // Keeps going past targetPosition while the pending row is still open, so a request does
        // not stop with a half-built row unless the footer slot returns first.
        while (position <= targetPosition || maxHeight > Math.min(min, mMaxLineHeight)) {
            // The header gets a full-width row of its own with stored height 0. lastNumber moves
            // to 1 so calculateMin sees the first content index.
            if (bounded_layout_height != 0 && (position == HEADER_POSITION)) {
                mRowForChildPosition.add(currentRow);
                mInfoForRow.add(new RowInformation(0, 1, HEADER_POSITION));
                mSizeForChildAtPosition.add(new Size(mContentWidth, 0));
                currentRow++;
                lastNumber = 1;
            } else if (position == mItemCount - footer) {
                if (footer != 0) {
                    mRowForChildPosition.add(currentRow);
                    mInfoForRow.add(new RowInformation(0, 1, mItemCount - 1));
                    mSizeForChildAtPosition.add(new Size(mContentWidth, 0));

                }
                return;
            } else {
                double aspectRatio = mSizeCalculatorDelegate.aspectRatioForIndex(position - (bounded_layout_height));
                // accumulatedHeight is really the sum of aspect ratios. Dividing the content width
                // by it gives the height at which the pending items exactly fill the row.
                accumulatedHeight += aspectRatio;

                accumulatedAspectRatios.add(aspectRatio);

                maxHeight = calculateHeight(mContentWidth, accumulatedHeight);

                min = mSizeCalculatorDelegate.calculateMin(lastNumber - (bounded_layout_height), accumulatedAspectRatios.size());

                // Example with width 1000 and a stored line height of 300, assuming the delegate's
                // min is above 300. Ratios 1.5 then 1.0 give heights 667 then 400, so the row
                // stays open. Adding another 1.5 makes the sum 4.0 and the height 250, which
                // closes the row.
                boolean isOverHeight = maxHeight <= Math.min(min, mMaxLineHeight);

                int accumulatedCount = accumulatedAspectRatios.size();

                if (isOverHeight) {
                    mInfoForRow.add(new RowInformation(maxHeight, accumulatedCount, position - accumulatedCount + 1));
                    //这里是最后一个item,始终避免浮点数计算误差.所以最后一个取剩余宽度
                    int remainContentWidth = mContentWidth;

                    for (int i = 0; i < accumulatedCount; i++) {
                        // Widths are ceil(ratio × height), giving 375, 250 and 375 in the example
                        // above. Each is clipped to the width still left, so rounding up cannot
                        // push the row past mContentWidth.
                        int width = Math.min(remainContentWidth, calculateWidth(maxHeight, accumulatedAspectRatios.get(i)));
                        mSizeForChildAtPosition.add(new Size(width, maxHeight));
                        mRowForChildPosition.add(currentRow);
                        remainContentWidth -= width;
                    }
                    // Clearing the accumulators and setting maxHeight back to Integer.MAX_VALUE
                    // restarts the loop condition for the next row.
                    accumulatedAspectRatios.clear();
                    currentRow++;
                    accumulatedHeight = 0;
                    min = 0;
                    maxHeight = Integer.MAX_VALUE;
                } else if (isLast(accumulatedCount)) {
                    currentRow = calculateLastSize(currentRow, position, accumulatedCount, Integer.MAX_VALUE, accumulatedAspectRatios);
                    currentRow+=1;
                    min =0;
                    maxHeight = Integer.MAX_VALUE;
                }
            }
            position++;
        }

    }

    private  boolean isLast(int accumulatedCount){
        int footer  = isHasFooter() ? 1:0;
        return (mItemCount - mSizeForChildAtPosition.size() - footer ==accumulatedCount);
    }

    public int getLastNumber() {
        return mLastNumber;
    }

    /**
     * Hook for the trailing items; computeChildSize treats the return value as the row they end
     * in. The base version adds nothing and returns 0.
     */
    protected int calculateLastSize(int number, int position, int accumulatedCount, int maxHeight, List<Double> accumulatedAspectRatios) {
        return 0;
    }

    protected int calculateWidth(int height, double aspectRatio) {
        return (int) Math.ceil(aspectRatio * height);
    }

    /**
     * Row height for a sum of aspect ratios, rounded up; for example, 1000 / 2.5 gives 400.
     */
    private int calculateHeight(int width, double aspectRatio) {
        return (int) Math.ceil(width / aspectRatio);
    }

    /**
     * Supplies the header and footer flags, each content item's aspect ratio by data index (header
     * excluded), and calculateMin. computeChildSize calls calculateMin with the pass's starting
     * data index and the pending item count.
     */
    public interface SizeCalculatorDelegate {
        boolean isHasHeader();

        boolean isHasFooter();

        double aspectRatioForIndex(int index);

        int calculateMin(int aspectRatioSize, int aspectRatioPosiion);
    }
}
