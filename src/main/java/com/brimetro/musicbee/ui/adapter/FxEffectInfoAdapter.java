/*
 * Feeds a strip of effect thumbnails from one flat list, mAllDatas, which setEffectPacks builds
 * from effect packs with a synthetic "Now" entry at the front. Selection is held both in
 * mCurrentEffectInfo and in each EffectInfo's selected flag, and setFxSelected updates both and
 * rebinds the rows it touched. Every row is an EffectInfoHolder: it hides pack entries, draws the
 * selected or unselected look, loads thumbnails through EffectThumbLoader, starts an
 * ItemTouchHelper drag on long press and reports taps to OnFxEffectListener. Stable ids come from
 * each entry's genUniqueID.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.EffectInfo;
import com.brimetro.musicbee.model.bean.EffectPackInfo;
import com.brimetro.musicbee.plugins.filter.AbstractFilter;
import com.brimetro.musicbee.plugins.manager.EffectPackType;
import com.brimetro.musicbee.plugins.manager.EffectThumbLoader;
import com.brimetro.musicbee.plugins.manager.IAdapterData;
import com.brimetro.musicbee.widget.PixbeProgressBar;
import com.brimetro.musicbee.widget.PixbeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部效果合集列表
 */
public class FxEffectInfoAdapter extends RecyclerView.Adapter {
    /**
     * 列表数据实体
     */
    private List<IAdapterData> mAllDatas;
    /**
     * Pack entries of non-NORMAL packs, each followed by its effects; they are also appended to
     * the end of mAllDatas, and obtainNeedScrollToPosition finds their start there.
     */
    private List<IAdapterData> mOrdinaryDatas;
    private Context mContext;
    /**
     * 处理特效缩略图异步加载
     */
    private EffectThumbLoader mEffectThumbLoader;
    /**
     * Image drawn in row 0 while that row is selected; it is set through setFirstNomalBitmap and
     * is separate from the bitmap given to the thumbnail loader.
     */
    private Bitmap mNomalBitmap;
    /**
     * Compared by reference in setFxSelected.
     */
    private EffectInfo mCurrentEffectInfo;
    private OnFxEffectListener mListener;
    private ItemTouchHelper mTouchHelper;

    public FxEffectInfoAdapter(AbstractFilter.FilterContext filterContext, ItemTouchHelper touchHelper,
                               EffectThumbLoader.IThumbPluginDelegate thumbPluginDelegate, @Nullable EffectThumbLoader.IThumbBlendDelegate thumbBlendDelegate, Bitmap nomalBitmap) {
        mContext = filterContext.getContext();
        mTouchHelper = touchHelper;
        mEffectThumbLoader = new EffectThumbLoader(filterContext, thumbPluginDelegate, thumbBlendDelegate, nomalBitmap);
        mAllDatas = new ArrayList<>();
        mOrdinaryDatas = new ArrayList<>();
        // With stable ids on, getItemId must give each entry its own value; genUniqueID supplies
        // it.
        setHasStableIds(true);
    }

    public void setFxEffectListener(OnFxEffectListener listener) {
        mListener = listener;
    }

    /**
     * 记录手机选择的效果特效
     */
    public void setFxSelected(EffectInfo effectInfo) {
        // Example: with A at index 0 selected, selecting B at index 3 marks B and rebinds row 3,
        // then unmarks A and rebinds row 0. An effect that is not in the list still becomes
        // current, but no row is redrawn for it.
        if (effectInfo != mCurrentEffectInfo) {
            EffectInfo temp = mCurrentEffectInfo;
            mCurrentEffectInfo = effectInfo;
            int pos = mAllDatas.indexOf(mCurrentEffectInfo);
            if (pos >= 0) {
                mCurrentEffectInfo.setSelected(true);
                notifyItemChanged(pos);
            }
            pos = mAllDatas.indexOf(temp);
            if (pos >= 0) {
                temp.setSelected(false);
                notifyItemChanged(pos);
            }
        }
    }


