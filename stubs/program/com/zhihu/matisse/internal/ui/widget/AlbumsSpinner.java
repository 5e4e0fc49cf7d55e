// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the album chooser: a text
// showing the current album that opens a list of all albums.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumsSpinner {

    private final ListPopupWindow mPopup;
    private CursorAdapter mAdapter;
    private TextView mSelected;
    private AdapterView.OnItemSelectedListener mListener;

    public AlbumsSpinner(Context context) {
        mPopup = new ListPopupWindow(context);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            showName(position);
            mPopup.dismiss();
            if (mListener != null) {
                mListener.onItemSelected(parent, view, position, id);
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setSelection(Context context, int position) {
        mPopup.setSelection(position);
        showName(position);
    }

    public void setAdapter(CursorAdapter adapter) {
        mAdapter = adapter;
        mPopup.setAdapter(adapter);
    }

    public void setSelectedTextView(TextView textView) {
        mSelected = textView;
        mSelected.setOnClickListener(v -> {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                mPopup.show();
            }
        });
    }

    public void setPopupAnchorView(View view) {
        mPopup.setAnchorView(view);
    }

    private void showName(int position) {
        if (mSelected == null || mAdapter == null) {
            return;
        }
        Cursor cursor = mAdapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            mSelected.setText(Album.valueOf(cursor).getDisplayName());
        }
    }
}
