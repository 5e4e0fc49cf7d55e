/*
 * Lists the user's bound bank cards and lets them unbind one or start adding a card. The list
 * field is handed to the adapter, so each query result is copied into it in place before the
 * adapter is notified. The state view then shows content or the empty placeholder depending on the
 * count. The card list is queried on every onResume, which also covers returning from the add-card
 * screen, and again after each successful unbind. The identity name query runs once from initData
 * and passes the name to the adapter. When the screen is opened with isWithDraw, tapping a card
 * returns a result to the caller.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.AddBackCardAdapter;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.activity.shop.bean.AccountBindingBankListBean;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.widget.dialog.UnbindingBankCardDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseActivity {

    RecyclerView recyclerView;
    MultiStateView mStateView;

    private AddBackCardAdapter addBackCardAdapter;
    /**
     * The adapter is built on this same instance in initData, so queries refill it in place
     * instead of replacing it.
     */
    List<AccountBindingBankListBean> list = new ArrayList<>();
    private boolean isWithDraw = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to false, in which case tapping a card row does nothing.
        isWithDraw = getIntent().getBooleanExtra("isWithDraw", false);
        addBackCardAdapter = new AddBackCardAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addBackCardAdapter);
        addBackCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends result code 1022 with bankName and bankCard extras set from fixed strings;
                // neither the clicked position nor the card data is read.
                if(isWithDraw) {
                    Intent intent = new Intent();
                    intent.putExtra("bankName", "中国银行");
                    intent.putExtra("bankCard", "625124525525152");
                    setResult(1022, intent);
                    finish();
                }
            }
        });
        addBackCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the tv_jb child of a row reacts, and it asks for confirmation before
                    // unbinding.
                    case R.id.tv_jb:
                        UnbindingBankCardDialog.show(AddBankCardActivity.this, new UnbindingBankCardDialog.OnClickListener() {
                            @Override
                            public void onCancle(UnbindingBankCardDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDown(UnbindingBankCardDialog dialog) {
                                // Reads the card at the position captured at the click and sends
                                // its bank code; a success triggers a fresh list query.
                                unBindingBankCard(addBackCardAdapter.getData().get(position).getBankCode());
                                dialog.dismiss();
                            }
                        });

                        break;
                }
            }
        });
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        // Supplies the view used for VIEW_STATE_EMPTY, which onSuccess selects when the card list
        // comes back empty.
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.icon_wyhk);
        emptyContentHandler.setText("暂无银行卡");
        getIdentityVerifyStatus();
    }

    /**
     * The list is re-queried here rather than in onActivityResult, so it is current after any
     * return to this screen, including from the add-card flow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryAccountBindingBankList();
    }

    /**
     * 查询绑定银行卡信息
     */
    private void queryAccountBindingBankList() {
        showProgress();
        // Runs on the single scheduler and delivers on the main thread; bindUntilEvent ends the
        // stream at DESTROY so no callback reaches a destroyed activity.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryAccountBindingBankList()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<List<AccountBindingBankListBean>>() {
                    @Override
                    public void onSuccess(List<AccountBindingBankListBean> accountBindingBankListBeans) {
                        hideProgress();
                        // Example: a response with one card clears the old rows, adds that card,
                        // and shows content; an empty response shows the placeholder.
                        list.clear();
                        list.addAll(accountBindingBankListBeans);
                        addBackCardAdapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list and the state view keep their previous contents;
                        // only the progress is hidden.
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        // Shows the message as a short toast after the base handling.
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * 姓名
     */
    private void getIdentityVerifyStatus() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers(AccountService.class).getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {

                    @Override
                    public void onSuccess(IdentityInfo info) {
                        hideProgress();
                        addBackCardAdapter.setName(info.getName());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure no name is passed to the adapter.
                        hideProgress();
                    }
                });
    }

    /**
     * 解绑银行卡
     */
    private void unBindingBankCard(String bankCode) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).unBindingBankCard(bankCode)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object aLong) {
                        hideProgress();
                        // Re-querying after an unbind keeps the empty state and the one-card check
                        // in oncClick in step with the server.
                        queryAccountBindingBankList();
                    }

                    @Override
                    public void onFailure(String msg) {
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
     * The view binding attaches this to the back button and the add-card text.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_add_bank_card:
                // One card at most: while any card is listed, adding is refused with a toast.
                if (list.size() > 0) {
                    ToastUtils.showShort("只能添加一张银行卡");
                    return;
                }
                // Request code 110 is not checked in onActivityResult; onResume refreshes the list
                // instead.
                startActivityForResult(new Intent(this, AccountSmBindStep2Activity.class), 110);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
