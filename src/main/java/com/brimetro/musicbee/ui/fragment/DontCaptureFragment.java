/*
 * Shows a dialog saying screen capture is not allowed, closed by its one button. showDialog reuses
 * the fragment tagged "dontCapture", so at most one copy is shown per fragment manager.
 */
package com.brimetro.musicbee.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.brimetro.musicbee.R;

/**
 * 禁止截屏提示弹框
 */
public class DontCaptureFragment extends DialogFragment  {

    public static void showDialog(FragmentManager fragmentManager) {
        // Runs pending commits first so a dialog shown just before is found by its tag and not
        // added twice.
        fragmentManager.executePendingTransactions();
        DontCaptureFragment fragment = (DontCaptureFragment) fragmentManager.findFragmentByTag("dontCapture");
        if (fragment == null) {
            fragment = new DontCaptureFragment();
        }
        if (!fragment.isAdded())
            fragment.show(fragmentManager, "dontCapture");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_donot_screen_capture, null);
        // dismissAllowingStateLoss still closes the dialog after the activity has saved its state,
        // where dismiss would throw.
        contentView.findViewById(R.id.home_task_goto).setOnClickListener(v -> dismissAllowingStateLoss());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        return builder.create();
    }
}
