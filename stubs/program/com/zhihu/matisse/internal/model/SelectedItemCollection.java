// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the items picked so far,
// in order, with the kind of media they are (images, videos or both).
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.os.Bundle;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class SelectedItemCollection {

    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    private final Context mContext;
    private ArrayList<Item> mItems = new ArrayList<>();
    private int mCollectionType = COLLECTION_UNDEFINED;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mItems = new ArrayList<>();
            mCollectionType = COLLECTION_UNDEFINED;
            return;
        }
        ArrayList<Item> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
        mItems = saved == null ? new ArrayList<>() : saved;
        mCollectionType = savedInstanceState.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
    }

    /** Starts from these items (picked earlier). */
    public void setDefaultSelection(List<Item> items) {
        mItems = new ArrayList<>(items);
        refineCollectionType();
    }

    public void overwrite(ArrayList<Item> items, int collectionType) {
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        mCollectionType = mItems.isEmpty() ? COLLECTION_UNDEFINED : collectionType;
    }

    public Bundle getDataWithBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(mItems));
        bundle.putInt(STATE_COLLECTION_TYPE, mCollectionType);
        return bundle;
    }

    public boolean add(Item item) {
        if (item == null || mItems.contains(item)) {
            return false;
        }
        mItems.add(item);
        refineCollectionType();
        return true;
    }

    public boolean remove(Item item) {
        boolean removed = mItems.remove(item);
        if (removed) {
            refineCollectionType();
        }
        return removed;
    }

    public void clearCollectionList() {
        mItems.clear();
        mCollectionType = COLLECTION_UNDEFINED;
    }

    public ArrayList<Item> asList() {
        return new ArrayList<>(mItems);
    }

    public ArrayList<Item> getAllItems() {
        return new ArrayList<>(mItems);
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    public int count() {
        return mItems.size();
    }

    public boolean isImageType() {
        return mCollectionType == COLLECTION_IMAGE;
    }

    /** The item's place in the selection counted from 1, or Integer.MIN_VALUE when not picked. */
    public int checkedNumOf(Item item) {
        int index = mItems.indexOf(item);
        return index == -1 ? Integer.MIN_VALUE : index + 1;
    }

    public boolean maxSelectableReached() {
        return mItems.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** Null when the item may be added; else why not (the selection is full, a type clash, a filter). */
    public IncapableCause isAcceptable(Item item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        if (maxSelectableReached()) {
            return new IncapableCause("最多只能选择" + spec.maxSelectable + "个文件");
        }
        if (spec.showSingleMediaType && !mItems.isEmpty()
                && ((item.isImage() && !mItems.get(0).isImage()) || (item.isVideo() && !mItems.get(0).isVideo()))) {
            return new IncapableCause("不能同时选择图片和视频");
        }
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(mContext, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    private void refineCollectionType() {
        boolean images = false;
        boolean videos = false;
        for (Item item : mItems) {
            images |= item.isImage();
            videos |= item.isVideo();
        }
        mCollectionType = images && videos ? COLLECTION_MIXED
                : images ? COLLECTION_IMAGE : videos ? COLLECTION_VIDEO : COLLECTION_UNDEFINED;
    }
}
