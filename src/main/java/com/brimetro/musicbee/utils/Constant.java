/*
 * Shared app settings: server and web base addresses, storage paths under external storage, keys
 * for intents and preferences, list type codes and paging sizes. getUrlPicPrefix turns a relative
 * picture path into a full one. Fields without final can be reassigned at runtime by any caller,
 * and readers see the current value.
 */
package com.brimetro.musicbee.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.brimetro.musicbee.model.market.LongPic;

import java.io.File;

public class Constant {

    public static String BASE_URL = "https://api.app.example/";
    public static String BASE_URL3 = "https://api.app.example/";
    public static String BASE_URL2 = "https://api.app.example/";
    public static String BASE_URL5 = "https://api.app.example/";
    public static String BASE_URL6 = "https://api.app.example/";

    public static String SOCKET_URL = "ws://websocket.app.example/websocket?version=2";

    public static String BASE_WEB_PAGE_URL = "https://www.app.example/";

    /**
     * Empty until assigned elsewhere. While it is empty, getUrlPicPrefix returns relative paths
     * unchanged.
     */
    public static String URLPREFIX = "";
    public static String URLPREFIXNFT = "";

    public static String BLOCKURLPREFIX = "https://www.app.example/";

    public static final String AES_VECTOR = "YOUR_AES_IV_HERE";

    public static final boolean isRelease = true;
    /**
     * Each quality suffix begins with "?", so appending it to an address starts that address's
     * query string.
     */
    public static final String PIC_QUALITY_L = "?x-image-process=style/q1";//图片压缩质量低
    public static final String PIC_QUALITY_M = "?x-image-process=style/q2";//图片压缩质量中
    public static final String PIC_QUALITY_H = "?x-image-process=style/q3";//图片压缩质量高
    public static final String AWS_CONFIGURATION_KEY = "Default";

    /**
     * These are built once when the class loads, so a later change to BASE_WEB_PAGE_URL does not
     * reach them.
     */
    public static final String BLOCK_INFO_FORMAT = Constant.BASE_WEB_PAGE_URL+"block_info/";
    public static final String QRCODE_FORMAT = Constant.BASE_WEB_PAGE_URL+"user/";
    public static final String GROUP_FORMAT = Constant.BASE_WEB_PAGE_URL+"group/";//专辑

    /**
     * Computed at class load from the external storage root. DWON_PATH and TEMPLATE_PATH are
     * derived from it at the same time and end with a separator, so a file name can be appended
     * directly.
     */
    public static String ROOTPAHT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator;
    public static String DWON_PATH = ROOTPAHT + "download" + File.separator;
    public static String TEMPLATE_PATH = ROOTPAHT + "template" + File.separator;
    public static String PUBLISH_WORKS_KEY = "publish_works";
    //存储发布中本地路径
    public static String PUBLISH_FILE_PATH_KEY = "publish_file_path";
    public static String EDIT_FILE_POSITION_KEY = "edit_file_position";
    /**
     * Static holder for one LongPic that any class can read or replace. It is null until something
     * stores one.
     */
    public static LongPic LONGPIC = null;

    public static String getUrlPicPrefix(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("http://") || url.contains("https://")) {
            return url;
        }
        return Constant.URLPREFIX + url;
    }


    public static final String PXGRAM_MSG_SWITCH_KEY = "pxgramMsgSwitch";


    public static final int ALL = 1;
    public static final int MARK = 2;
    public static final int MY_HOME = 3;
    public static final int OTHER_HOME = 4;

    public final static int PRE_LOAD_COUNT_STAGGER = 8;
    public final static int PRE_LOAD_COUNT= 6;

    public final static int TYPE_LASTEST = 1;
    public final static int TYPE_HOTSPOT = 2;
    public final static int TYPE_GROUPS = 3;
    public final static int TYPE_TAG_LATEST = 4;
    public final static int TYPE_TAG_HOT = 5;
    public final static int TYPE_COLLECTION = 6;
    public final static int TYPE_DISLAB = 7;

    public static final int TYPE_HOTFINDNEW = 8; //主页-热门-主页
    public static final int TYPE_HOTEDITORREC = 9;//主页-热门-作者推荐
    public static final int TYPE_HOTLISTENNED = 10;//主页-热门-听过过
    public static final int TYPE_HOTGROUP = 11;//主页-乐放星光




    public static final String TYPE = "type";

    public final static String FRAGMENT_TAG_DISCOVER = "discover";
    public final static String FRAGMENT_TAG_USER = "user";

    /**
     * 标签的类型：未标记 0，已标记 1，自定义 2
     */
    public static final int GROUP_LABEL_TYPE_ALL = 0;
    public static final int GROUP_LABEL_TYPE_MARK = 1;
    public static final int GROUP_LABEL_TYPE_CUS = 2;

    public final static int REQUEST_LIMIT = 12;
    public final static int REQUEST_LIMIT21 = 21;
    public static final String PHOTON = "photon";

    public static final String PREVIEW_IMAGE = "preview_image";
    public static final String LIKE_NUMBER = "likeNumber";
    public static final String USERSELF = "user_self";

    public static final String ACCOUNT = "account";

    public final static String ADDRESS_CODE = "addressCode";

    // 手机区号
    public static final int COUNTRY_PHONE_CODE = 0x01;
    public static final String COUNTRY_PHONE_RESULT = "result_code";
    public static final String COUNTRY_COUNTRY_RESULT = "result_country";
    public static final String USER_AVATAR = "user_avatar";


    public final static String RSA_PUBLIC_KEY ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyOgTrYP1bcKR/pBehsGu1xrGNi59e7J86WE6XABV4cIwwg7zvsa33BL+yZC0Y2/jjZqZG3pPnIav144wmy0PwGKML69IwwJOhPwGmQdbs/deI38g0E6ccTrGNCGstxXimrx7odVSdGzsdfvhkEHV9s2nbGTOFBFI47Q/oIfJW9mmp0ILCl17nF/vnev6/ZlYP98C/tUdyW0iH1vTA2NhZCVp256kOu21rYuNPvyum3LfI3kMY4tEQmA/89oPx737hJqDo9HSNqvoAr/OS5HkPQO3sUGY2LJLLpoj9OgTy0vyAZEYKHAQ60NfjEL8+Jy4AI3vNaOsu9r8w4oxNFb4HQIDAQAB";


    /**
     * The pattern requires a local part of letters, digits, '_', '.' or '-', then '@', then one or
     * more domain labels of letters, digits or '-'. It ends with a final label of at least two
     * letters or digits.
     */
    public static String REGEX_EMAIL="^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,}$";

    public final static String ACTIVITY_ID="1";

}
