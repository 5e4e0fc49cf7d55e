/*
 * Fills a dialog list with plain strings, one row per entry, using one row layout for every row
 * and hiding the separator under the last row.
 */
package com.brimetro.musicbee.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class BannedDialogAdapter extends ArrayAdapter<String> {

    private String[] mItems;
    private Activity mContext;

    public BannedDialogAdapter(Activity context, int resource, String[] objects) {
        // The base class gets resource id 0 because getView inflates its own layout and never
        // calls the base implementation.
        super(context, 0, objects);
        this.mContext = context;
        this.mItems = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= mContext.getLayoutInflater().inflate(R.layout.item_home_dialog,null);
        }
        TextView title = convertView.findViewById(com.hjq.shape.R.id.title);
        View topLine = convertView.findViewById(R.id.top_line);
        View line = convertView.findViewById(R.id.line);

        topLine.setVisibility(View.GONE);

        // Both branches set visibility because a recycled view from the last row would otherwise
        // keep its separator hidden; e.g. with 3 items only position 2 loses it.
        if (position == mItems.length-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }

        title.setText(mItems[position]);
        title.setTextColor(Color.parseColor("#1e1e1e"));
        return convertView;
    }
}
