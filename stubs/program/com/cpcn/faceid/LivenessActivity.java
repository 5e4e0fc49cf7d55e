// Stand-in for the CPCN face liveness check (com.cpcn.faceid). No camera or face check can run
// here: the screen closes at once with RESULT_CANCELED and no data, as when the user backs out.
package com.cpcn.faceid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LivenessActivity extends Activity {

    public static void startForResultActivity(Activity activity, int requestCode, int titleLayout, int backId) {
        activity.startActivityForResult(new Intent(activity, LivenessActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
