/*
 * Shows a pull-to-refresh list of activity entries in a discover tab and opens each entry
 * according to its source type. The views are set up lazily in lazyLoadData, which registers with
 * EventBus, installs the empty state, wires the adapter to listBeans and starts an automatic
 * refresh that leads to loadData. loadData fetches items through HomeService, with mRequesting
 * allowing one request at a time, and on an invalid-token failure hands expiry handling and a
 * retry to SessionHelper. A click opens an in-app page or a web view, or for type 3 fetches a
 * track and starts the full-screen player. Open, close and auto-refresh events are passed on to a
 * child DiscoverActivityFragment found by tag.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.message.MsgInfoManager;
import com.brimetro.musicbee.ui.activity.ActivityPageActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.ad.Banner;
import com.brimetro.musicbee.ui.fragment.square.DiscoverActivityFragment;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 发现 - 活动父Fragment
 */
public class EventParentFragment extends BaseHomeFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned in lazyLoadData and null before that, which is why the callbacks check it.
     */
    SmartRefreshLayout mRefreshView;

    /**
     * 多状态
     */
    MultiStateView mStateView;

    private RecyclerView recyclerview;
    private List<Banner.ListBean> listBeans;
    private EventParentAdapter adapter;
    HomeService mHomeService;

    /**
     * True while a loadData request is in flight. It is reset on success, on failure and in
     * onDestroyView, so a request cut off by the lifecycle binding does not block later loads.
     */
    private boolean mRequesting = false;
    /**
     * Child lookups act only when the fragment under this tag is a DiscoverActivityFragment.
     */
    private String tagEvent = "活动";
    @Override
    public void triggerAutoRefresh() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragment instanceof DiscoverActivityFragment) {
            ((DiscoverActivityFragment) fragment).setFragmentIsOpened(true);
            ((DiscoverActivityFragment) fragment).scrollTop();
        }
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The service obtained here is used by both loadData and toPlay.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);

    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        EventBus.getDefault().register(this);
        mStateView = getView().findViewById(R.id.msv_state);
        final Context context = getContext();
        EmptyContentHandler handler = new EmptyContentHandler(context);
        // VIEW_STATE_EMPTY holds the empty-content view. It is shown until the first load and
        // whenever a load returns no items.
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        // The unknown state shows the plain empty layout, while the empty state uses the handler's
        // content view.
        mStateView.setViewForState(R.layout.multistate_empty, MultiStateView.VIEW_STATE_UNKNOWN);
        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);


        mRefreshView = getView().findViewById(R.id.refresh_view);
        recyclerview = getView().findViewById(R.id.rv_menu_info);
        mRefreshView.setOnRefreshListener(refreshlayout -> {
            loadData(true);
        });
        // The adapter holds this same list, so loadData changes it in place and notifies the
        // adapter instead of handing over a new list.
        listBeans = new ArrayList<>();
        adapter = new EventParentAdapter(listBeans);
        adapter.setOnItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // autoRefresh fires the refresh listener above, which calls loadData(true).
        mRefreshView.autoRefresh();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_activity_parent, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * A call made while a request is pending is dropped, not queued. The request arguments are
     * constants, so each call fetches the same query and the list is replaced, never appended.
     */
    void loadData(boolean isRefresh){
        if (mRequesting) {
            return;
        }
        mRequesting = true;
        String oldToken0 = Session.tryToGetAccessToken();//这里只取出来，失败时对比
        // Results arrive on the main thread and are dropped once the view is destroyed, since the
        // callbacks touch views.
        mHomeService.getZiXun(1,20,1,1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                   .compose(RxLifecycleUtils.bindUntilEvent(EventParentFragment.this, FragmentEvent.DESTROY_VIEW))
                   .subscribe(new ModelSubscriber<Banner>() {
                       @Override
                       public void onSuccess(Banner banner) {
                               if (mRefreshView != null) {
                                   mRefreshView.finishRefresh();
                               }
                               mRequesting = false;
                               // banner.getList() must not be null here, because addAll throws on
                               // a null collection.
                               listBeans.clear();
                               listBeans.addAll(banner.getList());
                               adapter.notifyDataSetChanged();
                               if(listBeans.isEmpty()){
                                   mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                               }else {
                                   mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                               }
                       }
                       @Override
                       public void onFailure(String message) {
                               if (mRefreshView != null) {
                                   mRefreshView.finishRefresh();
                               }
                               mRequesting = false;

                               if (ResponseCode.isInValidToken(message)) {

                                   String newToken = Session.tryToGetAccessToken();
                                   // Expiry handling starts only if the stored token is unchanged
                                   // since this request began. If it has changed, another path has
                                   // already renewed it and nothing is done. Other failures leave
                                   // the list and the state view as they were.
                                   if (TextUtils.equals(oldToken0, newToken)) {

                                               SessionHelper.tokenExpired(getActivity(), () -> loadData(true));

                                   }
                               }
                       }
                   });
    }
    /**
     * Holds the latest toPlay request, so a new tap disposes the previous one and only the most
     * recent tap can start the player.
     */
    private ModelSubscriber<DiscoverHotspot> modelSubscriber;

    private void toPlay(String account, String permlink){
        String account_login = Session.tryToGetAccount();
        if (account_login == null) {
            // Without a session account, the literal nologin is sent instead.
            account_login = "nologin";
        }
        if (modelSubscriber!=null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<DiscoverHotspot>() {
            @Override
            public void onSuccess(DiscoverHotspot data) {
                if (data != null) {
                    // The fetched track is given to the shared Utils instance, then the
                    // full-screen player is started with no extras.
                    Utils.getInstance().addOneMusic(data);
                    Intent intentPlay = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                    startActivityForResult(intentPlay, 0);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);

                } else {
                    ToastUtils.showShort("加载出错，不能播放");
                }
            }
            @Override
            public void onFailure(String error) {
                ToastUtils.showShort(error);
            }
        };
        mHomeService.obtainDiscoverHotspot(account, permlink
                        , null, null, account_login, "", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(EventParentFragment.this, FragmentEvent.DESTROY))
                .subscribe(modelSubscriber);
    }


    @Override
    public void onFragmentOpened() {
        LogUtils.d("活动 onFragmentOpened");
        // Clears the stored messages of type 5 each time the tab opens, then marks the child as
        // visible.
        MsgInfoManager.getInstance(getActivity()).clearMessageByMsgType(5);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragment instanceof DiscoverActivityFragment) {
            ((DiscoverActivityFragment) fragment).setFragmentIsOpened(true);
        }
    }

    @Override
    public void onFragmentClosed() {
        LogUtils.d("活动 onFragmentClosed");
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tagEvent);
        if (fragment instanceof DiscoverActivityFragment) {
            ((DiscoverActivityFragment) fragment).setFragmentIsOpened(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request disposed at DESTROY_VIEW never reaches onSuccess or onFailure, so the flag is
        // reset here to let a recreated view load again.
        mRequesting = false;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in lazyLoadData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes by source type. Types 0 and 1 open ActivityPageActivity with a URL built from the
        // item id, 2 opens WebViewActivity at the jump URL, and 3 plays the referenced track. Any
        // other type does nothing.
        if(listBeans.get(position).getSourceType() == 1 || listBeans.get(position).getSourceType() == 0){
            String url = Constant.BLOCKURLPREFIX+"musicLive/interviewAppInfo?id="+listBeans.get(position).getId();//拼接完整的URL
            Intent intent = new Intent(getActivity(), ActivityPageActivity.class);
            intent.putExtra("title",listBeans.get(position).getTitle());
            intent.putExtra("url",url);
            intent.putExtra("pic",listBeans.get(position).getCover());
            startActivity(intent);
        }else if(listBeans.get(position).getSourceType() == 2){
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("extra_link_url",listBeans.get(position).getJumpUrl());
            intent.putExtra("extra_title",listBeans.get(position).getTitle());
            intent.putExtra("pic",listBeans.get(position).getCover());
            getActivity().startActivity(intent);
        }else if(listBeans.get(position).getSourceType() == 3){
            // The value is cut at the key's length, so each key must begin its part. Example:
            // "account=bob&permlink=song-1" gives account "bob" and permlink "song-1". A missing
            // key stays an empty string.
            String[] temp = listBeans.get(position).getJumpUrl().split("&");
            String account="";
            String permlink="";
            for (int j = 0;j<temp.length;j++){
                if(temp[j].contains("account=")){//作者
                    account = temp[j].substring("account=".length(),temp[j].length());
                }
                if(temp[j].contains("permlink=")){
                    permlink = temp[j].substring("permlink=".length(),temp[j].length());
                }
            }
            toPlay( account,permlink);
        }
    }

    @Override
    public void findRefresh() {
        super.findRefresh();
        // Skipped while the fragment is detached, since loading needs its context and views.
        if (!isAdded()) {
            return;
        }
        // Scrolled away from the top, the list reloads directly without the pull animation. At the
        // top, autoRefresh shows the header and its listener calls loadData.
        if (recyclerview != null && recyclerview.canScrollVertically(-1)) {
            LogUtils.d("发现-资讯-刷新-onRefresh");
            loadData(true);
        } else if (mRefreshView != null) {
            LogUtils.d("发现-资讯-刷新-autoRefresh");
            mRefreshView.autoRefresh();
        }
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_discover_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.home_tab_nav_discover;
    }

    /**
     * Every row uses item_activity_context, and the custom ViewHolder caches the row views and the
     * image options.
     */
    public static class EventParentAdapter extends BaseQuickAdapter<Banner.ListBean, EventParentAdapter.ViewHolder> {

        public EventParentAdapter(@Nullable List<Banner.ListBean> data) {
            super(R.layout.item_activity_context, data);
        }

        @Override
        protected void convert(ViewHolder helper, Banner.ListBean item) {
            // The cover is center-cropped, and the default drawable shows while loading and on
            // error.
            Glide.with(mContext).asBitmap().load(item.getCover()).apply(helper.mOptions)
                    .into(helper.activitycover);
            helper.title.setText(item.getTitle());
            // The description line shows the item's out-time value.
            helper.desc.setText(item.getOutTime());
        }

        public static class ViewHolder extends BaseViewHolder {
            ImageView activitycover;
            TextView title;
            TextView desc;
            RequestOptions mOptions;
            public ViewHolder(View view) {
                super(view);
                activitycover = view.findViewById(R.id.iv_activitycover);
                title = view.findViewById(R.id.tv_title);
                desc = view.findViewById(R.id.tv_desc);
                // Built once per holder, so binding a recycled row reuses its options instead of
                // rebuilding them.
                mOptions = new RequestOptions().centerCrop().error(R.drawable.default_musicbee).placeholder(R.drawable.default_musicbee);

            }
        }
    }
}
