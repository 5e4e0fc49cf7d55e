// Stand-in for the payment library org.qinsong.lib.pay (Alipay, WeChat and UnionPay behind one API).
// No pay app can run here: a payment comes back cancelled unless a test has called
// PayAPI.setPaid(true).
package org.qinsong.lib.pay.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** The screen WeChat returns to after a payment; it closes once it has the answer. */
public class QSPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
