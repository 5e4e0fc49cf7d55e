// Stand-in for MVPArms' R class (com.jess.arms.R, not served). aapt writes no R for this package, so its
// ids are the app's own ids of the same name (one resource table).
package com.jess.arms;

public final class R {
    public static final class id {
        public static final int title = com.brimetro.musicbee.R.id.title;
    }
}
