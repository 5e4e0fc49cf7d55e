/*
 * Gives interest-group search the same two-pane switch. A groups-local child tagged "discover" and
 * a groups-network child tagged "user" share one container, and the local child is shown first. It
 * takes no arguments and has no current-fragment check, so every StartSearchEvent it receives
 * toggles its children. Empty result text shows the local pane, and any other text shows the
 * network pane. EventBus registration runs from onActivityCreated to onDestroy.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.StartSearchEvent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchGroupsFragment extends Fragment {
    private SearchGroupsLocalFragment tagLocalFragment;
    private SearchGroupsNetworkFragment tagNetworkFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // On recreation the children already exist, so the fields are rebound from the child
        // manager by tag rather than added again.
        if (getChildFragmentManager().findFragmentByTag("discover") == null) {
            tagLocalFragment = SearchGroupsLocalFragment.newInstance();
            tagNetworkFragment = SearchGroupsNetworkFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.search_content, tagLocalFragment, "discover")
                    .add(R.id.search_content, tagNetworkFragment, "user")
                    .show(tagLocalFragment).hide(tagNetworkFragment).commit();
        } else {
            tagLocalFragment = (SearchGroupsLocalFragment) getChildFragmentManager().findFragmentByTag("discover");
            tagNetworkFragment = (SearchGroupsNetworkFragment) getChildFragmentManager().findFragmentByTag("user");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent event) {
        // The fields are re-read by tag so the transaction acts on the instances the child manager
        // currently holds.
        tagLocalFragment = (SearchGroupsLocalFragment) getChildFragmentManager().findFragmentByTag("discover");
        tagNetworkFragment = (SearchGroupsNetworkFragment) getChildFragmentManager().findFragmentByTag("user");
        if (TextUtils.isEmpty(event.getResult())) {
            getChildFragmentManager().beginTransaction().show(tagLocalFragment).hide(tagNetworkFragment).commitAllowingStateLoss();
        } else {
            // State loss is allowed because the event can arrive after this fragment has saved its
            // state.
            getChildFragmentManager().beginTransaction().hide(tagLocalFragment).show(tagNetworkFragment).commitAllowingStateLoss();
        }
    }

    public static SearchGroupsFragment newInstance() {
        return new SearchGroupsFragment();
    }
}
