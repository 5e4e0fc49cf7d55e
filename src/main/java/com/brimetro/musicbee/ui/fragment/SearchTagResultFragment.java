/*
 * Search result fragment that inherits all behaviour from SearchNetworkResultFragment. The
 * one-argument factory stores the type under "type"; the no-argument one sets no arguments.
 */
package com.brimetro.musicbee.ui.fragment;

import android.os.Bundle;

/**
 * 搜索功能-搜索发布结果
 *
 */
public class SearchTagResultFragment extends SearchNetworkResultFragment {
    private static final String PARAMS_TYPE = "type";

    public static SearchTagResultFragment newInstance() {
        return new SearchTagResultFragment();
    }

    public static SearchTagResultFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(PARAMS_TYPE, type);
        SearchTagResultFragment fragment = new SearchTagResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
