/*
 * Runs the creation tab. It lists the signed-in user's works from getMusicRecordLists in a swipe
 * list, where each delete goes through a confirm dialog. When one of three entry listeners calls
 * startShowList with TYPE_AUDIO, TYPE_LYRIC or TYPE_PICTURE, it opens a full-screen popup of music
 * records. In that popup the add button asks for a title, creates a record with updataMusicRecord
 * and opens the recording, lyric or picture editor chosen by that type. loadData runs from
 * initData, pull-to-refresh and onResume, and mRequesting lets only one of these requests run at a
 * time. The popup state (menuWindow, adapter, mSubscriber) lives only while the popup exists, and
 * its dismiss listener clears it.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.MusicListData;
import com.brimetro.musicbee.model.bean.MusicListRecord;
import com.brimetro.musicbee.model.bean.MyProducts;
import com.brimetro.musicbee.model.bean.UploadMusicHistoryList;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.PublishLyricSimpleActivity;
import com.brimetro.musicbee.ui.activity.PublishPictureSimpleActivity;
import com.brimetro.musicbee.ui.activity.RecordingActivity;
import com.brimetro.musicbee.ui.adapter.MyProductsAdapter;
import com.brimetro.musicbee.ui.adapter.Record_History_Adapter;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.upload.entity.UpdataMusicRecord;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.brimetro.musicbee.widget.SlideRecyclerView;
import com.brimetro.musicbee.widget.dialog.EditTextDialog;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Also receives media picks through onMatisseNextStep and opens the work editor with them.
 */
public class CreationFragment extends BaseHomeFragment implements MatisseUtils.OnMatisseCallback {

    SlideRecyclerView mRecyclerView;
    ScrollViewSwipeRefreshLayout mRefreshView;
    MultiStateView mStateView;
    ImageView mLuyin;
    ImageView mTupian;
    ImageView mGeci;
    LinearLayout ll_cg;
    ConstraintLayout mLuyinContent;
    ConstraintLayout mGeciContent;
    ConstraintLayout mTupianContent;
    ImageView iv_ic_back;
    ImageView iv_xiaoketang;
    ImageView iv_cg;
    public MultiStateView multiStateView;
    public static final String PUBLISHFROM = "publishFrom";
    /**
     * Type codes that the entry listeners pass to startShowList; the same value reaches
     * Record_History_Adapter and, once a record is created, picks which editor opens.
     */
    public static final int TYPE_AUDIO = 1;//录音页
    public static final int TYPE_LYRIC = 2;//歌词页
    public static final int TYPE_PICTURE = 3;//画面页
    /**
     * Holds the popup's list request so the popup's dismiss listener can dispose it; each loadList
     * call replaces it.
     */
    public ModelSubscriber<MusicListData> mSubscriber;
    public HomeService mHomeService;
    public PublishService mPublishService;
    private CommonService mCommonService;

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mPublishService = appComponent.repositoryManager().obtainRetrofitService(PublishService.class);
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView;
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        mView = inflater.inflate(R.layout.activity_select, container, false);
        return mView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each listener keeps this fragment and calls back into it (startShowList, startActivity)
        // only after its own click checks pass.
        mLuyinContent.setOnClickListener(new LuyinClickListener(this));
        mGeciContent.setOnClickListener(new LyricClickListener(this));
        mTupianContent.setOnClickListener(new PictureClickListener(this));
        ll_cg.setOnClickListener(new DraftClickListener(this));
        iv_xiaoketang.setOnClickListener(new VideoClickListener(this));
        iv_ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // A pull that comes while a load is pending is dropped by loadData; the pending request's
        // callbacks still stop the spinner.
        mRefreshView.setOnRefreshListener(() -> {
            loadData(true);
        });
        // The reply is delivered later through the main-thread scheduler, so the layout manager
        // set below is in place before setData attaches an adapter.
        loadData(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * True from the start of a loadData request until one of its callbacks ends it; it is also
     * reset on the no-session path.
     */
    private boolean mRequesting = false;

    /**
     * Loads the user's work list. With no session, no request is made and VIEW_STATE_EMPTY is
     * shown. The refresh spinner is stopped on every exit path so it cannot stay on.
     */
    private void loadData(final boolean showRefreshing) {
        // 未登录时直接显示空状态
        if (!Session.isSessionOpend()) {
            if (mRefreshView != null) {
                mRefreshView.setRefreshing(false);
            }
            mRequesting = false;
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            return;
        }
        // Only one list request runs at a time; for example, onResume right after initData finds
        // the first request still pending and returns here.
        if (mRequesting) {
            return;
        }
        mRequesting = true;
        //动画必须要等列表加载完成之后再关闭
        if (showRefreshing) {
            // onResume passes false, so its reload runs without showing the spinner.
            mRefreshView.setRefreshing(true);
        }

        // The request runs on Schedulers.single() and is observed on the main thread, so the
        // callbacks below may touch views directly.
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class)
                .getMusicRecordLists(Session.tryToGetAccount(), 20, 1, 0, 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<MyProducts>() {
                    @Override
                    public void onSuccess(MyProducts data) {
                        if (null != mRefreshView) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;
                        // myProducts keeps this reply; delete later removes rows from this same
                        // list and hands it back to the adapter.
                        myProducts = data;
                        setData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;
                        // A failure shows the same VIEW_STATE_EMPTY as an empty list or a missing
                        // session.
                        mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }

                    @Override
                    public void onComplete() {
                        // An invalid-token reply calls neither onSuccess nor onFailure, so the
                        // request also ends here.
                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }
                });
    }

