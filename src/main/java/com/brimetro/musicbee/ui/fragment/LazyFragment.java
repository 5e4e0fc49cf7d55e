/*
 * Fragment base that holds back its first data load until the fragment has both a created view and
 * a visible-to-user hint, then calls lazyLoadData once per created view. The isViewCreated and
 * isUiVisible flags are shared between onCreateView, setUserVisibleHint and onDestroyView, and
 * lazyLoad checks them in whichever of those calls happens last. The class also owns a confirm
 * dialog and a progress dialog, and onDestroyView closes both. It also has a background check that
 * refreshes the session's identity-verification fields and a local check that turns those fields
 * into a status code. The nested BaseListFragment builds a paged RecyclerView list with
 * pull-to-refresh on top of this.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.brimetro.musicbee.zhongjin.bean.AuthenticationStateBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 懒加载
 * </pre>
 */
public abstract class LazyFragment<P extends IPresenter> extends BaseFragment<P> {

    protected View view;
    /**
     * Set when the view exists and cleared once lazyLoadData has run or the view is destroyed, so
     * each created view loads at most once.
     */
    protected boolean isViewCreated;
    /**
     * Mirrors the latest visibility hint; lazyLoad also clears it after the first load.
     */
    protected boolean isUiVisible;
    /**
     * Stored in onAttach so subclasses have a Context before getActivity or getContext is used.
     */
    protected Context mContext;
    /**
     * Holds the confirm dialog only while it is showing; both of its close paths set it back to
     * null.
     */
    private AlertDialog alertDialog;
    /**
     * Created on first use by showProgressLazy and reused until hideProgressLazy drops it.
     */
    UploadProgressDialog uploadProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = super.onCreateView(inflater, container, savedInstanceState);
        // Marking the view as created before lazyLoad lets a fragment that was already marked
        // visible load immediately here.
        this.isViewCreated = true;
        lazyLoad();
        return view;
    }

    private void lazyLoad() {
        // Visibility is read before the flags are reset, so after the first branch runs the second
        // one also fires: the first load is always followed straight away by onLazyLoadResume.
        boolean shouldLoad = isUiVisible;

        if (isViewCreated && shouldLoad) {
            lazyLoadData();

            isViewCreated = false;
            isUiVisible = false;
        }

        // Also runs when the hint arrives before onCreateView, which calls onLazyLoadResume before
        // any view exists; lazyLoadData then runs later from onCreateView.
        if (!isViewCreated && shouldLoad) {
            onLazyLoadResume();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setFragmentVisibleHint(isVisibleToUser);
    }

    /**
     * Public so a parent that does not use the ViewPager hint mechanism can report visibility
     * directly; a false hint only clears the flag and never triggers loading.
     */
    public void setFragmentVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isUiVisible = true;
            lazyLoad();
        } else {
            isUiVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags means a recreated view loads again through lazyLoadData once it
        // becomes visible.
        isViewCreated = false;
        isUiVisible = false;
        hindConfirmDialog();
        hideProgressLazy();
    }

    /**
     * Runs at most once per created view, on the first moment the view exists and the fragment is
     * visible.
     */
    public abstract void lazyLoadData();


    /**
     * Called on visible hints after the first load has been done, and once right after that first
     * load.
     */
    protected void onLazyLoadResume() {
    }

    /**
     * The positive slot shows the dialog_cancle string and only closes the dialog, while the
     * caller's listener is attached to the negative slot.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        alertDialog = new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                    alertDialog.cancel();
                    alertDialog = null;
                }).setNegativeButton(R.string.user_banned_sure, onClickListener).create();

        // Clears the field however the dialog closes, so hindConfirmDialog never cancels a dialog
        // that is already gone.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog = null;
            }
        });
        // Outside touches are ignored, so the user must pick one of the two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Safe to call repeatedly; onDestroyView relies on this to close a dialog that may already be
     * gone.
     */
    public void hindConfirmDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    public void showProgressLazy() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    /**
     * The field is cleared even if the dialog was never shown, so the next showProgressLazy builds
     * a fresh dialog for the current context.
     */
    public void hideProgressLazy() {


        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
        }
        uploadProgressDialog = null;
    }

    /**
     * 获取企业认证情况
     *
     * @param callBack
     */
    public void getCompanyState(IndentityVerifyStateCallBack callBack) {
        // Without an open session and user info, the callback gets false and no request is made.
        if (!Session.isSessionOpend() || Session.tryToGetUserInfo() == null) {
            if (null != callBack) {
                callBack.callBack(false);
            }
            return;
        }
        // Both subscription and observation use the io scheduler, so the callback runs off the
        // main thread, and the request is dropped once the view is destroyed.
        BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class)
                .getIdentityStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<AuthenticationStateBean>() {
                    @Override
                    public void onSuccess(AuthenticationStateBean authenticationStateBean) {
                        // Session fields and the stored identity_verify value change only for
                        // identity status 1 with account type 2; other successful answers leave
                        // them as they are.
                        if (authenticationStateBean.getIdentityStatus() == 1 && authenticationStateBean.getAccountType() == 2) {
                            Session.tryToGetUserInfo().setIdentityVerifyStatus(authenticationStateBean.getIdentityStatus());
                            Session.tryToGetUserInfo().setOpenStatus(authenticationStateBean.getOpenStatus());
                            Session.tryToGetUserInfo().setIdentityVerifyType(authenticationStateBean.getAccountType());
                            SPUtils.getInstance().put("identity_verify", authenticationStateBean.getIdentityStatus());
                        }
                        // Any successful response reports true, even when the session was not
                        // updated.
                        if (null != callBack) {
                            callBack.callBack(true);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (null != callBack) {
                            callBack.callBack(false);
                        }
                    }
                });
    }

    /**
     * 是否开户且没有企业信息
     *
     * @return 返回值 0 通过  1 未实名 2已实名未开户  3签约或资料未完成 4未开户
     */
    public int isOpenAccountNoCompany() {
        // With no user info the initial 1 is returned unchanged.
        int result = 1;
        if (Session.tryToGetUserInfo() == null) {

        } else {
            if (Session.tryToGetUserInfo().getIdentityVerifyStatus() != 1) {
                result = 1;
            } else {
                // Type 2 needs open status 2; for example identity 1, type 2, open status 1 gives
                // 2.
                if (Session.tryToGetUserInfo().getIdentityVerifyType() == 2) {
                    if (Session.tryToGetUserInfo().getOpenStatus() == 2) {
                        result = 0;
                    } else {
                        result = 2;
                    }
                } else if (Session.tryToGetUserInfo().getIdentityVerifyType() == 3) {
                    // Type 3 needs both the sign flag and the data flag at 1; for example sign 1
                    // and data 0 gives 3.
                    if (Session.tryToGetUserInfo().getCiccSignAccount() == 1 && Session.tryToGetUserInfo().getDataStatus() == 1) {
                        result = 0;
                    } else {
                        result = 3;
                    }
                } else {
                    // Any other type depends only on the open-account flag, giving 0 or 4.
                    if (Session.tryToGetUserInfo().getCiccOpenAccount() == 1) {
                        result = 0;
                    } else {
                        result = 4;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Extends the raw LazyFragment type, so no presenter type is bound; subclasses supply an
     * adapter and loadData, and report results back through refreshData or refreshDataError.
     */
    public static abstract class BaseListFragment<O> extends LazyFragment implements OnRefreshLoadMoreListener {

        protected MultiStateView mStateView;
        protected SmartRefreshLayout mRefreshView;
        protected RecyclerView mRecyclerView;
        public RecyclerView.Adapter mAdapter;
        private Context mContext;
        /**
         * Both values are read once, during construction, through overridable getters; page then
         * changes with onRefresh, onLoadMore and error rollback.
         */
        protected int pageSize = getPageSize();
        protected int page = getPageDefault();
        private View view;
        protected List<O> mList;

        @Override
        public void onAttach(Context activity) {
            super.onAttach(activity);
            mContext = activity;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The layout from initViewLayout must contain the refresh, multi-state and recycler
            // view ids looked up below, and initData also needs no_follow_discover.
            view = inflater.inflate(initViewLayout(), container, false);
            mRefreshView = view.findViewById(R.id.refresh_view);
            mStateView = view.findViewById(R.id.multiple_views);
            mRecyclerView = view.findViewById(R.id.app_music_base_recycler_view);
            return view;
        }

        public int initViewLayout() {
            return R.layout.fragment_base_list;
        }

        protected RecyclerView.LayoutManager getLayoutManager() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            return linearLayoutManager;
        }

        /**
         * The empty state view is built from the overridable image and text getters, and a null
         * text is shown as an empty string.
         */
        private void initEmptyView() {
            EmptyContentHandler emptyContentHandler = new EmptyContentHandler(mContext);
            emptyContentHandler.setImageResId(getEmptyRes());
            mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
            emptyContentHandler.setText(getEmptyText() == null ? "" : getEmptyText());
        }


        @Override
        public void initData(Bundle savedInstanceState) {
            initEmptyView();
            // Tapping no_follow_discover reloads from the first page, and FastClickUtils limits
            // rapid repeat taps.
            view.findViewById(R.id.no_follow_discover).setOnClickListener(v -> {
                if (FastClickUtils.safeClick()) {
                    onRefresh(mRefreshView);
                }
            });
            initRecyclerView();
            initListener();
            initViewData();
            // The first request is made here rather than in lazyLoadData, which this class leaves
            // empty.
            onRefresh(mRefreshView);
        }


        private void initListener() {
            mRefreshView.setEnableLoadMore(isDefaultLoadMore());
            mRefreshView.setOnRefreshLoadMoreListener(this);
            // Pull-to-refresh stays off until the first refreshData call turns it on.
            mRefreshView.setEnableRefresh(false);
        }

        protected void initViewData() {

        }

        private void initRecyclerView() {
            // mList must exist before refreshData runs; subclasses' adapters are expected to read
            // the same list.
            mList = new ArrayList<>();
            mRecyclerView.setLayoutManager(getLayoutManager());
            mAdapter = getAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }


        protected abstract RecyclerView.Adapter getAdapter();

        protected abstract void loadData(int currentPage, int pageSize);

        /**
         * Returns early if the view was never built; the work is posted to the main thread so
         * loadData may report from any thread.
         */
        public void refreshData(List<O> list) {

            if (mRefreshView == null) return;
            HandlerUtils.getInstance().postMain(() -> {
                // A first-page result replaces the list; later pages are appended.
                if (page == getPageDefault()) {
                    mList.clear();
                }

                // A null or empty page marks the end of the data and adds nothing.
                if (list == null || list.isEmpty()) {
                    mRefreshView.finishLoadMoreWithNoMoreData();
                } else {
                    mList.addAll(list);
                }

                // Load-more stays on only while the total count reaches pageSize; for example 12
                // items on page 1 with a pageSize of 12 keeps it on, while 5 items turns it off.
                mRefreshView.setEnableLoadMore(mList.size() >= pageSize);
                mRefreshView.setEnableRefresh(true);
                mRefreshView.finishRefresh();
                mRefreshView.finishLoadMore();

                if (mList.size() > 0) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

                }
                mAdapter.notifyDataSetChanged();
            });

        }

        /**
         * Stops both refresh indicators, and shows the error state only when nothing has been
         * loaded yet.
         */
        public void refreshDataError() {
            if (mRefreshView == null) return;
            HandlerUtils.getInstance().postMain(() -> {
                // Undoes the increment from onLoadMore, so if loading page 3 fails, page goes back
                // to 2 and the next load-more asks for page 3 again.
                if (page > getPageDefault()) page--;
                mRefreshView.finishRefresh();
                mRefreshView.finishLoadMore();
                if (mList == null || mList.isEmpty()) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            });
        }

        protected boolean isDefaultLoadMore() {
            return true;
        }

        protected int getEmptyRes() {
            return R.drawable.default_empty_sc;
        }

        protected int getPageSize() {
            return 12;
        }

        protected String getEmptyText() {
            return "暂无数据";
        }

        protected int getPageDefault() {
            return 1;
        }

        @Override
        public void lazyLoadData() {

        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced before the request; refreshDataError moves it back if the
            // request fails.
            page++;
            loadData(page, pageSize);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = getPageDefault();
            loadData(page, pageSize);
        }

        /**
         * Same reset as onRefresh, for callers that have no RefreshLayout to pass.
         */
        public void resume() {
            page = getPageDefault();
            loadData(page, pageSize);
        }


    }

}
