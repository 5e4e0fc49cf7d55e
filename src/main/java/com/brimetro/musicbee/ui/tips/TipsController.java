/*
 * Builds, for one screen, a map from zero-based slot positions to the tips that TipsManager has
 * cached, and tracks which slots the user has closed. The constructor fills the map at once,
 * getTipsContentByPosition reads from it, and closeTipsContent hides a slot here while also
 * recording the closed tip in TipsManager so that later loads leave it out.
 */
package com.brimetro.musicbee.ui.tips;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.brimetro.musicbee.model.bean.tips.TipsContent;
import com.brimetro.musicbee.model.bean.tips.TipsInfo;
import com.brimetro.musicbee.model.bean.tips.TipsPosition;

import java.util.List;

public class TipsController {

    private SparseArray<TipsContent> mTipsContent;
    private SparseBooleanArray mTipsPositionIsShow;

    private Context mContext;

    public TipsController(Context context){
        mContext = context;
        prepareTips();
    }

    public void prepareTips(){
        if (mTipsContent == null){
            mTipsContent = new SparseArray<>();
        }
        if (mTipsPositionIsShow == null){
            mTipsPositionIsShow = new SparseBooleanArray();
        }
        mTipsContent.clear();
        mTipsPositionIsShow.clear();
        // The returned list has closed tips already removed, and it is null when nothing is
        // cached, which leaves both maps empty.
        TipsInfo tipsInfo = TipsManager.getInstance(mContext).getTipsInfo();
        if (tipsInfo != null){
            List<TipsPosition> positions = tipsInfo.getLocations();
            List<TipsContent> tips = tipsInfo.getTips();
            // When there are enough slots, tip i goes to the slot of location i. For example,
            // locations 1, 2, 3 with two tips fill positions 0 and 1 only.
            if (positions.size() >= tips.size()){
                for (int i = 0; i < tips.size(); i++) {
                    mTipsContent.put(getPosition(positions.get(i).getLocation()), tips.get(i));
                }
            } else {
                // 位置不够时，随机挑选 Tips 填充各位置
                for (int i = 0; i < positions.size(); i++) {
                    // Each chosen tip is removed, so no tip can fill two slots. With 2 slots and 5
                    // tips, the first pick is from 5 tips and the second from the remaining 4.
                    mTipsContent.put(getPosition(positions.get(i).getLocation()), tips.remove((int) (Math.random() * tips.size())));
                }
            }
        }
    }

    public TipsContent getTipsContentByPosition(int position){
        TipsContent tipsContent  = mTipsContent.get(position, null);
        if (tipsContent == null) {
            return null;
        }
        // A slot counts as shown unless closeTipsContent has stored false for it, and prepareTips
        // clears those flags again.
        boolean isShow = mTipsPositionIsShow.get(position, true);
        if (isShow){
            return tipsContent;
        }
        return null;
    }

    public void closeTipsContent(int position, TipsContent tipsContent){
        mTipsPositionIsShow.put(position, false);
        TipsManager.getInstance(mContext).closeTips(tipsContent);
    }

    /**
     * 将从 1 开始的 location 转换为从 0 开始的位置
     */
    private int getPosition(int location){
        return location - 1;
    }

}