    /**
     * Shows myProducts. A null or empty list gives VIEW_STATE_EMPTY; otherwise VIEW_STATE_CONTENT.
     * The adapter and its delete listener are created only once, and later loads only swap the
     * adapter's data.
     */
    private void setData() {
        if (myProducts != null && myProducts.getData() != null && myProducts.getData().size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (myProductsAdapter == null) {
                myProductsAdapter = new MyProductsAdapter(getActivity(), myProducts.getData());
                mRecyclerView.setAdapter(myProductsAdapter);
                myProductsAdapter.setClickListener(new MyProductsAdapter.ClickListener() {
                    @Override
                    public void delete(int musicId, int position) {
                        // position is the row index in myProducts' list, and delete uses it to
                        // remove that row once the server call succeeds.
                        showDelDialog(musicId, position);
                    }
                });
            } else {
                myProductsAdapter.setData(myProducts.getData());
            }
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    private AlertDialog alertDialog;

    public void showDelDialog(int musicId, int position) {
        // The dialog is kept in alertDialog so onDestroyView can cancel it if the view is torn
        // down while it is open.
        alertDialog = null;
        // The positive button, labelled by dialog_cancle, only closes the dialog; the negative
        // button, labelled by user_banned_sure, runs delete and then closes it.
        alertDialog = new AlertDialog.Builder(getActivity()).setMessage("确定要删除吗?").setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
            dialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }).setNegativeButton(R.string.user_banned_sure, (dialog, which) -> {
            delete(musicId, position);
            dialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }).create();
        // Touches outside do not close it, so it ends only through one of its buttons or through
        // onDestroyView.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void delete(int musicId, int position) {
        // Without a session nothing happens, not even closing the swipe menu.
        if (!Session.isSessionOpend()) {
            return;
        }
        // Closes the open swipe menu before the request goes out.
        mRecyclerView.closeMenu();

        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class)
                .deleteMusicRecordById(Session.tryToGetAccount(), musicId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShort("删除成功");
                        // Removes by the index captured when the dialog opened; for rows [A, B, C]
                        // and position 1, B is removed and the adapter is given [A, C].
                        myProducts.getData().remove(position);
                        myProductsAdapter.setData(myProducts.getData());
                        // Removing the last row switches to VIEW_STATE_EMPTY.
                        if (myProducts.getData().size() <= 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the list and state view are left as they were.
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }
                });
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_creation_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.creation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a delete dialog that is still open, so it does not outlive the fragment's view.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    public void onMatisseNextStep(ArrayList<Item> list, String first, String second, String third, String fourth) {
        // A null or empty selection launches nothing.
        if (list != null && list.size() != 0) {
            ActivityHelper.launchWorkEditorActivity(getActivity(), first, third, second, fourth, list);
        }
    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
    }

    @Override
    public void onFragmentOpened() {
        super.onFragmentOpened();
        // pageViewStart here and pageViewEnd in onFragmentClosed use the same two keys, so the
        // pair brackets the time the tab is open.
        AnalyticsUtils.getInstance().pageViewStart("HomePage", "Visit_Work_Page_Time");
        AnalyticsUtils.getInstance().logEvent("Creation","Visit","创作页_进入创作页");
    }

    @Override
    public void onFragmentClosed() {
        super.onFragmentClosed();
        AnalyticsUtils.getInstance().pageViewEnd("HomePage", "Visit_Work_Page_Time");
    }

    /**
     * menuWindow is non-null only while the popup built by toStartShowList exists; its dismiss
     * listener sets it and adapter back to null.
     */
    PopupWindow menuWindow = null;
    MyProductsAdapter myProductsAdapter;
    private MyProducts myProducts;
    /**
     * Page size sent with each musicRecordList request.
     */
    public static final int LIMIT = 12;
    /**
     * Replaced by a new PageableData on each loadList call; loadSucess advances its page after a
     * reply.
     */
    PageableData pageableData;
    Record_History_Adapter adapter = null;

    public void startShowList(int type) {
        // getContext() must be an AppCompatActivity, or this cast throws ClassCastException. The
        // popup opens only if the verification callback reports isCanPublish true; otherwise
        // nothing more happens here.
        IdentityVerifyUtils.start((AppCompatActivity) getContext(), false, new IndentityVerifyStateCallBack() {
            @Override
            public void callBack(boolean isCanPublish) {
                if (isCanPublish) {
                    toStartShowList(type);
                }
            }
        });
    }


    public void toStartShowList(int type) {
        // Inflated with a null parent because the view becomes the content of a PopupWindow, not
        // of a view group.
        View menuView = getLayoutInflater().inflate(R.layout.popupwindow_addtohistory, null);
        RecyclerView recyclerView = (RecyclerView) menuView.findViewById(R.id.pop_recycleview);
        // The adapter starts with no rows and gets them from loadSucess; the type is passed on to
        // it. An item click only dismisses the popup.
        adapter = new Record_History_Adapter(null, getActivity(), type);
        adapter.setOnItemClick(new Record_History_Adapter.onItemClick() {
            @Override
            public void onClick() {
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        LinearLayout mContentarea = (LinearLayout) menuView.findViewById(R.id.ll_contentarea);
        ImageButton button = (ImageButton) menuView.findViewById(R.id.addToHistory);
        // multiStateView is the popup's own state view, separate from mStateView; it stays in
        // loading until loadSucess sets content or empty.
        multiStateView = (MultiStateView) menuView.findViewById(R.id.multiStateView);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first also runs the dismiss listener set below, which disposes any
                // list request still pending.
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }

                EditTextDialog.show(getActivity(), "作品名称", 30, new EditTextDialog.OnClickListener() {
                    @Override
                    public void onDown(final EditTextDialog dialog, String content) {
                        // The new record carries the entered title, the session account, and the
                        // fixed type and platform values set here.
                        UpdataMusicRecord updataMusicRecord = new UpdataMusicRecord();
                        updataMusicRecord.setTitle(content);
                        updataMusicRecord.setType(0);
                        updataMusicRecord.setPlatform(1);
                        updataMusicRecord.setAccount(Session.tryToGetAccount());

                        // The progress stays up until hideProgress runs in onSuccess or onFailure.
                        showProgress();
                        dialog.dismiss();
                        Gson gson = new Gson();
                        String json = gson.toJson(updataMusicRecord);
                        BuildAPI.INSTANCE.buildAPISevers5(HomeService.class)
                                .updataMusicRecord(updataMusicRecord)
                                .subscribeOn(Schedulers.single())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ModelSubscriber<UploadMusicHistoryList>() {
                                    @Override
                                    public void onSuccess(UploadMusicHistoryList data) {
                                        hideProgress();
                                        // type is the value given to startShowList; a value other
                                        // than the three TYPE_ constants only hides the progress
                                        // and opens nothing.
                                        if (type == TYPE_AUDIO) {
                                            // Each editor gets the title, id and post_id returned
                                            // for the new record, not the text typed into the
                                            // dialog.
                                            RecordingActivity.startRecording(getActivity(), data.getTitle(), data.getId(), data.getPost_id());
                                            AnalyticsUtils.getInstance().logEvent(
                                                    "Creation",
                                                    "Click", "录音_进入录音页");
                                        } else if (type == TYPE_LYRIC) {
                                            PublishLyricSimpleActivity.startRecording(getActivity(), data.getTitle(), data.getId(), data.getPost_id());
                                            AnalyticsUtils.getInstance().logEvent(
                                                    "Creation",
                                                    "Click", "歌词_进入歌词页");
                                        } else if (type == TYPE_PICTURE) {
                                            PublishPictureSimpleActivity.startRecording(getActivity(), data.getTitle(), data.getId(), data.getPost_id());
                                            AnalyticsUtils.getInstance().logEvent(
                                                    "Creation",
                                                    "Click", "画面_进入画面页");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        hideProgress();
                                    }

                                    @Override
                                    protected void resultMsg(String message) {
                                        super.resultMsg(message);
                                    }
                                });
                    }

                    @Override
                    public void onCancle(EditTextDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // The popup fills the screen, so both v_blankarea and ll_contentarea lie inside it.
        menuWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        menuWindow.setOutsideTouchable(true);
        // Focusable makes the popup take input focus away from the activity window while it is
        // shown.
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // This runs on every dismissal, whatever caused it. Clearing menuWindow makes loadSucess
        // drop any late reply, and disposing mSubscriber stops the pending list request.
        menuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1.0F;
            getActivity().getWindow().setAttributes(lp);
            menuWindow = null;
            adapter = null;
            if (mSubscriber != null && !mSubscriber.isDisposed()) {
                mSubscriber.dispose();
            }
        });

        // Taps on the blank area and the back key both play the exit animations and dismiss the
        // popup only when the content animation ends.
        final View blank = menuView.findViewById(R.id.v_blankarea);
        blank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //点击空白区域，播放退出动画
                Animation anim_blank = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_popfscplayeroption_out);
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_popplaylist_out);
                blank.startAnimation(anim_blank);
                mContentarea.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // menuWindow may already be null if something else dismissed the popup
                        // while the animation ran.
                        if (menuWindow != null)
                            menuWindow.dismiss();//动画结束后，销毁popupwindow
                    }
                });
            }
        });
        menuView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View keyView, int keyCode, KeyEvent event) {
                //点击返回键，播放退出动画
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Animation anim_blank = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_popfscplayeroption_out);
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_popplaylist_out);
                    blank.startAnimation(anim_blank);
                    mContentarea.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            if (menuWindow != null)
                                menuWindow.dismiss();//动画结束后，销毁popupwindow
                        }
                    });
                    // Back is consumed here; any other key is left to default handling.
                    return true;
                }
                return false;
            }
        });
