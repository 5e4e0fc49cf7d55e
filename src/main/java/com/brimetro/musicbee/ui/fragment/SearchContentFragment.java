/*
 * Hosts two child result fragments in one container and switches between them on search events. On
 * first creation it adds a local-result child under tag "discover" and a network-result child
 * under tag "user", both built from the "type" argument, and shows only the local one. It
 * registers with the default EventBus in onActivityCreated and unregisters in onDestroy. A
 * StartSearchEvent shows the local child when the event's result text is empty and the network
 * child otherwise. This happens only while SearchGlobalParamter reports this class as the current
 * fragment.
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
import com.brimetro.musicbee.ui.search.SearchGlobalParamter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchContentFragment extends Fragment {
    private SearchLocalResultFragment localFragment;
    private SearchNetworkResultFragment networkFragment;
    private int type;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Throws if the fragment has no arguments; newInstance always sets the "type" key read
        // here.
        type = getArguments().getInt("type");
        // The tag check stops a recreated instance from adding a second pair of children; in that
        // case the fields stay unset here and are looked up by tag on each event instead.
        if (getChildFragmentManager().findFragmentByTag("discover") == null) {
            localFragment = SearchLocalResultFragment.newInstance(type);
            networkFragment = SearchNetworkResultFragment.newInstance(type);
            getChildFragmentManager().beginTransaction().add(R.id.search_content, localFragment, "discover")
                    .add(R.id.search_content, networkFragment, "user")
                    .show(localFragment).hide(networkFragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber
    public void updateSearchResult(StartSearchEvent event) {
        // SearchGroupsFragment also subscribes to StartSearchEvent, so the class's simple name is
        // checked to let only the current fragment act.
        if (!SearchGlobalParamter.getInstance().IsCurFragment(this.getClass().getSimpleName())) {
            return;
        }

        localFragment = (SearchLocalResultFragment) getChildFragmentManager().findFragmentByTag("discover");
        networkFragment = (SearchNetworkResultFragment) getChildFragmentManager().findFragmentByTag("user");
        if (TextUtils.isEmpty(event.getResult())) {
            // commitAllowingStateLoss lets the switch go through even when the event arrives after
            // the fragment's state was saved.
            getChildFragmentManager().beginTransaction().show(localFragment).hide(networkFragment).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().hide(localFragment).show(networkFragment).commitAllowingStateLoss();
        }
    }

    public static SearchContentFragment newInstance(int type) {
        SearchContentFragment fragment = new SearchContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
