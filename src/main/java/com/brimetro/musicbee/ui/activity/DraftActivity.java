/*
 * Lists drafts saved in a local database through Record_itemDao and lets the user delete one.
 * initData gets the DAO and sets up the title, the back button and an adapter that starts empty.
 * onResume reloads the list every time the screen comes back to the front. A click on an item
 * opens a confirmation dialog, and its deleting button removes the database row and the file at
 * the item's path, then reloads the list. mDisposable collects every subscription, and onDestroy
 * disposes of it along with any open dialog.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.db.database.Record_itemDataBase;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.Record_item;
import com.brimetro.musicbee.ui.about.SceneWorkAdapter;
import com.brimetro.musicbee.widget.SlideRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseActivity {
    @BindView(R.id.back_button)
    ImageView back;
    @BindView(R.id.title_view)
    TextView title;
    @BindView(R.id.state_view)
    MultiStateView state_view;
    @BindView(R.id.rcv_list)
    SlideRecyclerView mRecycleView;
    /**
     * The same adapter is reused for every reload, which passes the new list through replaceData.
     */
    SceneWorkAdapter mAdapter;
    private AlertDialog alertDialog;
    /**
     * Gets one more subscription from each delete and each reload, and is disposed of and set to
     * null in onDestroy.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    Record_itemDao itemDao;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_draft;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The database is opened with the application instance, not this activity, as its context.
        itemDao = Record_itemDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        title.setVisibility(View.VISIBLE);
        title.setText("草稿箱");
        back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; the real records arrive later through
        // refreshLocalData.
        final List<Record_item> list = new ArrayList<>();
        mAdapter = new SceneWorkAdapter(this, list);
        mRecycleView.setAdapter(mAdapter);

        mAdapter.setClickListener(new SceneWorkAdapter.ClickListener() {
            @Override
            public void click(Record_item item) {
                showDelDialog(item);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up drafts that were added or removed while another
        // screen was in front.
        refreshLocalData();
    }

    public void showDelDialog(Record_item item) {
        alertDialog = null;
        // The buttons are crossed over: the positive button, labelled dialog_cancle, only closes
        // the dialog, and the negative button, labelled user_banned_sure, is the one that deletes.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("确定要删除吗?")
                .setPositiveButton(R.string.dialog_cancle, (di, i) -> {
                    di.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                }).setNegativeButton(R.string.user_banned_sure, (di, i) -> {
                    //删除数据库的数据
                    delDraft(item);
                    di.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                }).create();
        // Touches outside the dialog do not close it, so it closes through one of its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The database delete runs on an io thread through just(1) and doOnNext, and the list is then
     * reloaded on the main thread. The file delete below runs at once on the calling thread and
     * does not wait for the database delete.
     */
    public void delDraft(Record_item item) {
        // Closes any open slide menu in the list before the row is removed.
        mRecycleView.closeMenu();
        //将数据从数据库移除哦
        mDisposable.add(Observable.just(1).observeOn(Schedulers.io()).doOnNext(integer -> itemDao.delete(item))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> refreshLocalData()));
        //删除源文件
        FileUtils.delete(item.getFilepath());
    }

    /**
     * getAll is subscribed on a new thread and its result is handled on the main thread. A null or
     * empty result shows an empty adapter and the empty state; at least one record shows the
     * content state.
     */
    public void refreshLocalData() {
        mDisposable.add(itemDao.getAll().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<Record_item>>) list -> {
            if (list != null && list.size() > 0) {
                mAdapter.replaceData(list);
                state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                mAdapter.replaceData(new ArrayList<>());
                state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing of the subscriptions stops pending database work from delivering results to a
        // destroyed screen.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        // Resets the static SceneWorkAdapter.from_caogao flag to false when this screen is
        // destroyed.
        SceneWorkAdapter.from_caogao=false;
    }
}
