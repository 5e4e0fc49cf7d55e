// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the options of the
// current selection, set by SelectionCreator and read by the picker screen.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.ui.widget.CropImageView;
import com.zhihu.matisse.listener.OnItemCheckedListener;
import com.zhihu.matisse.listener.OnNextStepListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public int orientation;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean showPreview;
    public boolean showSingleMediaType;
    public int spanCount;
    public int gridExpectedSize;
    /** What the fork's album screen does with a pick: 1, 2, 5 upload; 3 crop; 4 return at once. */
    public int uploadType;
    public boolean isClean;
    public boolean isCrop;
    public CropImageView.Style cropStyle;
    public boolean isCropSaveRectangle;
    public int cropFocusWidth;
    public int cropFocusHeight;
    public OnNextStepListener onNextStepListener;
    public OnItemCheckedListener onItemCheckedListener;
    /** The grid position of the last checked item in the album screen. */
    public int currentPosition;
    /** Set when the user leaves an edit screen, so the album screen drops its selection. */
    public boolean exitEdit;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults, at the start of every new selection. */
    public void reset() {
        mimeTypeSet = MimeType.ofImage();
        countable = false;
        maxSelectable = 1;
        filters = new ArrayList<>();
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        capture = false;
        captureStrategy = null;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        showPreview = true;
        showSingleMediaType = false;
        spanCount = 3;
        gridExpectedSize = 0;
        uploadType = 0;
        isClean = false;
        isCrop = false;
        cropStyle = CropImageView.Style.RECTANGLE;
        isCropSaveRectangle = false;
        cropFocusWidth = 0;
        cropFocusHeight = 0;
        onNextStepListener = null;
        onItemCheckedListener = null;
        currentPosition = 0;
        exitEdit = false;
    }

    public boolean singleSelectionModeEnabled() {
        return maxSelectable == 1;
    }
}
