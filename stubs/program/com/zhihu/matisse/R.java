// Stand-in for the Matisse fork's R class (com.zhihu.matisse.R). aapt writes no R for this package,
// so its resources are the app's own of the same name (one resource table; see
// res/values/stubs_program_attrs.xml and res/layout/media_list_*.xml).
package com.zhihu.matisse;

public final class R {

    public static final class layout {
        public static final int media_list_item = com.brimetro.musicbee.R.layout.media_list_item;
        public static final int media_list_content = com.brimetro.musicbee.R.layout.media_list_content;
    }

    public static final class id {
        public static final int ll_all = com.brimetro.musicbee.R.id.ll_all;
        public static final int tv_songnameandsinger = com.brimetro.musicbee.R.id.tv_songnameandsinger;
        public static final int rb_check = com.brimetro.musicbee.R.id.rb_check;
    }

    public static final class color {
        public static final int color_ffd712 = com.brimetro.musicbee.R.color.color_ffd712;
        public static final int transparent = com.brimetro.musicbee.R.color.transparent;
    }

    public static final class styleable {
        public static final int[] BorderImageView = com.brimetro.musicbee.R.styleable.BorderImageView;
        public static final int BorderImageView_border_color = com.brimetro.musicbee.R.styleable.BorderImageView_border_color;
        public static final int BorderImageView_border_size = com.brimetro.musicbee.R.styleable.BorderImageView_border_size;
    }
}
