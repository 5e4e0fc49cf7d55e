/*
 * Builds a full-size RecyclerView and, once the view exists, fills it from a media query for one
 * album. The fragment arguments choose the layout: a 4-column grid backed by AlbumMediaAdapter, or
 * a one-column list backed by SongSelectListAdapter. Both adapters share the selection collection
 * handed in by the host, or a new one if none was given. The host's listeners are registered at
 * that same time, so the host must set them first. When the view is destroyed, the adapters are
 * given a null cursor.
 */
package com.zhihu.matisse.internal.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.MediaQuery;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.zhihu.matisse.internal.ui.adapter.SongSelectListAdapter;

/**
 * One album's media from the media store, as a grid of pictures and videos (with the "take a
 * photo" tile in the all-media album when the spec allows capture) or, for audio picks, as a song
 * list. Picks go to the shared SelectedItemCollection; the host hears about them.
 */
public class MediaSelectionFragment extends Fragment {
    /**
     * Argument keys, written by newInstance and read back in onViewCreated.
     */
    private static final String EXTRA_ALBUM = "extra_album";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_SONG_LIST = "extra_song_list";
    /**
     * Column count of the media grid; the song list always uses one column.
     */
    private static final int SPAN_COUNT = 4;

    private RecyclerView mRecyclerView;
    private AlbumMediaAdapter mMediaAdapter;
    private SongSelectListAdapter mSongAdapter;
    private SelectedItemCollection mSelectedCollection;
    private AlbumMediaAdapter.CheckStateListener mCheckStateListener;
    private SongSelectListAdapter.CheckStateListener mSongCheckStateListener;
    private AlbumMediaAdapter.OnMediaClickListener mOnMediaClickListener;

    /**
     * position: the row to start at; songList: list the album as songs instead of a media grid
     * (audio picks, which never offer capture).
     */
    public static MediaSelectionFragment newInstance(Album album, int position, boolean songList) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        args.putInt(EXTRA_POSITION, position);
        args.putBoolean(EXTRA_SONG_LIST, songList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The setters on this and the next lines must run before onViewCreated, since values are
     * passed to the adapter only there; later calls do not reach an existing adapter.
     */
    public void setSelectionCollection(SelectedItemCollection collection) {
        mSelectedCollection = collection;
    }

    public void setCheckStateListener(AlbumMediaAdapter.CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void setSongCheckStateListener(SongSelectListAdapter.CheckStateListener listener) {
        mSongCheckStateListener = listener;
    }

    public void setOnMediaClickListener(AlbumMediaAdapter.OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // getArguments is used without a null check, so the fragment has to be made through
        // newInstance.
        Album album = args.getParcelable(EXTRA_ALBUM);
        boolean songList = args.getBoolean(EXTRA_SONG_LIST);
        // Without a collection from the host, picks go to a private collection that the host
        // cannot see.
        if (mSelectedCollection == null) {
            mSelectedCollection = new SelectedItemCollection(getContext());
        }
        // A null album or the all-media album queries with a null id, which covers all media; any
        // other album queries by its id.
        Cursor cursor = MediaQuery.media(getContext(), album == null || album.isAll() ? null : album.getId());
        if (songList) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Only one of the two adapters is made, depending on songList, and the other stays
            // null.
            mSongAdapter = new SongSelectListAdapter(getContext(), mSelectedCollection, mRecyclerView);
            mSongAdapter.registerCheckStateListener(mSongCheckStateListener);
            mSongAdapter.swapCursor(cursor);
            mRecyclerView.setAdapter(mSongAdapter);
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
            // Capture shows only when all three hold: an album is given, it is the all-media
            // album, and the shared SelectionSpec allows capture.
            boolean showCapture = album != null && album.isAll() && SelectionSpec.getInstance().capture;
            mMediaAdapter = new AlbumMediaAdapter(getContext(), mSelectedCollection, album, showCapture);
            mMediaAdapter.registerCheckStateListener(mCheckStateListener);
            mMediaAdapter.registerOnMediaClickListener(mOnMediaClickListener);
            mMediaAdapter.swapCursor(cursor);
            mRecyclerView.setAdapter(mMediaAdapter);
        }
        int position = args.getInt(EXTRA_POSITION);
        // Position 0 is the top where a new list already starts, so only positions above 0 scroll.
        if (position > 0) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /** Redraws the rows' check marks after the selection changed elsewhere. */
    public void refreshSelection() {
        notifyDataChanged();
    }

    /**
     * Checks both adapters because only the one matching the layout exists; before onViewCreated,
     * neither exists and nothing happens.
     */
    public void notifyDataChanged() {
        if (mMediaAdapter != null) {
            mMediaAdapter.notifyDataSetChanged();
        }
        if (mSongAdapter != null) {
            mSongAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Swapping in a null cursor detaches this view's query from the adapter; a new view makes
        // a fresh query in onViewCreated.
        super.onDestroyView();
        if (mMediaAdapter != null) {
            mMediaAdapter.swapCursor(null);
        }
        if (mSongAdapter != null) {
            mSongAdapter.swapCursor(null);
        }
    }
}
