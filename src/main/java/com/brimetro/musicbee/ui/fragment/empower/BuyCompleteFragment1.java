/*
 * Lists completed purchase orders in a paged, refreshable RecyclerView and handles each row's
 * actions: sharing a downloaded file, showing the agreement as a PDF or a dialog, showing an order
 * certificate, and opening a detail screen. getMyMusicOrder fills the list shared with the
 * adapter. It is called once from initData and again for page 1 on every onResume and refresh.
 * File sharing goes from initPdfView through getSaveDir and getRootFilePath to HDonwloadUtility
 * and then share. onDestroyView and onDestroy cancel the download and null the adapter, and the
 * network callbacks check the adapter for null so they stop early after that.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.ContractDataBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.BuyPendingBean;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.about.AllBuyAdapter;
import com.brimetro.musicbee.ui.activity.BuyCompleteDetailActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.upload.huawei.HDonwloadUtility;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.widget.dialog.OrderCertificateDialog;
import com.brimetro.musicbee.widget.dialog.OrderContractDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BuyCompleteFragment1 extends BaseHomeFragment {

    @Override
    public int getNavIconResId() {
        return 0;
    }

    @Override
    public int getNavTextResId() {
        return 0;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the latest download so onDestroyView can cancel it. Each download that has to fetch a
     * file replaces it.
     */
    private HDonwloadUtility hDonwloadUtility;
    private AllBuyAdapter allBuyAdapter;
    /**
     * Only one certificate dialog is kept, because showCertificateDialog cancels the previous one
     * before creating the next.
     */
    OrderCertificateDialog orderCertificateDialog;
    @BindView(R.id.sale_state_status_view)
    MultiStateView mStateView;


    List<BuyPendingBean.RecordsBean> list = new ArrayList<>();

    int page = 1;
    /**
     * Sent as the state filter of getMyMusicOrder and handed to the adapter through setType.
     */
    int state = 4;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1_buypending, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        allBuyAdapter = new AllBuyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(allBuyAdapter);
        allBuyAdapter.setType(state);
        allBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_down) {
                    // The download address of the tapped row is turned into a local file that is
                    // then shared.
                    initPdfView(allBuyAdapter.getData().get(position).getDownloadAddress());
                } else if (view.getId() == R.id.tv_look_zs) {
                    // Both dialog actions go ahead only when FastClickUtils.safeClick() returns
                    // true.
                    if (FastClickUtils.safeClick()) {
                        String pdfUrl = allBuyAdapter.getData().get(position).getPdfUrl();
                        // With no pdfUrl the agreement text is fetched by goodsId and shown in a
                        // dialog. Otherwise the PDF opens directly.
                        if (TextUtils.isEmpty(pdfUrl)) {
                            showContractDialog(allBuyAdapter.getData().get(position).getGoodsId());
                        } else {
                            PDFShowActivity.startURL(getContext(), pdfUrl, "查看协议");
                        }
                    }

                } else if (view.getId() == R.id.tv_order_zs) {
                    if (FastClickUtils.safeClick()) {
                        int orderId = allBuyAdapter.getData().get(position).getId();
                        showCertificateDialog(orderId);
                    }
                }

            }


        });


        allBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with five fields copied from the tapped row.
                startActivity(new Intent(getContext(), BuyCompleteDetailActivity.class)
                        .putExtra("orderNo", allBuyAdapter.getData().get(position).getOrderNo())
                        .putExtra("goodsId", allBuyAdapter.getData().get(position).getGoodsId())
                        .putExtra("permlink", allBuyAdapter.getData().get(position).getPermlink())
                        .putExtra("optionalPackageUrl", allBuyAdapter.getData().get(position).getOptionalPackageUrl())
                        .putExtra("pdfUrl", allBuyAdapter.getData().get(position).getPdfUrl())
                );
            }
        });


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMyMusicOrder();
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMyMusicOrder();
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(getActivity());
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");

        // Besides this load, onResume requests page 1 again.
        getMyMusicOrder();

    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getMyMusicOrder();
    }

    @Override
    public void triggerAutoRefresh() {

    }



    /**
     * Requests the current page of orders with the current state filter, 10 per page, subscribes
     * on a single-thread scheduler and delivers on the main thread. The stream ends when the
     * fragment's view is destroyed.
     */
    private void getMyMusicOrder() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getMyMusicOrder(state, page,10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<BuyPendingBean>() {
                    @Override
                    public void onSuccess(BuyPendingBean bean) {
                        hideProgress();
                        // allBuyAdapter is nulled in onDestroyView and onDestroy, so a late result
                        // stops here after hiding progress and touches no views.
                        if (allBuyAdapter == null) {
                            return;
                        }
                        // Gives the adapter the time of this fetch in milliseconds before the rows
                        // are refreshed.
                        allBuyAdapter.setGetTime(System.currentTimeMillis());
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (page == 1) {
                            list.clear();
                        }
                        // Page 1 replaces the list and later pages append. A null or empty page
                        // marks no more data, and the state view follows the total list size.
                        if (bean != null && bean.getRecords() != null && !bean.getRecords().isEmpty()) {
                            list.addAll(bean.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        allBuyAdapter.notifyDataSetChanged();

                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        // The page is stepped back even when the adapter is gone. The indicators
                        // are stopped only while it still exists.
                        if (page > 1) {
                            page--;
                        }
                        if (allBuyAdapter == null) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                        if (allBuyAdapter == null) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }


    /**
     * Fetches the agreement for goodsId from the buildAPISevers2 service on an IO thread. It shows
     * the title, text and agent signature URL in an OrderContractDialog, or shows a fixed toast on
     * failure.
     */
    public void showContractDialog(int goodsId) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .getContractData(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<ContractDataBean>() {
                    @Override
                    public void onSuccess(ContractDataBean bean) {
                        hideProgress();
                        new OrderContractDialog(getContext(), bean.getTitle(), bean.getContentText(), bean.getAgentSignatureUrl()).show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        ToastUtils.showShort("获取协议失败");
                    }
                });
    }

    /**
     * Builds the certificate address from orderId, the current account and sellForm=1. For orderId
     * 42 the query becomes orderId=42&account=<account>&sellForm=1, and the address is shown in a
     * new dialog.
     */
    public void showCertificateDialog(int orderId) {
        if (orderCertificateDialog != null) {
            orderCertificateDialog.cancel();
            orderCertificateDialog = null;
        }
        String url =  "https://www.certhost.example/certificate_create?orderId=" + orderId + "&account=" + Session.tryToGetAccount()+"&sellForm=1";
        orderCertificateDialog = new OrderCertificateDialog(getActivity());
        orderCertificateDialog.setUrl(url);
        orderCertificateDialog.show();
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }


    /**
     * Releases the adapter if onDestroyView has not already done so.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (allBuyAdapter != null) {
            allBuyAdapter.removeAdapter();
            allBuyAdapter = null;
        }
    }


    // Shares the contract file, downloading it into the save dir first if missing
    private void initPdfView(String downloadUrl) {
        // For a path ending in docs/c1.zip the name is c1.zip. A URL with no slash keeps the whole
        // string, because lastIndexOf returns -1 and adding 1 gives 0.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        File temp = new File(getSaveDir(), fileName);
        // An existing file with the same name is shared without downloading, so two URLs ending in
        // the same name share one local file.
        if (temp.exists()) {
            share(temp);
        } else {
            showProgress();
            // The download result is posted to the main thread before hiding progress or starting
            // the share activity. On success the known target file is shared and the reported path
            // is not used.
            hDonwloadUtility = new HDonwloadUtility((isSuccess, path) -> HandlerUtils.getInstance().postMain(() -> {
                hideProgress();
                if (isSuccess) {
                    share(temp);
                } else {
                    // A failed download shows a toast.
                    ToastUtils.showShort("下载失败");
                }
            }));
            // Family and target are set before start() begins the transfer into the save dir.
            hDonwloadUtility.setFamily("contract");
            hDonwloadUtility.download(downloadUrl, temp.getAbsolutePath());
            hDonwloadUtility.start();
        }

    }

    public void share(File file) {
        Uri uri;
        // From Android 7.0 a content URI from the FileProvider is used, because file URIs may not
        // be passed to other apps there. The authority must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(),
                    "com.brimetro.musicbee.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is always application/zip, whatever the file is.
        shareIntent.setType("application/zip");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Returns the root path plus "/file" and creates the directory if missing. The path is
     * returned even if creating it fails.
     */
    public String getSaveDir() {
        File file;
        String path = getRootFilePath(getActivity()) + File.separator + "file";
        try {
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * From Android 10 it uses the app's external Downloads dir when storage is mounted and that
     * dir is available. Before Android 10 it uses a folder named after the package at the external
     * storage root. In every other case it falls back to the internal cache dir.
     */
    public static String getRootFilePath(Context context) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (hasSDCard() && dir != null) {
                path = dir.getAbsolutePath();
            } else {
                path = context.getCacheDir().getAbsolutePath();
            }
        } else {
            if (hasSDCard()) {
                path = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName();
            } else {
                path = context.getCacheDir().getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * Returns true only for MEDIA_MOUNTED, so read-only or removed storage counts as absent.
     */
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * Cancels any running download and nulls the adapter, which makes later network callbacks in
     * this fragment return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != hDonwloadUtility) {
            hDonwloadUtility.cancel();
        }

        if (allBuyAdapter != null) {
            allBuyAdapter.removeAdapter();
            allBuyAdapter = null;
        }

    }
}
