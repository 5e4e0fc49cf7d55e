/*
 * Shows a short ranked list of at most three Shop items in a lazily loaded fragment, with a header
 * image and a "more" link that opens the full ranking screen. A parent pushes items through
 * setDataList and a rank type plus update time through updateShow. The rank type must be set
 * before initData runs for the header image to match, while the more link reads both values at
 * click time. Item taps are handed to PlayerAnimUtils, cart toggles flip the item's cart flag and
 * may animate its cover toward the home screen's cart icon, and onDestroyView releases the
 * adapter, the items and the animation helper.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.bangdan.BangDanListActivity;
import com.brimetro.musicbee.ui.fragment.LazyFragment;
import com.brimetro.musicbee.ui.home.adapter.MarketNewAdapter;
import com.brimetro.musicbee.ui.home.viewholder.MarketNewViewHolder;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HeatRankFragment extends LazyFragment {

    private TextView tv_more;
    private RecyclerView recyclerView;
    private MarketNewAdapter marketNewAdapter;
    private List<Shop> shopLists = new ArrayList<>();
    private PlayerAnimUtils playerAnimUtils;
    private ImageView iv_temp_1;
    /**
     * Rank type set by updateShow: 1 and 2 each pick a header image, any other value keeps the
     * layout's default image, and the value is passed on as an extra to the ranking screen.
     */
    int state;
    /**
     * Passed unchanged to the ranking screen; nothing in this fragment reads it otherwise.
     */
    String updateTime;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_heat_rank_460, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the listeners below because the cart and item click handlers both use it;
        // it is released in onDestroyView.
        playerAnimUtils = new PlayerAnimUtils(getContext());
        tv_more = view.findViewById(R.id.tv_more);
        iv_temp_1 = view.findViewById(R.id.iv_temp_1);
        // State is read only here, so calling updateShow after initData does not change the header
        // image.
        if(state==1){
            iv_temp_1.setImageResource(R.drawable.zpqlb);
        }else if(state==2){
            iv_temp_1.setImageResource(R.drawable.zprdb);
        }

        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given shopLists itself, which is why setDataList refills that same list
        // in place and then calls notifyDataSetChanged instead of passing a new list.
        marketNewAdapter = new MarketNewAdapter(getActivity(), shopLists);
        marketNewAdapter.setShowMore(false);
        marketNewAdapter.bindToRecyclerView(recyclerView);

        marketNewAdapter.setMarketClickListener(new MarketNewViewHolder.MarketClickListener() {


            @Override
            public void setColloctionShop(Shop shop, int position, View view, boolean isAddCart) {
                // Position indexes shopLists directly, so the stored flag always ends up matching
                // the new cart state.
                if (!isAddCart) {
                    shopLists.get(position).setShoppingCartFlag(false);
                } else {
                    //飞向购物车的动画
                    try {
                        if (playerAnimUtils != null) {
                            // The cast chain reaches the first fragment of the host activity; any
                            // exception it throws is caught, so the cart flag below is still set
                            // even when the animation cannot start.
                            playerAnimUtils.flying(Constant.getUrlPicPrefix(shop.getCover()), view, ((HomeFragment) (((HomeActivity) getActivity()).mFragments.get(0))).getIv_shopping_car());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopLists.get(position).setShoppingCartFlag(true);
                }
                AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", isAddCart ? "加入购物车" : "移除购物车");
            }

            @Override
            public void delSongList(int sourceId) {

            }

            @Override
            public void showRestart(Shop shop, int position) {

            }
        });

        marketNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (playerAnimUtils != null) {
                    // Tag event 3 is recorded only when playerClick returns true.
                    if (playerAnimUtils.playerClick(position, view, shopLists)) {
                        Utils.addTagEvent(3);
                    }
                }
            }

        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BangDanListActivity.class);
                intent.putExtra("bang_dan_type", state);
                intent.putExtra("bang_dan_geng_xin", updateTime);
                startActivity(intent);
                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "排行榜_潜力榜");
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    public void setDataList(List<Shop> shopList) {

        // A list of five items is cut by subList(0, 3) to its first three; a list of three or
        // fewer is kept whole.
        if (shopList != null && shopList.size() > 3) {
            // 只取前三个
            shopList = shopList.subList(0, 3);
        }

        // Clearing first means a null argument leaves the list empty.
        shopLists.clear();
        if (shopList != null) {
            shopLists.addAll(shopList);
        }
        // The adapter is null before initData and after onDestroyView; items added before initData
        // stay in shopLists and are shown once the adapter is built.
        if (marketNewAdapter != null) {
            marketNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the values; nothing is redrawn here.
     */
    public void updateShow(String updateTime, int state) {
        this.updateTime = updateTime;
        this.state = state;
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        recyclerView = null;
        marketNewAdapter = null;
        if(shopLists!=null){
            shopLists.clear();
        }
        if(playerAnimUtils!=null){
            // Released before the field is cleared so the helper can free its resources; the null
            // checks elsewhere then skip it.
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
        super.onDestroyView();
    }
}
