// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): a rule that may refuse an
// item the user picks; the picker asks every added filter before it selects an item.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    /** The types this filter judges; items of other types pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item may be selected, else why not. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                return true;
            }
        }
        return false;
    }
}
