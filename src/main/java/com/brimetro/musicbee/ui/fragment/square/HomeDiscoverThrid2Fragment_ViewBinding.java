/*
 * Wires the views of a HomeDiscoverThrid2Fragment layout into that fragment's fields and clears
 * them again. The constructor looks up each view by resource id inside the given source view and
 * assigns it to the matching field. unbind nulls those same fields and drops the target. It must
 * be constructed on the UI thread with an inflated layout that contains every id used below, or
 * the lookup fails.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDiscoverThrid2Fragment_ViewBinding implements Unbinder {
    private HomeDiscoverThrid2Fragment target;

    @UiThread
    public HomeDiscoverThrid2Fragment_ViewBinding(HomeDiscoverThrid2Fragment target, View source) {
        this.target = target;

        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SmartRefreshLayout.class);
        // Unlike the other lookups this one checks no class, so whatever view carries
        // R.id.scrollView is assigned.
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.mSingerRv = Utils.findRequiredViewAsType(source, R.id.rv_singer, "field 'mSingerRv'", RecyclerView.class);
        target.iv_more_music_poeple = Utils.findRequiredViewAsType(source, R.id.home_header_iv_more_music_poeple, "field 'iv_more_music_poeple'", ImageView.class);
        target.rv_potential_demo = Utils.findRequiredViewAsType(source, R.id.rv_potential_demo, "field 'rv_potential_demo'", RecyclerView.class);
        target.rv_choiceness_music = Utils.findRequiredViewAsType(source, R.id.rv_choiceness_music, "field 'rv_choiceness_music'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDiscoverThrid2Fragment target = this.target;
        // The target is cleared before the fields, so unbind works once: a repeat call finds null
        // here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshView = null;
        target.scrollView = null;
        target.banner = null;
        target.mSingerRv = null;
        target.iv_more_music_poeple = null;
        target.rv_potential_demo = null;
        target.rv_choiceness_music = null;
    }
}
