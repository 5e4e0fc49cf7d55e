/*
 * Binds the fragment's views from its inflated layout and routes clicks on the next-step button to
 * the fragment's OnClick through a debouncing listener. The constructor fills the fragment's
 * package-visible view fields and fails if any required view is missing. unbind clears those
 * fields and the click listener, and it may run only once, because a second call throws
 * IllegalStateException.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class UserRecommendFragment_ViewBinding implements Unbinder {
    private UserRecommendFragment target;

    /**
     * Kept so that unbind can remove its click listener.
     */
    private View btnRecommendView;

    public UserRecommendFragment_ViewBinding(final UserRecommendFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recomment_title, "field 'mTvRecommendTitle'", TextView.class);
        // One view serves as both the mBtnNextStep field and the click source.
        btnRecommendView = Utils.findRequiredView(source, R.id.btn_recommend, "field 'mBtnNextStep' and method 'OnClick'");
        target.mBtnNextStep = Utils.castView(btnRecommendView, R.id.btn_recommend, "field 'mBtnNextStep'", Button.class);
        btnRecommendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.recommend_state_view, "field 'mStateView'", MultiStateView.class);
        target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    }

    @Override
    public void unbind() {
        UserRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that a repeated unbind is detected by the null check
        // above.
        this.target = null;
        target.mRecyclerView = null;
        target.mTvRecommendTitle = null;
        target.mBtnNextStep = null;
        target.mStateView = null;
        target.mRetryBtn = null;

        btnRecommendView.setOnClickListener(null);
        btnRecommendView = null;
    }
}
