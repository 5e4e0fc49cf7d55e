/*
 * Shows the seller's orders that wait for confirmation, loaded 10 at a time and refreshed or
 * extended through the pull layout. Row buttons open either a confirm prompt that posts a sellable
 * or not-sellable status for the goods, or a transaction-data dialog where the user picks image
 * groups. The groups are uploaded one group at a time through HUploadUtility. The collected keys
 * are then committed as JSON, and the sellable prompt follows. The same dialog can also send
 * acceptancePackage with 0, or, after a second confirmation dialog, fetch a signing link that
 * opens in a web view; returning from it reloads the list and posts a home refresh event. page,
 * list, finalList and the dialog fields are shared state that these asynchronous callbacks read
 * and change.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.SelectPic;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.AllSaleAdapter;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.dialog.nft.TransactionDataDialog;
import com.brimetro.musicbee.widget.dialog.nft.VerifyTransactionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;

/**
 * 待确认
 */
public class SalesConfirmedActivity extends BaseActivity implements MatisseUtils.OnMatisseCallback {

    /**
     * Assigned by SalesConfirmedActivity_ViewBinding, which looks each view up by id.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list handed to the adapter in initData; the fetch callback clears and appends to
     * this same instance before calling notifyDataSetChanged, so it must not be replaced with a
     * new list.
     */
    List<AllSalesBean.RecordsBean> list = new ArrayList<>();
    private AllSaleAdapter allSaleAdapter;
    /**
     * One-based page number sent with each fetch: refresh sets it to 1 and load-more raises it by
     * one before fetching.
     */
    int page = 1;
    /**
     * Listing filter sent as the first argument of getMySellMusic; the type parameter of
     * addTransactionData shadows it inside that method.
     */
    int type = 4;
    /**
     * Recreated on every addTransactionData call; later network callbacks dismiss whichever
     * instance is current.
     */
    TransactionDataDialog transactionDataDialog;
    VerifyTransactionDialog verifyTransactionDialog;
    /**
     * Request codes for the signing web view; onActivityResult treats both the same way.
     */
    public static final int SALER_QIANZI = 1001;
    public static final int BUYER_QIANZI = 1002;
    MultiStateView mStateView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sales_confirmed;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        allSaleAdapter = new AllSaleAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(SalesConfirmedActivity.this));
        recyclerView.setAdapter(allSaleAdapter);
        // Both gestures go through getMySellMusic and differ only in page; onSuccess uses page ==
        // 1 to decide whether to clear the old rows first.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                getMySellMusic();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMySellMusic();
            }
        });

        allSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //是否可售
                if (view.getId() == R.id.tv_ks) {//可售
                    // Row state picks the path: goodsStatus 11 opens the data dialog at once.
                    // Otherwise, a chosen package whose package url is set goes to the sellable
                    // prompt. A chosen package without that url opens the data dialog, and no
                    // package goes to the sellable prompt.
                    if (allSaleAdapter.getData().get(position).getGoodsStatus() == 11) {
                        //标准可售
                        addTransactionData(0, allSaleAdapter.getData().get(position), position);
                        return;
                    }
                    //非标可售   选包   上传资料
                    if (allSaleAdapter.getData().get(position).getOptionalPackage() != null) {
                        //选过包了
                        if (allSaleAdapter.getData().get(position).getOptionalPackageUrl() != null) {
                            //上传过资料
                            SalesConfirmedActivity.this.showConfirmSell("是否确认可售",
                                    allSaleAdapter.getData().get(position).getGoodsId(), 1);
                        } else {
                            //没上传资料
                            addTransactionData(0, allSaleAdapter.getData().get(position), position);
                        }
                    } else {//没选包
                        SalesConfirmedActivity.this.showConfirmSell("是否确认可售",
                                allSaleAdapter.getData().get(position).getGoodsId(), 1);
                    }

                } else if (view.getId() == R.id.tv_bks) {//不可售
                    // The not-sellable button sends status 0 and every sellable path sends 1; both
                    // pass the row's goodsId.
                    SalesConfirmedActivity.this.showConfirmSell("如选择\"不可售\"，该订单将被关闭，" +
                            "作品将返回至您的\"可出售\"列表中。", allSaleAdapter.getData().get(position).getGoodsId(), 0);
                }
            }
        });
        allSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail screen is keyed by the tapped row's orderNo, goodsId and permlink and
                // opened without a result code, so the list is not reloaded on return.
                startActivity(new Intent(SalesConfirmedActivity.this, SaleDetailActivity.class).
                        putExtra("orderNo", allSaleAdapter.getData().get(position).getOrderNo())
                        .putExtra("goodsId", allSaleAdapter.getData().get(position).getGoodsId())
                        .putExtra("permlink", allSaleAdapter.getData().get(position).getPermlink())
                        .putExtra("title", "待确认"));
            }
        });

        // Installs an empty view with its own image and text; mStateView shows it whenever a fetch
        // leaves list empty.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        View mCustomErrorView = emptyContentHandler.getContentView();
        mStateView.setViewForState(mCustomErrorView, MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        getMySellMusic();
    }

    /**
     * Fetches one page of 10 records for type and page, handles the answer on the main thread, and
     * drops the subscription when the activity is destroyed.
     */
    private void getMySellMusic() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getMySellMusic(type, page, 10)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(SalesConfirmedActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<AllSalesBean>() {
                    @Override
                    public void onSuccess(AllSalesBean bean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Example: a refresh sets page to 1, so old rows are cleared before the
                        // new ones are added; a load-more to page 2 appends to the rows already
                        // shown.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null bean, null records or an empty page count as the end of the data:
                        // nothing is appended and further load-more is marked as having no more
                        // data.
                        if (bean != null && bean.getRecords() != null
                                && !bean.getRecords().isEmpty()) {
                            list.addAll(bean.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        allSaleAdapter.notifyDataSetChanged();
                        // The state view follows the total row count, so an empty load-more page
                        // after earlier rows keeps the content view.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    // Failure keeps the current rows; a failed load-more steps the page back.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        if (page > 1) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Wired to the back button by the view binding.
     */
    void oncClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * Every caller here passes a goods id as the int argument; once the user accepts, the prompt
     * is hidden and the id and status go to confirmNotSell.
     */
    public void showConfirmSell(String string, final int mPosition, final int status) {
        showConfirmDialog(string, (dialog, which) -> {
            hindConfirmDialog();
            confirmNotSell(mPosition, status);
        });
    }

    /**
     * Posts the status for the goods id; on success the list is reloaded from page 1 so the
     * confirmed order leaves the pending list.
     */
    private void confirmNotSell(int position, int status) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).confirmNotSell(position, status).subscribeOn(Schedulers.single()).
                observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindUntilEvent(SalesConfirmedActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.showShort("操作成功");
                page = 1;
                getMySellMusic();
                hideProgress();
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
     * 选择上传的资料
     */
    private void addTransactionData(int type, final AllSalesBean.RecordsBean recordsBean, int position) {
        // The dialog reports three outcomes: submitted image groups, failYanshou and
        // successYanshou; each callback uses the row and position captured here.
        transactionDataDialog = null;
        transactionDataDialog = new TransactionDataDialog(this, type, recordsBean,
                new TransactionDataDialog.ClickListener() {
                    @Override
                    public void submit(List<SelectPicAllString> selectPicAllStringList) {
                        // Every group needs at least one image before any upload starts; for
                        // example, groups with 2 and 0 images stop at the second with a toast, and
                        // nothing is sent. This also lets each group's counter in startUpload
                        // reach zero.
                        for (int i = 0; i < selectPicAllStringList.size(); i++) {
                            if (selectPicAllStringList.get(i).getmImageInfos().isEmpty()) {
                                ToastUtils.showShort("请补充交易资料包");
                                return;
                            }
                        }
                        startUpload(selectPicAllStringList, recordsBean, position);
                    }

                    @Override
                    public void failYanshou() {
                        //验收不通过
                        failYanshouNet(recordsBean.getOrderNo());
                    }

                    @Override
                    public void successYanshou() {
                        //验收通过
                        showVerifyTransactionDialog(recordsBean.getId(), position);
                    }
                });
        transactionDataDialog.show();
    }

    /**
     * 验收不通过
     */
    private void failYanshouNet(String orderNo) {
        // Sends acceptancePackage with 0 for the order; success and failure both dismiss the data
        // dialog, but only success reloads this list and notifies the home screen.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .acceptancePackage(orderNo, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(SalesConfirmedActivity.this,
                        ActivityEvent.DESTROY))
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
     * 验收通过
     */
    private void showVerifyTransactionDialog(final int goodsId, final int position) {
        // A fresh dialog every time; confirming closes it and the data dialog before the signing
        // request, so the web view opens over the list.
        verifyTransactionDialog = null;
        verifyTransactionDialog = new VerifyTransactionDialog(SalesConfirmedActivity.this);
        verifyTransactionDialog.setClickSureListener(new VerifyTransactionDialog.ClickSureListener() {
            @Override
            public void onSure() {
                transactionDataDialog.dismiss();
                verifyTransactionDialog.dismiss();
                buyerFddSign(goodsId, position);
            }
        });
        verifyTransactionDialog.show();
    }

    /**
     * 买家签署合同
     */
    private void buyerFddSign(int goodsId, int position) {
        showProgress();
        // Requests a signing contract for the id and opens the returned shortUrl in
        // WebViewActivity.
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .buyerSign(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(SalesConfirmedActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<CustomContractSignBean>() {
                    @Override
                    public void onSuccess(CustomContractSignBean bean) {
                        hideProgress();
                        startVebViewActivity(bean.getShortUrl());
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
     * Groups being uploaded; the upload callbacks append keys into each group's list, and
     * upParameterMsg reads them all to build the commit.
     */
    private List<SelectPicAllString> finalList;

    /**
     * Stores the groups and starts with group 0; each later group is started from the upload
     * callback that finishes the group before it.
     */
    private void startUpload(List<SelectPicAllString> finalList, AllSalesBean.RecordsBean recordsBean, int position) {
        this.finalList = finalList;
        startUpload(0, recordsBean, position);
    }

    /**
     * 1.先转华为地址
     * 2.拼接后统一传到后台
     */
    private void startUpload(int picIndex, AllSalesBean.RecordsBean recordsBean, int position) {
        // Progress is shown once, for the first group only; an upload error or the commit's
        // answer hides it.
        if (picIndex == 0) {
            showProgress();
        }
        KeyboardUtils.hideSoftInput(SalesConfirmedActivity.this);
        // Images of one group upload in parallel; the counter starts at the group size, and the
        // call that brings it to zero starts the next group or, after the last group, the commit.
        // Example: with groups of 3 and 1 images, three countdowns finish group 0, then one
        // countdown finishes group 1 and starts upParameterMsg.
        ArrayList<MediaInfo> imageInfos = finalList.get(picIndex).getmImageInfos();
        final AtomicInteger atomicInteger = new AtomicInteger(imageInfos.size());
        for (int i = 0; i < imageInfos.size(); i++) {
            MediaInfo mediaInfo = imageInfos.get(i);
            upload(i, mediaInfo, atomicInteger, picIndex, recordsBean, position);
        }
    }

    /**
     * 上传图片
     */
    private void upload(int position, final MediaInfo mediaInfo, final AtomicInteger atomicInteger, final int picIndex, AllSalesBean.RecordsBean recordsBean, int mPosition) {
        // Images already at a URL are not uploaded and only count down; their address is not added
        // to the group's key list.
        if (mediaInfo.isHttpUrl) {
            //网络图片
            if (atomicInteger.decrementAndGet() == 0) {
                if (picIndex < finalList.size() - 1) {
                    startUpload(picIndex + 1, recordsBean, mPosition);
                } else {
                    //服务器上传
                    runOnUiThread(() -> upParameterMsg(recordsBean.getGoodsId(), mPosition));
                }
            }
        } else {
            //路径图片
            HUploadUtility uploadUtility = new HUploadUtility(null);
            // Records the uploaded key in the group's list, creating the list on first use, then
            // counts down; the commit goes through runOnUiThread because this callback may run off
            // the main thread.
            uploadUtility.setUploadStatusCallback((key, progressInfo) -> {
                if (finalList.get(picIndex).getList() == null) {
                    finalList.get(picIndex).setList(new ArrayList<>());
                }
                finalList.get(picIndex).getList().add(key);
                if (atomicInteger.decrementAndGet() == 0) {
                    if (picIndex < finalList.size() - 1) {
                        startUpload(picIndex + 1, recordsBean, mPosition);
                    } else {
                        //服务器上传
                        runOnUiThread(() -> upParameterMsg(recordsBean.getGoodsId(), mPosition));
                    }
                }
            });
            uploadUtility.setUploadStatusErrorCallback(new HUploadUtility.UploadStatusErrorCallback() {
                @Override
                public void OnUploadError(String errorCode, String errorMessage) {
                    // An error hides progress and shows a toast, but it does not count down, so
                    // the chain stops at this group and no commit is sent.
                    runOnUiThread(() -> {
                        hideProgress();
                        ToastUtils.showShort("上传图片失败，请重试");
                    });
                }
            });
            // Tag is the image's index within its group.
            uploadUtility.setTag(position);
            uploadUtility.setFamily("contract_doc");
            // Object key is built from the user name, the order id and the current millis,
            // followed by _message.jpg; the local file path is the source.
            uploadUtility.upload(Session.tryToGetUserInfo().getName() + "/" + recordsBean.getOrderId() + "/" +
                    System.currentTimeMillis() + "_message.jpg", mediaInfo.getFilePath());
            uploadUtility.start();
        }
    }

    /**
     * 服务器上传杂项参数
     */
    private void upParameterMsg(int goodsId, int uploadCdOrPosition) {
        // Builds one JSON object per group with imgs, value and id; imgs joins the group's keys
        // with commas, for example keys a and b give "a,b". The joined string is also stored back
        // on the group through setImgs.
        JSONArray array = new JSONArray(); //用于拼接传给后台的参数
        for (SelectPicAllString all : finalList) {
            JSONObject jsonObject = new JSONObject();
            StringBuilder urlStringBuilder = new StringBuilder();
            for (int j = 0; j < all.getList().size(); j++) {
                urlStringBuilder.append(all.getList().get(j));
                if (j < all.getList().size() - 1) {
                    urlStringBuilder.append(",");
                }
            }
            all.setImgs(urlStringBuilder.toString());
            jsonObject.put("imgs", urlStringBuilder.toString());
            jsonObject.put("value", all.getValue());
            jsonObject.put("id", all.getId());
            array.add(jsonObject);
        }
        String realJsonParameter = array.toJSONString();
        // Commits the package for the goods; success dismisses the data dialog and opens the
        // sellable prompt with status 1, while failure only dismisses.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).commitOptionPackage(goodsId, realJsonParameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(SalesConfirmedActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        hideProgress();
                        ToastUtils.showShort("提交成功");
                        transactionDataDialog.dismiss();
                        showConfirmSell("是否确认可售", goodsId, 1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        transactionDataDialog.dismiss();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg + "");
                    }
                });
    }

    /**
     * Opens the link with a title and the _extra_fdd flag; the result comes back under
     * BUYER_QIANZI.
     */
    private void startVebViewActivity(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_link_url", url);
        intent.putExtra("extra_title", "签署");
        intent.putExtra("_extra_fdd", true);
        startActivityForResult(intent, BUYER_QIANZI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload regardless of resultCode, so leaving the web view without
        // signing also reloads.
        switch (requestCode) {
            case BUYER_QIANZI:  //已签署

                onOrderChange();
                break;
            case SALER_QIANZI:

                onOrderChange();
                break;
        }
    }

    /**
     * autoRefresh triggers onRefresh, which resets page to 1 and reloads; HomeRefreshEvent(4) goes
     * on the bus for other listeners.
     */
    private void onOrderChange() {
        smartRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new HomeRefreshEvent(4));
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> paths, String platform, String providerId, String serviceId, String tip) {
        //藏品资料包

        SelectPic selectPic = new SelectPic(paths, platform, providerId, serviceId, tip);
        // Forwards the picker result as a SelectPic under the transactionData tag, for whatever
        // subscriber is registered on that tag.
        EventBus.getDefault().post(selectPic, "transactionData");
    }
}