//弹出动画
        Animation anim_blank = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_popfscplayeroption_in);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_popplaylist_in);
        // The entry animations start on the views just before the popup is shown.
        blank.startAnimation(anim_blank);
        mContentarea.startAnimation(anim);
        // mTupian only supplies the window token; the popup itself is placed at the bottom of the
        // screen.
        if (menuWindow != null)
            menuWindow.showAtLocation(mTupian, Gravity.BOTTOM, 0, 0);

        // The list load starts after showing, because loadSucess drops replies unless the popup is
        // showing.
        loadList(true);
    }

    private void loadList(final boolean refresh) {
        // A fresh PageableData on each call, so the request asks for its starting page.
        pageableData = new PageableData();
        UpdataMusicRecord updataMusicRecord = new UpdataMusicRecord();
        updataMusicRecord.setPlatform(1);

        BuildAPI.INSTANCE.buildAPISevers5(HomeService.class)
                .musicRecordList(LIMIT, pageableData.getCurrentPage(), 0)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber = new ModelSubscriber<MusicListData>() {
                    @Override
                    public void onSuccess(MusicListData data) {
                        hideProgress();
                        loadSucess(data.getRecords(), refresh);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }
                });
    }

    public void loadSucess(List<MusicListRecord> loadDataForShow, final boolean refresh) {
        // Replies that arrive after the popup has closed are dropped, since the adapter and state
        // view belong to that popup.
        if (menuWindow == null || !menuWindow.isShowing()) return;
        // A null record list only marks the last page; the state view keeps what it showed, which
        // is loading on a first load.
        if (loadDataForShow != null) {
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
            pageableData.setLastPage(false);
            // refresh true replaces the rows; false appends them.
            if (refresh) {
                adapter.replaceData(loadDataForShow);
            } else {
                adapter.addData(loadDataForShow);
            }

            // The state follows the adapter's total row count, so an appended empty page still
            // shows content when earlier rows exist.
            if (adapter.getData().size() > 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }

            if (pageableData.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            pageableData.setLastPage(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // DraftClickListener clears isNewDraft when the draft screen opens, so the red draft icon
        // shows only until that visit.
        boolean isNewDraft = SPUtils.getInstance().getBoolean("isNewDraft", false);
        if (isNewDraft) {
            iv_cg.setImageResource(R.drawable.cunzheng_cg_red);
        } else {
            iv_cg.setImageResource(R.drawable.cunzheng_cg);
        }
        // Reloads the work list on every resume without the spinner; a load still pending from
        // initData turns this into a no-op.
        loadData(false);
    }

}
