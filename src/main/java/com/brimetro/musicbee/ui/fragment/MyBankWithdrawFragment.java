/*
 * Lets the user pick one of their bound bank cards and request a withdrawal to it, passing the
 * request to the hosting MyWalletWithdrawActivity. The card list is loaded from ShopService and
 * kept in bankList, the same list instance the adapter displays, so every reload or delete edits
 * it in place. After each change upStatus switches between the no-card layout and the amount-input
 * layout and reports the result to an optional BankDataListener. Swiping a row offers edit and
 * delete, tapping a row selects it, and submitClick sends the selected card's id with the entered
 * amount.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MyWealltAddBankEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.BankListBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.MyWalletBankActivity;
import com.brimetro.musicbee.ui.activity.MyWalletWithdrawActivity;
import com.brimetro.musicbee.ui.adapter.MyBankWithdrawAdapter;
import com.brimetro.musicbee.utils.CashierInputFilter;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyBankWithdrawFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private LinearLayout llBankNo;
    private EditText etInputNumber;
    private View llBankInput;
    private FrameLayout frameLayout;
    private TextView addBank;
    private SwipeRecyclerView recyclerview;
    /**
     * Shared with the adapter by reference, so clear, addAll and remove here change what the list
     * shows; assigning a new list would leave the adapter on the old one.
     */
    private List<BankListBean> bankList;
    private MyBankWithdrawAdapter adapter;
    private ShopService shopService;
    /**
     * Optional; when set, it is told after every status refresh whether at least one card is
     * bound.
     */
    BankDataListener bankDataListener;
    /**
     * Created on the first showProgress and reused for every later request.
     */
    UploadProgressDialog uploadProgressDialog;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The service is built here instead of injected; the card list and card removal requests
        // both go through it.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    /**
     * Called from outside the fragment. Checks run in this order and stop at the first failure: no
     * cards, empty input, unparsable or non-positive input, below the 0.01 floor. The amount is
     * sent as the trimmed string, not the parsed double, together with the selected card's id and
     * the type code "3".
     */
    public void submitClick() {
        if (bankList == null || bankList.isEmpty()) {
            ToastUtils.showShort("请先绑定银行卡");
            return;
        }

        String s = etInputNumber.getText().toString().trim();
        if ("".equals(s) || TextUtils.isEmpty(s)) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }

        // Both a parse failure and a value of zero land here, so "0" and "0.00" get the
        // must-be-greater-than-zero message rather than the invalid-input one.
        try {
            double v = Double.parseDouble(s);
            if (v <= 0) {
                ToastUtils.showShort("提现金额必须大于0");
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort("输入提现金额有误");
            return;
        }

        if (MathUtils.compareTo("0.01", s) > 0) {
            ToastUtils.showShort("提现金额不得低于0.01元");
            return;
        }

        // Outside MyWalletWithdrawActivity a valid submit does nothing. The selected index must
        // stay inside bankList, which is why reloads reset it and deletes shift it.
        if (getActivity() instanceof MyWalletWithdrawActivity) {

            ((MyWalletWithdrawActivity) getActivity()).transferMoney(s,
                    bankList.get(adapter.getSelectIndex()).getId(), "3");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_my_bank, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Delivered on the main thread when a card is added elsewhere, so the list is fetched again
     * and the layout is refreshed.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onAddBankListener(MyWealltAddBankEvent event) {
        getAllBankList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The card request started in initView fills this list and adapter in its callback, so
        // both must exist before its response is handled.
        bankList = new ArrayList<>();
        adapter = new MyBankWithdrawAdapter(bankList);
        adapter.setOnItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        initRecyclerSwipe();
        recyclerview.setAdapter(adapter);

        // The list is still empty here, so the no-card layout is shown until the first response
        // arrives.
        upStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            upStatus();
        }
    }

    private void initView(View view) {
        frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        llBankNo = (LinearLayout) view.findViewById(R.id.ll_bank_no);
        addBank = (TextView) view.findViewById(R.id.add_bank);
        llBankInput = view.findViewById(R.id.ll_bank_input);
        etInputNumber = (EditText) view.findViewById(R.id.et_input_number);
        recyclerview = (SwipeRecyclerView) view.findViewById(R.id.recyclerview);
        addBank.setOnClickListener(this);
        view.findViewById(R.id.tv_add_bank).setOnClickListener(this);
        view.findViewById(R.id.tv_show_us).setOnClickListener(this);
        // The cashier filter runs first, and the length filter then caps the text at 15
        // characters; the decimal number keyboard is paired with it.
        etInputNumber.setFilters(new InputFilter[]{new CashierInputFilter(), new InputFilter.LengthFilter(15)});
        etInputNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        getAllBankList();
    }

    /**
     * The listener gets true exactly when the list holds at least one card.
     */
    private void upStatus() {
        boolean isEmpty = true;
        if (bankList == null || bankList.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            showEmptyData();
        } else {
            showContentData();
        }
        if (bankDataListener != null) {
            bankDataListener.onStatus(!isEmpty);
        }
    }

    private void showEmptyData() {
        llBankInput.setVisibility(View.GONE);
        llBankNo.setVisibility(View.VISIBLE);
    }

    private void showContentData() {
        llBankNo.setVisibility(View.GONE);
        llBankInput.setVisibility(View.VISIBLE);
    }

    /**
     * On success the contents are replaced in place and the selection goes back to the first card.
     * On failure only the dialog is closed, so the previous list and selection stay.
     */
    private void getAllBankList() {
        showProgress();
        BaseActivity.addSubscribe(shopService.getBankCardList())
                .subscribe(new ModelSubscriber<List<BankListBean>>() {

                    @Override
                    public void onSuccess(List<BankListBean> s) {
                        hideProgress();
                        bankList.clear();
                        bankList.addAll(s);
                        // The old index could be past the end of a shorter new list, so it is
                        // reset to 0.
                        adapter.setSelectIndex(0);
                        upStatus();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }
                });
    }

    public void showProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    /**
     * Relies on showProgress having created the dialog; every request here calls showProgress
     * before this.
     */
    public void hideProgress() {
        uploadProgressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both add-card views open the binding screen; the list refreshes later through the
        // add-bank event, not on return.
        switch (v.getId()) {
            case R.id.add_bank:
            case R.id.tv_add_bank:
                MyWalletBankActivity.start(getContext());
                break;

            case R.id.tv_show_us:
                OrderContactUsDialog dialog = new OrderContactUsDialog(getContext());
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Adds two right-side items, edit and then delete; the click listener below tells them apart
     * only by this order.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem touxian = new SwipeMenuItem(getContext())
                    .setBackgroundColorResource(R.color.white)
                    .setImage(R.drawable.bank_icon_edit)
                    .setWidth(SizeUtils.dp2px(48));
            SwipeMenuItem danke = new SwipeMenuItem(getContext())
                    .setBackgroundColorResource(R.color.white)
                    .setImage(R.drawable.bank_icon_delete)
                    .setWidth(SizeUtils.dp2px(48));

            // 添加菜单到右侧。
            rightMenu.addMenuItem(touxian);
            rightMenu.addMenuItem(danke);
        }
    };

    // 设置监听器。
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before acting, so the row is not left open over a removed or
            // edited item.
            menuBridge.closeMenu();

            // 第二个菜单项为删除，其余为编辑
            if (menuBridge.getPosition() == 1) {
                itemDeleted(adapterPosition);
            } else {
                itemEdit(adapterPosition);
            }
        }
    };

    private void initRecyclerSwipe() {
        recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerview.setOnItemMenuClickListener(mItemMenuClickListener);
    }

    /**
     * Opens the binding screen with the card's number, address, name and id so the card can be
     * edited there.
     */
    private void itemEdit(int adapterPosition) {
        BankListBean bankListBean = bankList.get(adapterPosition);
        MyWalletBankActivity.start(getContext(), bankListBean.getCardNo(), bankListBean.getAddress(), bankListBean.getName(), bankListBean.getId());
    }

    /**
     * The position is taken at swipe time and used again in the success callback. After removal
     * the selection is kept on the same card: if card 3 was selected and card 1 is deleted it
     * becomes 2, deleting the selected card moves it to 0, and deleting a later card leaves it
     * unchanged.
     */
    private void itemDeleted(int position) {
        showProgress();
        BaseActivity.addSubscribe(shopService.removeBankCard(bankList.get(position).getId()))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The server message is always toasted, and string concatenation turns a
                        // null message into the text "null".
                        ToastUtils.showShort("" + msg);
                    }

                    @Override
                    public void onSuccess(Object s) {
                        hideProgress();
                        bankList.remove(position);
                        if (adapter.getSelectIndex() == position) {
                            adapter.setSelectIndex(0);
                        } else if (adapter.getSelectIndex() > position) {
                            adapter.setSelectIndex(adapter.getSelectIndex() - 1);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        upStatus();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }
                });
    }

    public void setBankDataListener(BankDataListener bankDataListener) {
        this.bankDataListener = bankDataListener;
    }

    /**
     * isAdd is true when at least one card is bound.
     */
    public interface BankDataListener {
        void onStatus(boolean isAdd);
    }

    /**
     * The field is named with this. because the parameter has the same name; tapping a row makes
     * it the card used by submitClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter != null) {
            this.adapter.setSelectIndex(position);
        }
    }
}
