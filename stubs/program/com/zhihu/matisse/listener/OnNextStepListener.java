// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): told when the user goes on
// with the picked items (the fork's album screen passes three texts along with them).
package com.zhihu.matisse.listener;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public interface OnNextStepListener {
    void onNextStep(ArrayList<Item> items, String first, String second, String third);
}
