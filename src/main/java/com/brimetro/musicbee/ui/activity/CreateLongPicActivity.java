/*
 * Shows a vertical list of timeline entries inside a scroll view below today's date. A tap on the
 * right-hand button turns that scroll view into a bitmap and saves it as an image. initData takes
 * the entries from TimelineActivity's static list and wires up the list and both buttons.
 * setPermissions asks for storage read and write access before any save. setAdapter builds the
 * adapter once and after that only swaps its data. The bound view fields must be set before
 * initData runs, because it uses them directly.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicTrend.utils.ImgDownUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.timeline.BaseTimeline;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.adapter.TimelineAdapter;
import com.brimetro.musicbee.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CreateLongPicActivity extends BaseActivity {

    @BindView(R.id.back_button)
    ImageView mback_buttonBack;
    @BindView(R.id.btn_right)
    TextView mTextViewRight;
    @BindView(R.id.timeline_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.timeline_scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.createlong_tv_time)
    TextView tv_time;


    private TimelineAdapter timelineAdapter;
    private CommonService mCommonService;
    List<BaseTimeline> baseTimelines = new ArrayList<>();

    /**
     * Returns the service obtained in setupActivityComponent, so it is null until that method has
     * run.
     */
    public CommonService getmCommonService() {
        return mCommonService;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The Retrofit service comes from the app component's repository manager rather than being
        // built here.
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_long_pic;

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Takes the reference held in TimelineActivity.baseTimelineList and replaces the empty
        // ArrayList from the field initializer, so whatever that static field holds when the
        // screen opens is what the list draws.
        baseTimelines = TimelineActivity.baseTimelineList;
        tv_time.setText(Utils.getStringToday());
        // The manager refuses vertical scrolling, and nested scrolling is turned off below, so all
        // scrolling is left to the enclosing NestedScrollView, which is also the view captured as
        // an image.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        setAdapter();
        mTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPermissions();
            }
        });
        mback_buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setPermissions() {
        // request emits one Boolean, which is true only when every listed permission is granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The picture is taken from scrollView, the container of the list, not
                            // from the RecyclerView itself.
                            Bitmap bitmap = Utils.view2Bitmap(scrollView);
                            // On API level R and above the bitmap goes to saveBitmapPhoto, and on
                            // older versions to saveImageToGallery; both get the same bitmap, this
                            // activity and false.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                ImgDownUtils.INSTANCE.saveBitmapPhoto(bitmap , CreateLongPicActivity.this, false);
                            } else {
                                ImgDownUtils.INSTANCE.saveImageToGallery(bitmap , CreateLongPicActivity.this,  false);
                            }
                        } else {
                            // When permission is refused the user only sees a short toast, and
                            // nothing is captured or saved.
                            ToastUtils.showShort(R.string.string_not_open_write_read_premission);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The first call creates the adapter with an empty string as its third argument and attaches
     * it. Later calls pass the current baseTimelines to setData instead of building a new adapter.
     */
    private void setAdapter() {
        if (timelineAdapter == null) {
            timelineAdapter = new TimelineAdapter(this, baseTimelines, "");
            mRecyclerView.setAdapter(timelineAdapter);
        } else {
            timelineAdapter.setData(baseTimelines);
        }
    }
}
