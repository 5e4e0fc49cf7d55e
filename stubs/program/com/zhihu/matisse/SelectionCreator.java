// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): sets the options of one
// selection, then opens the picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.zhihu.matisse.listener.OnNextStepListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Every option method writes straight into the shared SelectionSpec singleton, which the
 * constructor resets first, so making a second SelectionCreator wipes whatever the first one set.
 * The forResult variants then start the chosen picker screen from the Matisse's activity, and do
 * nothing once that activity has been collected.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.getInstance();
        mSpec.reset();
        mSpec.mimeTypeSet = mimeTypes;
    }

    /** True shows the order of the picked items, false a check mark. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null");
        }
        mSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        mSpec.showPreview = showPreview;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        }
        mSpec.spanCount = spanCount;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator setUploadType(int uploadType) {
        mSpec.uploadType = uploadType;
        return this;
    }

    public SelectionCreator isClean(boolean isClean) {
        mSpec.isClean = isClean;
        return this;
    }

    public SelectionCreator setOnNextStepListener(OnNextStepListener listener) {
        mSpec.onNextStepListener = listener;
        return this;
    }

    public SelectionCreator isCrop(boolean isCrop) {
        mSpec.isCrop = isCrop;
        return this;
    }

    public SelectionCreator cropStyle(CropImageView.Style style) {
        mSpec.cropStyle = style;
        return this;
    }

    public SelectionCreator isCropSaveRectangle(boolean saveRectangle) {
        mSpec.isCropSaveRectangle = saveRectangle;
        return this;
    }

    public SelectionCreator cropFocusWidth(int width) {
        mSpec.cropFocusWidth = width;
        return this;
    }

    public SelectionCreator cropFocusHeight(int height) {
        mSpec.cropFocusHeight = height;
        return this;
    }

    /** Opens the picker; the activity hears the picked items in onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        forResult(requestCode, MatisseActivity.class);
    }

    /** Opens the given picker screen (the app's own album screen) instead of the built-in one. */
    public void forResult(int requestCode, Class<?> screen) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, screen), requestCode);
    }

    /**
     * Opens the given picker screen with the texts it carries along (tag_name, group_name,
     * group_nick_name, SchemaPublishPthoto) and the items picked before (selectList).
     */
    public void forResult(int requestCode, Class<?> screen, String tag, ArrayList<Item> selectList,
                          String title, String content, String from) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra("tag_name", tag);
        intent.putParcelableArrayListExtra("selectList", selectList);
        intent.putExtra("group_name", title);
        intent.putExtra("group_nick_name", content);
        intent.putExtra("SchemaPublishPthoto", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the given picker screen with the items picked before and the texts it carries along
     * (SchemaPublishPthoto, group_name, group_nick_name, tag_name).
     */
    public void startActivityForResult(ArrayList<Item> selectList, Class<?> screen, int requestCode,
                                       String from, String groupName, String groupNickName, String tagName) {
        forResult(requestCode, screen, tagName, selectList, groupName, groupNickName, from);
    }
}
