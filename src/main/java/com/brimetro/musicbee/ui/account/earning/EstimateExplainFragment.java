/*
 * Shows a dialog with a fixed explanatory layout whose close control dismisses it. show reuses an
 * instance already registered under the tag and shows it only when it is not yet added, so
 * repeated taps do not stack copies of the dialog.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;

/**
 * @Description: 营收弹框
 */

public class EstimateExplainFragment extends BaseDialogFragment {

    public static void show(FragmentManager fragmentManager) {
        EstimateExplainFragment withdrawSuccessFragment = (EstimateExplainFragment) fragmentManager.findFragmentByTag("EstimateExplainFragment");
        if (withdrawSuccessFragment == null) {
            withdrawSuccessFragment = new EstimateExplainFragment();
        }
        if (!withdrawSuccessFragment.isAdded()) {
            withdrawSuccessFragment.show(fragmentManager, "EstimateExplainFragment");
        }

    }

    @Override
    public View initView() {
        // Inflating with a null parent means layout_* attributes on the layout's root element are
        // not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_estimate_explain,null);
        // dismissAllowingStateLoss lets the close tap work even if it arrives after the host has
        // saved its state, where a plain dismiss would throw.
        view.findViewById(R.id.estimate_explain_close).setOnClickListener(v->dismissAllowingStateLoss());
        return view;
    }
}