    /**
     * 通过Id在列表中查找到指定的EffectInfo
     */
    public EffectInfo findEffectInfoWithId(int id) {
        // Linear scan that skips pack entries and returns the first effect with the id, or null
        // when none matches.
        for (IAdapterData data : mAllDatas) {
            if (data instanceof EffectInfo) {
                EffectInfo effectInfo = (EffectInfo) data;
                if (effectInfo.getId() == id) {
                    return effectInfo;
                }
            }
        }
        return null;
    }

    /**
     * 重置选择
     */
    public void resetFxSelected() {
        // Only the reference is cleared; no entry's selected flag changes and no row is rebound.
        mCurrentEffectInfo = null;
    }


    public void setFirstNomalBitmap(Bitmap bitmap) {
        mNomalBitmap = bitmap;
    }

    /**
     * 设置数据
     */
    public void setEffectPacks(List<EffectPackInfo> allEffectPacks) {
        // Null or empty input leaves the lists and the selection as they were; the RecyclerView is
        // not notified here in either case.
        if (allEffectPacks != null && allEffectPacks.size() > 0) {
            mOrdinaryDatas.clear();
            mAllDatas.clear();
            // The synthetic "Now" entry starts out selected, becomes the current selection and is
            // put at index 0 once the loop ends.
            EffectInfo cur = new EffectInfo();
            cur.setSelected(true);
            cur.setTitle("Now");
            mCurrentEffectInfo = cur;
            for (EffectPackInfo pack : allEffectPacks) {
                if (pack.type == EffectPackType.NORMAL) {
                    mAllDatas.addAll(pack.fxEffectInfos);
                } else {
                    // Non-NORMAL packs whose isShow is true are left out entirely.
                    if (!pack.isShow) {
                        mOrdinaryDatas.add(pack);
                        mOrdinaryDatas.addAll(pack.fxEffectInfos);
                    }
                }
            }
            // Example: NORMAL pack {a, b} and hidden pack P {c} give [Now, a, b, P, c].
            mAllDatas.add(0, cur);
            mAllDatas.addAll(mOrdinaryDatas);
        }
    }

    /**
     * Gives the index of the first ordinary entry, 3 in the [Now, a, b, P, c] example, or 0 when
     * there are no ordinary entries.
     */
    public int obtainNeedScrollToPosition() {
        if (mOrdinaryDatas != null && mOrdinaryDatas.size() > 0) {
            IAdapterData data = mOrdinaryDatas.get(0);
            int position = mAllDatas.indexOf(data);
            return position;
        }
        return 0;
    }

    /**
     * 取消所有缩略图加载
     */
    public void cancelThumbTask() {
        if (mEffectThumbLoader != null) {
            mEffectThumbLoader.onDestroy();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_effects_progress, parent, false);
        return new EffectInfoHolder(contentView);
    }

    /**
     * The cast always holds because onCreateViewHolder only creates EffectInfoHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).updateUI(mAllDatas.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the entry's data type, yet onCreateViewHolder inflates the same
        // layout for every type.
        return mAllDatas.get(position).getDataType().ordinal();
    }


    @Override
    public int getItemCount() {
        return mAllDatas.size();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change what is displayed.
     */
    public List<IAdapterData> getItems() {
        return mAllDatas;
    }

    @Override
    public long getItemId(int position) {
        return mAllDatas.get(position).genUniqueID();
    }

