/*
 * Lists invoice records for one of two tabs, chosen by the type argument, and lets the user mark
 * an order's invoice as issued. The base list fragment drives loading through loadData and display
 * through the adapter from getAdapter. Both use currType, which initData reads from the arguments.
 * Marking asks for confirmation on the host activity, sends the order id to the shop service and,
 * on success, calls resume on the fragment.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.Invoice;
import com.brimetro.musicbee.model.market.InvoiceInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.InvoiceAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发票列表
 */
public class InvoiceFragment extends LazyFragment.BaseListFragment<InvoiceInfo> {
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    /**
     * TYPE_LEFT (0) or TYPE_RIGHT (1); sent as is to both the server and the adapter.
     */
    public int currType = TYPE_LEFT;
    /**
     * Assigned only in setupFragmentComponent; loadData and the invoice action need that method to
     * have run first.
     */
    ShopService shopService;

    public static InvoiceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new InvoiceAdapter(getContext(), mList, currType, new InvoiceAdapter.OnClickInvoiceListener() {

            @Override
            public void doInvoice(int orderId, int index) {
                ((BaseActivity) getActivity()).showConfirmDialog("是否确认已开具发票", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shopService.doInvoice(orderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ModelSubscriber<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        ToastUtils.showShort("开具发票成功");
                                        // Qualified with InvoiceFragment.this because the call
                                        // sits inside nested anonymous classes.
                                        InvoiceFragment.this.resume();
                                    }

                                    @Override
                                    protected void resultMsg(String msg) {
                                        // Keeps the base handling of the server message and also
                                        // shows it as a toast.
                                        super.resultMsg(msg);
                                        ToastUtils.showShort(msg);
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 网络请求
     */
    @Override
    protected void loadData(int page, int pageSize) {
        shopService.getInvoiceInfo(currType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Invoice>() {

                    @Override
                    public void onSuccess(Invoice invoice) {
                        // The returned invoice list is handed to the base class through
                        // refreshData.
                        refreshData(invoice.getList());
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set before super.initData so currType is ready when the base class continues its
            // setup; a missing bundle or key keeps TYPE_LEFT.
            currType = bundle.getInt("type", TYPE_LEFT);
        }
        super.initData(savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the shop service through BuildAPI rather than from the injected component.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public void setData(Object data) {

    }

}
