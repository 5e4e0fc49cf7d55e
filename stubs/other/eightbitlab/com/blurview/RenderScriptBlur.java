// Stand-in for BlurView (com.eightbitlab:blurview, not served): the RenderScript blur (renderer: plain
// stand-in, it blurs nothing).
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
