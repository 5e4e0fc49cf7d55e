/*
 * Binds one home-page header row from a HomeBannerModel. The constructor finds the views, creates
 * adapters over list fields this holder owns and wires the search box. bindView then copies the
 * model into those views and lists on each bind. The area grid, song list and rank pager keep the
 * same list objects for the holder's life, so new data reaches them by clearing, refilling and
 * calling notifyDataSetChanged, not by building new adapters. Taps open market, search, web and
 * ranking screens and log an analytics event. The works tile instead calls a
 * HomeBannerClickListener, which does nothing until setListener has supplied one.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.audiorecord.AndroidUtils;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.ui.activity.MarketAreaActivity;
import com.brimetro.musicbee.ui.activity.MarketAreaSActivity;
import com.brimetro.musicbee.ui.activity.MarketSearchActivity460;
import com.brimetro.musicbee.ui.ad.Banner.ListBean;
import com.brimetro.musicbee.ui.bangdan.NewBangDan;
import com.brimetro.musicbee.ui.fragment.post.recommend.UserRecommendActivity;
import com.brimetro.musicbee.ui.home.adapter.HomeSongAdapter;
import com.brimetro.musicbee.ui.home.adapter.MarketAdapter460;
import com.brimetro.musicbee.ui.home.bean.HomeActivityBean;
import com.brimetro.musicbee.ui.home.bean.HomeBannerModel;
import com.brimetro.musicbee.ui.home.bean.HomeMallMarketBannerBean;
import com.brimetro.musicbee.ui.home.bean.HomeMarketAreaBean;
import com.brimetro.musicbee.ui.home.bean.HomeMusicDataBean;
import com.brimetro.musicbee.ui.home.bean.HomeSongBean;
import com.brimetro.musicbee.ui.home.fragment.HeatRankFragment;
import com.brimetro.musicbee.ui.home.fragment.MarketNewFragment460;
import com.brimetro.musicbee.ui.home_service.activity.HomeOfficialActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * A RecyclerView row holder whose Butter Knife fields are bound in the constructor, so they are
 * non-null before bindView runs.
 */
