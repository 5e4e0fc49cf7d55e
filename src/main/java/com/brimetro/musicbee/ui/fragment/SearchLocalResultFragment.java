/*
 * Shows a search page's local history list with a header of recommended tags or users, chosen by
 * the "type" argument (1 means tags, any other value means users). initData builds both adapters,
 * inflates the header and the network-error view, then calls onRefresh, which asks the presenter
 * for recommendations. The presenter answers through the load*, follow* and change-enable
 * callbacks. EventBus subscribers keep the history, follow state and remark names in step with
 * changes made elsewhere. The lastData field is shared by the request and success paths as a
 * paging cursor.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.SearchLocalResultContract;
import com.brimetro.musicbee.di.component.DaggerSearchLocalResultComponent;
import com.brimetro.musicbee.di.module.SearchLocalResultModule;
import com.brimetro.musicbee.event.RefreshUserFollowEvent;
import com.brimetro.musicbee.event.RemakeNameEvent;
import com.brimetro.musicbee.event.SearchEvent;
import com.brimetro.musicbee.event.SearchLocalEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.SearchLocalResultPresenter;
import com.brimetro.musicbee.ui.adapter.SearchLocalAdapter;
import com.brimetro.musicbee.ui.adapter.SearchRecommendAdapter;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SearchLocalHelperListener;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 搜索功能-搜索历史与推荐
 *
 */
