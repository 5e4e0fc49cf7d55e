/*
 * Lists the user's saved drafts in two tabs, music drafts and lyric drafts, and lets each row be
 * deleted after a confirmation dialog. The tab clicks set the choose field, restyle the tab
 * headers and reload the list from the matching paged endpoint. Each load replaces the adapter's
 * rows and switches the state view between content and empty. The delete dialog reads choose to
 * pick which delete endpoint gets the row's id. Music drafts are loaded once when the screen
 * opens, which matches choose's starting value of 0.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DraftsAdapter;
import com.brimetro.musicbee.ui.about.SceneWorkAdapter;
import com.brimetro.musicbee.ui.activity.shop.bean.DraftBean;
import com.brimetro.musicbee.widget.SlideRecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TextView title;
    @BindView(R.id.state_view)
    MultiStateView state_view;
    @BindView(R.id.rcv_list)
    SlideRecyclerView mRecycleView;

    /**
     * Starts with an empty list and is refilled wholesale by replaceData on each load; delete
     * positions index into its current data.
     */
    DraftsAdapter mAdapter;

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.line2)
    View line2;

    /**
     * Only 0 and 1 are ever assigned: 0 pairs with musicDraftPage and musicDraftDelete, 1 with
     * lyricDraftPage and lyricDraftDelete.
     */
    private int choose = 0;//0、作品管理  1、词管理

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_draft;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title.setVisibility(View.VISIBLE);
        title.setText("草稿箱");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

        List<DraftBean.RecordsBean> mData = new ArrayList<>();
        mAdapter = new DraftsAdapter(DraftsActivity.this, mData);
        mRecycleView.setAdapter(mAdapter);
        // A click on a child view of a row, not on the row itself, opens the delete dialog for
        // that row's position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showDelDialog(position);
        });

        // The first load always shows music drafts, so it must match choose's initial value of 0.
        musicDraftPage();

    }

    /**
     * Asks for page 1 with 100 entries, so at most the first 100 music drafts are listed; the
     * request runs on the single-thread scheduler and its result is handled on the main thread so
     * the adapter and state view can be touched.
     */
    private void musicDraftPage() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicDraftPage(1, 100)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<DraftBean>() {
                    @Override
                    public void onSuccess(DraftBean data) {
                        // A null records list and an empty one are treated alike: the rows are
                        // cleared and the empty state shown, so no stale rows from the other tab
                        // remain.
                        if(data.getRecords()!=null&&data.getRecords().size()>0){
                            mAdapter.replaceData(data.getRecords());
                            state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }else {
                            mAdapter.replaceData(new ArrayList<>());
                            state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        hideProgress();
                    }

                    // On failure the rows are cleared and the empty state is shown, so no row of
                    // the other tab stays listed.
                    @Override
                    public void onFailure(String errorMessage) {
                        mAdapter.replaceData(new ArrayList<>());
                        state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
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
     * Same flow as musicDraftPage against the lyric endpoint, also limited to page 1 with 100
     * entries.
     */
    private void lyricDraftPage() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .lyricDraftPage(1, 100)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<DraftBean>() {
                    @Override
                    public void onSuccess(DraftBean data) {
                        if(data.getRecords()!=null&&data.getRecords().size()>0){
                            mAdapter.replaceData(data.getRecords());
                            state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }else {
                            mAdapter.replaceData(new ArrayList<>());
                            state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        mAdapter.replaceData(new ArrayList<>());
                        state_view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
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
     * Only toggles the progress indicator; the list is not reloaded here, since showDelDialog has
     * already removed the row locally.
     */
    private void musicDraftDelete(int id) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .musicDraftDelete(id)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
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
     * Lyric counterpart of musicDraftDelete, with the same progress-only handling of the reply.
     */
    private void lyricDraftDelete(int id) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .lyricDraftDelete(id)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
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
     * Held so the dialog's buttons and onDestroy can cancel it; set back to null whenever it is
     * closed.
     */
    private AlertDialog alertDialog;

    /**
     * The position is captured when the dialog opens and is used as an index into the adapter's
     * data when deletion is confirmed.
     */
    public void showDelDialog(int position){
        alertDialog=null;

        alertDialog = new AlertDialog.Builder(this)
                .setMessage("确定要删除吗?")
                .setPositiveButton(R.string.dialog_cancle, (dialog, id1) -> {
                    dialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                })
                .setNegativeButton(R.string.user_banned_sure, (dialog, id) -> {
                    //确认删除草稿所需的调用接口
                    if(choose==0){
                        musicDraftDelete(mAdapter.getData().get(position).getId());
                    }else {
                        lyricDraftDelete(mAdapter.getData().get(position).getId());
                    }
                    // The open slide menu is closed before the row is removed; the row is dropped
                    // and the whole list redrawn right away, without waiting for the delete
                    // request's reply.
                    mRecycleView.closeMenu();
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                })
                .create();
        // A tap outside does not dismiss the dialog, so one of the two buttons decides.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that is still showing so it is not left attached to a destroyed
        // activity.
        if (alertDialog!=null){
            alertDialog.cancel();
            alertDialog=null;
        }

        // The static SceneWorkAdapter.from_caogao flag is reset when this screen goes away.
        SceneWorkAdapter.from_caogao = false;
    }

    @OnClick({R.id.back_button, R.id.liner1, R.id.liner2})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            // Each tab click bolds its title, shows its underline, hides the other tab's, and
            // reloads the list, so the rows always belong to the selected tab.
            case R.id.liner1:
                choose = 0;
                title1.setTypeface(Typeface.DEFAULT_BOLD);
                title2.setTypeface(Typeface.DEFAULT);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                musicDraftPage();
                break;
            case R.id.liner2:
                choose = 1;
                title1.setTypeface(Typeface.DEFAULT);
                title2.setTypeface(Typeface.DEFAULT_BOLD);
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                lyricDraftPage();
                break;
            default:
                break;
        }
    }
}
