/*
 * Lists one page-by-page view of the user's market orders or sellable works, chosen by the integer
 * "state" extra, and carries out the row actions the adapter reports through
 * SaleBuyStateHolder.ClickListener. initData maps state to a title, a background and a server type
 * code, then autoRefresh triggers loadData, which picks the buyer, seller or sellable endpoint and
 * fills saleBuyStateShopList, the same list instance the adapter displays. Row actions call
 * ShopService or HomeService and then either edit that list in place (removeMallGoodsChange,
 * updateItem) or reload it through onOrderChange. Signing opens a web view for a result. The
 * transaction-package flow uploads image groups one group after another and then submits the
 * collected file names.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckNet;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.SignatureResultEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.ContractDataBean;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.SelectPic;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.model.market.SaleBuyState;
import com.brimetro.musicbee.model.market.SaleBuyStateShop;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.ui.activity.shop.dialog.AllowSaleDialog;
import com.brimetro.musicbee.ui.activity.shop.dialog.PicDialog;
import com.brimetro.musicbee.ui.adapter.SaleBuyStateAdapter;
import com.brimetro.musicbee.ui.adapter.SaleBuyStateHolder;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.anim.SimplePendulumAnimation;
import com.brimetro.musicbee.widget.dialog.OrderAuthorizeDialog;
import com.brimetro.musicbee.widget.dialog.OrderCertificateDialog;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.widget.dialog.OrderContractDialog;
import com.brimetro.musicbee.widget.dialog.SaleTypeDialog;
import com.brimetro.musicbee.widget.dialog.ShareZhanJiDialog;
import com.brimetro.musicbee.widget.dialog.nft.TransactionDataDialog;
import com.brimetro.musicbee.widget.dialog.nft.VerifyTransactionDialog;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 出售购买状态
 */
