package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.EmpowerJumpEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.CopyRightGoodsBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.EmpowerListAdapter;
import com.brimetro.musicbee.ui.activity.empower.BuyEmpowerActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.simple.eventbus.Subscriber;

/**
 * 版权交易-购买
 */
public class EmpowerBuyFragment extends BaseHomeFragment {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerViewType1;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private EmpowerListAdapter empowerListAdapter;

    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;

    /**
     * Backing list handed to EmpowerListAdapter by reference, so it is edited in place: cleared
     * when page 1 succeeds and appended to for later pages.
     */
    private List<CopyRightGoodsBean.RecordsBean> list = new ArrayList<>();
    /**
     * Sent to the server as the query type; typeSelect maps tab titles to 2, 3 or 4 and any other
     * tab to 1.
     */
    int type = 1;//1 全部作品 2 价格 3 上架时间 4 热度指数
    /**
     * Sent as the sort direction: typeSelect sets 1 or 2 from the tapped tab's toggled flag, and
     * forces 2 for the all-works tab.
     */
    int collation = 2;//排序方向
    /**
     * One-based page number; onLoadMore increments it before the request and onFailure decrements
     * it again.
     */
    int page = 1;
    /**
     * Index of the last tapped row, read later by the event handlers; a refresh can shrink the
     * list under it, so both handlers bounds-check it first.
     */
    int mPosition;
    /**
     * Rebuilt from scratch on every row tap so its indices match the adapter's rows.
     */
    private List<Shop> shopLists = new ArrayList<>();
    TitleTypeAdapter adapter1;

    private PlayerAnimUtils playerAnimUtils;

