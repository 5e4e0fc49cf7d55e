// Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId, not served by any registry). A plain
// stand-in: there is no HMS Core here, so getToken fails with ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core is not available");
    }
}
