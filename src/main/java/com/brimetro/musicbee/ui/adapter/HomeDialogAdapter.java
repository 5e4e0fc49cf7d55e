/*
 * Renders a fixed array of strings as the rows of a list-style dialog, filling each row's title
 * from the array by position. One flag given at construction decides for every row whether the top
 * divider shows.
 */
package com.brimetro.musicbee.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class HomeDialogAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] items;
    private final boolean hasTitle;

    public HomeDialogAdapter(Activity context, String[] items, boolean hasTitle) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.hasTitle = hasTitle;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        if (view == null) {
            view = inflater.inflate(R.layout.item_home_dialog, null);
        }
        TextView txtTitle = (TextView) view.findViewById(com.hjq.shape.R.id.title);
        View topLine = view.findViewById(R.id.top_line);
        View line = view.findViewById(R.id.line);
        // hasTitle is fixed for the adapter's lifetime, so every row, recycled or new, gets the
        // same divider choice.
        if (hasTitle) {
            topLine.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            topLine.setVisibility(View.GONE);
        }
        txtTitle.setText(items[position]);
        return view;
    }
}
