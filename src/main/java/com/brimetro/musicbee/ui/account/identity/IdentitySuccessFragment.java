/*
 * Shows the verified-identity screen as a fragment. After the layout is inflated and the two text
 * views bound, initData fills the name and ID-number lines from string resources. It takes no
 * arguments and setData ignores whatever it is given, so the shown values do not come from an
 * IdentityInfo.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;

import butterknife.BindView;

public class IdentitySuccessFragment extends BaseFragment {

    @BindView(R.id.tv_identity_name)
    TextView mTvIdentityName;
    @BindView(R.id.tv_identity_number)
    TextView mTvIdentityNumber;


    public static IdentitySuccessFragment newInstance() {
        return new IdentitySuccessFragment();
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_identity_success, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // String.format substitutes the argument into the resource's format specifier; the same
        // fixed argument goes into both lines.
        String identityName = String.format(getString(R.string.identity_verify_name), "123");
        String identityNumber = String.format(getString(R.string.identity_verify_number), "123");
        mTvIdentityName.setText(identityName);
        mTvIdentityNumber.setText(identityNumber);
    }

    @Override
    public void setData(Object data) {

    }

}
