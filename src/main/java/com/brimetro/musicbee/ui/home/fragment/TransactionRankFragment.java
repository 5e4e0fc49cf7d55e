/*
 * Shows the top three entries of one ranking board in a list and opens the full board screen when
 * a row is tapped. A parent builds it through create with a board type, then passes data with
 * setDataList and the update label with updateShow. initData reads the type, styles the header
 * image and card, and binds the adapter to mList. The adapter uses mList itself as its data, so
 * data set before the view exists is kept and appears once initData builds the adapter.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.bangdan.BangDan;
import com.brimetro.musicbee.ui.bangdan.BangDanListActivity;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.home.adapter.TransRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionRankFragment extends LazyFragment {

    private TransRankAdapter transRankAdapter;

    private List<BangDan.VOList> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private String updateShow;

    public TransactionRankFragment() {
    }

    /**
     * Stores the index under the "type" argument key, which initData reads back; 2 selects the
     * second board style and any other value selects the first.
     */
    public static TransactionRankFragment create(int index) {
        TransactionRankFragment fragment = new TransactionRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_trans_rank_460, container, false);
    }

    /**
     * Defaults to 1, so a fragment built without arguments uses the first board style; the click
     * handler reads the value initData has set.
     */
    int type = 1;

    /**
     * updateShow must be called before this method for the header label to carry its value;
     * otherwise string concatenation turns the null field into the text "null".
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.tv_temp_1)).setText("_" + updateShow);
        recyclerView = view.findViewById(R.id.recyclerView);
        View view1 = view.findViewById(R.id.cl);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_temp_1);
        // Type 2 sets the end margin to zero and keeps only the start margin, while every other
        // type gets equal start and end margins and a different background.
        if (type == 2) {
            imageView.setImageResource(R.drawable.market_rank_hyb);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
            p.setMarginEnd(0);
            p.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.design_20dp));
            view1.setLayoutParams(p);
            view1.setBackgroundResource(R.drawable.market_rank_3_bg_bg);
        } else {
            imageView.setImageResource(R.drawable.market_rank_jyb);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
            p.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.design_20dp));
            p.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.design_20dp));
            view1.setLayoutParams(p);
            view1.setBackgroundResource(R.drawable.market_rank_2_bg_bg);
        }
        // The adapter receives mList itself, so the clear and addAll in setDataList change its
        // contents in place before it is notified.
        transRankAdapter = new TransRankAdapter(mList, type);
        recyclerView.setAdapter(transRankAdapter);
        transRankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(getActivity(), BangDanListActivity.class);
                it.putExtra("bang_dan_type", type);
                it.putExtra("bang_dan_geng_xin", updateShow);
                startActivity(it);
                // The list screen opens for any type, but an analytics event is logged only for
                // types 1 and 2, each with its own label.
                if (type == 1) {
                    AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "排行榜_交易榜");
                } else if (type == 2) {
                    AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "排行榜_活跃榜");
                }
            }
        });

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void lazyLoadData() {

    }


    /**
     * Keeps at most the first three entries, so a list of five shows items 0 to 2 and a null list
     * empties the board. addAll copies the elements of the subList view into mList, so later
     * changes to the caller's list do not reach the board. The adapter is notified only once it
     * exists; before initData the data just waits in mList.
     */
    public void setDataList(List<BangDan.VOList> dataList) {
        if (dataList != null && dataList.size() > 3) {
            dataList = dataList.subList(0, 3);
        }
        mList.clear();
        if (dataList != null) {
            mList.addAll(dataList);
        }
        if (transRankAdapter != null) {
            transRankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stored here; initData sets the header text from it, and each click passes the current
     * value to the list screen.
     */
    public void updateShow(String updateShow) {
        this.updateShow = updateShow;
    }
}
