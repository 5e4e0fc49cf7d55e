package com.brimetro.musicbee.ui.account.leaderboard;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.LeaderBoardPageInfo;

import java.util.List;

/**
 * The works ranking: a page's list holds works; a refresh starts with the description row, and
 * each work's rank is its row position (see WorksRankAdapter).
 */
public class WorksRankFragment extends BasePIXTRankFragment {

    public static WorksRankFragment newInstance(FilterType filterType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS_FILTER_TYPE, filterType);
        WorksRankFragment fragment = new WorksRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    BaseQuickAdapter genAdapter() {
        return new WorksRankAdapter(mFilterType, getActivity());
    }

    @Override
    void parseRespData(boolean isRefresh, List data, LeaderBoardPageInfo pageInfo) {
        JsonElement element = pageInfo.getList();
        List<DiscoverHotspot> works = null;
        // Malformed list JSON adds nothing for this page.
        try {
            works = mGson.fromJson(element, new TypeToken<List<DiscoverHotspot>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (works != null && works.size() > 0) {
            if (isRefresh) {
                data.add(new LeaderBoardDesItem(pageInfo.getUpdateCycle()));
            }
            data.addAll(works);
        }
    }
}
