/*
 * Slowly auto-scrolls a vertical list once it holds more than eight items. A self-reposting
 * Runnable moves the list 2 px every 16 ms, which is about 125 px per second, and jumps back to
 * the top when the end is reached. start() and stop() toggle the shared running and canRun flags.
 * A touch pauses scrolling, and lifting the finger resumes it.
 */
package com.brimetro.musicbee.ui.home.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;// 滚动间隔
    AutoPollTask autoPollTask;
    public boolean running;//标示是否正在自动轮询
    private boolean canRun;//标示可以运行自动轮询

    public AutoPollRecyclerView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        autoPollTask = new AutoPollTask(this);//把自己传进去
    }

    /**
     * 开启轮询
     */
    public void start() {
        // Stopping first removes any pending task, so two repost chains never run at once.
        if (running)
            stop();
        canRun = true;
        running = true;
        // With 8 or fewer items, running is still set but nothing is posted, so no scrolling
        // happens until start() is called again.
        if (isSizeMax8()){
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }

    }

    /**
     * 停止轮询
     */
    public void stop() {
        canRun = false;
        running = false;
        removeCallbacks(autoPollTask);
    }

    /**
     * 条目数量是否超过8个（足以滚动）
     */
    public boolean isSizeMax8() {
        Adapter adapterx = getAdapter();
        if (adapterx == null)
            return false;
        return adapterx.getItemCount() > 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move clear only running and leave canRun set, so the later finger lift
                // can restart polling.
                if (running) {
                    running = false;
                    removeCallbacks(autoPollTask);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // canRun is set by start() and cleared by stop(), so a finger lift restarts
                // polling only while the owner has it started.
                if (canRun) {//手指松开，如果满足条件，继续滚动
                    start();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 自动轮询任务
     */
    static class AutoPollTask implements Runnable {
        /**
         * The weak reference keeps the queued Runnable from holding the view reachable; run() ends
         * the chain once the view has been collected.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);//弱引用
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // Checking both flags makes a task that was already queued before stop() or a touch
            // exit without reposting.
            if (recyclerView == null || !recyclerView.running || !recyclerView.canRun) {
                return;//如果已经为空，或者已经standby状态了，就结束这个循环
            }
            //能否向下滚动，参数为1，
            if (!recyclerView.canScrollVertically(1)&& recyclerView.isSizeMax8()&&recyclerView.running){//如果满足条件，则直接定位到初始位置
                recyclerView.scrollToPosition(0);
            }
            recyclerView.scrollBy(0, 2);//每次滚动两个像素
            recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
        }
    }
}
