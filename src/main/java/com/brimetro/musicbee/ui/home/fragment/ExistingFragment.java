/*
 * A home tab fragment that inflates a static layout and, from its click targets, opens one of
 * several creation screens or the drafts screen. The tab icon and label come from the two resource
 * getters. Opening the fragment stores "flag" through SharePreferenceUtils.saveFlag and closing it
 * stores an empty string. The data, refresh and component-setup hooks do nothing.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.AssignmentWorksActivity2;
import com.brimetro.musicbee.ui.activity.AssignmentWorksActivity3;
import com.brimetro.musicbee.ui.activity.AssignmentWorksActivity4;
import com.brimetro.musicbee.ui.activity.DraftsActivity;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.utils.SharePreferenceUtils;

public class ExistingFragment extends BaseHomeFragment {

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_creation_selector;
    }
    @Override
    public int getNavTextResId() {
        return R.string.existing;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_existing, container, false);
    }

    /**
     * Nothing is loaded here; the layout's content is fixed.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void triggerAutoRefresh() {

    }
    @Override
    public void onFragmentOpened() {
        super.onFragmentOpened();
        SharePreferenceUtils.saveFlag(getContext(),"flag");

    }

    @Override
    public void onFragmentClosed() {
        super.onFragmentClosed();
        SharePreferenceUtils.saveFlag(getContext(),"");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
    /**
     * Invoked through the generated binding, which routes all five ids here. relative_1 and
     * relative_2 open the same activity and differ only in the confTypeId extra (8 versus 1).
     * relative_3 and relative_4 open their own activities with no extras, and any other id falls
     * to default and does nothing.
     */
    @OnClick({R.id.relative_1,R.id.relative_2, R.id.relative_3, R.id.relative_4,R.id.tv_drafts})
    void oncClick(View vew){
        switch (vew.getId()){
            case R.id.relative_1:
                // The int extra is stored under the key confTypeId; changing the key or the
                // value's type changes what the receiving screen finds.
                startActivity(new Intent(getContext(), AssignmentWorksActivity2.class).putExtra("confTypeId",8));
                break;
            case R.id.relative_2:
                startActivity(new Intent(getContext(), AssignmentWorksActivity2.class).putExtra("confTypeId",1));
                break;
            case R.id.relative_3:
                startActivity(new Intent(getContext(), AssignmentWorksActivity3.class));
                break;
            case R.id.relative_4:
                startActivity(new Intent(getContext(), AssignmentWorksActivity4.class));
                break;
            case R.id.tv_drafts:
                startActivity(new Intent(getContext(), DraftsActivity.class));
                break;
            default:
                break;
        }
    }
}
