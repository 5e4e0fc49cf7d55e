/*
 * Shows a paged list of MusicUnionBean items fetched from CommonService.community.
 * BaseListActivity holds the list in mList and handles refreshing. setupActivityComponent gets the
 * Retrofit service, and loadData calls it with the page size and number. Results go to refreshData
 * and failures go to refreshDataError. The adapter gets a footer text view that opens a contact
 * dialog when tapped.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.MusicUnionBean;
import com.brimetro.musicbee.ui.BaseListActivity;
import com.brimetro.musicbee.ui.adapter.MusicUnionAdapter;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;

import java.util.List;

public class MusicUnionActivity extends BaseListActivity<MusicUnionBean> {
    private CommonService mCommonService;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // mCommonService must be set here before loadData runs, because loadData calls it
        // directly.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        MusicUnionAdapter adapter = new MusicUnionAdapter(this, mList);
        adapter.addFooterView(resultFooterView());
        return adapter;
    }

    @Override
    protected void loadData(int pageNum, int pageSize) {
        // The service takes the page size before the page number, the reverse of loadData's
        // parameter order.
        addSubscribe(mCommonService.community(pageSize, pageNum))
                .subscribe(new ModelSubscriber<List<MusicUnionBean>>() {
                    @Override
                    public void onSuccess(List<MusicUnionBean> musicUnionBeanList) {
                        refreshData(musicUnionBeanList);
                    }

                    @Override
                    public void onFailure(String error) {
                        refreshDataError();
                    }
                });
    }

    @Override
    protected boolean isDefaultLoadMore() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    @Override
    protected void initViewData() {
        super.initViewData();
        // The title is set after the base class has run its own view setup.
        setTitleText(getResources().getString(R.string.app_music_association));
    }

    /**
     * The footer is built in code: full width, height fitted to the text, and design_20dp padding
     * on all four sides. Each tap creates and shows a new OrderContactUsDialog.
     */
    private View resultFooterView() {
        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#ff999999"));
        textView.setText("协会入住？联系我们");
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> {
            OrderContactUsDialog orderContactUsDialog = new OrderContactUsDialog(MusicUnionActivity.this);
            orderContactUsDialog.show();
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        int padding = getResources().getDimensionPixelSize(R.dimen.design_20dp);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }
}
