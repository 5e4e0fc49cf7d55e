/*
 * A popup holding three image buttons that all report to one click listener supplied by the
 * caller, who tells them apart by the clicked view. The constructor inflates the layout and wires
 * the buttons; getView returns that inflated layout.
 */
package com.brimetro.musicbee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.brimetro.musicbee.R;

public class FragmentMusicFSCMenuOption extends PopupWindow {

    private ImageButton mShare;
    private ImageButton mAddtolist;
    private ImageButton mReport;

    private View mView;

    public View getView(){
        return this.mView;
    }

    /**
     * The inflated layout is not set as the popup's content here; getView exposes it, and the same
     * listener goes to all three buttons.
     */
    public FragmentMusicFSCMenuOption(Activity context, View.OnClickListener clickListener){
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied.
        mView = inflater.inflate(R.layout.fragment_fragment_music_fscmenu_option, null);

        mShare = (ImageButton) mView.findViewById(R.id.ib_share);
        mShare.setOnClickListener(clickListener);

        mAddtolist = (ImageButton) mView.findViewById(R.id.ib_addtolist);
        mAddtolist.setOnClickListener(clickListener);

        mReport = (ImageButton) mView.findViewById(R.id.ib_report);
        mReport.setOnClickListener(clickListener);
    }

}
