// Stand-in for the ShapeView library's R class (com.hjq.shape.R). aapt writes no R for this package,
// so its ids are the app's own ids of the same name (one resource table).
package com.hjq.shape;

public final class R {

    public static final class id {
        public static final int title = com.brimetro.musicbee.R.id.title;
        public static final int container = com.brimetro.musicbee.R.id.container;
    }

    public static final class layout {
        public static final int layout_base = com.brimetro.musicbee.R.layout.layout_base;
    }
}
