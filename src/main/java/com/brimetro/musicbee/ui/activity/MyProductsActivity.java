/*
 * Shows the music records of the current session's account in a swipe-refreshable list, and lets a
 * row be deleted after a confirmation dialog. initData wires the back button and pull-to-refresh.
 * loadData then fetches the list on a background scheduler and passes the result to setData on the
 * main thread, which fills the adapter, the title count and the empty or content state. A row's
 * delete action goes through showDelDialog to delete, which calls the server, removes the item
 * from the shared myProducts list and refreshes the adapter. mRequesting keeps one list request in
 * flight at a time.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.MyProducts;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.MyProductsAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.brimetro.musicbee.widget.SlideRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的存证
 */

public class MyProductsActivity extends BaseActivity {

    LinearLayout mLinearLayoutTop;
    ImageView mback_buttonBack;
    TextView mTextViewTitle;
    ScrollViewSwipeRefreshLayout mRefreshView;
    MultiStateView mStateView;
    SlideRecyclerView mRecyclerView;
    private CommonService mCommonService;
    /**
     * Set before a list request starts and cleared in both callbacks; while it is true, further
     * loadData calls, including pull-to-refresh, return at once.
     */
    private boolean mRequesting = false;

    MyProductsAdapter myProductsAdapter;
    /**
     * The last list returned by the server; setData renders it, and delete removes entries from
     * its data list and hands that list back to the adapter.
     */
    private MyProducts myProducts;

    /**
     * Held so the button handlers and onDestroy can cancel the dialog that showDelDialog opened.
     */
    private AlertDialog alertDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_products;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mLinearLayoutTop.setBackgroundColor(getResources().getColor(R.color.color_fafafa));
        mTextViewTitle.setVisibility(View.VISIBLE);
        mback_buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Pull-to-refresh reloads the whole list; if a request is already running, that request's
        // callback stops the spinner.
        mRefreshView.setOnRefreshListener(() -> loadData(true));

        // The result is delivered through the main-thread scheduler, so it is handled after
        // initData returns, when the empty view and layout manager below are already in place.
        loadData(true);

        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        emptyContentHandler.setImageResId(R.drawable.default_empty_cunzheng);
        emptyContentHandler.setText("暂无存证");
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }


    /**
     * Confirmation for the row whose server id is id and whose list index is position; only the
     * negative button runs delete, the positive one just closes the dialog, and touches outside it
     * don't dismiss it.
     */
    public void showDelDialog(int id,int position) {
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("确定要删除吗?")
                .setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                    dialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                })
                .setNegativeButton(R.string.user_banned_sure, (dialog, which) -> {
                    delete(id,position);
                    dialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Fetches the account's list in one request with fixed arguments, so each call replaces
     * myProducts rather than appending a page. Without an open session it only stops the refresh
     * spinner and returns.
     */
    private void loadData(boolean showProgress) {
        if (!Session.isSessionOpend()) {
            if (mRefreshView != null) mRefreshView.setRefreshing(false);
            return;
        }
        if (mRequesting) return;

        mRequesting = true;
        // Both callers pass true, so the spinner shows for the first load as well as for
        // refreshes.
        if (showProgress) mRefreshView.setRefreshing(true);
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class)
                .getMusicRecordLists(Session.tryToGetAccount(), 20, 1, 0, 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MyProducts>() {
                    @Override
                    public void onSuccess(MyProducts myProducts) {
                        if (mRefreshView != null) mRefreshView.setRefreshing(false);
                        mRequesting = false;
                        // The response is stored even when the view check below returns early.
                        MyProductsActivity.this.myProducts = myProducts;
                        // The binding's unbind sets these views to null, so a response arriving
                        // after that stops here instead of calling setData.
                        if (mStateView == null || mTextViewTitle == null) return;
                        setData();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (mRefreshView != null) mRefreshView.setRefreshing(false);
                        mRequesting = false;
                        // A failed load shows the same empty state as an empty list; the title and
                        // any earlier adapter contents are left as they were.
                        if (mStateView != null) mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }

    /**
     * A non-empty list switches to the content state and puts the count in the title, e.g. three
     * items give 我的创作(3); null or empty data shows the empty state and the bare title. The adapter
     * and its delete listener are created only on the first non-empty result, and later results go
     * through setData.
     */
    private void setData() {
        if (myProducts!=null&&myProducts.getData()!=null&&myProducts.getData().size()>0){
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mTextViewTitle.setText("我的创作(" + myProducts.getData().size() + ")");
            if (myProductsAdapter==null){
                myProductsAdapter = new MyProductsAdapter(this, myProducts.getData());
                mRecyclerView.setAdapter(myProductsAdapter);
                myProductsAdapter.setClickListener(new MyProductsAdapter.ClickListener() {
                    @Override
                    public void delete(int id,int position) {
                        showDelDialog(id,position);
                    }
                });
            }else {
                myProductsAdapter.setData(myProducts.getData());
            }
        }else {
            mTextViewTitle.setText("我的创作");
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

    }

    /**
     * The local list entry is looked up by `position` when the request starts and removed as that
     * same item when the response arrives.
     */
    public void delete(int id,int position) {
        if (!Session.isSessionOpend()) {
            return;
        }
        mRecyclerView.closeMenu();
        // Capturing the object rather than reusing position makes the later remove(Object) match
        // by equality, not by index.
        final Object item = myProducts.getData().get(position);
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class)
                .deleteMusicRecordById(Session.tryToGetAccount(), id)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort("删除成功") ;
                        // The item leaves the local list and the adapter gets the updated list
                        // before the view check, so the data stays in step even when the views
                        // have been cleared.
                        myProducts.getData().remove(item);

                        myProductsAdapter.setData(myProducts.getData());
                        if (mStateView == null || mTextViewTitle == null) return;
                        // Keeps the title count in step with the list; deleting the last item
                        // switches to the empty state.
                        if (myProducts.getData().size()>0){
                            mTextViewTitle.setText("我的创作(" + myProducts.getData().size() + ")");
                        }else {
                            mTextViewTitle.setText("我的创作");
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed delete leaves the list, the adapter and the title unchanged.
                        ToastUtils.showShort("删除失败") ;
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog still open when the activity is destroyed, so its window isn't left
        // attached to a finished activity.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }
}