public class SaleBuyStateActivity extends BaseActivity implements SaleBuyStateHolder.ClickListener, MatisseUtils.OnMatisseCallback {
    /**
     * Both services are built in setupActivityComponent, from two different BuildAPI builders;
     * every request in this class goes through them except the two package calls, which build
     * their own ShopService.
     */
    ShopService shopService;
    HomeService homeService;
    ImageView iv_bg;
    ImageView iv_back;
    TextView tv_title;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    MultiStateView mStateView;
    /**
     * Zero-based page index. A response for page 0 replaces the list, and any higher page appends
     * to it; the refresh listener resets it to 0 and the load-more listener increments it.
     */
    private int page = 0;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize = 20;
    /**
     * Total page count from the latest response; load-more compares page against it to decide
     * whether another request is allowed.
     */
    private int talPage = 0;
    /**
     * Kept so loadData can dispose a request still in flight before starting a new one, so a stale
     * page cannot be cleared into or appended to the list after a newer request has begun.
     */
    private ModelSubscriber<SaleBuyState> saleBuyStateModelSubscriber;
    /**
     * Tab selector: 1 to 4 use the buyer endpoint, 5 the sellable endpoint, and 6 to 8 the seller
     * endpoint; any other value sends no request. It survives recreation through
     * onSaveInstanceState.
     */
    private int state;
    private SaleBuyStateAdapter marketAdapter;
    /**
     * Passed by reference to the adapter, so every add, remove or status change here must be
     * followed by an adapter notify call; row positions in adapter callbacks index into this list.
     */
    List<SaleBuyStateShop> saleBuyStateShopList = new ArrayList<>();
    /**
     * Server filter code derived from state in initData; state 5 leaves it at 0 and uses the
     * overload without a type.
     */
    private int type;
    TransactionDataDialog transactionDataDialog;
    VerifyTransactionDialog verifyTransactionDialog;
    OrderCertificateDialog orderCertificateDialog;
    private SaleTypeDialog saleTypeDialog;
    /**
     * Row index of the order being signed, or -1 before any signing. It is set when a signing link
     * arrives (and in onSale) and read by updateItem, which needs it to be a valid index.
     */
    private int signPosition = -1;
    /**
     * Request codes for the signing web view; onActivityResult reacts only to these two.
     */
    public static final int SALER_QIANZI = 1001;
    public static final int BUYER_QIANZI = 1002;
    /**
     * Latest list response; setData reads rows and the pending invoice count from this field
     * rather than from a parameter.
     */
    SaleBuyState saleBuyState;
    /**
     * Pixel size of the 30dp dimension, used for the row spacing in the item decoration.
     */
    private int dp_30;
    PicDialog picDialog;
    AllowSaleDialog allowSaleDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource handed back to the base activity, which inflates it.
        return R.layout.activity_sale_state;
    }

    /**
     * Delivered through EventBus, which initData registers this activity with. It acts on
     * signPosition, so it assumes a signing flow has already recorded a row that is still in the
     * list.
     */
    @Subscriber
    public void updateItem(SignatureResultEvent event) {
        // Seller-side states (5 to 8) keep the signed row and mark it status 8. The other states
        // drop the row at signPosition and show the empty view (VIEW_STATE_EMPTY) when the adapter
        // has no data left.
        if (state > 4) {
            saleBuyStateShopList.get(signPosition).setStatus(8);
            marketAdapter.uploadItemChanged(saleBuyStateShopList, signPosition);
        } else {
            // The row leaves the list before notifyItemRemoved, so the adapter's item count
            // already matches when it animates the removal.
            saleBuyStateShopList.remove(signPosition);
            marketAdapter.notifyItemRemoved(signPosition);
            if (marketAdapter.getData() != null && marketAdapter.getData().size() <= 0) mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * Asks the server for the seller's signing link for orderId, always with a second argument of
     * 0. isHand 0 shows a progress dialog first; the only caller here passes 0. Server messages
     * come through resultMsg and are toasted.
     */
    private void sellerFddSign(int orderId, int position, int isHand) {
        if (isHand == 0) {
            showProgress();
        }
        // Bound to the DESTROY event, so the subscription is disposed with the activity and its
        // callbacks never touch views after that.
        shopService.sellerSign(orderId, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {
                    @Override
                    public void onSuccess(CustomContractSignBean customContractSignBean) {
                        if (isHand == 0) {
                            hideProgress();
                        } else {
                            hideProgress();
                        }
                        // signPosition is recorded only once a link exists, so a later
                        // SignatureResultEvent updates the row whose signing actually started.
                        signPosition = position;
                        startVebViewActivity(customContractSignBean.getShortUrl(), SALER_QIANZI);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isHand == 0) {
                            hideProgress();
                        } else {
                            hideProgress();
                        }
                    }
                });
    }

    /**
     * Buyer counterpart of sellerFddSign: it fetches a signing link and opens it with
     * BUYER_QIANZI. sign() passes an order id here, and the verify dialog passes shop.getId();
     * both arrive as goodsId.
     */
    private void buyerFddSign(int goodsId, int position) {
        showProgress();
        shopService.buyerSign(goodsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {
                    @Override
                    public void onSuccess(CustomContractSignBean customContractSignBean) {
                        hideProgress();
                        signPosition = position;
                        startVebViewActivity(customContractSignBean.getShortUrl(), BUYER_QIANZI);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }
                });
    }

    /**
     * The "_extra_fdd" flag marks the web view as a signing page. It is started with the signing
     * request code, so onActivityResult refreshes the list when it closes.
     */
    private void startVebViewActivity(String url, int requestCode) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_link_url", url);
        intent.putExtra("extra_title", "签署");
        intent.putExtra("_extra_fdd", true);
        // Started for a result so onActivityResult can tell a returning signing page apart from
        // other screens by its request code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked: closing either signing page reloads the list
        // whether or not signing was completed.
        if (requestCode == SALER_QIANZI || requestCode == BUYER_QIANZI) {
            onOrderChange();
        }
    }

    /**
     * Fetches the contract title, text and signature image URL for goodsId and shows them in an
     * OrderContractDialog. onContract uses it when the row has no PDF; a failure shows a fixed
     * toast instead.
     */
    public void showContractDialog(int goodsId) {
        showProgress();
        shopService.getContractData(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<ContractDataBean>() {
                    @Override
                    public void onSuccess(ContractDataBean contractDataBean) {
                        hideProgress();
                        new OrderContractDialog(SaleBuyStateActivity.this, contractDataBean.getTitle(), contractDataBean.getContentText(), contractDataBean.getAgentSignatureUrl()).show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        ToastUtils.showShort("获取协议失败");
                    }
                });
    }

    public void showCertificateDialog(int mallGoodsId, boolean isOnSale, String sellForm) {
        // Any certificate dialog already open is cancelled first, so at most one exists and
        // onDestroy has a single reference to close.
        if (orderCertificateDialog != null) {
            orderCertificateDialog.cancel();
            orderCertificateDialog = null;
        }
        // The goods id and the sellForm argument become query parameters of a fixed page address;
        // the dialog loads that page.
        String url = "https://www.market.example/index/mallGoodsDealFileweb?goodsId=" + mallGoodsId
                + "&is_show=0&platform=1&sell_form=" + sellForm;
        orderCertificateDialog = new OrderCertificateDialog(this);
        orderCertificateDialog.setUrl(url);
        orderCertificateDialog.show();
    }

    /**
     * Only type and content reach ShareZhanJiDialog. onShare passes its arguments by position, so
     * type receives musicTitle and content receives name.
     */
    public void showShareDialog(String title, String content, String cover, String downUrl, String type) {
        ShareZhanJiDialog.showTipDialog(type, content);
    }

    /**
     * Replaces any open AllowSaleDialog with a new one for this row. Its confirm button closes it
     * and starts seller signing for mData.getId() with a progress dialog (isHand 0). onConfirmSell
     * reaches this only after identity verification succeeds.
     */
    public void showSaleDialog(SaleBuyStateShop mData, int position) {
        if (allowSaleDialog != null) {
            allowSaleDialog.cancel();
            allowSaleDialog = null;
        }
        allowSaleDialog = new AllowSaleDialog(this, mData, new AllowSaleDialog.ClickListener() {
            @Override
            public void onClick() {
                allowSaleDialog.cancel();
                sellerFddSign(mData.getId(), position, 0);
            }
        });
        allowSaleDialog.show();
    }

    /**
     * 取消确认销售
     *
     * @param id
     */
    public void showConfirmSell(String message, int id, int position) {
        // Confirming closes the base confirm dialog before the request starts. Only the id is
        // sent, and the list is reloaded by onOrderChange rather than changed at the given
        // position.
        showConfirmDialog(message, (dialog, which) -> {
            hindConfirmDialog();
            cancleConfirmSell(id);
        });
    }

    /**
     * 删除订单
     *
     * @param orderNo
     */
    public void onRemoveOrder(String orderNo, int position) {
        // The order is removed through addSubscribe from the base class. On success the row is
        // dropped locally through removeMallGoodsChange instead of reloading every page.
        showProgress();
        addSubscribe(shopService.deleteTimeOutOrder(orderNo)).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                ToastUtils.showShort("移除订单成功");
                removeMallGoodsChange(position);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 删除产品
     *
     * @param mallGoodsId
     * @param position
     */
    public void xiajiaShop(int mallGoodsId, int position) {
        // Takes the goods off the shelf for the current session account; success drops the row
        // locally and then toasts.
        showProgress();
        addSubscribe(shopService.removeMallGoods(Session.tryToGetAccount(), mallGoodsId)).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                removeMallGoodsChange(position);
                ToastUtils.showShort("下架成功");
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort("" + msg);
            }
        });
    }

    /**
     * Shared success path for off-shelf, cancel and remove. It posts HomeRefreshEvent(4) for other
     * listeners, deletes the row at position, redraws the whole list and switches between the
     * content and empty views. position must still index this list, so it relies on the list being
     * unchanged since the tap.
     */
    private void removeMallGoodsChange(int position) {
        EventBus.getDefault().post(new HomeRefreshEvent(4));
        saleBuyStateShopList.remove(position);
        marketAdapter.notifyDataSetChanged();
        if (saleBuyStateShopList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * Marks the goods as not sellable. On success the whole list is reloaded through
     * onOrderChange, because the row leaves this tab rather than only changing in place.
     */
    public void cancleConfirmSell(int mallGoodsId) {
        showProgress();
        addSubscribe(shopService.confirmNotSell(mallGoodsId)).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                ToastUtils.showShort("确认不可售成功");
                onOrderChange();
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * autoRefresh runs the refresh listener set in initData, which resets page to 0 and calls
     * loadData; the posted event tells other subscribers that an order changed.
     */
    private void onOrderChange() {
        smartRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new HomeRefreshEvent(4));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Required for updateItem to receive SignatureResultEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Paired with removeSaleActivity in onDestroy.
        ActivityUtils.getInstance().addSaleActivity(this);
        state = getIntent().getIntExtra("state", 0);
        // A saved state overrides the intent extra on recreation. A missing extra gives 0, which
        // matches no branch below, so the title stays as laid out and loadData sends nothing.
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt("state");
        }
        // The adapter is given this activity's list instance and the state, and reports row
        // actions back through setClickListener.
        marketAdapter = new SaleBuyStateAdapter(this, saleBuyStateShopList, state);
        marketAdapter.setClickListener(this);
        recyclerView.setAdapter(marketAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dp_30 = getResources().getDimensionPixelSize(R.dimen.design_30dp);
        // The child at layout position 0 gets dp_30 above it, and every child gets dp_30 below;
        // with two rows that is 30dp above the first row and 30dp after each row.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = dp_30;
                }
                outRect.bottom = dp_30;
            }
        });
        // Each state sets a title, a background and the type filter. Example: state 3 and state 7
        // both use type 4, but 3 goes to the buyer endpoint and 7 to the seller endpoint in
        // loadData. State 5 sets no type and adds an explanatory header instead.
        if (state == 1) {
            tv_title.setText("待付款");
            iv_bg.setBackgroundResource(R.drawable.bg_green);
            // 待付款
            type = 0;
        } else if (state == 2) {
            tv_title.setText("已付款");
            type = 1;
            iv_bg.setBackgroundResource(R.drawable.bg_blue);
        } else if (state == 3) {
            tv_title.setText("已完成");
            // 已完成
            type = 4;
            iv_bg.setBackgroundResource(R.drawable.bg_gold);
        } else if (state == 4) {
            tv_title.setText("已退款");
            // 已退款
            type = 5;
            iv_bg.setBackgroundResource(R.drawable.bg_red);
        } else if (state == 5) {
            tv_title.setText("可出售");
            iv_bg.setBackgroundResource(R.drawable.bg_darkblue);
            marketAdapter.addHeaderView(createHeaderView());
            // 可出售
        } else if (state == 6) {
            tv_title.setText("出售中");
            // 出售中
            type = 1;
            iv_bg.setBackgroundResource(R.drawable.bg_darkblue);
        } else if (state == 7) {
            tv_title.setText("待确认");
            // 待确认
            type = 4;
            iv_bg.setBackgroundResource(R.drawable.bg_blue);
        } else if (state == 8) {
            tv_title.setText("已售出");
            // 已售出
            type = 3;
            iv_bg.setBackgroundResource(R.drawable.bg_gold);
        }
        // The empty view of the MultiStateView is replaced by the handler's view, then given its
        // image and text.
        final EmptyContentHandler handler = new EmptyContentHandler(this);
        mStateView.setViewForState(handler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        handler.setImageResId(R.drawable.no_market);
        handler.setText("暂无数据");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // safeClick drops rapid repeat taps, so the activity is finished once.
                if (FastClickUtils.safeClick()) {
                    finish();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the next success clear the list, but the old rows stay on
                // screen until the first page actually arrives.
                page = 0;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is requested only while page is below talPage. Example: with
                // talPage 3 and a non-empty list, load-more requests pages 1, 2 and 3, and once
                // page is 3 it reports that there is no more data.
                if (page < talPage) {
                    if (saleBuyStateShopList.size() > 0) {
                        page++;
                        loadData();
                    } else {
                        // With no rows loaded, load-more ends without moving page, so the next
                        // refresh still starts from 0.
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The empty view shows until the first response; autoRefresh then fires the refresh
        // listener for the first load.
        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Called after onSuccess has already cleared the list for page 0, so here rows are only
     * appended. The invoice badge is updated only from the first page, and startInvoiceAnim acts
     * only in state 8.
     */
    private void setData() {
        if (saleBuyState != null && page == 0) {
            startInvoiceAnim(saleBuyState.getPendingInvoiceNum() + "");
        }
        if (saleBuyState != null && saleBuyState.getList() != null
                && saleBuyState.getList().size() > 0) {
            saleBuyStateShopList.addAll(saleBuyState.getList());
        }
        // Content or empty is decided from the whole accumulated list, not from this page, so an
        // empty later page keeps the rows already shown.
        if (saleBuyStateShopList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        marketAdapter.notifyDataSetChanged();

    }

    /**
     * 下架继续下架确认框
     *
     * @param message
     * @param mallGoodsId
     * @param position
     */
    public void showRestart(String message, int mallGoodsId, int position) {
        showConfirmDialog(message, (dialog, which) -> {
            hindConfirmDialog();
            xiajiaShop(mallGoodsId, position);
        });
    }


    /**
     * In state 5, a non-empty response shows the PicDialog once; the "is_show_kcs" preference is
     * saved right after showing, so it stays hidden on later loads until preferences are cleared.
     */
    private void showDialog(SaleBuyState saleBuyState) {
        if (saleBuyState == null || saleBuyState.getList() == null || saleBuyState.getList().size() <= 0) {
        } else {
            if (state == 5 && !SPUtils.getInstance().getBoolean("is_show_kcs", false)) {

                if (picDialog == null) {
                    picDialog = new PicDialog(this, R.drawable.sqcsts);
                }
                picDialog.show();
                SPUtils.getInstance().put("is_show_kcs", true);
            }
        }

    }

    /**
     * Disposes any running list request, then builds a new subscriber for the current page and
     * sends it to the endpoint chosen by state.
     */
    private void loadData() {
        if (saleBuyStateModelSubscriber != null
                && !saleBuyStateModelSubscriber.isDisposed()) {
            saleBuyStateModelSubscriber.dispose();
        }
        saleBuyStateModelSubscriber = new ModelSubscriber<SaleBuyState>() {
            @Override
            public void onSuccess(SaleBuyState saleBuyState) {
                // Runs on every successful page, but the stored preference flag limits the dialog
                // to its first showing.
                showDialog(saleBuyState);
                // talPage comes from every response, so load-more always uses the most recent
                // total.
                talPage = saleBuyState.getTotalPage();
                smartRefreshLayout.finishRefresh();
                // A load-more response only ends the load-more indicator; a first-page response
                // clears the list so setData's append replaces its contents.
                if (page > 0) {
                    smartRefreshLayout.finishLoadMore();
                } else {
                    saleBuyStateShopList.clear();
                }
                // Stored on the activity because setData reads the field rather than taking the
                // response as a parameter.
                SaleBuyStateActivity.this.saleBuyState = saleBuyState;
                setData();
            }

            @Override
            public void onFailure(String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The error view (VIEW_STATE_ERROR) is shown only when there is nothing to display.
                // A failed load-more keeps the rows already loaded.
                if (saleBuyStateShopList.size() == 0) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        };
        // Buyer tabs 1 to 4 and seller tabs 6 to 8 both send page, pageSize and type; state 5 uses
        // the two-argument seller overload without a type.
        if (state == 1 || state == 2 || state == 3 || state == 4) {
            shopService.getOrderByBuy(page, pageSize, type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(saleBuyStateModelSubscriber);
        } else if (state == 6 || state == 7 || state == 8) {
            shopService.getOrderBySale(page, pageSize, type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(saleBuyStateModelSubscriber);
        } else if (state == 5) {
            shopService.getOrderBySale(page, pageSize).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(saleBuyStateModelSubscriber);
        }
    }


    /**
     * 重新加载
     *
     * @param view
     */
    public void onErrorClick(View view) {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Opens the invoice list; its icon is made visible only in state 8, by startInvoiceAnim.
     */
    public void onInvoiceList(View view) {
        Intent intent = new Intent(this, InvoiceListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Utils.isRefresh is a static flag; it is reset right after triggering, so one request for
        // a refresh causes one reload on the next resume.
        if (Utils.isRefresh) {
            smartRefreshLayout.autoRefresh();
            Utils.isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityUtils and EventBus, closes every dialog the activity still
        // references and stops the invoice animation before the base class is destroyed.
        ActivityUtils.getInstance().removeSaleActivity(this);
        EventBus.getDefault().unregister(this);
        if (orderCertificateDialog != null) {
            orderCertificateDialog.cancel();
            orderCertificateDialog = null;
        }
        if (saleTypeDialog != null) {
            saleTypeDialog.cancel();
            saleTypeDialog = null;
        }
        if (transactionDataDialog != null) {
            transactionDataDialog.cancel();
            transactionDataDialog = null;
        }
        if (verifyTransactionDialog != null) {
            verifyTransactionDialog.cancel();
            verifyTransactionDialog = null;
        }

        if (picDialog != null) {
            picDialog.cancel();
            picDialog = null;
        }
        if (allowSaleDialog != null) {
            allowSaleDialog.cancel();
            allowSaleDialog = null;
        }
        cancelInvoiceAnim();
        super.onDestroy();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
        homeService = BuildAPI.INSTANCE.buildAPISevers(HomeService.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity reopens the same tab; initData reads it back ahead of the
        // intent extra.
        super.onSaveInstanceState(outState);
        outState.putInt("state",state);
    }

    /**
     * sellForm 0 means a new sale (from onSaleStart); any other value comes from onUpdateSaleType
     * and preselects that type after show. The listener keeps sellForm so toSale can tell an
     * update from a new sale.
     */
    private void showSaleTypeDialog(String permlink, String misucIcon, int sellForm) {
        saleTypeDialog = null;
        saleTypeDialog = new SaleTypeDialog(this, new SaleTypeClickListener(sellForm, permlink, misucIcon));
        saleTypeDialog.show();
        if (sellForm != 0){
            saleTypeDialog.setDefaultType(sellForm);
            saleTypeDialog.updateUi(sellForm);
        }
    }


    /**
     * The sale type dialog opens only if identity verification reports success; a failure does
     * nothing further.
     */
    public void onSaleStart(final String permlink, final String misucIcon) {
        IdentityVerifyUtils.start(this, true, new IndentityVerifyStateCallBack() {
            @Override
            public void callBack(boolean isSuccess) {
                if (isSuccess)
                    showSaleTypeDialog(permlink, misucIcon, 0);
            }
        });
    }


    /**
     * 授权
     * @param permalink
     * @param mucsicIcon
     * @param shareFlag
     * @param worksType
     * @param relationId
     */
    private void requestAuthorization(String permalink,
                                      String mucsicIcon,
                                      String shareFlag,
                                      String worksType,
                                      String relationId) {
        // Sends a one-element JSON array such as [{"share":"1","works_type":…,"relation_id":…}].
        // On success it continues straight into onSaleStart, so authorizing and selling happen in
        // one tap sequence.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("share", shareFlag);
            jsonObject.put("works_type", worksType);
            jsonObject.put("relation_id", relationId);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        addSubscribe(homeService.worksAuthorizationUpdate(jsonArray.toString())).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object object) {
                hideProgress();
                ToastUtils.showShort("授权成功");
                onSaleStart(permalink, mucsicIcon);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtils.showShort("授权失败" + msg);
            }
        });
    }


    /**
     * 取消订单
     *
     * @param orderNo
     * @param position
     */
    public void onCancelOrderHttp(String orderNo, int position) {
        // On success the row is removed locally; on failure the server message is appended to a
        // fixed toast.
        showProgress();
        addSubscribe(shopService.cancelOrder(orderNo)).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                ToastUtils.showShort("取消订单成功");
                removeMallGoodsChange(position);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                ToastUtils.showShort("取消订单失败" + msg);
            }
        });
    }


    /**
     * 提醒卖家
     *
     * @param orderNo
     */
    private void remindSellerHttp(String orderNo) {
        // Only toasts the outcome; the list is not changed or reloaded.
        showProgress();
        addSubscribe(shopService.remindSeller(orderNo)).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                ToastUtils.showShort("提醒成功");
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort("" + msg);
            }
        });
    }

    @Override
    public void onSale(final SaleBuyStateShop shop, int position) {
        if (FastClickUtils.safeClick()) {
            this.signPosition = position;
            if (!TextUtils.equals("1", shop.getShareFlag())) {
                OrderAuthorizeDialog dialog = new OrderAuthorizeDialog(this, "您好，Demo作品必须要先授权播放，才可以出售");
                dialog.setClickListener(view -> {
                    requestAuthorization(shop.getPermlink(), shop.getCover(), "1", shop.getWorksType(), shop.getMusicId());
                });
                dialog.show();
            } else
                onSaleStart(shop.getPermlink(), shop.getCover());
        }
    }


    @Override
    public void onOffShelf(int mallGoodsId, int postion) {
        if (FastClickUtils.safeClick()) {
            showRestart("是否确认下架?", mallGoodsId, postion);
        }
    }

    @Override
    public void onUpdateSaleType(String permlink, String mucsicIcon, int sellForm) {
        showSaleTypeDialog(permlink, mucsicIcon, sellForm);
    }

    @Override
    public void onEdit(String permlink, String mucsicIcon, int sellForm) {
        // Opens SaleActivity with mode value 2, the row's current sellForm and true; toSale uses 3
        // for an update and 1 for a new sale.
        if (FastClickUtils.safeClick()) {
            SaleActivity.startSale(this, 2, permlink, mucsicIcon, null, sellForm, true);
        }
    }

    /**
     * Carries the row's permlink, cover and current sellForm into the dialog callbacks, because
     * the dialog only reports the chosen type.
     */
    class SaleTypeClickListener implements SaleTypeDialog.ClickListenerInterface {
        int sellForm;
        String permlink;
        String misucIcon;


        public SaleTypeClickListener(int sellForm, String permlink, String misucIcon) {
            this.sellForm = sellForm;
            this.permlink = permlink;
            this.misucIcon = misucIcon;
        }

        @Override
        @CheckNet
        public void toSale(int saleType, boolean hasDefault) {
            if (sellForm != 0) {
                // 跟新出售类型
                if (FastClickUtils.safeClick()) {
                    SaleActivity.startSale(SaleBuyStateActivity.this, 3, permlink, misucIcon, null, saleType, hasDefault);
                }
            } else {
                if (Session.tryToGetUserInfo().getIdentityAdult()==0) {
                    Intent intent1 = new Intent(SaleBuyStateActivity.this, SaleSignatureActivity.class);
                    intent1.putExtra("permlink", permlink);
                    intent1.putExtra("misucIcon", misucIcon);
                    intent1.putExtra("saleType", saleType);
                    intent1.putExtra("hasDefault", hasDefault);
                    startActivity(intent1);
                } else if (Session.tryToGetUserInfo().getIdentityAdult()==1) {
                    SaleActivity.startSale(SaleBuyStateActivity.this, 1, permlink, misucIcon, null, saleType, hasDefault);
                }
            }
        }

        @Override
        public void toShouQuanOrZhuanRang() {
            Utils.showDialogForType(SaleBuyStateActivity.this, 1);
        }
    }

    /**
     * id 0 comes from onConfirmSell when the row already has an optional package, and 1 from
     * verifyTransaction. submit validates and uploads the images, failYanshou reports the package
     * as not passed, and successYanshou moves on to the verify dialog before buyer signing.
     */
    private void addTransactionData(int id, SaleBuyStateShop shop, final int adapterPosition) {
        // The dialog reads an AllSalesBean record, so the buyer and package fields are copied
        // into one.
        AllSalesBean.RecordsBean recordsBean = new AllSalesBean.RecordsBean();
        recordsBean.setBuyerName(shop.getBuyerName());
        recordsBean.setBuyerIdCard(shop.getBuyerIdCard());
        recordsBean.setOptionalPackage(shop.getOptionalPackage());
        recordsBean.setOptionalPackageUrl(shop.getOptionalPackageUrl());
        transactionDataDialog = null;
        transactionDataDialog = new TransactionDataDialog(this, id, recordsBean, new TransactionDataDialog.ClickListener() {
            @Override
            public void submit(List<SelectPicAllString> selectPicAllStringList) {
                // Every group needs at least one image before any upload starts.
                for (int i = 0; i < selectPicAllStringList.size(); i++) {
                    if (selectPicAllStringList.get(i).getmImageInfos().isEmpty()) {
                        ToastUtils.showShort("请补充交易资料包");
                        return;
                    }
                }
                // adapterPosition travels through startUpload and upload as their id argument and
                // reaches upParameterMsg as its second parameter.
                startUpload(selectPicAllStringList, shop, adapterPosition);
            }

            @Override
            public void failYanshou() {
                failYanshouNet(shop.getOrderNo());
            }

            @Override
            public void successYanshou() {
                showVerifyTransactionDialog(shop.getId(), adapterPosition);
            }
        });
        transactionDataDialog.show();
    }

    /**
     * Builds its own ShopService for this call. Success and failure both dismiss the transaction
     * dialog, which exists because this is only reached from its own callback; only success
     * reloads the list.
     */
    private void failYanshouNet(String orderNo) {

        showProgress();
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).noPassPackage(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(SaleBuyStateActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        ToastUtils.showShort("提交成功");
                        transactionDataDialog.dismiss();
                        onOrderChange();

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        transactionDataDialog.dismiss();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Image groups being uploaded. Each group's getList collects the stored file names as uploads
     * finish, and upParameterMsg later joins them.
     */
    private List<SelectPicAllString> finalList;

    /**
     * Keeps the whole group list in the field, then starts with group 0; later groups are started
     * from upload callbacks.
     */
    private void startUpload(List<SelectPicAllString> finalList, SaleBuyStateShop shop, int id) {
        this.finalList = finalList;
        startUpload(0, shop, id);
    }

    /**
     * The progress dialog is shown only for the first group. Every file in a group starts at once,
     * and an AtomicInteger counts them down, so groups run one after another while files within a
     * group run together. submit rejects empty groups, which matters here: a group with no items
     * would never count down to zero, and the chain would stop.
     */
    private void startUpload(int imagePosition, SaleBuyStateShop shop, int id) {
        if (imagePosition == 0) {
            showProgress();
        }
        KeyboardUtils.hideSoftInput(SaleBuyStateActivity.this);
        ArrayList<MediaInfo> items = finalList.get(imagePosition).getmImageInfos();
        // Atomic because upload callbacks can finish concurrently; a plain int could lose a
        // decrement and never reach zero.
        AtomicInteger objCount = new AtomicInteger(items.size());
        for (int i = 0; i < items.size(); i++) {
            upload(i, items.get(i), objCount, imagePosition, shop, id);
        }
    }

    private void upload(int fileIndex, MediaInfo mediaInfo, final AtomicInteger objCount, final int imagePosition, final SaleBuyStateShop shop, final int id) {
        // Already uploaded: only count it, then move to the next group or submit
        if (mediaInfo.isHttpUrl) {
            if (objCount.decrementAndGet() == 0) {
                if (imagePosition < finalList.size() - 1) {
                    startUpload(imagePosition + 1, shop, id);
                } else {
                    runOnUiThread(() -> {
                        upParameterMsg(shop.getId(), id);
                    });
                }
            }
            return;
        }
        // A new uploader per file, each with its own callbacks, tag and storage key.
        HUploadUtility huploadUtility = new HUploadUtility(null);
        // Appends the stored name to this group's list, creating the list on first use. Whichever
        // callback takes the counter to zero advances the chain. Example: 3 files count down 3, 2,
        // 1, 0, and the third callback starts the next group or, after the last group, submits on
        // the UI thread.
        huploadUtility.setUploadStatusCallback((filename, index) -> {
            if (finalList.get(imagePosition).getList() == null) {
                finalList.get(imagePosition).setList(new ArrayList<>());
            }
            finalList.get(imagePosition).getList().add(filename);
            if (objCount.decrementAndGet() == 0) {
                if (imagePosition < finalList.size() - 1) {
                    startUpload(imagePosition + 1, shop, id);
                } else {
                    runOnUiThread(() -> {
                        upParameterMsg(shop.getId(), id);
                    });
                }
            }

        });
        // An error hides progress and toasts, but does not decrement the counter, so no later
        // group starts and nothing is submitted in that run.
        huploadUtility.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
            @Override
            public void OnUploadError(String filename, String msg) {
                runOnUiThread(() -> {
                    hideProgress();
                    ToastUtils.showShort("上传图片失败，请重试");
                });
            }
        });
        // The tag is the file's index within its group.
        huploadUtility.setTag(fileIndex);
        huploadUtility.setFamily("contract_doc");
        // Storage key built from the user name, the order id and the current milliseconds, with a
        // fixed "_message.jpg" suffix.
        String key = Session.tryToGetUserInfo().getName() + "/" + shop.getOrderId() + "/" + System.currentTimeMillis() + "_message" + ".jpg";
        huploadUtility.upload(key, mediaInfo.getFilePath());
        huploadUtility.start();

    }

    /**
     * For each group, joins the uploaded names with commas (["a.jpg","b.jpg"] gives
     * "a.jpg,b.jpg"), stores that in the group's imgs and adds {"imgs","value","id"} to a fastjson
     * array. The serialized array is then committed for the given goods id.
     */
    private void upParameterMsg(int id, int sellForm) {
        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
        for (SelectPicAllString list : finalList) {
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.getList().size(); i++) {
                sb.append(list.getList().get(i));
                if (i < list.getList().size() - 1) {
                    sb.append(",");
                }
            }
            list.setImgs(sb.toString());
            object.put("imgs", sb.toString());
            object.put("value", list.getValue());
            object.put("id", list.getId());
            jsonArray.add(object);
        }
        String optionStr = jsonArray.toJSONString();
        // Success toasts and dismisses the transaction dialog; failure hides progress and
        // dismisses it. Server messages arrive through resultMsg and are toasted.
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).commitOptionPackage(id, optionStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(SaleBuyStateActivity.this, ActivityEvent.DESTROY)).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("提交成功");
                transactionDataDialog.dismiss();
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                transactionDataDialog.dismiss();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort("" + msg);
            }
        });
    }

    @Override
    public void onConfirmSell(final SaleBuyStateShop shop, boolean isSale,
                              final int position) {
        if (FastClickUtils.safeClick()) {
            if (isSale) {
                //上传凭证
                if (!TextUtils.isEmpty(shop.getOptionalPackage())) {
                    addTransactionData(0, shop, position);
                } else {
                    IdentityVerifyUtils.start(this, true, new IndentityVerifyStateCallBack() {
                        @Override
                        public void callBack(boolean isSuccess) {
                            if (isSuccess) showSaleDialog(shop, position);
                        }
                    });
                }
            } else {
                showConfirmSell("如选择\"不可售\"，该订单将被关闭，作品将返回至您的\"可出售\"列表中。", shop.getId(), position);
            }
        }
    }

    /**
     * The annotation lists read and write external storage permissions for this method. A row with
     * no PDF URL fetches the contract text for a dialog; otherwise the PDF is opened in the
     * viewer.
     */
    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    @Override
    public void onContract(SaleBuyStateShop shop, int goodsId) {
        if (FastClickUtils.safeClick()) {
            if (TextUtils.isEmpty(shop.getPdfUrl())) {
                // 弹出协议dialog
                showContractDialog(goodsId);
            } else {
                PDFShowActivity.startURL(SaleBuyStateActivity.this, shop.getPdfUrl(), "查看协议");
            }
        }
    }

    @Override
    public void onCertificate(int mallGoodsId, boolean isOnSale, String musicPermalink) {
        if (FastClickUtils.safeClick()) {
            showCertificateDialog(mallGoodsId, isOnSale, musicPermalink);
        }
    }

    @Override
    public void onShare(String headImg, String name, String permLink, String cover, String musicTitle) {
        if (FastClickUtils.safeClick()) {
            showShareDialog(headImg, name, permLink, cover, musicTitle);
        }
    }

    @Override
    public void onContactUs(SaleBuyStateShop shop) {
        if (FastClickUtils.safeClick()) {
            OrderContactUsDialog dialog = new OrderContactUsDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onCancelOrder(SaleBuyStateShop shop, int position) {
        if (FastClickUtils.safeClick()) {
            showConfirmDialog("确认取消订单?", (dialog, which) -> {
                hindConfirmDialog();
                onCancelOrderHttp(String.valueOf(shop.getOrderNo()), position);
            });
        }
    }

    @Override
    public void onRemoveOrder(SaleBuyStateShop shop, int position) {
        if (FastClickUtils.safeClick()) {
            showConfirmDialog("确认移除订单?", (dialog, which) -> {
                hindConfirmDialog();
                onRemoveOrder(String.valueOf(shop.getOrderNo()), position);
            });
        }
    }

    @Override
    public void onBuyOrder(SaleBuyStateShop shop) {
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("permlink", shop.getPermlink());
        intent.putExtra("goodsId", shop.getId());
        startActivity(intent);
    }

    @Override
    public void showBl(String message) {
        showSXFDialog(message);
    }

    @Override
    public void onPayOrder(SaleBuyStateShop shop) {
        Intent intent = new Intent(this, PayAgainActivity.class);
        intent.putExtra("orderNo", shop.getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onRemind(SaleBuyStateShop shop) {
        if (FastClickUtils.safeClick()) {
            remindSellerHttp(String.valueOf(shop.getOrderNo()));
        }
    }


    @Override
    public void verifyTransaction(SaleBuyStateShop shop, int position) {
        addTransactionData(1, shop, position);
    }

    /**
     * The verify dialog's confirm closes both dialogs and then starts buyer signing for the given
     * id and row. transactionDataDialog is set at that point because this method is reached only
     * from that dialog's callback.
     */
    private void showVerifyTransactionDialog(int mallGoodsId, int position) {
        verifyTransactionDialog = null;
        verifyTransactionDialog = new VerifyTransactionDialog(this);
        verifyTransactionDialog.setClickSureListener(new VerifyTransactionDialog.ClickSureListener() {

            @Override
            public void onSure() {
                transactionDataDialog.dismiss();
                verifyTransactionDialog.dismiss();
                buyerFddSign(mallGoodsId, position);
            }
        });
        verifyTransactionDialog.show();
    }

    //买家点击确认签约
    @Override
    public void sign(int orderId, int position) {
        // The order id is passed as buyerFddSign's goodsId argument, and position becomes
        // signPosition once the link arrives.
        buyerFddSign(orderId, position);
    }

    @Override
    public void onDownloadPackage(SaleBuyStateShop shop) {
        Intent intent = new Intent(this, DownloadActivity.class);
        intent.putExtra("downloadUrl", shop.getDownloadUrl());
        startActivity(intent);
    }

    @Override
    public void setPlayMusicList(int pos, int width, int sellForm) {
        try {
            List<DiscoverHotspotTab> discoverHotspotTabs = new ArrayList<>();
            for (int i = 0; i < saleBuyStateShopList.size(); i++) {
                DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();
                if (sellForm == 5 || sellForm == 6 || sellForm == 7) {
                    if (TextUtils.isEmpty(saleBuyStateShopList.get(i).getAccount())) {
                        discoverHotspotTab.setAuthor(Session.tryToGetAccount());
                    } else {
                        discoverHotspotTab.setAuthor(saleBuyStateShopList.get(i).getAccount());
                    }
                } else {
                    discoverHotspotTab.setAuthor(saleBuyStateShopList.get(i).getAccount());
                }

                if (sellForm == 5) {
                    if (!TextUtils.isEmpty(saleBuyStateShopList.get(i).getMusicId()))
                        discoverHotspotTab.setId(Integer.parseInt(saleBuyStateShopList.get(i).getMusicId()));
                    discoverHotspotTab.setPermlink(saleBuyStateShopList.get(i).getPermlink());
                    discoverHotspotTab.setMusic_encode_url(saleBuyStateShopList.get(i).getMusicEncodeUrl());
                    discoverHotspotTab.setCover(saleBuyStateShopList.get(i).getCover());
                    discoverHotspotTab.setLyric_url(saleBuyStateShopList.get(i).getLyric());
                    discoverHotspotTab.setDuration("00");
                    discoverHotspotTab.setTitle(saleBuyStateShopList.get(i).getTitle());
                    // An empty price is treated as "0" before parsing, so rows without a price
                    // play with a total of 0.
                    discoverHotspotTab.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(saleBuyStateShopList.get(i).getPrice()) ? "0" : saleBuyStateShopList.get(i).getPrice()));
                    discoverHotspotTab.setCollection(false);
                    discoverHotspotTab.setInspiration("-musicmall-buysale-5-");
                } else {
                    discoverHotspotTab.setId(saleBuyStateShopList.get(i).getId());
                    // In sellForm 6, a status 7 row is treated like a sellable work: its id is the
                    // music id when present and relate_id is 0; other rows keep relate_id 1.
                    if (sellForm == 6 && saleBuyStateShopList.get(i).getStatus() != 7) {
                        discoverHotspotTab.setRelate_id(1);
                    } else if (sellForm == 6 && saleBuyStateShopList.get(i).getStatus() == 7) {

                        if (!TextUtils.isEmpty(saleBuyStateShopList.get(i).getMusicId())) {
                            discoverHotspotTab.setId(Integer.parseInt(saleBuyStateShopList.get(i).getMusicId()));
                        }
                        discoverHotspotTab.setRelate_id(0);
                    } else {
                        discoverHotspotTab.setRelate_id(1);
                    }
                    discoverHotspotTab.setPermlink(saleBuyStateShopList.get(i).getPermlink());
                    discoverHotspotTab.setMusic_encode_url(saleBuyStateShopList.get(i).getMusicEncodeUrl());
                    discoverHotspotTab.setCover(saleBuyStateShopList.get(i).getCover());
                    discoverHotspotTab.setLyric_url(saleBuyStateShopList.get(i).getLyric());
                    discoverHotspotTab.setDuration("00");
                    discoverHotspotTab.setTitle(saleBuyStateShopList.get(i).getTitle());
                    discoverHotspotTab.setTotalMoney(Float.parseFloat(TextUtils.isEmpty(saleBuyStateShopList.get(i).getPrice()) ? "0" : saleBuyStateShopList.get(i).getPrice()));
                    discoverHotspotTab.setCollection(false);
                    if (sellForm == 6 && saleBuyStateShopList.get(i).getStatus() != 7) {
                        discoverHotspotTab.setInspiration("-musicmall-buysale-6-");
                    } else if (sellForm == 6 && saleBuyStateShopList.get(i).getStatus() == 7) {
                        discoverHotspotTab.setInspiration("-musicmall-buysale-5-");
                    } else {
                        discoverHotspotTab.setInspiration("-musicmall-buysale-");
                    }
                }
                discoverHotspotTabs.add(discoverHotspotTab);
            }

            // Hands over the full list with the start position and width; 1 and the failure text
            // are passed through unchanged.
            PlayMusicUtil.getInstance().setPlayAllMusicList(this, pos, width, discoverHotspotTabs, 1, "添加音乐列表失败");
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> selectedItems, String permlink, String misucIcon, String sign, String sellForm) {
        SelectPic selectPic = new SelectPic(selectedItems, permlink, misucIcon, sign, sellForm);
        EventBus.getDefault().post(selectPic, "transactionData");
    }

    /**
     * Header used only in state 5: full-width, centered 12sp text in white with 0x99 alpha, so it
     * appears partly transparent over the background.
     */
    private View createHeaderView() {
        final TextView v = new TextView(this);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        v.setGravity(Gravity.CENTER);
        v.setText("平台支持拥有完整著作权的Demo、歌曲作品进行\n转让或授权");
        v.setTextColor(Color.parseColor("#99FFFFFF"));
        v.setTextSize(12);
        return v;
    }

    /**
     * Set only by startInvoiceAnim in state 8, so in other states cancelInvoiceAnim finds it null
     * and does nothing.
     */
    View ivInvoiceList;
    TextView redMsgView;

    /**
     * Acts only in state 8. Utils.setRedMsgNum decides the badge's visibility from the count; a
     * visible badge starts an endlessly repeating pendulum animation on the invoice icon, and a
     * hidden one clears any running animation. The icon is kept so onDestroy can stop it.
     */
    private void startInvoiceAnim(String pendingInvoiceNum) {
        if (state == 8) {
            ivInvoiceList = findViewById(R.id.iv_invoice_list);
            TextView tvRedMsg = (TextView) findViewById(R.id.tv_red_msg_num);
            Utils.setRedMsgNum(pendingInvoiceNum, tvRedMsg);
            redMsgView = tvRedMsg;
            ivInvoiceList.setVisibility(View.VISIBLE);
            if (tvRedMsg.getVisibility() == View.VISIBLE) {
                ivInvoiceList.startAnimation(SimplePendulumAnimation.getInstance(Animation.INFINITE));
            } else {
                cancelInvoiceAnim();
            }
        }
    }


    /**
     * Null-checked because the icon is looked up only in state 8.
     */
    private void cancelInvoiceAnim() {
        if (ivInvoiceList != null) {
            ivInvoiceList.clearAnimation();
        }
    }
}
