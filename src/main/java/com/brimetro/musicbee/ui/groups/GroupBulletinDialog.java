/*
 * Dialog fragment that shows a text from its "content" argument and has a close button that
 * dismisses it. The text is copied when the arguments are set and applied when the view is built.
 * Showing adds the fragment to the manager with commitAllowingStateLoss.
 */
package com.brimetro.musicbee.ui.groups;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;

public class GroupBulletinDialog extends BaseDialogFragment {

    /**
     * Stays empty if setArguments is never called or is given null.
     */
    private String contentText = "";

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // If the bundle lacks "content", getString returns null and the TextView shows
            // nothing.
            contentText = args.getString("content");
        }
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_group_bulletin, null, false);
        TextView content = (TextView) view.findViewById(R.id.dialog_group_bulletin_content);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_group_bulletin_close_btn);
        close.setOnClickListener(v -> dismiss());
        content.setText(contentText);
        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // This commit does not throw when the host's state is already saved, but the add can then
        // be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