    @Override
    public int getNavTextResId() {
        return 0;
    }

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empower_buy, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created here and released and nulled in onDestroyView, which is why the row click
        // handler checks for null.
        playerAnimUtils = new PlayerAnimUtils(getContext());
        //设置水平布局
        recyclerViewType1.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adds a 28dp right gap after each sort tab.
        recyclerViewType1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = SizeUtils.dp2px(28);
            }
        });

        // Runs after recyclerViewType1 has its layout manager, because it attaches the tab adapter
        // to that view.
        setDataType();
        empowerListAdapter = new EmpowerListAdapter(list, getActivity());
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView2.setAdapter(empowerListAdapter);
        // Refresh sets page to 1 so onSuccess replaces the list; load more advances page first so
        // the query asks for the next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                queryCopyrightGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                queryCopyrightGoods();
            }
        });

        empowerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears and refills the playlist on each tap, so the tapped position passed to
                // playerClick indexes the same row in shopLists.
                shopLists.clear();
                mPosition = position;
                for (int i = 0; i < empowerListAdapter.getData().size(); i++) {
                    Shop shops = new Shop();
                    shops.setAccount(empowerListAdapter.getData().get(i).getAgencyAccount());
                    shops.setButtonText("授权");
                    shops.setCover(Constant.URLPREFIX + empowerListAdapter.getData().get(i).getCover());
                    shops.setLyric(empowerListAdapter.getData().get(i).getLyric());
                    shops.setMusicEncodeUrl(empowerListAdapter.getData().get(i).getMusicEncodeUrl());
                    shops.setMusicSpectrum(empowerListAdapter.getData().get(i).getMusicSpectrum());
                    shops.setName(empowerListAdapter.getData().get(i).getName());
                    shops.setPermlink(empowerListAdapter.getData().get(i).getPermlink());
                    shops.setTagsName(empowerListAdapter.getData().get(i).getTagsName());
                    // Display price is (price + handlingCharge) / 100 through MathUtils, e.g. 1000
                    // and 200 give 1200 / 100 = 12, rendered by String.valueOf on whatever
                    // MathUtils returns.
                    shops.setPrice(String.valueOf(MathUtils.divide(MathUtils.add(empowerListAdapter.getData().get(i).getPrice(), empowerListAdapter.getData().get(i).getHandlingCharge()), "100")));
                    shops.setEmpower(true);
                    shopLists.add(shops);
                }
                if (playerAnimUtils != null) {
                    // Tag event 12 is recorded only when playerClick returns true.
                    if (playerAnimUtils.playerClick(position, view, shopLists)) {
                        //播放逻辑
                        Utils.addTagEvent(12);
                    }
                }
            }
        });

        empowerListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_status1 child opens the purchase screen; storing mPosition lets a
                // later EmpowerJumpEvent reopen the same row.
                if (view.getId() == R.id.tv_status1) {
                    mPosition = position;
                    // Passes the raw price and handlingCharge separately, not the divided sum
                    // shown in the playlist.
                    startActivity(new Intent(getContext(), BuyEmpowerActivity.class)
                            .putExtra("name", empowerListAdapter.getData().get(position).getName())
                            .putExtra("shelfTime", empowerListAdapter.getData().get(position).getShelfTime())
                            .putExtra("agencyName", empowerListAdapter.getData().get(position).getAgencyName())
                            .putExtra("price", empowerListAdapter.getData().get(position).getPrice())
                            .putExtra("handlingCharge", empowerListAdapter.getData().get(position).getHandlingCharge())
                            .putExtra("cover", empowerListAdapter.getData().get(position).getCover())
                            .putExtra("id", empowerListAdapter.getData().get(position).getId())
                    );
                }
            }
        });
        // The handler's view is registered as the empty state first, then its image and text are
        // set on that same handler.
        EmptyContentHandler handler = new EmptyContentHandler(getContext());
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");
        // First load uses the initial type 1, page 1 and collation 2.
        queryCopyrightGoods();
    }

    public void queryCopyrightGoods() {
        // Requests a page of 10 with the current type, page and collation, works on the single
        // scheduler, delivers on the main thread, and is disposed at DESTROY_VIEW so callbacks
        // never reach views after the view is gone.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryCopyrightGoods(
                type, page, 10, collation).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<CopyRightGoodsBean>() {
                    @Override
                    public void onSuccess(CopyRightGoodsBean shopDaSha) {
                        // Both indicators are finished because the same callback serves refresh
                        // and load more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 replaces the list and later pages append, so a refresh that
                        // returns nothing still empties it.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null or empty page marks the end of data and adds nothing.
                        if (shopDaSha == null || shopDaSha.getRecords() == null || shopDaSha.getRecords().isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(shopDaSha.getRecords());
                        }
                        empowerListAdapter.notifyDataSetChanged();
                        // Chooses the state from the whole accumulated list, not just this page,
                        // so an empty later page keeps showing content.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Undoes the load-more increment so the next load more retries the same
                        // page; page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        for (int i = 0; i < empowerListAdapter.getData().size(); i++) {
            empowerListAdapter.getData().get(i).setPlay(false);
        }
        if (mPosition < empowerListAdapter.getData().size()) {
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(empowerListAdapter.getData().get(mPosition).getMusicEncodeUrl(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                empowerListAdapter.getData().get(mPosition).setPlay(true);
            } else {
                empowerListAdapter.getData().get(mPosition).setPlay(false);
            }
        }
        empowerListAdapter.notifyDataSetChanged();
    }

    @Subscriber
    public void EmpowerJumpEventResult(EmpowerJumpEvent event) {
        if (mPosition >= empowerListAdapter.getData().size()) {
            return;
        }
        startActivity(new Intent(getContext(), BuyEmpowerActivity.class)
                .putExtra("name", empowerListAdapter.getData().get(mPosition).getName())
                .putExtra("shelfTime", empowerListAdapter.getData().get(mPosition).getShelfTime())
                .putExtra("agencyName", empowerListAdapter.getData().get(mPosition).getAgencyName())
                .putExtra("price", empowerListAdapter.getData().get(mPosition).getPrice())
                .putExtra("handlingCharge", empowerListAdapter.getData().get(mPosition).getHandlingCharge())
                .putExtra("cover", empowerListAdapter.getData().get(mPosition).getCover())
                .putExtra("id", empowerListAdapter.getData().get(mPosition).getId())
        );
    }


    /**
     * 排序
     */
    public static class TitleType {
        /**
         * An empty id means a tab without sort arrows: bindView hides both arrows for it.
         */
        public String id = "";
        public String titleName = "";
        public boolean select = false;//是否点击
        /**
         * Flipped on every tap of the tab, before the listener reads it; true selects collation 2
         * and the up arrow, false selects collation 1 and the down arrow.
         */
        public boolean flagDownAndUp = false;//是否 正序 - 倒序 - 等 转换

        public String getTitleName() {
            return titleName;
        }

        public TitleType() {
        }

        public TitleType(String titleName, boolean select) {
            this.titleName = titleName;
            this.select = select;
        }

        public TitleType(String titleName, String id) {
            this.titleName = titleName;
            this.id = id;
        }
    }

    /**
     * Builds four tabs: the first has no id and starts selected, and the other three carry ids so
     * they show sort arrows.
     */
    public void setDataType() {
        List<TitleType> list = new ArrayList<>();
        list.add(new TitleType("全部作品", true));
        list.add(new TitleType("价格", "1"));
        list.add(new TitleType("上架时间", "2"));
        list.add(new TitleType("热度指数", "3"));
        adapter1 = new TitleTypeAdapter(getContext(), list);
        recyclerViewType1.setAdapter(adapter1);
        adapter1.setEventListener(new EventListener() {
            // For example, the first tap on the price tab flips its flag from false to true,
            // giving collation 2 and type 2, and a second tap flips it back, giving collation 1
            // with the same type.
            @Override
            public void typeSelect(int position, TitleType titleType) {
                //点击后获取到标记
                // 点击的position 是  全部作品 价格 上架 热度指数
                if (titleType.flagDownAndUp) {
                    collation = 2;
                } else {
                    collation = 1;
                }

                if (TextUtils.equals(titleType.titleName, "价格")) {
                    type = 2;
                } else if (TextUtils.equals(titleType.titleName, "上架时间")) {
                    type = 3;
                } else if (TextUtils.equals(titleType.titleName, "热度指数")) {
                    type = 4;
                } else {
                    collation = 2;
                    type = 1;
                }
                // Resetting page makes onSuccess replace the list instead of appending to it for
                // the new sort.
                page=1;
                queryCopyrightGoods();
            }
        });
    }


    /**
     * Holds the tab list by reference; a tap flips that tab's direction, makes it the single
     * selected tab, redraws the row and then notifies the listener.
     */
    public class TitleTypeAdapter extends RecyclerView.Adapter<EmpowerBuyFragment.VHType> {
        private Context context;
        public List<EmpowerBuyFragment.TitleType> typeList;

        public TitleTypeAdapter(Context context, List<EmpowerBuyFragment.TitleType> list) {
            this.context = context;
            this.typeList = list;
        }

        private EventListener eventListenerInner;

        public void setEventListener(EventListener eventListener) {
            this.eventListenerInner = eventListener;
        }

        @Override
        public EmpowerBuyFragment.VHType onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_style430, viewGroup, false);
            EmpowerBuyFragment.VHType viewHolder = new EmpowerBuyFragment.VHType(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(EmpowerBuyFragment.VHType viewHolder, int i) {
            viewHolder.bindView(i, typeList.get(i)); //数据绑定
            //item的单击事件
            viewHolder.itemView.setOnClickListener(v -> {
                // Flipped before selectItem and the listener call so both the redraw and
                // typeSelect see the new direction.
                typeList.get(i).flagDownAndUp = !typeList.get(i).flagDownAndUp;
                selectItem(i);
                if (null != eventListenerInner) {
                    eventListenerInner.typeSelect(i, typeList.get(i));
                }
            });
        }


        @Override
        public int getItemCount() {
            return typeList == null ? 0 : typeList.size();
        }

        //点击item设置选中事件
        private void selectItem(int position) {
            // Single selection: every tab is cleared before the tapped one is marked.
            for (EmpowerBuyFragment.TitleType titleType : typeList) {
                titleType.select = false;
            }
            typeList.get(position).select = true;
            notifyDataSetChanged();
        }
    }

    public interface EventListener {
        void typeSelect(int position, EmpowerBuyFragment.TitleType titleType);
    }

    /**
     * Holds one tab's views: title, selection marker and up and down arrows.
     */
    public class VHType extends RecyclerView.ViewHolder {
        public TextView adapterMarketStyleTvName;
        public ImageView adapterMarketStyleIv;
        public View view_up, view_down;

        public VHType(View convertView) {
            super(convertView);
            adapterMarketStyleTvName = convertView.findViewById(R.id.adapter_market_style_tv_name);
            adapterMarketStyleIv = convertView.findViewById(R.id.adapter_market_style_iv);
            view_up = convertView.findViewById(R.id.view_up);
            view_down = convertView.findViewById(R.id.view_down);
        }

        public void bindView(int position, EmpowerBuyFragment.TitleType beanT) {
            // Arrows stay visible only for tabs that have an id, so the all-works tab has none.
            if (TextUtils.isEmpty(beanT.id)) {
                view_up.setVisibility(View.GONE);
                view_down.setVisibility(View.GONE);
            } else {
                view_up.setVisibility(View.VISIBLE);
                view_down.setVisibility(View.VISIBLE);
            }
            // Both arrows are reset to gray on every bind because holders are reused; only the
            // selected tab then darkens one of them.
            view_up.setBackgroundResource(R.drawable.market_430_gray_up);
            view_down.setBackgroundResource(R.drawable.market_430_gray_down);
            adapterMarketStyleTvName.setText(beanT.getTitleName());
            if (beanT.select) {
                adapterMarketStyleIv.setVisibility(View.VISIBLE);
                adapterMarketStyleTvName.setTextColor(Color.parseColor("#1E1E1E"));
                adapterMarketStyleTvName.setTextSize(15);
                // Exactly one arrow is darkened, so the tab always shows which direction the next
                // query uses.
                if (beanT.flagDownAndUp) {
                    //正序
                    view_up.setBackgroundResource(R.drawable.market_430_black_up);
                } else {
                    //反序
                    view_down.setBackgroundResource(R.drawable.market_430_black_down);
                }
            } else {
                // INVISIBLE instead of GONE keeps the marker's space, so tabs don't shift when the
                // selection moves.
                adapterMarketStyleIv.setVisibility(View.INVISIBLE);
                adapterMarketStyleTvName.setTextColor(Color.parseColor("#ff999999"));
                adapterMarketStyleTvName.setTextSize(13);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the helper after release makes the row click handler skip playback for the rest
        // of this view's life.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }
}
