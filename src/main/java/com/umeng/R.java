package com.umeng;

public final class R {

    private R() {

    }

    public static final class drawable {
        private drawable() {}
        public static final int umeng_socialize_back_icon=0x7f07011b;
        public static final int umeng_socialize_btn_bg=0x7f07011c;
        public static final int umeng_socialize_copy=0x7f07011d;
        public static final int umeng_socialize_copyurl=0x7f07011e;
        public static final int umeng_socialize_delete=0x7f07011f;
        public static final int umeng_socialize_edit_bg=0x7f070120;
        public static final int umeng_socialize_menu_default=0x7f070122;
        public static final int umeng_socialize_more=0x7f070123;
        public static final int umeng_socialize_share_music=0x7f070126;
        public static final int umeng_socialize_share_video=0x7f070127;
        public static final int umeng_socialize_share_web=0x7f070128;

    }
    
    public static final class id {
        private id() {}
        public static final int progress_bar_parent=0x7f080271;
        public static final int root=0x7f0802b4;
        public static final int socialize_image_view=0x7f08030f;
        public static final int socialize_text_view=0x7f080310;
        public static final int umeng_back=0x7f08046b;
        public static final int umeng_del=0x7f08046c;
        public static final int umeng_image_edge=0x7f08046d;
        public static final int umeng_share_btn=0x7f08046e;
        public static final int umeng_share_icon=0x7f08046f;
        public static final int umeng_socialize_follow=0x7f080470;
        public static final int umeng_socialize_follow_check=0x7f080471;
        public static final int umeng_socialize_share_bottom_area=0x7f080472;
        public static final int umeng_socialize_share_edittext=0x7f080473;
        public static final int umeng_socialize_share_titlebar=0x7f080474;
        public static final int umeng_socialize_share_word_num=0x7f080475;
        public static final int umeng_socialize_titlebar=0x7f080476;
        public static final int umeng_title=0x7f080477;
        public static final int umeng_web_title=0x7f080478;
        public static final int webView=0x7f080495;
    }

    public static final class layout {
        private layout() {}
        public static final int socialize_share_menu_item=0x7f0b015c;
        public static final int umeng_socialize_oauth_dialog=0x7f0b016e;
        public static final int umeng_socialize_share=0x7f0b016f;
    }

    public static final class string {
        private string() {}
        public static final int app_name=0x7f10001e;
        public static final int umeng_socialize_sharetodouban = 0x7f1000fd;
        public static final int umeng_socialize_sharetolinkin = 0x7f1000fe;
        public static final int umeng_socialize_sharetorenren = 0x7f1000ff;
        public static final int umeng_socialize_sharetosina = 0x7f100100;
        public static final int umeng_socialize_sharetotencent = 0x7f100101;
        public static final int umeng_socialize_sharetotwitter = 0x7f100102;
    }

    public static final class style {
        private style() {}
        public static final int Theme_UMDefault=0x7f110257;
        public static final int umeng_socialize_popup_dialog=0x7f110421;

    }
}
