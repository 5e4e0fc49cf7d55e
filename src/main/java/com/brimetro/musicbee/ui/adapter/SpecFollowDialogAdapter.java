/*
 * Supplies the rows of a dialog list of plain strings by inflating item_home_dialog and filling
 * its title from the array. Each row hides its top divider, and only the last row also hides its
 * bottom divider.
 */
package com.brimetro.musicbee.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class SpecFollowDialogAdapter extends ArrayAdapter<String> {

    private Activity mContext;
    private String[] mItems;

    public SpecFollowDialogAdapter(Activity context, int resource, String[] items) {
        super(context, 0, items);
        mContext = context;
        mItems = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused when one is passed in, but its views are looked up again on
        // every call because no holder is cached.
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.item_home_dialog, null);
        }
        TextView title = (TextView) view.findViewById(com.hjq.shape.R.id.title);
        View topLine = view.findViewById(R.id.top_line);
        View line = view.findViewById(R.id.line);
        topLine.setVisibility(View.GONE);
        // With three items, only position 2 hides the bottom line, so no divider trails the list.
        if (position == mItems.length - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        title.setText(mItems[position]);
        return view;
    }
}
