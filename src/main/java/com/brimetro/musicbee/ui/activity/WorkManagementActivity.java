/*
 * Shows a paged list of the user's works, filtered by one of five query types that are selected by
 * tabs, and lets each row be played or opened. queryMusicListOrLyric is the single loader.
 * initData runs it once, pull-to-refresh resets page to 1, load-more increments page, and each tab
 * click sets type, resets page and the no-more-data flag, then runs it. Results replace or extend
 * the list field, the adapter is notified, and the state view switches between content and empty.
 * A child click builds a playlist from all loaded rows and records its index in mPosition, which
 * playStateChangeResult later uses to flag the playing row.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.WorkManagementBean;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.about.SongListItemAdapter;
import com.brimetro.musicbee.utils.EmptyContentHandler;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.UploadWorkDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @Describe 作品管理
 */
public class WorkManagementActivity extends BaseActivity {

    RecyclerView recyclerView;
    /**
     * Tab labels: the selected tab's label is bold and the rest use the default typeface.
     */
    TextView title1;
    TextView title2;
    TextView title3;
    TextView title4;
    TextView title5;
    /**
     * Tab underlines: only the selected tab's line is VISIBLE, and the others are INVISIBLE so
     * they keep their space.
     */
    View line1;
    View line2;
    View line3;
    View line4;
    View line5;
    MultiStateView mStateView;




    /**
     * Records accumulated across pages for the current type; cleared when a page-1 response
     * arrives and appended to on later pages.
     */
    private List<WorkManagementBean.RecordsBean> list = new ArrayList<>();
    SongListItemAdapter songListItemAdapter;
    SmartRefreshLayout smartRefreshLayout;
    UploadWorkDialog uploadWorkDialog;

