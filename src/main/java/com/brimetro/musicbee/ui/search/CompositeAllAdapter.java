/*
 * Adapter for composite search results, where each row is a section with a title, a "more" label
 * and a nested RecyclerView. The section's getType value is used both as the row's view type and
 * to pick the nested adapter. Type 8 gets a MarketNewAdapter over the shop list, types 4, 6 and 7
 * get a SearchPostAdapter, and all others get a SearchCompositeAdapter. Keywords and listeners are
 * read when a row binds or is clicked, so they must be set before rows bind to take effect.
 * deledePost and resetPhotoData edit posts inside type 4 sections and rebind the affected row.
 */
package com.brimetro.musicbee.ui.search;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.fragment.SearchPostAdapter;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration;
import com.brimetro.musicbee.utils.FollowListener;

import java.util.List;

public class CompositeAllAdapter extends BaseQuickAdapter<BaseSearchResult, CompositeAllAdapter.CompositeViewHolder> {

    private FollowListener mFollowListener;
    private OnLoadMoreClickListener mListener;
    private String keyWords;
    /**
     * The market listeners reach only type 8 sections, and mFollowListener reaches only sections
     * handled by SearchCompositeAdapter.
     */
    private MarketNewViewHolder.MarketClickListener marketClickListener;
    private OnItemClickListener onItemClickListenerMarket;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setFollowListener(FollowListener mFollowListener1) {
        mFollowListener = mFollowListener1;
    }

    public void setMarketClickListener(MarketNewViewHolder.MarketClickListener marketClickListener, OnItemClickListener onItemClickListenerMarket) {
        this.marketClickListener = marketClickListener;
        this.onItemClickListenerMarket = onItemClickListenerMarket;
    }

    public CompositeAllAdapter() {
        // Layout id 0 is passed because onCreateDefViewHolder is overridden to inflate the section
        // layout directly.
        super(0);
    }

