package com.brimetro.musicbee.plugins.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 滤镜拖拽监听器
 *
 */
public interface OnFxDragListener {

    /**
     * 是否能移动该位置
     *
     * @param position 视图位置
     * @return 是否能移动该位置
     */
    boolean onItemIsCanMove(int position);

    /**
     * 当视图移动
     *
     * @param fromPosition 开始位置
     * @param toPosition   至某个位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 当某个视图被选中
     *
     * @param view 视图
     */
    void onItemSelected(View view);

    /**
     * 当某个视图拖拽完成
     *
     * @param viewHolder {@link RecyclerView.ViewHolder}
     */
    void onItemFinish(RecyclerView.ViewHolder viewHolder);
}