    /**
     * 拖动排序
     */
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves with either index out of range are ignored.
        if (fromPosition < 0 || fromPosition > mAllDatas.size() - 1) {
            return;
        }
        if (toPosition < 0 || toPosition > mAllDatas.size() - 1) {
            return;
        }
        IAdapterData data = mAllDatas.get(fromPosition);
        // After the removal, inserting at toPosition leaves the item there: moving index 1 in [a,
        // b, c, d] to 3 gives [a, c, d, b].
        mAllDatas.remove(data);
        mAllDatas.add(toPosition, data);
        notifyItemMoved(fromPosition, toPosition);
    }

    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void updateUI(IAdapterData data, int position);
    }

    private class EffectInfoHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView mImageView;
        private PixbeProgressBar mProgressBar;
        private PixbeTextView mTextView;
        private View mSelectState;
        private View mNoSelectSstate;
        /**
         * Last effect bound to this holder; it decides whether a thumbnail reload is needed and is
         * the target of taps.
         */
        private EffectInfo mEffectInfo;

        public EffectInfoHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.pixbe_fx_effect_imageview);
            mProgressBar = itemView.findViewById(R.id.pixbe_fx_effect_progressbar);
            mTextView = itemView.findViewById(R.id.pixbe_fx_effect_textview);
            mSelectState = itemView.findViewById(R.id.fx_effect_state_selected);
            mNoSelectSstate = itemView.findViewById(R.id.fx_effect_state_no_selected);
        }

        @Override
        public void updateUI(IAdapterData data, int position) {
            // The holder's earlier mEffectInfo and click listeners stay as they were.
            if (!(data instanceof EffectInfo)) {
                // Pack entries have no effect to show.
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            EffectInfo effectInfo = (EffectInfo) data;
            mTextView.setText(effectInfo.getTitle());
            // 显示选中状态
            if (effectInfo.isSelected()) {
                // Row 0, whatever it holds after drags, shows the unselected frame with
                // mNomalBitmap instead of the selected overlay.
                if (position == 0) {
                    mSelectState.setVisibility(View.GONE);
                    mNoSelectSstate.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext()).load(mNomalBitmap).into(mImageView);
                } else {
                    mSelectState.setVisibility(View.VISIBLE);
                    mNoSelectSstate.setVisibility(View.GONE);
                }
                mTextView.setSelected(true);
                // Selected rows swap the text and background colors used by unselected rows.
                mTextView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.primary_light));
                mTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.design_text_secondary));
            } else {
                mSelectState.setVisibility(View.GONE);
                mNoSelectSstate.setVisibility(View.VISIBLE);
                mTextView.setSelected(false);
                mTextView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.design_text_secondary));
                mTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.primary_light));
                /**
                 * 仅在绑定的效果变化时重新加载缩略图
                 */
                if(mEffectInfo == null || mEffectInfo != effectInfo) {
                    // Thumbnails load only in the unselected branch; the progress bar shows on
                    // start and hides on completion or cancel.
                    mEffectThumbLoader.displayImage(mImageView, effectInfo, 0, new EffectThumbLoader.BitmapLoadListener() {
                        @Override
                        public void onBitmapLoadStart(View view, EffectInfo effectInfo) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onBitmapLoadCompletion(View view, EffectInfo effectInfo) {
                            mProgressBar.setVisibility(View.GONE);

                        }

                        @Override
                        public void onBitmapLoadCancelled(View view, EffectInfo effectInfo) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
            // Recorded after the load check so the next bind compares against this effect.
            mEffectInfo = effectInfo;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        public boolean isSelectStateVisibility() {
            return mSelectState.getVisibility() == View.VISIBLE;
        }

        @Override
        public boolean onLongClick(View v) {
            if (mTouchHelper != null) {
                // Any row can be dragged; returning true consumes the long press.
                mTouchHelper.startDrag((RecyclerView.ViewHolder) this);
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // A selected row whose id is not -1 goes to onSelectStateItemClick; every other
                // tap, including row 0, which never shows the overlay, goes to
                // onFxEffectItemClick.
                if (isSelectStateVisibility() && mEffectInfo.getId() != -1) {
                    mListener.onSelectStateItemClick(mEffectInfo, isSelectStateVisibility());
                } else {
                    mListener.onFxEffectItemClick(mEffectInfo);
                }
            }
        }
    }


    /**
     * Receives taps on effect rows from EffectInfoHolder.
     */
    public interface OnFxEffectListener {
        void onFxEffectItemClick(EffectInfo effectInfo);

        void onSelectStateItemClick(EffectInfo effectInfo, boolean select);
    }
}
