/*
 * Looks up views by id in CompanyAuthenticationActivity's layout and assigns them to the
 * activity's fields, then clears those fields again on unbind. The constructor binds them and
 * unbind releases them, so a single instance serves one bind and one unbind.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;

public class CompanyAuthenticationActivity_ViewBinding implements Unbinder {

    private CompanyAuthenticationActivity target;

    /**
     * Uses the window's decor view as the root for the lookup, so the activity's content view must
     * already be set when this runs.
     */
    public CompanyAuthenticationActivity_ViewBinding(CompanyAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyAuthenticationActivity_ViewBinding(CompanyAuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class. The quoted field name is used in that failure message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.pic_sfz_zheng = Utils.findRequiredViewAsType(source, R.id.pic_sfz_zheng, "field 'pic_sfz_zheng'", SelectOnePicView.class);
        target.pic_sfz_fan = Utils.findRequiredViewAsType(source, R.id.pic_sfz_fan, "field 'pic_sfz_fan'", SelectOnePicView.class);

        target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
        target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
        target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);

        target.pic_kaihu = Utils.findRequiredViewAsType(source, R.id.pic_kaihu, "field 'pic_kaihu'", SelectOnePicView.class);
        target.pic_zhizhao = Utils.findRequiredViewAsType(source, R.id.pic_zhizhao, "field 'pic_zhizhao'", SelectOnePicView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.tv_bank_id = Utils.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tv_bank_id'", TextView.class);
        target.iv_moban = Utils.findRequiredViewAsType(source, R.id.iv_moban, "field 'iv_moban'", ImageView.class);

    }

    @Override
    public void unbind() {
        CompanyAuthenticationActivity target = this.target;
        // A second unbind fails at this check, because the target is nulled right after it on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each bound field drops the activity's references to its views, so they are not
        // held after unbind.
        target.iv_back = null;
        target.et_phone = null;
        target.pic_sfz_zheng = null;
        target.pic_sfz_fan = null;

        target.et_bank_number = null;
        target.et_bank_name = null;
        target.et_company_name = null;

        target.pic_kaihu = null;
        target.pic_zhizhao = null;
        target.tv_submit = null;
        target.tv_bank_id = null;
        target.iv_moban = null;

    }
}
