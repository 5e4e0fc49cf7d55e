/*
 * Lists search suggestions. Each row is a MatchingViewHolder that shows the associated word,
 * passed through matcherSearchText with the current keyword, beside a type label from
 * SearchTipsTypeUtils. setMatchingKeyWords should be called before rows bind, because convert
 * passes the stored keyword to each row.
 */
package com.brimetro.musicbee.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.SearchTipsTypeUtils;

public class SearchMatchingAdapter extends BaseQuickAdapter<ISearchResult, BaseSearchViewHolder> {

    private String keyWords;

    public void setMatchingKeyWords(String keyWords){
        this.keyWords = keyWords;
    }

    public SearchMatchingAdapter() {
        // The layout id 0 is unused, since onCreateDefViewHolder inflates item_search_matching
        // itself.
        super(0);
    }

    @Override
    protected BaseSearchViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_matching, parent, false);
        BaseSearchViewHolder baseSearchViewHolder = new MatchingViewHolder(view);
        return baseSearchViewHolder;
    }

    @Override
    protected void convert(BaseSearchViewHolder helper, ISearchResult item) {
        helper.onBindView(item, keyWords);
    }

    class MatchingViewHolder extends BaseSearchViewHolder {

        private TextView tvMatching;
        private TextView tvTypeView;
        private Context context;

        public MatchingViewHolder(View itemView) {
            super(itemView);

            tvMatching = itemView.findViewById(R.id.tv_search_matching);
            tvTypeView =  itemView.findViewById(R.id.tv_search_type);
            context = itemView.getContext();
        }

        @Override
        void onBindView(ISearchResult iSearchResult,String keyword) {
            // Items must be MatchingSearchResult; any other ISearchResult throws
            // ClassCastException here.
            MatchingSearchResult matchingSearchResult = (MatchingSearchResult)iSearchResult;
            tvMatching.setText(matcherSearchText(matchingSearchResult.getAssociateWord(),keyword ));
            tvTypeView.setText(SearchTipsTypeUtils.INSTANCE.searchTypeStringWithValue(matchingSearchResult.getType(),context));
        }

    }
}
