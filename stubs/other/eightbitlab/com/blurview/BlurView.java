// Stand-in for BlurView (com.eightbitlab:blurview, not served): a FrameLayout meant to show the blurred
// content behind it (renderer: plain stand-in; it draws its children only and keeps the settings).
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    /** The settings chained after setupWith. */
    public class Settings {
        public Settings setBlurAlgorithm(BlurAlgorithm algorithm) {
            blurAlgorithm = algorithm;
            return this;
        }

        public Settings setBlurRadius(float radius) {
            blurRadius = radius;
            return this;
        }

        public Settings setBlurAutoUpdate(boolean enabled) {
            autoUpdate = enabled;
            return this;
        }

        public Settings setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
            fixedTransformationMatrix = hasFixedTransformationMatrix;
            return this;
        }
    }

    private ViewGroup rootView;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius;
    private boolean autoUpdate;
    private boolean fixedTransformationMatrix;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Settings setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        return new Settings();
    }
}
