/*
 * Lists the user's works for picking, in single-selection mode, on top of BaseListActivity's
 * paging: loadData fetches a page and hands mapped ItemBeans to refreshData, or calls
 * refreshDataError. The type extra picks the mode. TYPE_APPLY loads the posts music list and
 * returns the chosen ids and names as the activity result. TYPE_OTHER loads the normal music list
 * for an activityId, and any other type loads the works list; both of these submit the selection
 * to addActivityPost. The loaders, title, empty text and submit step all branch on type and
 * activityId, so these must be read before the base initialisation.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.MyProductsEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.NormalMusicListBean;
import com.brimetro.musicbee.model.bean.WorksMusicListBean;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.adapter.MyProductsSelectAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyProductsSelectActivity extends BaseListActivity<MyProductsSelectAdapter.ItemBean> {

    /**
     * Extra keys for the TYPE_APPLY result; submitData writes the same literal strings.
     */
    public static final String KEY_RESULT_IDS = "ids";
    public static final String KEY_RESULT_NAMEs = "names";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_APPLY = 1;
    /**
     * Any type that isn't TYPE_APPLY or TYPE_OTHER, including a missing extra read as 0, takes the
     * TYPE_DEFAULT paths.
     */
    public static final int TYPE_OTHER = 3;
    private CommonService mCommonService;
    private int type;

    public static void start(Context context) {
        context.startActivity(startIntent(context,TYPE_DEFAULT));
    }

    /**
     * Returns the intent instead of starting it, so the caller decides how to launch it; the mode
     * is TYPE_OTHER and activityId is passed along.
     */
    public static Intent start(Context context,String activityId) {
        Intent intent =  startIntent(context,TYPE_OTHER);
        intent.putExtra("activityId",activityId);
        return intent;
    }

    /**
     * Builds an intent carrying only the mode, so activityId reads back as null for launches made
     * this way.
     */
    public static Intent startIntent(Context context, int type) {
        Intent intent = new Intent(context, MyProductsSelectActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Kept in a field so onSubmitClick and submitData can read its selection.
        myProductsAdapter = new MyProductsSelectAdapter(this, mList);
        myProductsAdapter.setSingleSelection(true);
        return myProductsAdapter;
    }

    @Override
    protected int getPageDefault() {
        // Pages start at 1; getNormalCastableList clears its accumulated list when it loads page
        // 1.
        return 1;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_products_select;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Read before super.initData, so anything the base class calls from there, such as
        // loadData or getEmptyText, already sees the right mode.
        type = getIntent().getIntExtra("type", 0);
        activityId = getIntent().getStringExtra("activityId");
        super.initData(savedInstanceState);
        if (type == TYPE_OTHER){
            setTitleText("我的作品");
            findViewById(R.id.iv_only_show_activity).setVisibility(View.VISIBLE);
        }else {
            setTitleText("我的存证");
            findViewById(R.id.iv_only_show_activity).setVisibility(View.GONE);
        }
    }

    @Override
    protected String getEmptyText() {
        if (type == TYPE_OTHER) {
            return "暂无可参赛作品";
        } else {
            return "暂无存证作品";
        }
    }

    @Override
    protected int getEmptyRes() {

        if (type == TYPE_OTHER) {
            return R.drawable.default_empty_sc;
        } else {
            return R.drawable.default_empty_cunzheng;
        }

    }

    @SingleClick
    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View v){
        // Submitting requires a selection; a null adapter is treated the same as an empty one.
        if (myProductsAdapter==null||myProductsAdapter.getSelectList().isEmpty()){
            ToastUtils.showShort("至少选择一个存证作品");
            return;
        }
        submitData();
    }

    /**
     * TYPE_OTHER hands off to getNormalCastableList, which maps its own response type. The other
     * two modes share one mapping to unselected ItemBeans, and a null or empty page reaches
     * refreshData as an empty list.
     */
    @Override
    protected void loadData(int pageIndex, int pageSize) {

        Observable<BaseResponseBean<List<WorksMusicListBean>>> observable = null;
        if (type == TYPE_APPLY){
            // These two services take pageSize before pageIndex, whereas getNormalMusicList takes
            // the page first.
            observable = mCommonService.getPostsMusicList(pageSize,pageIndex);
        }else if (type ==TYPE_OTHER){
            getNormalCastableList(activityId,pageIndex,pageSize);
            return;
        }else {
            observable = mCommonService.getWorksMusicList(activityId,pageSize,pageIndex);
        }

        addSubscribe(observable)
                .subscribe(new ModelSubscriber<List<WorksMusicListBean>>() {
                    @Override
                    public void onSuccess(List<WorksMusicListBean> data) {
                        List<MyProductsSelectAdapter.ItemBean> list = new ArrayList<>();
                        if (data != null && !data.isEmpty()) {
                            for (WorksMusicListBean bean : data) {
                                list.add(new MyProductsSelectAdapter.ItemBean(bean.id,bean.type,bean.getItemTitle(),false));
                            }
                        }
                        refreshData(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        refreshDataError();
                    }
                });

    }

    /**
     * Loads one page for the activity and also keeps the raw DiscoverHotspot items in
     * discoverHotspotList, restarting that list on page 1.
     */
    private void getNormalCastableList(String activityId, final int page, int pageSize) {
        mCommonService.getNormalMusicList(activityId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<NormalMusicListBean>() {
                    @Override
                    public void onSuccess(@NonNull NormalMusicListBean normalMusicListBean) {
                        // A null body calls refreshDataError, and so does a failure.
                        if (normalMusicListBean == null) {
                            refreshDataError();
                            return;
                        }

                        // The title shows the server's total record count, not the number loaded
                        // so far, e.g. 我的作品(35) after a first page of 20.
                        setTitleText("我的作品(" + normalMusicListBean.getTotalRecord() + ")");
                        if (page == 1) {
                            discoverHotspotList.clear();
                        }
                        if (normalMusicListBean != null && normalMusicListBean.getList() != null && !normalMusicListBean.getList().isEmpty()) {
                            discoverHotspotList.addAll(normalMusicListBean.getList());
                        }
                        List<MyProductsSelectAdapter.ItemBean> list = new ArrayList<>();
                        if (normalMusicListBean != null && normalMusicListBean.getList() != null && normalMusicListBean.getList().size() > 0) {
                            for (DiscoverHotspot item : normalMusicListBean.getList()) {
                                // postId is turned into a String for ItemBean's id, and isShare is
                                // passed where the other loader passes false.
                                list.add(new MyProductsSelectAdapter.ItemBean(item.getPostId()+"",item.getType(),item.getTitle(),item.isShare()));
                            }
                        }
                        refreshData(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        refreshDataError();
                    }
                });
    }

    private MyProductsSelectAdapter myProductsAdapter;
    /**
     * Raw items from every page loaded in TYPE_OTHER mode; cleared on page 1 and appended to
     * otherwise.
     */
    List<DiscoverHotspot> discoverHotspotList =new ArrayList<>();
    private String activityId;


    /**
     * Joins the selected ids and names with commas and drops the trailing comma, e.g. ids 12 and
     * 34 give 12,34, and then 12,34. TYPE_APPLY returns both strings with RESULT_OK; the other
     * modes send the ids to addActivityPost for activityId.
     */
    private void submitData(){

        List<MyProductsSelectAdapter.ItemBean> list = myProductsAdapter.getSelectList();
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        for (MyProductsSelectAdapter.ItemBean itemBean:list){
            stringBuilder.append(itemBean.id).append(",");
            nameBuilder.append(itemBean.name).append(",");
        }

        // Guards the trim against an empty selection, which onSubmitClick already blocks.
        if (stringBuilder.length()>0){
            stringBuilder.replace(stringBuilder.length()-1,stringBuilder.length(),"");
        }
        if (nameBuilder.length()>0){
            nameBuilder.replace(nameBuilder.length()-1,nameBuilder.length(),"");
        }
        if (type == TYPE_APPLY) {
            Intent intent = new Intent();
            intent.putExtra("ids", stringBuilder.toString());
            intent.putExtra("names", nameBuilder.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showProgress();
            addSubscribe(mCommonService.addActivityPost(activityId, stringBuilder.toString()))
                    .subscribe(new ModelSubscriber<Object>() {
                        @Override
                        public void onSuccess(@NonNull Object o) {
                            // Posts MyProductsEvent on the EventBus so that subscribers elsewhere
                            // learn of the successful submission before this screen finishes.
                            EventBus.getDefault().post(new MyProductsEvent());
                            hideProgress();
                            ToastUtils.showShort("提交成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the screen stays open with its selection intact, and
                            // resultMsg shows the server's message as a toast.
                            hideProgress();
                        }

                        @Override
                        protected void resultMsg(@NonNull String msg) {
                            super.resultMsg(msg);
                            ToastUtils.showShort(msg);
                        }
                    });
        }

    }

}
