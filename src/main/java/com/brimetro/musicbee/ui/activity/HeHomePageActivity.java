/*
 * Shows another user's profile page: a header with avatar, blurred cover, name, gender icon, age,
 * constellation, location, verification tag, genre chips and a collapsible brief, plus a paged
 * list of the user's works and counts of fans, follows and reposts. initData wires two
 * RecyclerView adapters and the refresh layout, then fires independent network requests whose
 * callbacks each fill their own views on the main thread. Refresh, load-more and the works tab
 * share the fields page and list, and each response checks page when it arrives to decide whether
 * to clear. Tapping a work rebuilds shopLists from every row and hands it to PlayerAnimUtils, and
 * later play-state events re-mark the row stored in mPosition.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.market.AccountSimpleDetailBean;
import com.brimetro.musicbee.model.market.FollowListBean;
import com.brimetro.musicbee.model.market.Shop;
import com.brimetro.musicbee.model.market.WorkManagementBean;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.MyAttentionAdapter;
import com.brimetro.musicbee.ui.about.SongListItemAdapter;
import com.brimetro.musicbee.ui.activity.empower.BuyEmpowerActivity;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.utils.PlayerAnimUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import butterknife.BindView;

/**
 * 他的个人主页
 */
public class HeHomePageActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xb)
    ImageView tv_xb;

    @BindView(R.id.years)
    TextView years;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.user_avatar)
    AvatarImageTagView userAvatar;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tv_drafts)
    TextView tv_drafts;

    @BindView(R.id.tv_jj)
    TextView tv_jj;
    @BindView(R.id.state_view)
    MultiStateView mStateView;
    /**
     * Brief text of the profile owner; onMessage turns null into an empty string, and setMessage
     * truncates or expands it.
     */
    private String message;
    /**
     * Character limit for the collapsed brief. Text longer than this shows only its first 85
     * characters followed by a clickable "...更多" marker.
     */
    private int length = 85;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shows the works list; recyclerView2 below holds follow entries, and the works tab makes this
     * one visible and hides the other.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.iv_top_cover)
    ImageView iv_top_cover;
    @BindView(R.id.fl_section)
    FlowLayout fl_section;

    /**
     * Backing list passed to SongListItemAdapter; queryMusicOrLyric clears it when page is 1 and
     * appends later pages.
     */
    private List<WorkManagementBean.RecordsBean> list = new ArrayList<>();
    /**
     * Backing list passed to MyAttentionAdapter, filled by the follow and fan list queries with
     * the same clear-on-page-1 rule.
     */
    private List<FollowListBean> list2 = new ArrayList<>();
    int type = 0;
    /**
     * Page number of the list requests, starting at 1. Load-more raises it before querying,
     * refresh and the works tab reset it to 1, and a failed works request steps it back.
     */
    int page = 1;
    private SongListItemAdapter songListItemAdapter;
    private MyAttentionAdapter myAttentionAdapter;
    private PlayerAnimUtils playerAnimUtils;
    /**
     * Row last tapped in the works list; playStateChangeResult re-marks only this row as playing.
     */
    private int mPosition;
    /**
     * Playlist rebuilt from all rows of the works adapter on each tap, so it matches the adapter's
     * current data.
     */
    private List<Shop> shopLists = new ArrayList<>();
    private CommonService mCommonService;
    /**
     * Account of the profile owner, taken from the "account" intent extra; every request on this
     * page is keyed by it.
     */
    private String account;
    /**
     * Created on the first call to setMusicType and reused for every later genre chip.
     */
    private LayoutInflater layoutInflaterMusicType;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Only the getUserInfo request uses this Retrofit service; all other requests build
        // ShopService through BuildAPI.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_he_homepage;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read first, because every request started at the end of this method passes it.
        account = getIntent().getStringExtra("account");
        playerAnimUtils = new PlayerAnimUtils(this);
        // The adapter is given the list field itself, so clearing or filling list followed by
        // notifyDataSetChanged updates the rows.
        songListItemAdapter = new SongListItemAdapter(list, this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(songListItemAdapter);

        myAttentionAdapter = new MyAttentionAdapter(list2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(myAttentionAdapter);
        // Both gestures reuse queryMusicOrLyric; only the page value they set differs.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the call asks for the next page of 20; if the
                // request fails, onFailure undoes this.
                page++;
                queryMusicOrLyric();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so the response replaces the list instead of appending.
                page = 1;
                queryMusicOrLyric();
            }
        });
        songListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared so the playlist holds exactly one Shop per current row, in row order,
                // and the tapped index lines up with its Shop.
                shopLists.clear();
                mPosition = position;

                // Each row is mapped by its own sale type. Type 1 rows
                // take the agency account, get the 授权 button and are flagged as empower items; all
                // other rows use the work's own account and get the 购买 button.
                if (songListItemAdapter.getData().get(position).getSaleType() == 1) {
                    for (int i = 0; i < songListItemAdapter.getData().size(); i++) {
                        Shop shop = new Shop();
                        boolean empower = songListItemAdapter.getData().get(i).getSaleType() == 1;
                        shop.setAccount(empower ? songListItemAdapter.getData().get(i).getAgencyAccount() : songListItemAdapter.getData().get(i).getAccount());
                        shop.setButtonText(empower ? "授权" : "购买");
                        shop.setCover(Constant.URLPREFIX + songListItemAdapter.getData().get(i).getCover());
                        shop.setLyric(songListItemAdapter.getData().get(i).getLyricUrl());
                        shop.setMusicEncodeUrl(songListItemAdapter.getData().get(i).getMusicEncodeUrl());
                        shop.setMusicSpectrum(songListItemAdapter.getData().get(i).getMusicSpectrum());
                        shop.setName(songListItemAdapter.getData().get(i).getTitle());
                        shop.setPermlink(songListItemAdapter.getData().get(i).getPermlink());
                        shop.setEmpower(empower);
                        String tagsName = "";
                        if (songListItemAdapter.getData().get(i).getMusicGenreName() != null) {
                            for (int j = 0; j < songListItemAdapter.getData().get(i).getMusicGenreName().size(); j++) {
                                tagsName += songListItemAdapter.getData().get(i).getMusicGenreName().get(j) + ",";
                            }
                        }
                        // Genres are joined with a comma after each, then the last comma is cut
                        // off: ["Pop", "Rock"] gives "Pop,Rock," and then "Pop,Rock". A null or
                        // empty genre list gives an empty string.
                        shop.setTagsName(tagsName.isEmpty() ? "" : tagsName.substring(0, tagsName.length() - 1));
                        // The price shown is built by passing the row's price and handling charge
                        // to MathUtils.add, dividing that with "100" through MathUtils.divide and
                        // turning the result into a string.
                        shop.setPrice(String.valueOf(MathUtils.divide(MathUtils.add(songListItemAdapter.getData().get(i).getPrice(), songListItemAdapter.getData().get(i).getHandlingCharge()), "100")));
                        shopLists.add(shop);
                    }
                } else {
                    for (int i = 0; i < songListItemAdapter.getData().size(); i++) {
                        Shop shop = new Shop();
                        boolean empower = songListItemAdapter.getData().get(i).getSaleType() == 1;
                        shop.setAccount(empower ? songListItemAdapter.getData().get(i).getAgencyAccount() : songListItemAdapter.getData().get(i).getAccount());
                        shop.setButtonText(empower ? "授权" : "购买");
                        shop.setEmpower(empower);
                        shop.setCover(Constant.URLPREFIX + songListItemAdapter.getData().get(i).getCover());
                        shop.setLyric(songListItemAdapter.getData().get(i).getLyricUrl());
                        shop.setMusicEncodeUrl(songListItemAdapter.getData().get(i).getMusicEncodeUrl());
                        shop.setMusicSpectrum(songListItemAdapter.getData().get(i).getMusicSpectrum());
                        shop.setName(songListItemAdapter.getData().get(i).getTitle());
                        shop.setPermlink(songListItemAdapter.getData().get(i).getPermlink());
                        String tagsName = "";
                        if (songListItemAdapter.getData().get(i).getMusicGenreName() != null) {
                            for (int j = 0; j < songListItemAdapter.getData().get(i).getMusicGenreName().size(); j++) {
                                tagsName += songListItemAdapter.getData().get(i).getMusicGenreName().get(j) + ",";
                            }
                        }
                        shop.setTagsName(tagsName.isEmpty() ? "" : tagsName.substring(0, tagsName.length() - 1));
                        shop.setPrice(String.valueOf(MathUtils.divide(MathUtils.add(songListItemAdapter.getData().get(i).getPrice(), songListItemAdapter.getData().get(i).getHandlingCharge()), "100")));
                        shopLists.add(shop);
                    }
                }
                // playerAnimUtils is null after onDestroy. playerClick returns whether playback
                // started for the tapped row, and only then is a tag event recorded.
                if (playerAnimUtils != null) {
                    boolean isPlay = playerAnimUtils.playerClick(position, view, shopLists);
                    if (isPlay) {
                        Utils.addTagEvent(12);
                    }
                }

            }
        });

        // Child clicks are told apart by view id; tv_status3 opens the purchase-authorization page
        // for that row.
        songListItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_status1) {
                ToastUtils.showShort("购买");
            }
            if (view.getId() == R.id.tv_status3) {
                // Raw row values are passed: price and handling charge unconverted, the cover
                // without the URL prefix, and the agency account rather than the work's own
                // account.
                startActivity(new Intent(this, BuyEmpowerActivity.class)
                        .putExtra("name", songListItemAdapter.getData().get(position).getTitle())
                        .putExtra("shelfTime", songListItemAdapter.getData().get(position).getShelfTime())
                        .putExtra("account", songListItemAdapter.getData().get(position).getAgencyAccount())
                        .putExtra("price", songListItemAdapter.getData().get(position).getPrice())
                        .putExtra("handlingCharge", songListItemAdapter.getData().get(position).getHandlingCharge())
                        .putExtra("cover", songListItemAdapter.getData().get(position).getCover())
                        .putExtra("id", songListItemAdapter.getData().get(position).getCopyrightGoodsId()));
            }
        });
        // Replaces the empty-state view with an image and "暂无数据" text, shown whenever a list query
        // leaves its list empty.
        EmptyContentHandler handler = new EmptyContentHandler(this);
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");

        // The requests below do not depend on each other; each callback fills only its own views,
        // so they can finish in any order.
        queryMusicOrLyric();
        queryAccountSimpleDetail();
        insertAccountVisitRecord();
        queryAccountFollowStatus();
        // Count type 1 fills the fans title (title3), type 2 the follows title (title2), type 3
        // the reposts title (title4).
        queryAccountNumber(1);
        queryAccountNumber(2);
        queryAccountNumber(3);
    }

    /**
     * Loads the header in two requests: ShopService fills avatar, cover blur, age, constellation,
     * name, gender and genre chips, and CommonService fills the brief, verification tag and
     * location.
     */
    private void queryAccountSimpleDetail() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountSimpleDetail(account).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AccountSimpleDetailBean>() {
                    @Override
                    public void onSuccess(AccountSimpleDetailBean accountSimpleDetailBean) {
                        // Header URLs that already contain "http" are used as they are; any other
                        // value is treated as a path and prefixed with Constant.URLPREFIX, for
                        // both the avatar and the blurred cover.
                        if (accountSimpleDetailBean.getHeaderUrl().contains("http")) {
                            userAvatar.loadPic(accountSimpleDetailBean.getHeaderUrl());
                            BlurUtil.blurImageView(HeHomePageActivity.this, accountSimpleDetailBean.getHeaderUrl(), iv_top_cover);
                        } else {
                            userAvatar.loadPic(Constant.URLPREFIX + accountSimpleDetailBean.getHeaderUrl());
                            BlurUtil.blurImageView(HeHomePageActivity.this, Constant.URLPREFIX + accountSimpleDetailBean.getHeaderUrl(), iv_top_cover);
                        }
                        years.setText(accountSimpleDetailBean.getYears());
                        constellation.setText(accountSimpleDetailBean.getConstellation());
                        tv_name.setText(accountSimpleDetailBean.getNickname());
                        // Gender 1 shows the male icon, 2 the female icon, and any other value
                        // hides the icon.
                        if (accountSimpleDetailBean.getGender() == 1) {
                            tv_xb.setImageResource(R.mipmap.icon_male);
                        } else if (accountSimpleDetailBean.getGender() == 2) {
                            tv_xb.setImageResource(R.mipmap.icon_female);
                        } else {
                            tv_xb.setVisibility(View.GONE);
                        }

                        // Existing chips are removed first, so a repeated response does not add a
                        // second set of genre chips.
                        fl_section.removeAllViews();
                        for (int i = 0; i < accountSimpleDetailBean.getMusicianTagList().size(); i++) {
                            setMusicType(accountSimpleDetailBean.getMusicianTagList().get(i).getTagName());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
        // This request is bound to the activity lifecycle. It is
        // disposed on DESTROY.
        mCommonService.getUserInfo(account, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {

                        // Brief, verification and location all come from the account detail nested
                        // inside the account info.
                        UserInfoDetail detail = userCenterInfo.getAccountInfo().getAccount();

                        // The brief goes through onMessage, which picks the collapsed or full
                        // display by its length.
                        onMessage(detail.getBrief());


                        // A tag is set only when verification status is 1: type 2 gives the
                        // enterprise tag, type 3 the individual tag, any other type the personal
                        // tag.
                        if (detail.getIdentityVerifyStatus() == 1) {
                            if (detail.getIdentityVerifyType() == 2) {
                                userAvatar.setCurrTagEnterprise();
                            } else if (detail.getIdentityVerifyType() == 3) {
                                userAvatar.setCurrTagIndividual();
                            } else {
                                userAvatar.setCurrTagPersonal();
                            }
                        }
                        location.setText(detail.getLocation());
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Sets the follow button from the server's follow state; accountFollowPerson calls it again
     * after each follow or unfollow so the label stays current.
     */
    private void queryAccountFollowStatus() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountFollowStatus(account)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The response is cast to Boolean. True shows "已关注" in grey on shape_bg32,
                        // false shows "关注" in white on shape_bg31; onClick reads this label to
                        // choose the next action.
                        if ((Boolean) object) {
                            tv_drafts.setText("已关注");
                            tv_drafts.setTextColor(Color.parseColor("#999999"));
                            tv_drafts.setBackgroundResource(R.drawable.shape_bg32);
                        } else {
                            tv_drafts.setText("关注");
                            tv_drafts.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_drafts.setBackgroundResource(R.drawable.shape_bg31);
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Fetches one page of the owner's works, 20 per page, using the current page field, and shows
     * a progress indicator until a callback hides it.
     */
    private void queryMusicOrLyric() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryMusicOrLyric(account, page, 20)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<WorkManagementBean>() {
                    @Override
                    public void onSuccess(WorkManagementBean workManagementBean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 means refresh or first load, so earlier rows are dropped before
                        // the new ones are added.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null response, null records or an empty page marks the list as having
                        // no more data, which stops further load-more calls until resetNoMoreData.
                        if (workManagementBean != null && workManagementBean.getRecords() != null && !workManagementBean.getRecords().isEmpty()) {
                            list.addAll(workManagementBean.getRecords());
                        } else {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                        // The works title shows the total number of rows loaded so far, not the
                        // size of this page: two full pages give "作品 40".
                        title1.setText("作品 " + list.size());
                        songListItemAdapter.notifyDataSetChanged();
                        // With at least one row the list is shown; otherwise the empty view set up
                        // in initData appears.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    // A failure stops the spinners and rolls back the page counter, so the next
                    // load-more asks for the failed page again.
                    @Override
                    public void onFailure(String message) {
                        if (page > 1) {
                            page--;
                        }
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // Shows the server message as a toast and ends both refresh and load-more
                    // spinners.
                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Fetches one page of the accounts this user follows into list2, with the same paging, page
     * size and empty-state rules as the works query.
     */
    private void queryAccountFollowList() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountFollowList(account, page, 20)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<FollowListBean>>() {
                    @Override
                    public void onSuccess(List<FollowListBean> followListBeans) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            list2.clear();
                        }
                        if (followListBeans != null && !followListBeans.isEmpty()) {
                            list2.addAll(followListBeans);
                        } else {
                            // Unlike the works query, this ends the current load-more and marks no
                            // more data in one call.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        myAttentionAdapter.notifyDataSetChanged();
                        if (list2.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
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

    /**
     * Fetches one page of the user's fans into list2; a null or empty response ends load-more with
     * no more data.
     */
    private void queryAccountFansFollowList() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountFansFollowList(account, page, 20)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<FollowListBean>>() {
                    @Override
                    public void onSuccess(List<FollowListBean> followListBeans) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            list2.clear();
                        }
                        if (followListBeans != null) {
                            if (followListBeans != null && !followListBeans.isEmpty()) {
                                list2.addAll(followListBeans);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        myAttentionAdapter.notifyDataSetChanged();
                        if (list2.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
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

    /**
     * Records a visit to this profile. A successful result is ignored, and only the message
     * callback shows a toast.
     */
    private void insertAccountVisitRecord() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).insertAccountVisitRecord(account)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Loads one count and writes it into the title chosen by type, dropping the last two
     * characters of the value's string form: a value printed as "12.0" shows as "粉丝 12".
     */
    private void queryAccountNumber(int type) {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountNumber(account, false, type)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (type == 1) {
                            title3.setText("粉丝 " + String.valueOf(obj).substring(0, String.valueOf(obj).length() - 2));
                        } else if (type == 3) {
                            title4.setText("转发 " + String.valueOf(obj).substring(0, String.valueOf(obj).length() - 2));
                        } else if (type == 2) {
                            title2.setText("关注 " + String.valueOf(obj).substring(0, String.valueOf(obj).length() - 2));
                        }
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Adds one genre chip: a personal_music_type view with white text on the shape_bg27
     * background, appended to the flow layout.
     */
    private void setMusicType(String musicType) {
        if (layoutInflaterMusicType == null) {
            layoutInflaterMusicType = LayoutInflater.from(this);
        }
        // Inflated without a parent so it is not attached here; addView below attaches it to the
        // flow layout.
        View child = layoutInflaterMusicType.inflate(R.layout.personal_music_type, null, false);
        TextView tv = child.findViewById(R.id.player_music_type_tv);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setBackgroundResource(R.drawable.shape_bg27);
        tv.setText(musicType);
        fl_section.addView(child);
    }

    /**
     * Stores the brief, with null or empty turned into an empty string, and shows it collapsed
     * when longer than length, in full otherwise.
     */
    public void onMessage(String message) {
        this.message = message;
        if (message == null || message.isEmpty()) {
            this.message = "";
        }
        if (this.message.length() > length) {
            setMessage(2);
        } else {
            setMessage(1);
        }
    }

    /**
     * Renders the brief in one of three modes: 1 plain, 2 cut to length characters with a
     * clickable "更多", 3 full text with a clickable "收起". An empty brief returns at once and leaves
     * the text view unchanged.
     */
    public void setMessage(int type) {
        if (message == null || message.isEmpty()) {
            return;
        }

        SpannableString spannableString;
        // Short text never gets a toggle, whatever mode was asked for.
        if (message.length() <= length) {
            type = 1;
        }
        switch (type) {
            case 1:
                spannableString = new SpannableString(message);
                break;
            case 2:
                // For a 100-character brief, s is its first 85 characters plus "...更多", 91
                // characters in all.
                String s = message.substring(0, length) + "...更多";
                spannableString = new SpannableString(s);
                // The span covers only the last two characters, the "更多" marker, and tapping it
                // re-renders the brief in full mode.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        setMessage(3);

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFFFF"));

                    }
                }, s.length() - 2, s.length(), 18);
                break;
            case 3:
                // Three spaces separate the full text from "收起", whose two characters get a span
                // that collapses the brief again.
                s = message + "   收起";
                spannableString = new SpannableString(s);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        setMessage(2);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFFFF"));

                    }
                }, s.length() - 2, s.length(), 18);
                break;
            default:
                spannableString = new SpannableString(message);
                break;
        }

        tv_jj.setText(spannableString);
        // A LinkMovementMethod on the text view is what makes the clickable spans receive taps.
        tv_jj.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Handles the back button, the works tab and the follow button by view id.
     */
    @SingleClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Selecting the works tab bolds its title, shows only its underline and reloads works
            // from page 1.
            case R.id.liner1:
                title1.setTypeface(Typeface.DEFAULT_BOLD);
                title2.setTypeface(Typeface.DEFAULT);
                title3.setTypeface(Typeface.DEFAULT);
                title4.setTypeface(Typeface.DEFAULT);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                // Clears a no-more-data flag left by an earlier list, which would otherwise block
                // load-more on the works list.
                smartRefreshLayout.resetNoMoreData();
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                type = 0;
                page = 1;
                queryMusicOrLyric();
                break;
            case R.id.tv_drafts:
                // The current label decides the action: "关注" sends type 1, any other label sends
                // type 2.
                if (tv_drafts.getText().toString().equals("关注")) {
                    accountFollowPerson(account, 1);
                } else {
                    accountFollowPerson(account, 2);
                }
                break;
        }
    }

    /**
     * Sends a follow change for the account with the given type. On success the follow state is
     * queried again, and that response updates the button.
     */
    private void accountFollowPerson(String account, int type) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).accountFollowPerson(account, type)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        queryAccountFollowStatus();
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();

                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Runs on each play state change from the event bus and updates the playing flags of the works
     * rows.
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        // Every row is cleared first, so at most one row can be marked as playing afterwards.
        for (int i = 0; i < songListItemAdapter.getData().size(); i++) {
            songListItemAdapter.getData().get(i).setPlay(false);
        }
        // the list may be empty or shorter than the last clicked position
        if (mPosition < songListItemAdapter.getData().size()) {
            // The last tapped row is marked only when the player has a non-empty permlink equal to
            // that row's permlink and reports that it is playing.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) &&
                    TextUtils.equals(songListItemAdapter.getData().get(mPosition).getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) &&
                    MediaInfoPresenter.getInstance().getIsPlaying()) {
                songListItemAdapter.getData().get(mPosition).setPlay(true);
            } else {
                songListItemAdapter.getData().get(mPosition).setPlay(false);
            }
        }
        // A full refresh redraws every row after the flags change.
        songListItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player animation helper and nulls it, so the item click handler skips it
        // from now on.
        if (playerAnimUtils != null) {
            playerAnimUtils.release();
            playerAnimUtils = null;
        }
    }
}