    @Override
    protected CompositeViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_composite_search, parent, false);
        return new CompositeViewHolder(itemView);
    }

    @Override
    protected void convert(CompositeViewHolder helper, BaseSearchResult item) {
        helper.onBindView(item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every section uses the same layout, but keying the view type on the section type means
        // RecyclerView reuses a holder only for sections of the same type. This keeps the
        // decoration that the holder added once correct on later binds.
        return mData.get(position).getType();
    }

    /**
     * Finds posts by both author and permlink, and only in type 4 sections. It removes a match
     * from that section's list in place and calls notifyItemChanged on the section row. The rebind
     * then builds a fresh nested adapter over the shortened list.
     */
    public void deledePost(String author, String permlink) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            BaseSearchResult searchResult = mData.get(i);
            if (searchResult.getType() == 4) {
                List<ISearchResult> searchResultList = searchResult.getSearchResultList();
                if (searchResultList != null && !searchResultList.isEmpty()) {
                    for (int j = 0; j < searchResultList.size(); j++) {
                        ISearchResult searchDiscover = searchResultList.get(j);
                        if (searchDiscover instanceof DiscoverHotspot) {
                            DiscoverHotspot discover = (DiscoverHotspot) searchDiscover;
                            if (discover.getAuthor().equals(author) && discover.getPermlink().equals(permlink)) {
                                searchResultList.remove(discover);
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces, at the same index, any post in a type 4 section whose author and permlink match
     * the given one. The section row is then rebound, so it shows the new object.
     */
    public void resetPhotoData(DiscoverHotspot discoverHotspot) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            BaseSearchResult searchResult = mData.get(i);
            if (searchResult.getType() == 4) {
                List<ISearchResult> searchResultList = searchResult.getSearchResultList();
                if (searchResultList != null && !searchResultList.isEmpty()) {
                    for (int j = 0; j < searchResultList.size(); j++) {
                        ISearchResult searchDiscover = searchResultList.get(j);
                        if (searchDiscover instanceof DiscoverHotspot) {
                            DiscoverHotspot discover = (DiscoverHotspot) searchDiscover;
                            if (discover.getAuthor().equals(discoverHotspot.getAuthor()) && discover.getPermlink().equals(discoverHotspot.getPermlink())) {
                                searchResultList.set(j, discoverHotspot);
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the type of the section whose "more" label was tapped, for example 8 for the market
     * section.
     */
    public interface OnLoadMoreClickListener {
        void onLoadMore(int searchType);
    }

    /**
     * This is an inner class because binding reads the adapter's mContext, keyWords and listeners.
     */
    class CompositeViewHolder extends BaseViewHolder {

        private TextView mTvTitle; //标题
        private TextView mTvItemMore; //跟多tv
        private LinearLayout mLLTvItemMore;//更多tv
        private RelativeLayout mTvTitleView;//标ti布局
        private RecyclerView mRecyclerView;//精选数据展示

        public CompositeViewHolder(View view) {
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title); //标题
            mTvItemMore = (TextView) view.findViewById(R.id.tv_item_more); //跟多tv
            mLLTvItemMore = (LinearLayout) view.findViewById(R.id.ll_tv_item_more);//更多tv
            mTvTitleView = (RelativeLayout) view.findViewById(R.id.user_active_group_title_view);//标ti布局
            mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recommend);
        }

        /**
         * Each bind creates a new nested adapter and layout manager. Decorations are added only
         * while the count is 0, so a recycled holder does not stack offsets.
         */
        public void onBindView(BaseSearchResult baseSearchResult) {
            mTvTitle.setText(baseSearchResult.getTitle());
            mTvItemMore.setText(baseSearchResult.getMoreResult());
            if (baseSearchResult.getType() == 8) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                MarketNewAdapter adapter = new MarketNewAdapter(mContext, baseSearchResult.getSearchResultListShop());
                adapter.setMarketClickListener(marketClickListener);
                adapter.setOnItemClickListener(onItemClickListenerMarket);
                mRecyclerView.setAdapter(adapter);
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Only the first child gets an offset, a 10dp top gap.
                            if (parent.getChildLayoutPosition(view) == 0) {
                                outRect.top = SizeUtils.dp2px(10);
                            }
                        }
                    });
                }
                mTvItemMore.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onLoadMore(baseSearchResult.getType());
                    }
                });
            } else if (baseSearchResult.getType() == 4 || baseSearchResult.getType() == 6 || baseSearchResult.getType() == 7) {
                SearchPostAdapter adapter = new SearchPostAdapter(mContext);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    //添加分割线
                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Every child gets 15dp below and 20dp on each side, and the first
                            // child also gets 20dp above.
                            if (parent.getChildLayoutPosition(view) == 0) {
                                outRect.top = mContext.getResources().getDimensionPixelOffset(R.dimen.design_20dp);
                            }
                            outRect.bottom = mContext.getResources().getDimensionPixelOffset(R.dimen.design_15dp);
                            outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.design_20dp);
                            outRect.right = mContext.getResources().getDimensionPixelOffset(R.dimen.design_20dp);
                        }

                    });
                }
                // The data is handed over after the adapter is attached to the RecyclerView.
                adapter.setNewData(baseSearchResult.getSearchResultList());
            } else {
                SearchCompositeAdapter adapter = new SearchCompositeAdapter();
                adapter.setmFollowListener(mFollowListener);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    //添加分割线
                    int offset = mContext.getResources().getDimensionPixelSize(R.dimen.design_15dp);
                    new StaggeredItemDecoration(offset, offset);
                    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.design_20dp);
                        }

                    });
                }
                // The current keyWords value is copied at bind time, so a later change applies
                // only to rows bound after it.
                adapter.setKeyWords(keyWords);
                adapter.setNewData(baseSearchResult.getSearchResultList());
            }

            // The section type is captured when the row binds, and mListener is read when the
            // label is tapped. A listener registered after binding is therefore still called.
            mTvItemMore.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onLoadMore(baseSearchResult.getType());
                }
            });
        }
    }
}
