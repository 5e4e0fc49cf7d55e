/*
 * Shows the about screen as one list that mixes a version header row with name/content rows,
 * picking each row's layout from the item's getAboutItemType value. onCreateDefViewHolder builds a
 * VersionViewHolder for type 1 and a NomalViewHolder for every other type. convert then hands each
 * item to that holder's own bindView. Taps on name/content rows go to the OnContentClickListener
 * in mListener, which the constructor or setListener supplies.
 */
package com.brimetro.musicbee.ui.about;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Utils;

public class AboutItemAdapter extends BaseQuickAdapter<IAboutItem, AboutItemAdapter.IAboutItemViewHolder> {

    private OnContentClickListener mListener;

    public AboutItemAdapter(OnContentClickListener listener) {
        // Starts with no data; the rows come later through setNewData.
        super(null);
        mListener = listener;
    }

    @Override
    protected IAboutItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is the version header
        if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_about_version, parent, false);
            return new VersionViewHolder(view);
        } else {
            // Any view type other than 1 falls through to this branch, so a new item type is drawn
            // with the name/content row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_about_nomal, parent, false);
            return new NomalViewHolder(view);
        }
    }

    @Override
    protected void convert(IAboutItemViewHolder helper, IAboutItem item) {
        helper.bindView(item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Each item reports its own type, so an item should report 1 only if it is an
        // AboutVersionItem, because VersionViewHolder casts to that class.
        return mData.get(position).getAboutItemType();
    }

    public class VersionViewHolder extends IAboutItemViewHolder {
        private ImageView mIvVersionResId;
        private TextView mTvVersionCode;

        public VersionViewHolder(View itemView) {
            super(itemView);
            mIvVersionResId = itemView.findViewById(R.id.iv_version_icon);
            mTvVersionCode = itemView.findViewById(R.id.tv_version_code);
        }

        @Override
        public void bindView(IAboutItem aboutItem) {
            // The cast relies on only AboutVersionItem reporting type 1; any other item here
            // throws ClassCastException.
            AboutVersionItem versionItem = (AboutVersionItem) aboutItem;
            Glide.with(mContext).asBitmap().apply(Utils.defaultOptions).load(versionItem.getVersionRes()).into(mIvVersionResId);
            mTvVersionCode.setText(versionItem.getVersionCode());
        }
    }

    public class NomalViewHolder extends IAboutItemViewHolder {
        private TextView mTvNomalName;
        private TextView mTvNomalContent;

        private boolean mIsGoStore;

        public NomalViewHolder(View itemView) {
            super(itemView);

            mTvNomalName = itemView.findViewById(R.id.tv_nomal_name);
            mTvNomalContent = itemView.findViewById(R.id.tv_nomal_content);
        }

        @Override
        public void bindView(IAboutItem aboutItem) {
            // An item of another class leaves the row as it was last bound.
            if (aboutItem instanceof AboutNomalItem) {
                AboutNomalItem nomalItem = (AboutNomalItem) aboutItem;
                mTvNomalName.setText(nomalItem.getName());

                // Empty content replaces the text with an arrow drawn at the start of the view.
                // The other branch clears that drawable again because holders are reused between
                // rows.
                if (TextUtils.isEmpty(nomalItem.getContent())) {
                    mIsGoStore = true;
                    mTvNomalContent.setText("");
                    mTvNomalContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mTvNomalContent.getContext(), R.drawable.black_arrow_icon),
                            null, null, null);
                } else {
                    mIsGoStore = false;
                    mTvNomalContent.setText(nomalItem.getContent());
                    mTvNomalContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }


                // The listener is looked up at click time, so one set later through setListener
                // still applies. The value passed is the shown text trimmed, which is empty for
                // arrow rows.
                itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onContentClick(nomalItem.getName(), mTvNomalContent.getText().toString().trim());
                    }
                });
            }
        }
    }

    public interface OnContentClickListener {
        void onContentClick(String key, String value);
    }

    public abstract class IAboutItemViewHolder extends BaseViewHolder {

        public IAboutItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindView(IAboutItem aboutItem);
    }

    public void setListener(OnContentClickListener listener){
        mListener = listener;
    }
}
