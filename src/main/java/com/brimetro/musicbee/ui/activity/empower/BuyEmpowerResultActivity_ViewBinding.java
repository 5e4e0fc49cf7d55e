/*
 * Binds tv_money and routes taps on tv_jump and tv_kcs to BuyEmpowerResultActivity.oncClick, then
 * undoes both on unbind. References to the two clickable views are kept so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class BuyEmpowerResultActivity_ViewBinding implements Unbinder {
    private BuyEmpowerResultActivity target;
    /**
     * Kept only so unbind can detach the listener; target.oncClick then cannot be reached through
     * this view.
     */
    private View jumpView;
    private View kcsView;

    public BuyEmpowerResultActivity_ViewBinding(BuyEmpowerResultActivity buyEmpowerResultActivity) {
        this(buyEmpowerResultActivity, buyEmpowerResultActivity.getWindow().getDecorView());
    }

    public BuyEmpowerResultActivity_ViewBinding(final BuyEmpowerResultActivity target, View view) {
        this.target = target;
        target.tv_money = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_jump, "method 'oncClick'");
        this.jumpView = findRequiredView;
        // DebouncingOnClickListener drops a click that arrives right after another one it
        // accepted, so rapid double taps reach oncClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.oncClick(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_kcs, "method 'oncClick'");
        this.kcsView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.oncClick(view);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        BuyEmpowerResultActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tv_money = null;
            // Removing the listeners breaks the link from the views back to the activity, and the
            // views are then released too.
            this.jumpView.setOnClickListener(null);
            this.jumpView = null;
            this.kcsView.setOnClickListener(null);
            this.kcsView = null;
            return;
        }
        // Reached when unbind runs after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
