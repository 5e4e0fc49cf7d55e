/*
 * Hosts one background child picked by a numeric play type, built from a URL string with a shared
 * prefix put in front. It passes two things on to that child: a bitmap-ready listener, and the
 * resume, pause and destroy events of a bound Lifecycle, which reach only the type 3 child.
 * Callers run setTypeAndData to build the child and may set the listener before or after that
 * call. They must call bindLifecycle for the lifecycle methods to fire at all.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brimetro.musicbee.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class NFTCDPlayerBgView extends FrameLayout implements LifecycleObserver {

    /**
     * Last child built by setTypeAndData, also returned to the caller; the lifecycle and listener
     * code reads the child through getChildOne instead.
     */
    View childContent;

    /**
     * Stored here so it can be pushed onto whichever child exists now and onto any child built
     * later.
     */
    private NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener;

    /**
     * 接口
     */
    public interface NFTCDPlayerBgZeroViewListener {
        /**
         * 第一个的时候
         * 回调第一张 Bitmap
         * @param bitmap
         */
        void onResourceReady(Bitmap bitmap);
    }


    public NFTCDPlayerBgView(@NonNull Context context) {
        super(context, null);
        init(context);
    }

    public NFTCDPlayerBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public NFTCDPlayerBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置数据，并且设置类型是0、1还是3，并且改变视图
     * 由于其中一个为 0一般布局中尽量使用{@link #setNftcdPlayerBgZeroViewListener}进行回调
     * {@link #setNftcdPlayerBgZeroViewListenerInner()}
     *
     * @param url
     */
    public View setTypeAndData(int playType, String url) {
        //0 无间隔
        //1 有间隔
        //3 视频
        removeAllViews();
        // Type 0 treats url as one image address and puts the shared prefix in front of it.
        if (playType == 0) {
            NFTCDPlayerBgZeroView nftcdPlayerBgZeroView = new NFTCDPlayerBgZeroView(getContext());
            nftcdPlayerBgZeroView.setData(Constant.URLPREFIXNFT + url);
            childContent = nftcdPlayerBgZeroView;
        } else if (playType == 1) {
            NFTCDPlayerBgOneView nftcdPlayerBgOneView = new NFTCDPlayerBgOneView(getContext());
            // Type 1 treats url as a comma-separated list; for example "a.png,b.png" becomes two
            // entries, each with the prefix in front.
            String[] split = url.split(",");
            List<String> urlList = new ArrayList<>();
            for (String item : split) {
                urlList.add(Constant.URLPREFIXNFT + item);
            }
            nftcdPlayerBgOneView.setData(urlList);
            childContent = nftcdPlayerBgOneView;
        } else if (playType == 3) {
            NFTCDPlayerBgThreeView nftcdPlayerBgThreeView = new NFTCDPlayerBgThreeView(getContext());
            nftcdPlayerBgThreeView.setData(Constant.URLPREFIXNFT + url);
            childContent = nftcdPlayerBgThreeView;
        } else {
            // Any other type throws after removeAllViews has already run, so the container is left
            // empty while childContent still points at the previous child.
            throw new NullPointerException("瞅瞅这儿，后台（api/nft/getNftPlayInfo）返回的 类型不对(仅仅支持0 1 3) 当前 playType " + playType);
        }
        // Since every view was removed first, this child always sits at index 0, which getChildOne
        // relies on.
        addView(childContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Re-applies the stored listener to the new child, so a listener set before this call
        // still reaches it.
        setNftcdPlayerBgZeroViewListenerInner();
        return childContent;
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        // Without this registration the three lifecycle methods below are never called, so the
        // type 3 child is never resumed, paused or released by this class.
        lifecycle.addObserver(this);
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Only the type 3 child reacts to lifecycle events; other children and an empty container
        // are ignored.
        if (getChildOne() instanceof NFTCDPlayerBgThreeView) {
            ((NFTCDPlayerBgThreeView) getChildOne()).resume();
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (getChildOne() instanceof NFTCDPlayerBgThreeView) {
            ((NFTCDPlayerBgThreeView) getChildOne()).pause();
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (getChildOne() instanceof NFTCDPlayerBgThreeView) {
            ((NFTCDPlayerBgThreeView) getChildOne()).release();
        }
    }

    private void init(Context context) {
    }

    public void setNftcdPlayerBgZeroViewListener(NFTCDPlayerBgZeroViewListener nftcdPlayerBgZeroViewListener) {
        this.nftcdPlayerBgZeroViewListener = nftcdPlayerBgZeroViewListener;
        // Applied at once as well as stored, so the order of this call and setTypeAndData does not
        // matter.
        setNftcdPlayerBgZeroViewListenerInner();
    }

    public void setNftcdPlayerBgZeroViewListenerInner() {
        // Each child type has its own setter of the same name, so each branch casts to the
        // matching type; with no child nothing happens and the listener waits for the next
        // setTypeAndData.
        if (getChildOne() instanceof NFTCDPlayerBgZeroView) {
            ((NFTCDPlayerBgZeroView) getChildOne()).setNftcdPlayerBgZeroViewListener(nftcdPlayerBgZeroViewListener);
        } else if (getChildOne() instanceof NFTCDPlayerBgOneView) {
            ((NFTCDPlayerBgOneView) getChildOne()).setNftcdPlayerBgZeroViewListener(nftcdPlayerBgZeroViewListener);
        } else if (getChildOne() instanceof NFTCDPlayerBgThreeView) {
            ((NFTCDPlayerBgThreeView) getChildOne()).setNftcdPlayerBgZeroViewListener(nftcdPlayerBgZeroViewListener);
        }
    }

    private View getChildOne() {
        // Returns null when empty, which makes every instanceof check in this class false.
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

}
