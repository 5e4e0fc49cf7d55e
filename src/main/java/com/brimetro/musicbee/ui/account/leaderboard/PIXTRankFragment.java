/*
 * Shows the asset leaderboard for one FilterType, using mGson, mFilterType and mLeaderBoardIndex
 * from BasePIXTRankFragment. genAdapter builds a LeaderBoardItemAdapter with a custom load-more
 * footer. parseRespData turns each page's JSON list into rows: on a refresh it adds a description
 * row, an optional header row and a spacer, then ranked rows numbered by a counter that runs
 * across pages. Two listeners keep rows current without reloading: a session receiver copies
 * profile edits into the header row, and an event-bus subscriber applies following remarks to
 * ranked rows. The receiver is registered in initData and unregistered in onDestroyView.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.model.bean.LeaderBoard;
import com.brimetro.musicbee.model.bean.LeaderBoardPageInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class PIXTRankFragment extends BasePIXTRankFragment {
    private LeaderBoardItemAdapter mPIXTRankAdapter;
    /**
     * On a profile edit (TYPE_USER_INFO), copies the new nickname and avatar into the header row.
     */
    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        // Returns early when the adapter is not built yet, when the list has no header row (e.g.
        // the page was loaded without a session) or when the session has no user details.
        @Override
        public void onSessionChanged(Session session, int action) {
            if (action == TYPE_USER_INFO) {
                if (mPIXTRankAdapter == null) return;
                HeaderItem headerItem = mPIXTRankAdapter.findOwnerUserItem();
                if (headerItem == null) {
                    return;
                }
                if (Session.getActiveSession() == null || Session.getActiveSession().getUserInfoDetail() == null) {
                    return;
                }

                UserInfoDetail userInfoDetail = Session.getActiveSession().getUserInfoDetail();
                headerItem.setNickName(userInfoDetail.getNickname());
                headerItem.setHeaderUrl(userInfoDetail.getHeaderUrl());

                // A full redraw; the header holder always reloads its avatar, so the new URL
                // appears.
                mPIXTRankAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The filter type goes into the arguments Bundle as a Serializable under "params_filter_type",
     * so it survives fragment re-creation.
     */
    public static PIXTRankFragment newInstance(FilterType filterType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_filter_type", filterType);
        PIXTRankFragment fragment = new PIXTRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the base initialisation runs; each registration is paired with the
        // unregistration in onDestroyView.
        mSessionReceiver.registerReceiver(getContext());
        super.initData(savedInstanceState);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the same context used to register it, so the receiver does not outlive
        // the view.
        mSessionReceiver.unRegisterReceiver(getContext());
    }

    @Override
    BaseQuickAdapter genAdapter() {
        // The adapter is kept in a field so the session receiver and the remark subscriber can
        // reach its rows.
        mPIXTRankAdapter = new LeaderBoardItemAdapter(getActivity(), mFilterType);
        // FooterView sets which views the adapter's load-more footer shows for the loading, failed
        // and ended states.
        mPIXTRankAdapter.setLoadMoreView(new FooterView());
        return mPIXTRankAdapter;
    }

    @Override
    void parseRespData(boolean isRefresh, List data, LeaderBoardPageInfo pageInfo) {
        // The page's list arrives as raw JSON; a parse failure is logged and leaves leaderBoards
        // null.
        JsonElement element = pageInfo.getList();
        List<LeaderBoard> leaderBoards = null;
        try {
            leaderBoards = mGson.fromJson(element, new TypeToken<List<LeaderBoard>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty page adds nothing at all, not even the description row on a refresh.
        if (leaderBoards != null && leaderBoards.size() > 0) {
            // A refresh rebuilds the top of the list in this order: description (code 2), header
            // (code 1, only with an active session), spacer (code 4), then ranked rows. It also
            // resets the counter so the first row is rank 1.
            if (isRefresh) {
                // 添加描述 item
                LeaderBoardDesItem item = new LeaderBoardDesItem(pageInfo.getUpdateCycle());
                data.add(item);
                if (Session.getActiveSession() != null) {
                    // 添加我的信息
                    data.add(genHeaderItem(pageInfo));
                }
                // 添加一个空间
                data.add(new SpaceItem());
                // 重置index
                mLeaderBoardIndex = 0;
            }

            // Ranks continue across pages: a refresh page of 20 usable rows numbers them 1 to 20
            // and the next page starts at 21.
            for (LeaderBoard leaderBoard : leaderBoards) {
                LeaderBoardItemInfo.Builder builder = new LeaderBoardItemInfo.Builder();
                builder.putTotalAsset(leaderBoard.getTotal_asset());
                builder.putJsonAccount(leaderBoard.getJson_metadata());
                builder.putFollowingRemake(leaderBoard.getFollowingRemark());
                LeaderBoardItemInfo Item = builder.build(mGson);
                if (Item != null) {
                    // The counter moves only for rows that built, so a row whose metadata fails to
                    // parse is skipped without using up a rank.
                    mLeaderBoardIndex++;
                    Item.setLeaderBoardIndex(mLeaderBoardIndex);
                    data.add(Item);
                }
            }
        }
    }

    /**
     * Called only when there is an active session. Rank and earnings always come from the page
     * info; the avatar, nickname and account are copied only when the session has user details,
     * and otherwise stay unset.
     */
    private HeaderItem genHeaderItem(LeaderBoardPageInfo pageInfo) {
        HeaderItem item = new HeaderItem();

        if (Session.getActiveSession().getUserInfoDetail() != null) {
            UserInfoDetail userInfoDetail = Session.getActiveSession().getUserInfoDetail();
            item.setHeaderUrl(userInfoDetail.getHeaderUrl());
            item.setNickName(userInfoDetail.getNickname());
            item.setAccount(userInfoDetail.getName());
        }
        item.setMyTop(pageInfo.getMyTop());
        item.setMyEarningsMoney(pageInfo.getMyEarningsMoney());
        return item;

    }

    /**
     * Sets the remark on every ranked row whose account name equals the event's, then redraws the
     * list; the adapter shows a non-empty remark in place of the nickname.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent remakeNameEvent) {
        for (IItem item : mPIXTRankAdapter.getData()) {
            if (item instanceof LeaderBoardItemInfo) {
                LeaderBoardItemInfo info = (LeaderBoardItemInfo) item;
                if (remakeNameEvent.getAccountName().equals(info.getAccount().getName())) {
                    info.setFollowingRemark(remakeNameEvent.getRemakeName());
                }
            }
        }
        mPIXTRankAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the library's load-more states to views inside leader_board_footer_item.
     */
    private class FooterView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return R.layout.leader_board_footer_item;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }
}
