/*
 * Lets the user pick audio, lyric or picture as the kind of work to publish, and lists local
 * drafts from the draft database in a swipeable list. Tapping a kind, or arriving with an intent
 * "type" extra of 1, 2 or 3 (acted on half a second after resume through popupHandler), opens a
 * bottom PopupWindow that loads the first page of work records from HomeService. From that popup
 * the user can create a new work record by name; when the server returns it, the activity opens
 * the recording, lyric or picture screen that matches the chosen kind. Deleting a draft removes
 * its database row and its file, then reloads the local list. onDestroy disposes the shared
 * CompositeDisposable, cancels an open dialog and drops pending handler messages.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.db.database.Record_itemDataBase;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.PublishService;
import com.brimetro.musicbee.model.bean.MusicListData;
import com.brimetro.musicbee.model.bean.MusicListRecord;
import com.brimetro.musicbee.model.bean.UploadMusicHistoryList;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.Record_item;
import com.brimetro.musicbee.ui.about.SceneWorkAdapter;
import com.brimetro.musicbee.ui.adapter.Record_History_Adapter;
import com.brimetro.musicbee.upload.entity.UpdataMusicRecord;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PageableData;
import com.brimetro.musicbee.widget.SlideRecyclerView;
import com.brimetro.musicbee.widget.dialog.EditTextDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//选择发表的

public class PublishSelectActivity extends BaseActivity implements MatisseUtils.OnMatisseCallback {
    /**
     * Kinds of work. The same values come in through the "type" intent extra and are passed to
     * Record_History_Adapter; they also pick which screen opens after a new record is created.
     */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_LYRIC = 2;
    public static final int TYPE_PICTURE = 3;
    private static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * from source
     */
    public static final String PUBLISHFROM = "publishFrom";
    /**
     * The views below are assigned by PublishSelectActivity_ViewBinding, which throws at bind time
     * if an id is missing from the layout.
     */
    @BindView(R.id.content_luyin)
    ConstraintLayout mLuyinContent;
    @BindView(R.id.select_luyin)
    ImageView mLuyin;
    @BindView(R.id.content_geci)
    ConstraintLayout mGeciContent;

    @BindView(R.id.select_geci)
    ImageView mGeci;
    @BindView(R.id.content_tupian)
    ConstraintLayout mTupianContent;
    @BindView(R.id.select_tupian)
    ImageView mTupian;

    @BindView(R.id.rcv_list)
    SlideRecyclerView mRecycleView;

    @BindView(R.id.multiStateView)
    MultiStateView mStateView;

    @BindView(R.id.empty_layout)
    View mEmptyView;
    /**
     * Indeterminate progress dialog that can't be cancelled by the user; it is shown while a new
     * work record is created and closed by the request callbacks.
     */
    private MaterialDialog mDialog;
    /**
     * Set in initData; used both for the delete and for the getAll query behind the draft list.
     */
    Record_itemDao itemDao;
    /**
     * Adapter for the activity's own draft list, not the popup's record list.
     */
    SceneWorkAdapter mAdapter;
    /**
     * 作品from于哪里
     */
    public String publishFrom;
    /**
     * Both services are obtained in setupActivityComponent; every network call on this screen goes
     * through them.
     */
    public HomeService mHomeService;
    public PublishService mPublishService;
    /**
     * State view inside the popup, distinct from mStateView; startShowList replaces it with each
     * newly inflated popup.
     */
    public MultiStateView multiStateView;
    /**
     * Currently shown popup, or null. The dismiss listener sets it to null, and loadSucess drops
     * results while it is null.
     */
    PopupWindow menuWindow = null;
    /**
     * Adapter of the popup's record list; it lives and dies with menuWindow.
     */
    Record_History_Adapter adapter = null;
    PageableData pageableData;
    /**
     * Page size passed to musicRecordList.
     */
    public static final int LIMIT = 12;

    /**
     * Holds the draft reload and delete subscriptions. onDestroy disposes it and then sets it to
     * null.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Without the extra, publishFrom is read back as null in initData.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PublishSelectActivity.class);
    }

    public static Intent getIntent(Context context, String publishFrom) {
        return new Intent(context, PublishSelectActivity.class).putExtra(PUBLISHFROM, publishFrom);
    }
    /**
     * Every network request on this screen uses one of these two Retrofit services taken from the
     * app's repository manager.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mPublishService = appComponent.repositoryManager().obtainRetrofitService(PublishService.class);
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select;
    }

    /**
     * A type of 1, 2 or 3 opens the popup after 500 ms. popupHandler then sets type to 0, so the
     * popup opens on the first resume only and not each time the user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type == TYPE_AUDIO || type == TYPE_LYRIC || type == TYPE_PICTURE) {
            popupHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The database is opened with the application context, so it does not hold on to this
        // activity.
        itemDao = Record_itemDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        mDialog = new MaterialDialog.Builder(this).progress(true, 0).build();
        // A missing extra gives 0, which matches no kind, so onResume opens no popup.
        type = getIntent().getIntExtra("type", 0);
        // Together with the next line, this makes the progress dialog block all input until the
        // request callback closes it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        publishFrom = getIntent().getStringExtra(PUBLISHFROM);

        // Each of the three rows opens the record popup for its own kind.
        mLuyinContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShowList(TYPE_AUDIO);
            }
        });
        mGeciContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShowList(TYPE_LYRIC);
            }
        });
        mTupianContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShowList(TYPE_PICTURE);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//垂直布局
        mRecycleView.setLayoutManager(layoutManager);

        // Starts empty; refreshLocalData fills it asynchronously from the database.
        ArrayList<Record_item> list = new ArrayList<>();
        mAdapter = new SceneWorkAdapter(this, list);
        mRecycleView.setAdapter(mAdapter);
        // Tapping a draft row asks whether to delete it and does not open the draft.
        mAdapter.setClickListener(new SceneWorkAdapter.ClickListener() {
            @Override
            public void click(Record_item item) {
                showDelDialog(item);
            }
        });

        // First load of the drafts; onActivityResult and delDraft reload them later.
        refreshLocalData();
    }

    /**
     * Kept as a field so onDestroy can cancel a delete dialog that is still open.
     */
    private AlertDialog alertDialog;

    /**
     * Only the negative button's handler calls delDraft; the positive button only closes the
     * dialog. Both handlers clear the field again.
     */
    public void showDelDialog(final Record_item item) {
        alertDialog = null;
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("确定要删除吗?")

                .setPositiveButton(R.string.dialog_cancle,
                        (dialog, which) -> {
                            dialog.dismiss();
                            alertDialog.cancel();
                            alertDialog = null;
                        }
                )
                .setNegativeButton(R.string.user_banned_sure,
                        (dialog, which) -> {
                            delDraft(item);
                            dialog.dismiss();
                            alertDialog.cancel();
                            alertDialog = null;
                        }
                )
                .create();
        //点击空白无效
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Closes the swipe menu first so the removed row is not left open. The database row is deleted
     * on the io scheduler, and the list is reloaded once it is gone. The file is deleted on the
     * calling thread.
     */
    public void delDraft(Record_item item) {
        mRecycleView.closeMenu();
        // Observable.just(1) only carries the work onto the io thread; the value itself is
        // ignored.
        mDisposable.add(Observable.just(1).observeOn(Schedulers.io())
                .doOnNext(integer -> itemDao.delete(item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> refreshLocalData()));
        FileUtils.delete(item.getFilepath());
    }

    /**
     * getAll emits the draft list, and each emission replaces the adapter data. A non-empty list
     * switches mStateView to content and hides the empty view; a null or empty list clears the
     * rows and shows the empty view, leaving mStateView as it was.
     */
    public void refreshLocalData() {
        mDisposable.add(itemDao.getAll().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Record_item>>() {
                    @Override
                    public void accept(final List<Record_item> list) throws Exception {
                        if (list != null && list.size() > 0) {
                            mAdapter.replaceData(list);
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mAdapter.replaceData(new ArrayList<>());
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }));

    }

    /**
     * Kind requested through the intent; popupHandler sets it back to 0 once the popup has been
     * shown.
     */
    private int type;

    /**
     * A null or empty selection does nothing. Otherwise the picked items go to the work editor;
     * postId is passed there before origin.
     */
    @Override
    public void onMatisseNextStep(ArrayList<com.zhihu.matisse.internal.entity.Item> list, String title, String origin, String postId, String signType) {
        if (list == null || list.size() == 0)
            return;
        ActivityHelper.launchWorkEditorActivity(this, title,postId,origin , signType, list);
    }



    /**
     * The list must hold at least one item: only the first item's file path is passed on, with
     * title, origin, sign type and post id.
     */
    public void onInspRecordingNextStep(ArrayList<com.zhihu.matisse.internal.entity.Item> list, String title, String origin, String postId, String signType) {
        Intent intent = PublishRecordActivity.getIntent(this, title, origin, signType, postId, null, list.get(0).filepath);
        // Sets EXTRA_TAG_CAN_DEL to true on the intent for the recording screen.
        intent.putExtra("EXTRA_TAG_CAN_DEL", true);
        startActivity(intent);
    }

    /**
     * Handles only message 0, which onResume posts after 500 ms; it uses the field type and then
     * sets it to 0.
     */
    private Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                startShowList(type);
                type = 0;
            }
        }
    };

    public void addToHistory(List<MusicListRecord> list) {
    }

    /**
     * Keeps the most recent page passed to loadSucess.
     */
    private List<MusicListRecord> musicListRecordList = new ArrayList<>();
    /**
     * Results that arrive after the popup has closed are dropped, because adapter and
     * multiStateView belong to that popup. A non-null page moves currentPage up by one, then
     * replaces the rows when refreshing or appends them otherwise; the state view shows content or
     * empty based on the adapter's total size. A null page only marks the data as the last page.
     */
    public void loadSucess(List<MusicListRecord> musicListRecords, boolean isRefresh) {
        if (menuWindow == null || !menuWindow.isShowing()) {
            return;
        }

         if (musicListRecords != null) {
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
            pageableData.setLastPage(false);
            musicListRecordList = musicListRecords;
            if (isRefresh) {
                adapter.replaceData(musicListRecords);
            } else {
                adapter.addData(musicListRecords);
            }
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

    private boolean stringToNum(String str) {
        if(str.matches("\\d*")) {
            return true;
        }
        return false;
    }

    public void loadFail(String str) {
    }

    /**
     * 弹出作品记录列表
     */
    public void startShowList(int type) {
        // Each call inflates a fresh popup, so menuWindow, adapter and multiStateView are replaced
        // by this popup's instances.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_addtohistory, null);
        RecyclerView recyclerView_main = (RecyclerView) view.findViewById(R.id.pop_recycleview);
        // Starts with no data; loadList fills it. The type given here is also captured by the
        // create-record callback below.
        adapter = new Record_History_Adapter(null, this, type);
        // Tapping a record closes the popup.
        adapter.setOnItemClick(new Record_History_Adapter.onItemClick() {
            @Override
            public void onClick() {
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }
            }
        });

        recyclerView_main.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_main.setAdapter(adapter);

        final LinearLayout mContentarea = (LinearLayout) view.findViewById(R.id.ll_contentarea);
        ImageButton mAddToHistory = (ImageButton) view.findViewById(R.id.addToHistory);
        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        // Stays in the loading state until loadSucess runs for the first page.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Closes the popup and asks for a work name; confirming it creates a new work record on
        // the server.
        mAddToHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }
                EditTextDialog.show(PublishSelectActivity.this, "作品名称", 30, new EditTextDialog.OnClickListener() {
                    @Override
                    public void onDown(EditTextDialog dialog, String value) {
                        UpdataMusicRecord item = new UpdataMusicRecord();
                        item.setTitle(value);
                        item.setType(0);
                        item.setPlatform(1);
                        // The name dialog is closed and the progress dialog is shown before the
                        // request starts.
                        mDialog.show();
                        dialog.dismiss();
                        mHomeService.updataMusicRecord(item).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleUtils.bindUntilEvent(PublishSelectActivity.this, ActivityEvent.DESTROY))
                                .subscribe(new ModelSubscriber<UploadMusicHistoryList>() {

                                    @Override
                                    public void onSuccess(UploadMusicHistoryList value) {
                                        mDialog.dismiss();
                                        // type here is the startShowList parameter, which shadows
                                        // the field. The screen that opens therefore matches the
                                        // popup the user opened, even after popupHandler has set
                                        // the field to 0.
                                        if (type==TYPE_AUDIO){
                                            RecordingActivity.startRecording(PublishSelectActivity.this, value.getTitle(), value.getId(), value.getPost_id());

                                        }else if (type==TYPE_LYRIC){
                                            PublishLyricSimpleActivity.startRecording(PublishSelectActivity.this, value.getTitle(), value.getId(), value.getPost_id());
                                        }else if (type==TYPE_PICTURE){
                                            PublishPictureSimpleActivity.startRecording(PublishSelectActivity.this, value.getTitle(), value.getId(), value.getPost_id());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String value) {
                                        // Both dialogs are closed on failure; resultMsg shows any
                                        // server message as a toast.
                                        mDialog.dismiss();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    protected void resultMsg(String message) {
                                        super.resultMsg(message);
                                        ToastUtils.showShort(message);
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

        // 创建PopupWindow对象，指定宽度和高度
        menuWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        menuWindow.setOutsideTouchable(true);   // 设置可触

        menuWindow.setFocusable(true);  //获取焦点
        // A background is set so that touches outside the popup can close it.
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window alpha and clears menuWindow and adapter, so later results are
        // dropped by loadSucess. It also disposes any list request still running.
        menuWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            menuWindow = null;
            adapter = null;
            if (mSubscriber != null && !mSubscriber.isDisposed()) {
                mSubscriber.dispose();
            }
        });
        // Tapping the blank area plays the exit animations and dismisses the popup only when the
        // content animation ends.
        final View blank = view.findViewById(R.id.v_blankarea);
        // 监听按钮
        blank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(PublishSelectActivity.this, R.anim.anim_popfscplayeroption_out);
                Animation animation_content = AnimationUtils.loadAnimation(PublishSelectActivity.this, R.anim.anim_popplaylist_out);
                blank.startAnimation(animation);
                mContentarea.startAnimation(animation_content);
                animation_content.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (menuWindow != null) {
                            menuWindow.dismiss();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

        });
        // Back runs the same exit animation as the blank area. Returning true consumes the key, so
        // the activity does not finish while the popup is open.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    Animation animation = AnimationUtils.loadAnimation(PublishSelectActivity.this, R.anim.anim_popfscplayeroption_out);
                    Animation animation_content = AnimationUtils.loadAnimation(PublishSelectActivity.this, R.anim.anim_popplaylist_out);
                    blank.startAnimation(animation);
                    mContentarea.startAnimation(animation_content);
                    animation_content.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (menuWindow != null) {
                                menuWindow.dismiss();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        // Entry animations start just before the popup is shown.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_popfscplayeroption_in);
        Animation animation_content = AnimationUtils.loadAnimation(this, R.anim.anim_popplaylist_in);
        blank.startAnimation(animation);
        mContentarea.startAnimation(animation_content);
        // mTupian is used as the anchor, and the popup sits at the bottom of the window.
        menuWindow.showAtLocation(mTupian, Gravity.BOTTOM, 0, 0);

        // Loads the first page of records into the new popup's list.
        loadList(true);
    }

    /**
     * Latest list request, kept so the popup's dismiss listener can dispose it.
     */
    public ModelSubscriber<MusicListData> mSubscriber;

    /**
     * Builds a new PageableData on each call, so every request asks for its starting page with
     * LIMIT items. The subscriber is stored in mSubscriber before the request can finish. Both
     * outcomes close mDialog, whether or not it is showing.
     */
    private void loadList(boolean isRefresh) {
        pageableData = new PageableData();
        UpdataMusicRecord item = new UpdataMusicRecord();
        item.setPlatform(1);
        mHomeService.musicRecordList(LIMIT, pageableData.getCurrentPage(), 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(mSubscriber = new ModelSubscriber<MusicListData>() {
                    @Override
                    public void onSuccess(MusicListData musicListData) {
                        mDialog.dismiss();
                        loadSucess(musicListData.getRecords(), isRefresh);
                    }

                    @Override
                    public void onFailure(String value) {
                        mDialog.dismiss();
                        loadFail(value);
                    }
                });
    }


    /**
     * Disposes the draft subscriptions, cancels an open delete dialog and removes a pending popup
     * message so it can't run after destruction. It also sets the static
     * SceneWorkAdapter.from_caogao back to false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        if (popupHandler != null) {
            popupHandler.removeCallbacksAndMessages(null);
        }
        SceneWorkAdapter.from_caogao = false;
    }

    /**
     * Any returning activity, whatever the request or result code, reloads the drafts, so changes
     * made on other screens show up here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshLocalData();
    }
}
