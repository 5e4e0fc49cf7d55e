/*
 * Lays out a list of photos as rows of tiles inside a vertical LinearLayout and links each tile to
 * a full-screen preview. onBindView clears the layout, drops entries without a positive width and
 * height, and fills up to mRow rows with at most mMaxItemPerRow photos each. genRowLayout builds
 * each row's views and appends their holders to mImageViewHolders, and bindRow then sizes, loads
 * and wires every tile. Holders are appended in the same order as the kept photos, so a holder's
 * index in mImageViewHolders equals its photo's index in the filtered list; both the row binding
 * and computeBoundsBackward depend on this. A tap builds preview entries for every kept photo,
 * records the tiles' screen bounds and opens the preview at the tapped photo.
 */
package com.brimetro.musicbee.widget.group;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PreViewInfo;
import com.previewlibrary.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TileHolderHelper {

    /**
     * Width-to-height ratio of 16:9, used for a lone tile whose estimated height falls outside the
     * allowed band.
     */
    private final float SIMPLE_RATIO = 1.7777778f;
    /**
     * Lower and upper bounds of that band, as fractions of the screen width: on a 1080-pixel-wide
     * screen a lone tile's estimated height must lie between 360 and 720.
     */
    private final float MIN_SIMPLE_RATIO = 0.33333334f;
    private final float MAX_SIMPLE_RATIO = 0.6666667f;
    private final float MAX_WIDTH_RATIO = 3.0f; // 显示的宽高比例最大值
    private final float MIN_WIDTH_RATIO = 0.2f; // 显示的宽高比例最小值
    private final Context mContext;
    private final IHolderListener mHolderListener;
    /**
     * Every holder created by the current bind, in creation order; cleared at the start of each
     * bind.
     */
    private final List<ImageViewHolder> mImageViewHolders;
    private final int mSpacingSize;
    private final int mUniformItemHeight; // 均匀放大限制的图片的高度
    private final float mUniformContainerHWRatio; // 容器的长宽比，如果设置了，则会对图片进行均匀放大处理，而不是像素拉伸处理
    private final int mMaxItemPerRow;
    private final int mRow;
    private List<PreViewInfo> mPreViewInfos;
    /**
     * Display width in pixels, read once at construction.
     */
    private int screenSize;

    /**
     * All public constructors delegate here. A uniform height of 0 or a ratio of 0.0 turns that
     * mode off, and if both are positive the height wins in genRowLayout.
     */
    private TileHolderHelper(final Context context, final IHolderListener listener, final int maxItemPerRow, final int row,
                             final int spacingSize, final int uniformItemHeight, final float uniformContainerHWRatio) {
        mContext = context;
        mHolderListener = listener;
        mImageViewHolders = new ArrayList<>();
        this.mMaxItemPerRow = maxItemPerRow;
        this.mRow = row;
        this.mSpacingSize = spacingSize;
        this.mUniformItemHeight = uniformItemHeight;
        this.mUniformContainerHWRatio = uniformContainerHWRatio;
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        screenSize = displayMetrics.widthPixels;
    }

    public TileHolderHelper(final Context context, final IHolderListener listener, final int maxItemPerRow,
                            final int row, final int spacingSize) {
        this(context, listener, maxItemPerRow, row, spacingSize, 0, 0.0f);
    }

    public TileHolderHelper(final Context context, final IHolderListener listener, final int maxItemPerRow,
                            final int row, final int spacingSize, final int uniformItemHeight) {
        this(context, listener, maxItemPerRow, row, spacingSize, uniformItemHeight, 0.0f);
    }

    public TileHolderHelper(final Context context, final IHolderListener listener, final int maxItemPerRow,
                            final int row, final int spacingSize, final float uniformContainerHWRatio) {
        this(context, listener, maxItemPerRow, row, spacingSize, 0, uniformContainerHWRatio);
    }

    /**
     * A null or empty list returns without touching the layout, so views from a previous bind stay
     * shown.
     */
    public void onBindView(final LinearLayout linearLayout, final List<MediaInfo> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        bindViewInternal(linearLayout, values);
    }

    /**
     * Keeps only photos whose width and height are both positive, since bindRow divides width by
     * height; order is preserved.
     */
    private List<MediaInfo> filterValidBeans(final List<MediaInfo> beans) {
        List<MediaInfo> validBeans = new ArrayList<>();
        for (MediaInfo id : beans) {
            if (id.getPhotoWidth() > 0 && id.getPhotoHeight() > 0) {
                validBeans.add(id);
            }
        }
        return validBeans;
    }

    private void bindViewInternal(final LinearLayout resultLayout, final List<MediaInfo> beans) {
        // Both must be reset together: holder indices are matched to photo indices, so stale
        // holders would shift every lookup.
        resultLayout.removeAllViews();
        mImageViewHolders.clear();
        final List<MediaInfo> validBeans = filterValidBeans(beans); // 过滤出有效的 id
        // position is the index of the current row's first photo in validBeans. With 7 photos, 3
        // per row and 2 rows, the rows get photos 0-2 and 3-5, and photo 6 is not shown.
        for (int row = 0, position = 0; row < mRow; row++) {
            List<MediaInfo> rowIDList = new ArrayList<>();
            int nextPosition = position;
            for (int i = 0; i < mMaxItemPerRow; i++) {
                int index = position + i;
                if (index < validBeans.size()) {
                    rowIDList.add(validBeans.get(index));
                    nextPosition++;
                }
            }
            // Rows past the last photo produce no views, so fewer than mRow rows may appear.
            if (rowIDList.size() > 0) {
                List<ImageViewHolder> rowImageViewHolders = new ArrayList<>();
                View rowView = genRowLayout(rowIDList.size());
                resultLayout.addView(rowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // A spacer mSpacingSize tall follows every row, including the last.
                LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, mSpacingSize);
                Space space = new Space(mContext);
                resultLayout.addView(space, spaceLayoutParams);
                // Picks this row's holders by the same indices as its photos. This relies on
                // genRowLayout having just appended exactly rowIDList.size() holders.
                for (int i = 0; i < rowIDList.size(); i++) {
                    int index = position + i;
                    if (index < validBeans.size()) {
                        rowImageViewHolders.add(mImageViewHolders.get(index));
                    }
                }
                bindRow(rowImageViewHolders, rowIDList, validBeans, position);
            }
            position = nextPosition;
        }
    }

    /**
     * Builds one horizontal row of rowFittedCount tiles. Each tile is a left spacer followed by an
     * image container of zero width and weight 1. The spacer is zero wide for the first tile and
     * mSpacingSize otherwise, and bindRow later replaces the weight.
     */
    private View genRowLayout(final int rowFittedCount) {
        TileRowLinearLayout rowLayout = new TileRowLinearLayout(mContext);
        // A fixed uniform height takes precedence over a height-to-width ratio; with neither set,
        // the row equalizes tile heights to the tallest.
        if (mUniformItemHeight > 0) {
            rowLayout.setUniformHeight(mUniformItemHeight);
        } else if (mUniformContainerHWRatio > 0.0f) {
            rowLayout.setUniformHWRatio(mUniformContainerHWRatio);
        }
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < rowFittedCount; i++) {
            ImageViewHolder viewHolder = new ImageViewHolder();
            mImageViewHolders.add(viewHolder);
            LinearLayout.LayoutParams sLayoutParams;
            int leftSpaceWidth = (i == 0) ? 0 : mSpacingSize;
            sLayoutParams = new LinearLayout.LayoutParams(leftSpaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLayout.addView(viewHolder.mLeftSpace, sLayoutParams);
            LinearLayout.LayoutParams cLayoutParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            rowLayout.addView(viewHolder.mImageContainer, cLayoutParams);
        }
        return rowLayout;
    }

    /**
     * Sizes, loads and wires each tile of one row; position is the index of the row's first photo
     * in allMediaInfo.
     */
    private void bindRow(final List<ImageViewHolder> holders, final List<MediaInfo> rowBeans,
                         final List<MediaInfo> allMediaInfo, final int position) {
        for (int i = 0; i < holders.size(); i++) {
            final ImageViewHolder viewHolder = holders.get(i);
            if (i < rowBeans.size()) { // 需要设置数据
                viewHolder.setVisibility(View.VISIBLE);
                final MediaInfo info = rowBeans.get(i);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) viewHolder.mImageContainer.getLayoutParams();
                // Estimated height of the photo when decoded 750 pixels wide; for example, a
                // 1000x500 photo gives ratio 2 and expectHeight 375.
                float ratio = (float) info.getPhotoWidth() / (float) info.getPhotoHeight();
                int expectHeight = (int) (750 / ratio);
                // A lone tile fills the row. Its own ratio is kept only if the estimated height
                // lies inside the screen-relative band; otherwise 16:9 is used. On a 1080-wide
                // screen, a 500x1000 photo (estimate 1500) is therefore shown at 16:9.
                if (rowBeans.size() == 1) { // 一行只能放置一个 ID
                    layoutParams.weight = 1.0f;
                    if (expectHeight < screenSize * MIN_SIMPLE_RATIO || expectHeight > screenSize * MAX_SIMPLE_RATIO) {
                        viewHolder.mImageView.setExpectRatio(SIMPLE_RATIO);
                    }else {
                        viewHolder.mImageView.setExpectRatio(ratio);
                    }
                } else {
                    // Weighting each tile by its width-to-height ratio makes widths proportional
                    // to ratios, so heights match: photos of ratio 2 and 1 split the width 2:1 and
                    // come out equally tall.
                    layoutParams.weight = ratio; // 权重类似于长宽比例
                    viewHolder.mImageView.setExpectRatio(ratio);
                }
                viewHolder.mImageContainer.setLayoutParams(layoutParams);
                // The click opens the preview only when a listener is set and the photo has a
                // middle URL.
                viewHolder.mImageContainer.setOnClickListener(view -> {
                    if (mHolderListener != null && !TextUtils.isEmpty(info.getPhotoMiddlelUrl())) {
                        int rowIndex = 0;
                        // Finds the tapped photo's offset in the row by comparing photo URLs; if
                        // two photos share a URL, the first one's offset is used.
                        for (int j = 0; j < rowBeans.size(); j++) {
                            MediaInfo mediaInfo = rowBeans.get(j);
                            if (info.getPhotoUrl().equals(mediaInfo.getPhotoUrl())) {
                                rowIndex = j;
                                break;
                            }
                        }
                        showAnimation(allMediaInfo, rowIndex, position, holders);
                    }
                });
                // Decodes at 750 by the estimated height in RGB_565, showing a plain-colour
                // placeholder while loading.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .dontTransform()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .priority(Priority.HIGH)
                        .override(750, expectHeight)
                        .centerCrop()
                        .fitCenter()
                        .placeholder(R.color.color_f8f8f8);
                // A local upload file, when present, is loaded instead of the remote middle-size
                // image.
                String path = info.getUploadFilePath();
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(mContext).load(new File(path)).apply(options)
                            .into(viewHolder.mImageView);
                } else {
                    Glide.with(mContext).load(info.getPhotoMiddlelUrl()).apply(options)
                            .into(viewHolder.mImageView);
                }
            } else { // 不需要设置数据
                viewHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one preview entry per photo from its middle URL, attaches the tile bounds, then
     * starts the preview at index allPosition + rowPosition. The context must be an
     * AppCompatActivity, since it is cast to one.
     */
    private void showAnimation(List<MediaInfo> mediaInfos, int rowPosition, int allPosition, List<ImageViewHolder> holders) {
        mPreViewInfos = new ArrayList<>();
        if (mediaInfos != null && mediaInfos.size() > 0) {
            for (MediaInfo info : mediaInfos) {
                String url = info.getPhotoMiddlelUrl();
                PreViewInfo preViewInfo = new PreViewInfo(url);
                mPreViewInfos.add(preViewInfo);
            }
            if (mPreViewInfos.size() == mediaInfos.size()) {
                computeBoundsBackward();
                GPreviewBuilder.from((AppCompatActivity) mContext)
                        .setData(mPreViewInfos)
                        .setCurrentIndex(rowPosition + allPosition)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .setSingleShowType(false)
                        .setSingleFling(true)
                        .start();
            }
        }
    }

    /**
     * Stores each holder's on-screen image rectangle in the preview entry at the same index,
     * keeping any bounds an entry already has. Entries for photos not laid out as tiles get no
     * bounds here, and a null container leaves an empty rectangle.
     */
    private void computeBoundsBackward() {
        for (int i = 0; i < mImageViewHolders.size(); i++) {
            View view = mImageViewHolders.get(i).mImageContainer;
            Rect bounds = new Rect();
            if (view != null) {
                ImageView tileImageView = (ImageView) view.findViewById(R.id.tile_image);
                tileImageView.getGlobalVisibleRect(bounds);
            }
            if (mPreViewInfos.get(i).getBounds() == null) {
                mPreViewInfos.get(i).setBounds(bounds);
            }
        }
    }

    /**
     * Views for one tile: a left spacer, a container, and the image within it. setVisibility shows
     * or hides the spacer and container together.
     */
    private class ImageViewHolder {

        final View mImageContainer; // 图片的容器
        final TileImageView mImageView; // 显示的图片
        final Space mLeftSpace; // 图片左方的间隔空格

        ImageViewHolder() {
            // Inflated without a parent so genRowLayout's layout params apply when it is added to
            // the row; the layout must contain a TileImageView with id tile_image.
            mImageContainer = LayoutInflater.from(mContext).inflate(R.layout.feed_tile_img_layout, null);
            mImageView = (TileImageView) mImageContainer.findViewById(R.id.tile_image);
            mLeftSpace = new Space(mContext);
        }

        void setVisibility(final int visibility) {
            mImageContainer.setVisibility(visibility);
            mLeftSpace.setVisibility(visibility);
        }

    }

    public interface IHolderListener {
        void onPhotoClick(List<PreViewInfo> mPreViewInfos, int position);
    }

}
