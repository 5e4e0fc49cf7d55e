// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): told when an item is
// checked (-1) or unchecked (its former check number) in the album screen.
package com.zhihu.matisse.listener;

import com.zhihu.matisse.internal.entity.Item;

public interface OnItemCheckedListener {
    void onItemChecked(int checkedNum, Item item);
}
