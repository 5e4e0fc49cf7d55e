/*
 * Wraps a caller's layout in a shared frame. setContentView inflates a frame holding a mini
 * container and a content area, inflates the caller's layout into the content area and returns the
 * frame. getBottomContainView exposes the mini container and getContentView exposes the frame;
 * both are null until setContentView has run with a nonzero id.
 */
package com.brimetro.musicbee.ui.mini_helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.musicbee.R;

public class AppBottomFloatDelegate {
    private LayoutInflater inflater = null;
    private ViewGroup viewGroupMiNi = null;
    private ViewGroup viewGroupContent = null;
    private ViewGroup view = null;


    public AppBottomFloatDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }


    public ViewGroup getBottomContainView() {
        return viewGroupMiNi;
    }


    public View setContentView(int layoutResID) {
        View view = null;
        // A zero layout id skips all inflation and returns null, leaving any views from an earlier
        // call in place.
        if (layoutResID != 0) {
            // Inflated without a parent, so MATCH_PARENT params are set explicitly; a parentless
            // inflate does not apply the root's layout attributes.
            this.view = (ViewGroup) inflater.inflate(R.layout.layout_base_activity_float, null, false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.view.setLayoutParams(layoutParams);
            this.viewGroupMiNi = this.view.findViewById(R.id.fl_container_mini);
            this.viewGroupContent = this.view.findViewById(R.id.base_content);
            inflater.inflate(layoutResID, viewGroupContent, true);
            view = this.view;
        }

        return view;
    }


    public void onDestroy() {
        this.inflater = null;
        this.viewGroupMiNi = null;
        this.viewGroupContent = null;
    }

    public ViewGroup getContentView() {
        return this.view;
    }

}
