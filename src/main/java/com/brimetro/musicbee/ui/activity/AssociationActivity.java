/*
 * Shows one music community: its header (icon, name, work and member counts, joined state), a
 * horizontally paged list of its works and a list of its members. A vertical pull-to-refresh,
 * which onResume triggers, starts getCommunityInfo and getData. getData resets paging and loads
 * the first product page and the member list. A horizontal load-more layout fetches the next
 * product pages through loadProduct. The MusicUnionBean passed in the launch intent, or restored
 * from saved state, supplies the community_id for every request. getCommunityInfo replaces that
 * bean with the server copy. Clicking a product hands the playable products to PlayMusicUtil, and
 * clicking a member opens a home page.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.association.Association;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MusicUnionBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.adapter.AssociationProductAdapter;
import com.brimetro.musicbee.ui.adapter.AssocitionAdapter;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.CircleImageView;
import com.brimetro.musicbee.widget.dialog.CunZhengDialog;
import com.brimetro.musicbee.widget.refresh.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AssociationActivity extends BaseActivity {
    ImageView back;
    TextView tv_name;
    CircleImageView iv_avatar;
    TextView tv_product_num;
    TextView tv_member;
    TextView tv_join_ok;
    RecyclerView rv_product;
    RecyclerView rv_people;
    MultiStateView view_product;
    MultiStateView view_people;
    /**
     * Shared by reference with subAdapter, so changes here followed by notifyDataSetChanged are
     * what the product list shows.
     */
    private List<DiscoverHotspot> listDatas = new ArrayList<>();
    /**
     * Shared with associtionAdapter and also read directly by the item click listener through the
     * clicked position.
     */
    private List<Association> associationList = new ArrayList<>();
    private AssociationProductAdapter subAdapter;
    private AssocitionAdapter associtionAdapter;
    private RequestOptions mRequestOptions;
    HomeService mHomeService;
    /**
     * The launch runs inside the callback given to SessionHelper.isSessionOpened, so the activity
     * starts only if that helper invokes the callback.
     */
    public static void start(Activity activity, MusicUnionBean musicUnionBean) {
        SessionHelper.isSessionOpened(activity, () -> {
            Intent intent = createIntent(activity, musicUnionBean);
            activity.startActivity(intent);
        });
    }

    public static Intent createIntent(Context context, MusicUnionBean musicUnionBean) {
        Intent intent = new Intent(context, AssociationActivity.class);
        // The "musicUnionBean" key must match the key read in initData and written in
        // onSaveInstanceState.
        intent.putExtra("musicUnionBean", musicUnionBean);
        return intent;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Every network call in this activity goes through this HomeService instance.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current bean, which may be the server copy set by getCommunityInfo, so a
        // recreated activity keeps it instead of the intent's original.
        outState.putParcelable("musicUnionBean", musicUnionBean);
    }

    MusicUnionBean musicUnionBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The intent extra is read first, and a non-null saved state then overrides it.
        musicUnionBean = getIntent().getParcelableExtra("musicUnionBean");
        if (savedInstanceState != null)
            musicUnionBean = savedInstanceState.getParcelable("musicUnionBean");
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        view_product.setViewForState(emptyContentHandler.getContentView(),
                MultiStateView.VIEW_STATE_EMPTY);

        EmptyContentHandler emptyContentHandler1 = new EmptyContentHandler(this);
        emptyContentHandler1.setImageResId(R.drawable.no_market);
        emptyContentHandler1.setText("暂无数据");
        view_people.setViewForState(emptyContentHandler1.getContentView(),
                MultiStateView.VIEW_STATE_EMPTY);

        mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
        // The vertical layout only refreshes. Its refresh reloads the header and restarts the
        // products from page 1 together with the members.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCommunityInfo();
                getData();
            }
        });
        // The horizontal layout only loads more. Each load-more advances page before requesting
        // it, and loadProduct steps it back on failure.
        smartRefreshLayout_h.setEnableRefresh(false);
        smartRefreshLayout_h.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadProduct();
            }
        });
        subAdapter = new AssociationProductAdapter(this, listDatas);
        rv_product.setAdapter(subAdapter);
        rv_product.setFocusableInTouchMode(false);
        rv_product.setHasFixedSize(true);
        subAdapter.setClickListener(new AssociationProductAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                // The first argument is passed through unchanged as the play origin. The position
                // is remapped inside setPlayMusicList.
                setPlayMusicList(17, position);
            }
        });


        associtionAdapter = new AssocitionAdapter(this, associationList);
        associtionAdapter.bindToRecyclerView(rv_people);
        associtionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user's own entry opens their own home page. Any other entry opens a guest
                // page.
                if (Session.isOwnerUser(associationList.get(position).getAccount())) {
                    ActivityHelper.launchHomePage(AssociationActivity.this);
                } else {
                    if (associationList.get(position).getAccountTo() != null) {
                        // A header URL that does not start with "http" is treated as relative and
                        // prefixed with Constant.URLPREFIX. A missing accountTo passes empty
                        // strings for the avatar and the nickname.
                        if (associationList.get(position).getAccountTo().getHeaderUrl().startsWith("http")) {
                            ActivityHelper.launchGuestHomePage(AssociationActivity.this, associationList.get(position).getAccount(), associationList.get(position).getAccountTo().getHeaderUrl(), associationList.get(position).getAccountTo().getNickname());
                        } else {
                            ActivityHelper.launchGuestHomePage(AssociationActivity.this, associationList.get(position).getAccount(), Constant.URLPREFIX + associationList.get(position).getAccountTo().getHeaderUrl(), associationList.get(position).getAccountTo().getNickname());
                        }
                    } else {
                        ActivityHelper.launchGuestHomePage(AssociationActivity.this, associationList.get(position).getAccount(), "", "");
                    }

                }
            }
        });
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from the status or apply screens reloads the
        // join state and both lists.
        smartRefreshLayout.autoRefresh();


    }

    private void upDataUnionBean() {
        // Glide shows the default avatar while loading and when the icon fails.
        Glide.with(this).load(musicUnionBean.icon).apply(mRequestOptions).into(iv_avatar);
        tv_name.setText(musicUnionBean.name);
        tv_product_num.setText("作品" + musicUnionBean.musicCount);
        tv_member.setText("成员" + musicUnionBean.userCount);
        // A joined community shows the joined label and the certificate icon. Otherwise only the
        // join button is visible.
        if (musicUnionBean.isJoin()) {
            tv_join_ok.setVisibility(View.VISIBLE);
            iv_join_no.setVisibility(View.GONE);
            iv_certificate.setVisibility(View.VISIBLE);
        } else {
            tv_join_ok.setVisibility(View.GONE);
            iv_certificate.setVisibility(View.GONE);
            iv_join_no.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the play list from listDatas, keeping only items that Utils.isaddPlayMusic reports as
     * 1 and whose works type is not 3. Each kept item gets its author set from its account, in
     * place in listDatas. It is then copied into a DiscoverHotspotTab through a fastjson round
     * trip, which maps fields by name. Any exception is printed and nothing is played.
     */
    public void setPlayMusicList(int PlayOrigin, int possition) {
        try {
            List<DiscoverHotspotTab> list = new ArrayList<>();
            // Example: five items, click on index 3, items 0 and 4 skipped. Item 0 lowers position
            // to 2 and item 4 changes nothing, so the list is items 1,2,3 and index 2 is still the
            // clicked item.
            int position = possition;
            for (int i = 0; i < listDatas.size(); i++) {
                if (Utils.getInstance().isaddPlayMusic(listDatas.get(i), false) == 1 && listDatas.get(i).getWorksType() != 3) {
                    listDatas.get(i).setAuthor(listDatas.get(i).getAccount());
                    DiscoverHotspotTab discoverHotspotTab = JSON.parseObject(JSON.toJSONString(listDatas.get(i)), DiscoverHotspotTab.class);
                    list.add(discoverHotspotTab);
                } else {
                    // skipped items before the clicked one shift its index in the play list
                    if (possition > 0)
                        if (i < possition)
                            position--;
                }
            }
            PlayMusicUtil.getInstance().setPlayAllMusicList(this, PlayOrigin, position, list, 1, "添加音乐列表失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CunZhengDialog cunZhengDialog;

    /**
     * The dialog is built once and reused while open. Closing it through qx drops the instance, so
     * the next click rebuilds the URL with the current community_id and account.
     */
    private void showCertificateDialog() {
        if (cunZhengDialog == null) {
            String url = Constant.BASE_WEB_PAGE_URL + "user/getJoinArrlyImaUrl?community_id=" + musicUnionBean.community_id + "&account=" + Session.tryToGetAccount();
            cunZhengDialog = new CunZhengDialog(this, url);
            cunZhengDialog.setClicklistener(new CunZhengDialog.ClickListenerInterface() {
                @Override
                public void qx() {
                    cunZhengDialog.dismiss();
                    cunZhengDialog.cancel();
                    cunZhengDialog = null;
                }
            });
        }
        cunZhengDialog.show();

    }

    ImageView iv_join_no, iv_certificate;
    SmartRefreshLayout smartRefreshLayout;
    SmartRefreshHorizontal smartRefreshLayout_h;

    private void setListener() {
        iv_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCertificateDialog();
            }
        });
        iv_join_no.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {


                // An isAdd of 1 ignores the click. An isAdd of 0 or 2 opens the status screen with
                // that value, and any other value opens the apply screen.
                if (musicUnionBean.isAdd == 1) {
                    return;
                }
                if (musicUnionBean.isAdd == 0 || musicUnionBean.isAdd == 2) {
                    MusicUnionStatusActivity.start(AssociationActivity.this, musicUnionBean.isAdd, String.valueOf(musicUnionBean.community_id));
                } else {
                    MusicUnionApplyActivity.start(AssociationActivity.this, String.valueOf(musicUnionBean.community_id), true);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One-based index of the most recently requested product page. getData sets it to 1 and
     * load-more increments it.
     */
    int page = 1;

    private void loadProduct() {
        // Captures the page at request time, so the callback can tell a first-page reload from a
        // load-more even if page changes before the response arrives.
        final int requestPage = page;
        // Requests 20 products per page. The subscription is disposed when the activity is
        // destroyed.
        mHomeService.getMusicRecommendList(musicUnionBean.community_id, requestPage, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<DiscoverHotspot>>() {
                    @Override
                    public void onSuccess(List<DiscoverHotspot> list) {
                        // The first page replaces the list and ends the vertical refresh. Later
                        // pages append and end the horizontal load-more.
                        if (requestPage == 1) {
                            smartRefreshLayout.finishRefresh();
                            if (list != null && list.size() > 0) {
                                view_product.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                listDatas.clear();
                                listDatas.addAll(list);
                                // More than 8 items lays the products out in two horizontal rows,
                                // otherwise one. For example, 9 items gives two rows and 8 gives
                                // one. The layout manager is chosen only on a first-page load.
                                if (listDatas.size() > 8) {
                                    rv_product.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                                } else {
                                    rv_product.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                                }
                                subAdapter.notifyDataSetChanged();
                            } else {
                                view_product.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            }
                        } else {
                            smartRefreshLayout_h.finishLoadMore();

                            if (list != null && list.size() > 0) {
                                listDatas.addAll(list);
                                subAdapter.notifyDataSetChanged();
                                // A page shorter than the 20 requested is taken as the last one,
                                // so load-more is switched off until getData resets it.
                                if (list.size() < 20) {
                                    smartRefreshLayout_h.finishLoadMoreWithNoMoreData();

                                }

                            } else {
                                smartRefreshLayout_h.finishLoadMoreWithNoMoreData();

                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On a failed load-more the page counter steps back so the page is requested again.
                        if (requestPage == 1) {
                            smartRefreshLayout.finishRefresh();
                            view_product.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            // Only steps back if no later load-more has already moved page past
                            // this request.
                            if (page == requestPage)
                                page--;
                            smartRefreshLayout_h.finishLoadMore();
                        }
                    }
                });
    }

    private void getCommunityInfo() {
        // A successful response replaces the stored bean. A failure still renders the header from
        // the bean already held, which is the intent or saved copy on a first load.
        addSubscribe(mHomeService.getCommunityId(musicUnionBean.community_id))
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<MusicUnionBean>() {

                    @Override
                    public void onSuccess(MusicUnionBean musicUnionBean) {
                        AssociationActivity.this.musicUnionBean = musicUnionBean;
                        upDataUnionBean();
                    }

                    @Override
                    public void onFailure(String msg) {
                        upDataUnionBean();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Server messages from this call are shown as a short toast.
                        Toast.makeText(AssociationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getData() {
        page = 1;
        // Re-enables load-more, which a short or empty page may have switched off during the
        // previous paging.
        smartRefreshLayout_h.resetNoMoreData();
        loadProduct();
        // The member request runs alongside the first product page, and either response may end
        // the vertical refresh first.
        mHomeService.getByCommunityIdList(musicUnionBean.community_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<Association>>() {
                    @Override
                    public void onSuccess(List<Association> list) {
                        smartRefreshLayout.finishRefresh();
                        if (list != null && list.size() > 0) {
                            view_people.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // Uses the same rule as the products: more than 8 members gives two
                            // horizontal rows, otherwise one.
                            if (list.size() > 8) {
                                rv_people.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                            } else {
                                rv_people.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                            }
                            associationList.clear();

                            associationList.addAll(list);

                            // The adapter's data is replaced with the refreshed associationList.
                            associtionAdapter.replaceData(associationList);

                        } else {
                            view_people.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }


                    }

                    @Override
                    public void onFailure(String msg) {
                        smartRefreshLayout.finishRefresh();
                        view_people.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still open when the activity is destroyed.
        if (cunZhengDialog != null) {
            cunZhengDialog.cancel();
            cunZhengDialog = null;
        }
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_association;
    }
    @Override
    public boolean isAddBottom() {
        return true;
    }
}
