/*
 * A bottom sheet lets the user pick a filter for the earnings record list and reports the choice
 * to its host. showFilterFragment shows at most one sheet per fragment manager by reusing the
 * instance found under TAG and skipping show when it is already added. The listener is taken from
 * the context in onAttach. Each button calls doFilter with an integer code and then dismisses the
 * sheet.
 */
package com.brimetro.musicbee.ui.account.earning.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.brimetro.musicbee.R;

public class RecordFilterFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = "RecordFilterFragment";
    private RecordFilterListener mFilterListener;


    static void showFilterFragment(FragmentManager fragmentManager) {

        // Reuses an existing sheet found under the same tag, so a repeated tap cannot stack two
        // sheets.
        RecordFilterFragment fragment = (RecordFilterFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RecordFilterFragment();
        }
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, TAG);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context becomes the listener only if it implements RecordFilterListener.
        // Otherwise every click just closes the sheet.
        if (context instanceof RecordFilterListener) {
            mFilterListener = (RecordFilterListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The view is inflated with no parent because the dialog's content frame becomes its
        // parent in setContentView.
        View statusView = inflater.inflate(R.layout.earnings_record_status_menu, null, false);
        setUpView(statusView);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(statusView);
        return dialog;
    }

    private void setUpView(View view) {
        View allBtn = view.findViewById(R.id.record_all_btn);
        allBtn.setOnClickListener(this);

        View settledBtn = view.findViewById(R.id.record_record_settled_btn);
        settledBtn.setOnClickListener(this);

        View settlingBtn = view.findViewById(R.id.record_settling_btn);
        settlingBtn.setOnClickListener(this);

        View groupConsumptionBtn = view.findViewById(R.id.record_group_consumption_btn);
        groupConsumptionBtn.setOnClickListener(this);

        View withdrawBtn = view.findViewById(R.id.record_withdraw_btn);
        withdrawBtn.setOnClickListener(this);

        View cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mFilterListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Codes sent: all is 0, settling is 1, settled is 2, group consumption is 3 and withdraw
        // is 4. Cancel matches no case and only dismisses.
        switch (v.getId()) {
            case R.id.record_all_btn:
                mFilterListener.doFilter(0);
                break;
            case R.id.record_group_consumption_btn:
                mFilterListener.doFilter(3);
                break;
            case R.id.record_record_settled_btn:
                mFilterListener.doFilter(2);
                break;
            case R.id.record_settling_btn:
                mFilterListener.doFilter(1);
                break;
            case R.id.record_withdraw_btn:
                mFilterListener.doFilter(4);
                break;
        }
        // Dismissing with state loss allowed avoids an exception when the click lands after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    interface RecordFilterListener {

        /**
         * Receives one of the codes 0 to 4 chosen in onClick.
         */
        void doFilter(int filter);
    }
}
