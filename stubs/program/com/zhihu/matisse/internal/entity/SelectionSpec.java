// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the options of the
// current selection, set by SelectionCreator and read by the picker screen.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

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
    }

    public boolean singleSelectionModeEnabled() {
        return maxSelectable == 1;
    }
}