@SuppressWarnings("ALL")
public class BannerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_activity)
    Banner banner_activity;
    @BindView(R.id.ll_cunzhengproduct)
    View ll_cunzhengproduct;
    @BindView(R.id.ll_musician)
    View ll_musician;
    @BindView(R.id.iv_more_activity)
    View iv_more_activity;
    @BindView(R.id.tv_cunzhengproduct)
    TextView tv_cunzhengproduct;
    @BindView(R.id.tv_musician)
    TextView tv_musician;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Last item passed to bindView, stored before the type check, so it holds the value even when
     * that check throws.
     */
    Object        object;
    private ImageView     iv_s_view_1;
    private View          cl_view_1;
    private ImageView     iv_s_view_2;
    private View          cl_view_2;
    private ImageView     iv_s_view_3;
    private View          cl_view_3;
    private TextView      market_search_enter;
    private NoScrollViewPager viewPager_rank;

    /**
     * The same list instance is handed to rank460Adapter, so clearing and refilling it in bindView
     * changes what the pager shows.
     */
    List<Fragment>            mListRankFragment = new ArrayList<>();
    private final MarketNewFragment460.MarketRank460Adapter     rank460Adapter;
    private final MarketNewFragment460.MarketBanner460          marketBanner460;
    /**
     * Backs marketAdapter460, and the grid's click handler reads from it by position, so both
     * always see the same entries.
     */
    List<HomeMarketAreaBean> area1             = new ArrayList<>();
    MarketAdapter460 marketAdapter460;

    List<HomeSongBean> homeSongBeans         = new ArrayList<>();
    HomeSongAdapter    homeSongAdapter;
    private RecyclerView recyclerView2;
    SlideshowViewHolder slideshowViewHolder_activity;

    private HomeBannerClickListener listener;

    /**
     * The fragment supplies the context for layout managers and click targets, and its child
     * fragment manager owns the rank pager's fragments.
     */
    public BannerViewHolder(View itemView, Fragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registers with the default EventBus for sticky events, so an event posted before this
        // holder existed can still reach it.
        EventBus.getDefault().registerSticky(this);
        slideshowViewHolder_activity = new SlideshowViewHolder(1);
        recyclerView.setNestedScrollingEnabled(false);
        cl_view_1 = itemView.findViewById(R.id.cl_view_1);
        iv_s_view_1 = itemView.findViewById(R.id.iv_s_view_1);
        cl_view_2 = itemView.findViewById(R.id.cl_view_2);
        iv_s_view_2 = itemView.findViewById(R.id.iv_s_view_2);
        cl_view_3 = itemView.findViewById(R.id.cl_view_3);
        iv_s_view_3 = itemView.findViewById(R.id.iv_s_view_3);
        market_search_enter = itemView.findViewById(R.id.market_search_enter);
        viewPager_rank = itemView.findViewById(R.id.viewPager_rank);
        recyclerView2 = itemView.findViewById(R.id.recyclerView2);

        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        rank460Adapter = new MarketNewFragment460.MarketRank460Adapter(mListRankFragment, fragment.getChildFragmentManager());
        viewPager_rank.setAdapter(rank460Adapter);
        // mListRankFragment is still empty at this point, so this passes 0.
        viewPager_rank.setOffscreenPageLimit(mListRankFragment.size());

        marketBanner460 = new MarketNewFragment460.MarketBanner460();
        Context context = fragment.getContext();
        // The four-column grid replaces the linear manager set above, so area entries lay out in
        // rows of four.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        marketAdapter460 = new MarketAdapter460(area1);
        recyclerView.setAdapter(marketAdapter460);
        marketAdapter460.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // safeClick gates rapid repeat taps; returning early drops the tap without opening
                // a screen or logging.
                if (!FastClickUtils.safeClick() || area1 == null) {
                    return;
                }
                // The adapter was built on area1 itself, so an adapter position indexes this list
                // directly.
                HomeMarketAreaBean homeMarketAreaBean = area1.get(position);
                MarketAreaActivity.start(context, homeMarketAreaBean.name, homeMarketAreaBean.id, "", homeMarketAreaBean.content);
                //埋点 金刚区
                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "金刚区_" + homeMarketAreaBean.name);
            }
        });

        homeSongAdapter = new HomeSongAdapter(homeSongBeans);
        recyclerView2.setAdapter(homeSongAdapter);

        // Wired once in the constructor because it depends only on the context, unlike the
        // handlers that bindView reinstalls on each bind.
        itemView.findViewById(R.id.fl_container_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketSearchActivity460.start(context, "");
                //埋点 首页进入搜索页
                AnalyticsUtils.getInstance().logEvent("Search", "Visit", "搜索_首页进入搜索页");
            }
        });
    }

    /**
     * Throws NullPointerException unless o is a HomeBannerModel, null included. The context must
     * be an Activity, because the banner click handler casts it. Every click listener set here
     * replaces the one from the previous bind.
     */
    public void bindView(Context context, Object o) {
        object = o;
        if (!(o instanceof HomeBannerModel)) {
            throw new NullPointerException("BannerViewHolder o is not HomeBannerModel");
        }
        HomeBannerModel model = (HomeBannerModel) o;

        // A null list leaves the previous entries in place, while an empty list clears them; the
        // same holds for the song list below.
        if (model.getArea1() != null) {
            area1.clear();
            area1.addAll(model.getArea1());
            marketAdapter460.notifyDataSetChanged();
        }
        if (model.getHomeSong() != null) {
            homeSongBeans.clear();
            homeSongBeans.addAll(model.getHomeSong());
            homeSongAdapter.notifyDataSetChanged();
        }
        // A null or empty hint sets empty text, so a hint from an earlier bind is not left
        // showing.
        if (TextUtils.isEmpty(model.getInputHintTxt())) {
            market_search_enter.setText("");
        } else {
            market_search_enter.setText(model.getInputHintTxt());
        }
        // A null banner list is replaced with an empty one before paging starts, so setPages
        // always gets a list.
        banner.setPages(model.getListBannerBean2() == null ? new ArrayList<>() : model.getListBannerBean2(), marketBanner460)
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener<HomeMallMarketBannerBean>() {
            @SingleClick
            @Override
            public void onBannerClick(List<HomeMallMarketBannerBean> datas, int position) {
                HomeMallMarketBannerBean homeMallMarketBannerBean = datas.get(position);
                // Relies on the context given to bindView being an Activity; any other Context
                // fails this cast when the banner is tapped.
                JumpUtils.jumpToTarget((Activity) context, homeMallMarketBannerBean.jumpUrl);
                //埋点
                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "Banner=" + homeMallMarketBannerBean.id);
            }
        });
        // Fills at most three fixed cards in order, and entries past the third are ignored. For
        // example, with two entries only cards 1 and 2 are set up, with type 0 and 1.
        List<HomeMarketAreaBean> listView = model.getArea2();
        int size = listView == null ? 0 : listView.size();
        if (size > 0) {
            setCardView(context, listView.get(0), cl_view_1, iv_s_view_1, 0);
        }
        if (size > 1) {
            setCardView(context, listView.get(1), cl_view_2, iv_s_view_2, 1);
        }
        if (size > 2) {
            setCardView(context, listView.get(2), cl_view_3, iv_s_view_3, 2);
        }

        // Rebuilds the rank pages on each bind: first the ql ranking with show type 1, then the rd
        // ranking with type 2, each added only if its data list is non-empty. If ql is empty and
        // rd has entries, the single page at index 0 carries type 2.
        mListRankFragment.clear();
        NewBangDan qlBangDan = model.getBangDanList();
        if (qlBangDan != null && qlBangDan.getQlMap() != null && qlBangDan.getQlMap().getData() != null && qlBangDan.getQlMap().getData().size() > 0) {
            HeatRankFragment rankFragment = new HeatRankFragment();
            mListRankFragment.add(rankFragment);
            rankFragment.setDataList(qlBangDan.getQlMap().getData());
            rankFragment.updateShow(qlBangDan.getQlMap().getUpdateTime(), 1);
        }
        if (qlBangDan != null && qlBangDan.getRdMap() != null && qlBangDan.getRdMap().getData() != null && qlBangDan.getRdMap().getData().size() > 0) {
            HeatRankFragment rankFragment = new HeatRankFragment();
            mListRankFragment.add(rankFragment);
            rankFragment.setDataList(qlBangDan.getRdMap().getData());
            rankFragment.updateShow(qlBangDan.getRdMap().getUpdateTime(), 2);
        }
        if (viewPager_rank != null) {
            // With both rankings present, setNoScroll(true) is called; with zero or one page it is
            // set to false.
            if (mListRankFragment.size() > 1) {
                viewPager_rank.setNoScroll(true);
            } else {
                viewPager_rank.setNoScroll(false);
            }
        }
        rank460Adapter.notifyDataSetChanged();

        List<HomeActivityBean> listActivityBean = model.getListActivityBean();
        if (listActivityBean != null) {
            // A single activity, or none, gets a 20 dp right margin. Two or more get 120 dp, so
            // part of the next page shows beside the current one.
            if (listActivityBean.size() <= 1) {
                // 设置轮播样式（没有标题默认为0）
                banner_activity.setPages(listActivityBean, slideshowViewHolder_activity)
                        .setBannerAnimation(Transformer.ScaleRight)
                        .setBannerStyle(0)
                        .setPage_right_margin((int) AndroidUtils.dpToPx(20))
                        .start();
            } else {
                // 设置轮播样式（没有标题默认为0）
                banner_activity.setPages(listActivityBean, slideshowViewHolder_activity)
                        .setBannerAnimation(Transformer.ScaleRight)
                        .setBannerStyle(0)
                        .setPage_right_margin((int) AndroidUtils.dpToPx(120))
                        .start();
            }
        }
        HomeMusicDataBean homeMusicDataBean = model.getHomeMusicDataBean();
        if (homeMusicDataBean!=null){
            // Each count goes through setData with the same showNum of 100000.
            setData(tv_cunzhengproduct, homeMusicDataBean.works_count, 100000);
            setData(tv_musician, homeMusicDataBean.getMusician(), 100000);
            setData(tv_money, homeMusicDataBean.mallTotalOrder, 100000);
        }

        banner_activity.setOnBannerClickListener(new OnBannerClickListener<HomeActivityBean>() {
            @SingleClick
            @Override
            public void onBannerClick(List<HomeActivityBean> data, int position) {
                HomeActivityBean item = data.get(position);
                // Uses the top activity rather than the bound context, both to build the intent
                // and to start it.
                Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
                // Adds the item's id as an activityId query parameter to the link before the web
                // view receives it.
                intent.putExtra("extra_link_url", Utils.addUrlParameter(item.link, "activityId", item.id));
                intent.putExtra("extra_title", item.title);
                intent.putExtra("pic", data.get(position).icon.toString());
                intent.putExtra("extra_id", item.id);
                intent.putExtra("extra_show_share", true);
                ActivityUtils.getTopActivity().startActivity(intent);
                //埋点
                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "活动=" + item.title + "," +item.id);

            }
        });
        ll_cunzhengproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, and no analytics event is logged
                // either.
                if (listener != null) {
                    listener.onToMusicList();
                    //埋点 平台数据_存证作品
                    AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "平台数据_存证作品");
                }
            }
        });
        // Opens the recommended-musicians screen directly from the top activity, without going
        // through the listener.
        ll_musician.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityUtils.getTopActivity(), UserRecommendActivity.class);
                ActivityUtils.getTopActivity().startActivity(intent);
                //埋点 平台数据_音乐人
                AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "平台数据_音乐人");
            }
        });
        iv_more_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the official-activity list on its first tab index, 0, from whichever
                // activity is on top.
                HomeOfficialActivity.start(ActivityUtils.getTopActivity(), 0);
            }
        });
    }

    /**
     * Loads the card image through the URL prefix helper, makes the card visible and sets its tap
     * handler. Type is the card's index: 0 opens MarketAreaSActivity, and 1 or 2 open
     * MarketAreaActivity with the bean's name, id and content. Each index logs its own analytics
     * label.
     */
    private void setCardView(Context context, HomeMarketAreaBean homeMarketAreaBean, View cl_view, ImageView iv_s_view, int type) {
        Glide.with(context).load(Constant.getUrlPicPrefix(homeMarketAreaBean.url)).apply(Utils.defaultOptions).into(iv_s_view);
        cl_view.setVisibility(View.VISIBLE);
        cl_view.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    MarketAreaSActivity.start(context);
                } else {
                    MarketAreaActivity.start(context, homeMarketAreaBean.name, homeMarketAreaBean.id, homeMarketAreaBean.content);
                }
                //埋点 瓷片区
                if (type == 0) {
                    AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "瓷片区_S级作品");
                } else if (type == 1) {
                    AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "瓷片区_性价比佳作");
                } else if (type == 2) {
                    AnalyticsUtils.getInstance().logEvent("HomePage", "Click", "瓷片区_授权区");
                }
            }
        });
    }

    /**
     * Passes data and showNum to Utils.formatNumDecimals. A non-empty result equal to the input is
     * shown unchanged, a non-empty result that differs gets "w" appended, and an empty result is
     * shown as it is.
     */
    private void setData(TextView tv, String data, int showNum) {
        String formatted = Utils.formatNumDecimals(data, showNum);
        if (!TextUtils.isEmpty(formatted)) {
            if (TextUtils.equals(formatted, data)) {
                tv.setText(formatted);
            } else {
                tv.setText(formatted + "w");
            }
        } else {
            tv.setText(formatted);
        }
    }

    public void setListener(HomeBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * onToMusicList is what the works tile calls.
     */
    public interface HomeBannerClickListener {
        void onClick(List<ListBean> datas, int position);

        void onToMusicList();
    }
}
