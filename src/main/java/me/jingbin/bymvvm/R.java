package me.jingbin.bymvvm;

@SuppressWarnings("unused")
public final class R {

    private R() {

    }

    public static final class anim {
        private anim() {}

        public static final int bottom_in_window=0x7f01000e;
        public static final int bottom_out_window=0x7f01000f;
        public static final int ios_in_window=0x7f010023;
        public static final int ios_out_window=0x7f010024;
        public static final int left_in_window=0x7f010025;
        public static final int left_out_window=0x7f010026;
        public static final int right_in_window=0x7f01002c;
        public static final int right_out_window=0x7f01002d;
        public static final int scale_in_window=0x7f01002e;
        public static final int scale_out_window=0x7f01002f;
        public static final int top_in_window=0x7f010030;
        public static final int top_out_window=0x7f010031;

    }

    public static final class color {
        private color() {}

        public static final int colorTabText=0x7f05003a;
        public static final int colorTheme=0x7f05003b;
        public static final int colorToolBar=0x7f05003c;
        public static final int colorWhite=0x7f05003d;
        public static final int common_window_background_color=0x7f050049;
        public static final int transparent=0x7f050299;

    }

    public static final class drawable {
        private drawable() {}

        public static final int app_loading0=0x7f070057;
        public static final int app_loading1=0x7f070058;
        public static final int app_loading2=0x7f070059;
        public static final int app_loading3=0x7f07005a;
        public static final int icon_back=0x7f07009b;
        public static final int load_err=0x7f0700c6;
        public static final int toolbarItemBackground=0x7f070103;
        public static final int yun_anim=0x7f070136;

    }

    public static final class id {
        private id() {}

        public static final int container=0x7f0800b4;
        public static final int img_err=0x7f08014d;
        public static final int img_progress=0x7f08014f;
        public static final int ll_progress_bar=0x7f0801e7;
        public static final int text_tip=0x7f080351;
        public static final int tv_tip_empty=0x7f080463;
        public static final int tv_wait_message=0x7f080469;

    }

    public static final class integer {
        private integer() {}

        public static final int window_anim_duration=0x7f09002e;

    }

    public static final class layout {
        private layout() {}

        public static final int fragment_base=0x7f0b00b3;
        public static final int layout_loading_empty=0x7f0b010b;
        public static final int layout_loading_error=0x7f0b010c;
        public static final int layout_loading_view=0x7f0b010d;
        public static final int wait_dialog=0x7f0b0175;

    }

    public static final class raw {
        private raw() {}

        public static final int progress=0x7f0f0000;

    }

    public static final class string {
        private string() {}

        public static final int by_string_empty=0x7f100030;
        public static final int by_string_loading=0x7f100031;
        public static final int by_string_try_load=0x7f100032;
        public static final int common_no_more_data=0x7f100038;

    }

    public static final class style {
        private style() {}

        public static final int BaseDialogTheme=0x7f110114;
        public static final int BottomAnimStyle=0x7f110116;
        public static final int IOSAnimStyle=0x7f11011c;
        public static final int LeftAnimStyle=0x7f11011f;
        public static final int RightAnimStyle=0x7f110146;
        public static final int ScaleAnimStyle=0x7f110158;
        public static final int TopAnimStyle=0x7f1102bf;
        public static final int ToolBar_Title=0x7f1102ba;
        public static final int Toolbar_SubTitle=0x7f1102bc;
        public static final int ToolbarStyle=0x7f1102be;

    }
}
