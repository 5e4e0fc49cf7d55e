/*
 * Lets the user add sale details for one music work. It loads selectable groups from the shop
 * service, shows them through MarketSaleAdapter, then checks the user's choices and submits them
 * together with the music id. initData reads the intent and starts getSjInfo. The loaded SaleInfo
 * and the adapter are the state that supplement depends on, so the next button does nothing until
 * loading has succeeded. Both requests run on a single background scheduler and deliver their
 * results on the main thread.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.SaleInfo;
import com.brimetro.musicbee.model.market.SupplementBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.MarketSaleAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ImproveInformationActivity extends BaseActivity {
    TextView edit_music_name;
    RecyclerView recyclerView;
    private int musicId;
    private String musicGenre = "";

    MarketSaleAdapter marketShaiXuanAdapter;
    SaleInfo saleInfo;
    SupplementBean supplementBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        edit_music_name.setText(getIntent().getStringExtra("name"));
        // The music id defaults to 0 when the extra is missing, and it is sent as-is in
        // supplement.
        musicId = getIntent().getIntExtra("musicId", 0);
        getSjInfo();
    }


    private void getSjInfo() {
        // The progress indicator is hidden on both success and failure.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getSjInfo2("1", "1", "1")
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ModelSubscriber<SaleInfo>() {
                            @Override
                            public void onSuccess(SaleInfo data) {
                                saleInfo = data;
                                hideProgress();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ImproveInformationActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                // The adapter is built from getZpInfo, and supplement later reads
                                // its selection arrays.
                                marketShaiXuanAdapter = new MarketSaleAdapter(ImproveInformationActivity.this, data.getZpInfo());
                                recyclerView.setAdapter(marketShaiXuanAdapter);
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideProgress();
                            }

                            @Override
                            protected void resultMsg(String msg) {
                                super.resultMsg(msg);
                            }
                        });
    }

    public void supplement() {
        // Does nothing until the sale info has loaded and the adapter exists.
        if (saleInfo == null || marketShaiXuanAdapter == null) {
            return;
        }
        musicGenre = "";
        // getClassInts is indexed in step with getZpInfo, and -1 means nothing was chosen. The
        // first group with no choice shows a toast naming that group and stops the submit.
        for (int i = 0; i < saleInfo.getZpInfo().size(); i++) {
            if (marketShaiXuanAdapter.getClassInts()[i] == -1) {
                ToastUtils.showShort("请选择作品" + saleInfo.getZpInfo().get(i).getName());
                return;
            }
        }
        // Joins the tag values with a leading comma and then drops that comma: tags {2, 5} become
        // ",2,5" and then "2,5".
        for (int i = 0; i < marketShaiXuanAdapter.getTagInts().length; i++) {
            musicGenre += "," + marketShaiXuanAdapter.getTagInts()[i];
        }
        musicGenre = musicGenre.substring(1, musicGenre.length());
        supplementBean = new SupplementBean();
        showProgress();
        supplementBean.musicId = musicId;
        supplementBean.musicGenre = musicGenre;
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                        .supplement(supplementBean)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ModelSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // On success it shows a confirmation toast and closes the screen;
                                // resultMsg shows the server's message as a toast.
                                ToastUtils.showShort("操作成功");
                                finish();
                                hideProgress();
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideProgress();
                            }

                            @Override
                            protected void resultMsg(String msg) {
                                ToastUtils.showShort(msg);
                                super.resultMsg(msg);
                            }
                        });
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    /**
     * Called by the view binding for the back and next buttons.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_next:
                supplement();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_improve_information;
    }
}
