/*
 * Dialog fragment with a close button and a second button that may log a Power_Message click
 * event, opens UserPowerActivity and then dismisses itself. The static show method reuses any
 * instance already registered under its tag and shows it only when it is not yet added, so
 * repeated calls don't stack copies.
 */
package com.brimetro.musicbee.ui.account.power;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;

public class InsufficientEnergyDialog extends BaseDialogFragment {

    /**
     * Read when the power button is clicked. Only 1 or 2 cause the event to be logged, with the
     * value attached, and any other value, including the default -1, skips analytics. Being
     * static, it persists across dialog instances until reassigned.
     */
    public static int analyticsValue = -1;

    public static void show(FragmentManager fragmentManager) {
        InsufficientEnergyDialog dialog = (InsufficientEnergyDialog) fragmentManager.findFragmentByTag("InsufficientEnergyDialog");
        if (dialog == null) {
            dialog = new InsufficientEnergyDialog();
        }
        if (!dialog.isAdded()) {
            dialog.show(fragmentManager, "InsufficientEnergyDialog");
        }
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_insufficient_energy_layout, null);
        view.findViewById(R.id.close_btn).setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        view.findViewById(R.id.power_view_btn).setOnClickListener(v -> {
            if (analyticsValue == 1) {
                AnalyticsUtils.getInstance().logEvent("Power_Message", "Click", analyticsValue);
            } else if (analyticsValue == 2) {
                AnalyticsUtils.getInstance().logEvent("Power_Message", "Click", analyticsValue);
            }

            startActivity(new Intent(getContext(), UserPowerActivity.class));
            dismissAllowingStateLoss();
        });

        return view;
    }
}