public class SearchLocalResultFragment extends BaseFragment<SearchLocalResultPresenter> implements SearchLocalResultContract.View
        , SearchLocalHelperListener<String>, FollowListener<UserInfo> {


    public static final String TYPE_TAG = "local_tag";
    public static final String TYPE_USER = "local_user";
    public static final String TYPE_GROUPS = "local_groups";
    @BindView(R.id.search_result)
    RecyclerView recyclerView;
    private MaterialDialog mDialog;
    private View mEmptyView;
    private SearchLocalAdapter mAdapter;
    private String lastData = "";
    private int type;
    private String tag;
    private TextView clearHistoryTitle;
    private TextView clearHistory;
    private LinearLayout mLLSearchHistory;
    private LinearLayout mLLSearchTagHistory;
    private RecyclerView recyclerViewGroups;
    private FlowLayout followTags;
    private List<String> searchHistory;
    private SearchRecommendAdapter recommendAdapter;
    private TextView recommendType;
    private TextView changeData;
    private AppComponent appComponent;

    public static SearchLocalResultFragment newInstance(int pageCount) {
        SearchLocalResultFragment fragment = new SearchLocalResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        this.appComponent = appComponent;
        DaggerSearchLocalResultComponent
                .builder()
                .appComponent(appComponent)
                .searchLocalResultModule(new SearchLocalResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_local, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        // History is stored under this key, so tag mode and user mode keep separate histories;
        // every type except 1 falls back to the user key.
        tag = type == 1 ? TYPE_TAG : TYPE_USER;
        mDialog = new MaterialDialog.Builder(getContext()).progress(true, 0)
                .build();
        mDialog.setCanceledOnTouchOutside(false);
        mAdapter = new SearchLocalAdapter(this);
        mAdapter.setHeaderAndEmpty(true);
        // A tapped history entry is rerun as a search by posting its text with this fragment's
        // type, and the list is scrolled back to the top.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String data = (String) adapter.getItem(position);
            recyclerView.scrollToPosition(0);
            EventBus.getDefault().post(new SearchEvent(data, type));
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        searchHistory = PixgramUtils.getDataList(tag);
        // The recommend adapter must exist before addHeadView, because the user branch attaches it
        // to the header's RecyclerView.
        recommendAdapter = new SearchRecommendAdapter(this);
        addHeadView();

        // The error view is built before the first request, so loadRecommendFalied always has it
        // ready to attach.
        initEmptyView();
        onRefresh();
    }

    private void initEmptyView() {
        mEmptyView = getLayoutInflater().inflate(R.layout.error_home_follow, (ViewGroup) recyclerView.getParent(), false);
        mEmptyView.setBackgroundColor(getResources().getColor(R.color.white_color));
        Button button = mEmptyView.findViewById(R.id.home_follow_error_btn);
        button.setOnClickListener(v -> onRefresh());
    }

    /**
     * lastData acts as a cursor: it starts as "" and each success sets it to the last item
     * received, so the "change" button asks for the batch after it. For example, after users [a,
     * b, c] the next call sends "c". Tag mode requests 12 items and user mode requests 3.
     */
    public void onRefresh() {
        if (type == 1) {
            mPresenter.obtainRecommendTag(lastData, 12);
        } else {
            mPresenter.obtainRecommendUser(lastData, 3);
        }

    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        if (mDialog != null) mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Builds the single list header: a FlowLayout of tags in tag mode, or a RecyclerView of users
     * in user mode. Both layouts share the history title, clear button, recommend title and change
     * button. The recommend title and change button start hidden, and only a non-empty load result
     * shows them.
     */
    private void addHeadView() {
        View headView = null;
        if (type == 1) {
            headView = getLayoutInflater().inflate(R.layout.footer_search_tags_local, (ViewGroup) recyclerView.getParent(), false);
            followTags = (FlowLayout) headView.findViewById(R.id.follow_tags);

            mLLSearchTagHistory = (LinearLayout) headView.findViewById(R.id.ll_search_tag_history);
            mLLSearchTagHistory.setVisibility(View.VISIBLE);
        } else {
            headView = getLayoutInflater().inflate(R.layout.footer_interest_groups_local, (ViewGroup) recyclerView.getParent(), false);
            recyclerViewGroups = headView.findViewById(R.id.recycler_view_recommend_groups);

            mLLSearchHistory = (LinearLayout) headView.findViewById(R.id.ll_search_history);
            mLLSearchHistory.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewGroups.setLayoutManager(layoutManager);
            // Tapping a recommended user opens the owner's own home page when the name matches the
            // signed-in user, and a guest home page otherwise.
            recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (Session.isOwnerUser(userInfo.getName())) {
                    ActivityHelper.launchHomePage(getActivity());
                } else {
                    ActivityHelper.launchGuestHomePage(getActivity(), userInfo.getName(), null, null);
                }

            });
            recyclerViewGroups.setAdapter(recommendAdapter);

        }

        clearHistoryTitle = (TextView) headView.findViewById(R.id.search_history);
        clearHistory = (TextView) headView.findViewById(R.id.clear_search_history);


        // Clears the list in place, then persists the empty list under the same key so the history
        // stays empty after reload.
        clearHistory.setOnClickListener(v -> {
            searchHistory.clear();
            PixgramUtils.setDataList(tag, searchHistory);
            mAdapter.setNewData(searchHistory);
            clearHistory.setVisibility(View.GONE);
            clearHistoryTitle.setVisibility(View.GONE);
        });

        // The title view's id comes from the framework library's resources, not the app's own R.
        recommendType = (TextView) headView.findViewById(com.jess.arms.R.id.title);
        if (type == 1) {
            recommendType.setText(R.string.search_recommend_tag);

        } else {
            recommendType.setText(R.string.search_recommend_user);
        }
        changeData = (TextView) headView.findViewById(R.id.change);
        changeData.setOnClickListener(v -> onRefresh());
        changeData.setVisibility(View.GONE);
        recommendType.setVisibility(View.GONE);
        // Existing headers are removed first so the adapter never holds more than one header.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headView);
    }

    /**
     * Reacts only to events for this fragment's type. It reloads history from storage, replacing
     * the list reference, and shows the clear controls only when at least one entry exists.
     */
    @Subscriber
    public void refreshHistory(SearchLocalEvent event) {
        if (event.getType() == type) {
            searchHistory.clear();
            searchHistory = PixgramUtils.getDataList(tag);
            searchHistoryTitleVisibility(View.VISIBLE);
            mAdapter.setNewData(searchHistory);
            if (searchHistory.size() == 0) {
                clearHistory.setVisibility(View.GONE);
                clearHistoryTitle.setVisibility(View.GONE);
            } else {
                clearHistory.setVisibility(View.VISIBLE);
                clearHistoryTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only one of the two history containers is inflated for a given type, so each is null-checked
     * before use.
     */
    private void searchHistoryTitleVisibility(int visibility) {
        if (mLLSearchHistory != null) {
            mLLSearchHistory.setVisibility(visibility);
        }

        if (mLLSearchTagHistory != null) {
            mLLSearchTagHistory.setVisibility(visibility);
        }
    }

    /**
     * Removes the first entry equal to the tapped text, persists the shorter list, and hides the
     * clear controls once the list is empty.
     */
    @Override
    public void onItemClearClick(String data) {
        searchHistory.remove(data);
        PixgramUtils.setDataList(tag, searchHistory);
        mAdapter.setNewData(searchHistory);
        if (searchHistory.size() == 0) {
            clearHistory.setVisibility(View.GONE);
            clearHistoryTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The follow request only runs through SessionHelper's session check, and only when type is
     * exactly 2. Any other non-tag type shows users but does not send follows.
     */
    @Override
    public void onFollowUserClick(UserInfo data, int position) {
        SessionHelper.isSessionOpened(getActivity(), () -> {
            if (type == 2) {
                mPresenter.followUser(data, position);
            }
        });
    }

    /**
     * A null or empty result changes nothing, so the current list and cursor stay. Otherwise the
     * cursor becomes the last user's name.
     */
    @Override
    public void loadRecommendUserSuccess(ArrayList<UserInfo> data) {
        if (data != null && data.size() > 0) {
            changeData.setVisibility(View.VISIBLE);
            recommendType.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(data);
            lastData = data.get(data.size() - 1).getName();
        }
    }

    /**
     * Each successful batch replaces every tag view in the flow layout rather than appending to
     * it.
     */
    @Override
    public void loadRecommendTagSuccess(ArrayList<String> data) {
        if (data != null && data.size() > 0) {
            changeData.setVisibility(View.VISIBLE);
            recommendType.setVisibility(View.VISIBLE);
            lastData = data.get(data.size() - 1);
            followTags.removeAllViews();
            for (String s : data) {
                addTag(s, followTags);
            }
        }
    }

    /**
     * A network error puts the retry view into the tag flow layout or onto the user adapter. It
     * also clears the history list and hides its section, so only the retry prompt is left. An
     * invalid token starts the expired-session flow, and any other code shows a toast for that
     * code.
     */
    @Override
    public void loadRecommendFalied(String code) {
        if (ResponseCode.isNetWorkError(code)) {
            if (type == 1) {
                // Removing all views first keeps the shared error view from being added to the
                // flow layout twice.
                followTags.removeAllViews();
                followTags.addView(mEmptyView);
            } else {
                recommendAdapter.setEmptyView(mEmptyView);
            }
            mAdapter.setNewData(null);
            searchHistoryTitleVisibility(View.GONE);
        } else if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), code);
        }
    }

    /**
     * The label shows the name with a "#" prefix, but the click passes the bare name. For example,
     * "jazz" displays "#jazz" and opens the gallery for "jazz".
     */
    private void addTag(String name, FlowLayout container) {
        View content = getLayoutInflater().inflate(R.layout.item_search_recommend_tag, null, false);
        AppCompatTextView textView = content.findViewById(R.id.home_follow_tag);
        textView.setText("#" + name);
        textView.setOnClickListener(v -> {
            TagGalleryActivity.startTagGallery(getContext(), name);
        });
        container.addView(content);
    }

    /**
     * The local row is updated first: it is marked followed and its follower count goes up by one.
     * The profile header URL and nickname are then read from the user's JSON metadata, and both
     * stay null if that metadata parses to null. Because is_follow is already true, this
     * fragment's own updateFollowResult skips the posted event and the count is not raised twice.
     */
    @Override
    public void followUserSuccess(UserInfo data, int position) {
        data.setIs_follow(true);
        data.setFollower_count(data.getFollower_count() + 1);
        recommendAdapter.notifyItemChanged(position);
        String metaData = data.getJson_metadata();
        UserInfoDetailBean userInfoDetailBean = appComponent.gson().fromJson(metaData, new TypeToken<UserInfoDetailBean>() {
        }.getType());
        String headerUrl = null;
        String nickname = null;
        if (userInfoDetailBean != null) {
            headerUrl = userInfoDetailBean.getProFile().getHeaderUrl();
            nickname = userInfoDetailBean.getProFile().getNickname();
        }
        EventBus.getDefault().post(new RefreshUserFollowEvent(data.getName(), headerUrl, nickname, true));
    }

    @Override
    public void followUserFailed(String code) {
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), null);
        } else {
            PixbeToastUtils.showToastByCode(getContext(), code);
        }
    }

    /**
     * disableChange and ableChange only toggle whether the change button accepts taps.
     */
    @Override
    public void disableChange() {
        changeData.setEnabled(false);
    }

    @Override
    public void ableChange() {
        changeData.setEnabled(true);
    }

    /**
     * Events without an account are ignored. Only the first user with that name whose follow state
     * differs is updated, and the follower count moves by +1 for a follow or -1 for an unfollow.
     * Rows already in the new state are left alone, so repeated events do not keep changing the
     * count.
     */
    @Subscriber
    public void updateFollowResult(RefreshUserFollowEvent followEvent) {
        if (TextUtils.isEmpty(followEvent.getAccount())) {
            return;
        }
        for (int i = 0; i < recommendAdapter.getData().size(); i++) {
            UserInfo userInfo = recommendAdapter.getData().get(i);
            if (TextUtils.equals(userInfo.getName(), followEvent.getAccount()) && userInfo.isIs_follow() != followEvent.isStatus()) {
                userInfo.setIs_follow(followEvent.isStatus());
                userInfo.setFollower_count(userInfo.getFollower_count() + (followEvent.isStatus() ? 1 : -1));
                recommendAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Every recommended user with a matching name gets the new remark, and the whole list is then
     * refreshed once.
     */
    @Subscriber
    public void updateRemakeName(RemakeNameEvent remakeNameEvent) {
        for (UserInfo userInfo : recommendAdapter.getData()) {
            if (userInfo.getName().equals(remakeNameEvent.getAccountName())) {
                userInfo.setFollowingRemark(remakeNameEvent.getRemakeName());
            }
        }
        recommendAdapter.notifyDataSetChanged();
    }


}