    //查询类型
    int type = 0;
    //页码
    int page = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_work_management;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter is created with this list field; onSuccess edits that field and then calls
        // notifyDataSetChanged.
        songListItemAdapter = new SongListItemAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(songListItemAdapter);
        // Load-more asks for the next page and refresh restarts at page 1. In both cases page
        // changes before the request, which is why a failed load-more is stepped back in the
        // failure callbacks.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                queryMusicListOrLyric();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                queryMusicListOrLyric();
            }
        });
        songListItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WorkManagementBean.RecordsBean recordsBean = songListItemAdapter.getData().get(position);
            // Rows with conf type id 3 or 13 open LyricsSubstitutionActivity instead of playing,
            // on both child and item clicks.
            if (recordsBean.getConfTypeId() == 3 || recordsBean.getConfTypeId() == 13) {
                LyricsSubstitutionActivity.start(this, recordsBean);
                return;
            }

            // This local list shadows the field of the same name. It gets a fresh playlist entry
            // for every loaded row, not only the clicked one, so the player receives the whole
            // loaded list together with the clicked index.
            List<DiscoverHotspotTab> list = new ArrayList<>();
            // Remembered for playStateChangeResult, which marks only this row as playing.
            mPosition = position;
            for (int i = 0; i < songListItemAdapter.getData().size(); i++) {
                WorkManagementBean.RecordsBean song = songListItemAdapter.getData().get(i);
                DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();

                discoverHotspotTab.setConf_type_id(song.getConfTypeId());
                discoverHotspotTab.setAuthor(song.getAccount());
                discoverHotspotTab.setId(song.getId());
                // Both id and relate_id are set from the record's id.
                discoverHotspotTab.setRelate_id(song.getId());
                discoverHotspotTab.setPermlink(song.getPermlink());
                discoverHotspotTab.setMusic_encode_url(song.getMusicEncodeUrl());
                discoverHotspotTab.setCover(song.getCover());
                discoverHotspotTab.setLyric_url(song.getLyricUrl());
                // The duration becomes a string by concatenation; for example, a duration of 215
                // becomes "215".
                discoverHotspotTab.setDuration(song.getDuration() + "");
                discoverHotspotTab.setTitle(song.getTitle());
                // Every entry gets the same total of 1.0f.
                discoverHotspotTab.setTotalMoney(Float.parseFloat("1"));
                String music_genre_name = "";
                // A null genre list leaves the name empty; otherwise each genre is appended,
                // followed by a comma.
                if (song.getMusicGenreName() != null) {
                    for (int j = 0; j < song.getMusicGenreName().size(); j++) {
                        music_genre_name = music_genre_name + song.getMusicGenreName().get(j) + ",";
                    }

                }
                // Drops the trailing comma: genres [pop, rock] give "pop,rock," and then
                // "pop,rock". An empty or null list gives "" without calling substring, which
                // would throw on an empty string.
                discoverHotspotTab.setMusic_genre_name(music_genre_name.isEmpty() ? "" : music_genre_name.substring(0, music_genre_name.length() - 1));
                discoverHotspotTab.setCollection(false);//默认未收藏
                discoverHotspotTab.setInspiration("-musicmall-");
                list.add(discoverHotspotTab);
            }
            // Hands the playlist to the player starting at mPosition; the player screen is opened
            // and tag event 8 recorded only when this call returns false.
            if (!PlayMusicUtil.getInstance().setPlayAllMusicList(this, 8, mPosition, list, 0, "作品播放失败")) {
                PlayMusicUtil.openPlayerActivity(this, 1);
                Utils.addTagEvent(8);
            }
        });
        // A plain row tap opens CertificateActivity with the record's type id, id and title,
        // except for the 3/13 rows handled above.
        songListItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkManagementBean.RecordsBean recordsBean = songListItemAdapter.getData().get(position);
            if (recordsBean.getConfTypeId() == 3 || recordsBean.getConfTypeId() == 13) {
                LyricsSubstitutionActivity.start(this, recordsBean);
                return;
            }
            CertificateActivity.start(this, recordsBean.getConfTypeId(), recordsBean.getId(), recordsBean.getTitle());
        });

        // The empty-state view is installed before the first query, so an empty first page shows
        // the no_market image and its text.
        EmptyContentHandler emptyContentHandler = new EmptyContentHandler(this);
        mStateView.setViewForState(emptyContentHandler.getContentView(), MultiStateView.VIEW_STATE_EMPTY);
        emptyContentHandler.setImageResId(R.drawable.no_market);
        emptyContentHandler.setText("暂无数据");
        // The initial load uses the field defaults, type 0 and page 1, which match the first tab.
        queryMusicListOrLyric();
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    /**
     * 作品列表
     */
    public void queryMusicListOrLyric() {
        showProgress();
        // Captures the page this request is for. The failure callbacks compare it with the current
        // page, so they step back only when no refresh or tab switch has changed page in the
        // meantime.
        final int requestedPage = page;
        // Requests up to 10 records of the current type and page. The work is subscribed on the
        // single scheduler and results are observed on the main thread, so the callbacks can touch
        // views and the list directly.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .queryMusicListOrLyric(type, page, 10)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<WorkManagementBean>() {
                    @Override
                    public void onSuccess(WorkManagementBean workManagementBean) {
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Page 1 replaces the list and later pages append; for example, a refresh
                        // after two full pages clears 20 rows before adding the new ones.
                        if (page == 1) {
                            list.clear();
                        }
                        // A null response, null records or an empty page marks the end of data so
                        // load-more stops, and this applies to page 1 as well.
                        if (workManagementBean != null && workManagementBean.getRecords() != null && !workManagementBean.getRecords().isEmpty()) {
                            list.addAll(workManagementBean.getRecords());
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        songListItemAdapter.notifyDataSetChanged();
                        // Picks the content or empty view from the whole accumulated list, so an
                        // empty later page keeps showing the earlier rows.
                        if (list.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list and view state are left as they were, a load-more
                        // page is stepped back, and the progress and refresh indicators stop.
                        if (page == requestedPage && page > 1) {
                            page = requestedPage - 1;
                        }
                        hideProgress();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        if (page == requestedPage && page > 1) {
                            page = requestedPage - 1;
                        }
                        ToastUtils.showShort(msg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Back finishes the screen, and each of the five tabs selects query type 0 to 4. Two other
     * entries open CzTypeActivity and WorkStatisticsActivity without reloading.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.liner1:
                title1.setTypeface(Typeface.DEFAULT_BOLD);
                title2.setTypeface(Typeface.DEFAULT);
                title3.setTypeface(Typeface.DEFAULT);
                title4.setTypeface(Typeface.DEFAULT);
                title5.setTypeface(Typeface.DEFAULT);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                // Clears the no-more-data flag so load-more works on the new tab even if the
                // previous tab had reached its end; every tab case does the same.
                smartRefreshLayout.resetNoMoreData();

                // The new type starts at page 1, so the response clears the previous tab's rows.
                this.type = 0;
                this.page = 1;
                queryMusicListOrLyric();
                break;
            case R.id.liner2:
                title1.setTypeface(Typeface.DEFAULT);
                title2.setTypeface(Typeface.DEFAULT_BOLD);
                title3.setTypeface(Typeface.DEFAULT);
                title4.setTypeface(Typeface.DEFAULT);
                title5.setTypeface(Typeface.DEFAULT);

                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                smartRefreshLayout.resetNoMoreData();

                this.type = 1;
                this.page = 1;
                queryMusicListOrLyric();
                break;
            case R.id.liner3:
                title1.setTypeface(Typeface.DEFAULT);
                title2.setTypeface(Typeface.DEFAULT);
                title3.setTypeface(Typeface.DEFAULT_BOLD);
                title4.setTypeface(Typeface.DEFAULT);
                title5.setTypeface(Typeface.DEFAULT);

                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.INVISIBLE);
                smartRefreshLayout.resetNoMoreData();

                this.type = 2;
                this.page = 1;
                queryMusicListOrLyric();
                break;
            case R.id.liner4:
                title1.setTypeface(Typeface.DEFAULT);
                title2.setTypeface(Typeface.DEFAULT);
                title3.setTypeface(Typeface.DEFAULT);
                title4.setTypeface(Typeface.DEFAULT_BOLD);
                title5.setTypeface(Typeface.DEFAULT);

                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.INVISIBLE);
                smartRefreshLayout.resetNoMoreData();

                this.type = 3;
                this.page = 1;
                queryMusicListOrLyric();
                break;
            case R.id.liner5:
                title1.setTypeface(Typeface.DEFAULT);
                title2.setTypeface(Typeface.DEFAULT);
                title3.setTypeface(Typeface.DEFAULT);
                title4.setTypeface(Typeface.DEFAULT);
                title5.setTypeface(Typeface.DEFAULT_BOLD);

                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                line5.setVisibility(View.VISIBLE);
                smartRefreshLayout.resetNoMoreData();


                this.type = 4;
                this.page = 1;
                queryMusicListOrLyric();
                break;
            case R.id.liner_j:
                startActivity(new Intent(this, CzTypeActivity.class));
                break;
            case R.id.liner_tj:
                startActivity(new Intent(this, WorkStatisticsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * 播放状态改变
     */
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        // Clears every row's play flag first, so at most one row ends up marked.
        for (int i = 0; i < songListItemAdapter.getData().size(); i++) {
            songListItemAdapter.getData().get(i).setPlay(false);
        }

        // the list may have been reloaded with fewer items since mPosition was set
        if (mPosition >= songListItemAdapter.getData().size()) {
            songListItemAdapter.notifyDataSetChanged();
            return;
        }

        // Marks the remembered row only if the player has a non-empty current permlink equal to
        // that row's and reports that it is playing.
        if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink())
                && TextUtils.equals(songListItemAdapter.getData().get(mPosition).getPermlink(),MediaInfoPresenter.getInstance().getPermlink())
                && MediaInfoPresenter.getInstance().getIsPlaying()) {
            songListItemAdapter.getData().get(mPosition).setPlay(true);
        }else {
            songListItemAdapter.getData().get(mPosition).setPlay(false);
        }

        songListItemAdapter.notifyDataSetChanged();
    }

    /**
     * Index of the last child-clicked row, 0 until the first click. With an empty list, 0 is out
     * of range and the handler only refreshes the adapter.
     */
    int mPosition;
}
