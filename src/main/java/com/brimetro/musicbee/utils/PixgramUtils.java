/*
 * Collects static helpers for the app's screens. They cover locale-aware URLs and languages,
 * WebView setup and cookies, friendly time text, JPEG size limits, RSA and AES encryption, input
 * filters, tab and dialog styling, and delayed pop-ups on the top activity. The methods share no
 * fields except two RSA block-size constants. Several pop-up and reward checks keep a per-day
 * limit by comparing today's formatted date with a date string stored in shared preferences.
 * Helpers that need the foreground screen look it up through the application's app manager at call
 * time, so they return quietly when no activity or window is present.
 */
package com.brimetro.musicbee.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.glide.UploadImageLoader;
import com.brimetro.musicbee.app.openId.OpenUDID_manager;
import com.brimetro.musicbee.configuration.HttpConstants;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.CommonTipsBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.PostBean;
import com.brimetro.musicbee.model.bean.PreViewInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.brimetro.musicbee.ui.config.ConfigInfo;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.AspectRatioImageView;
import com.brimetro.musicbee.widget.TopNotifyView;
import com.brimetro.musicbee.widget.share.PublishGuideShareView;
import com.brimetro.musicbee.widget.share.PublishShareGuideWindow;
import com.brimetro.musicbee.widget.share.RewardViewDialog;
import com.brimetro.musicbee.widget.share.TopShareWeChatView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import ru.bullyboo.encoder.Encoder;
import ru.bullyboo.encoder.methods.AES;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PixgramUtils {

    // Throwing here stops instantiation even through reflection, so the class is only ever used
    // through its static methods.
    private PixgramUtils() {
        throw new AssertionError("");
    }
    // 是否是中文语言
    public static boolean isChinaLanguage() {
        // On API 24 and above, the first entry of the user's locale list is used rather than the
        // process default, so the user's preferred language wins.
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Builds a string such as "zh-CN" or "en-US", so the check below matches any locale whose
        // language or country text contains "zh".
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if (language.contains("zh")) {
            return true;
        } else {
            return false;
        }
    }

    // Collapses every locale into one of two codes, which urlLocalizable uses as a path segment.
    public static String localizationLanguage() {
        return isChinaLanguage() ? "zh" : "en";
    }

    // 给 url 添加 语言
    public static String urlLocalizable(String url) {
        // An empty or null input gives an empty string, not null.
        if (TextUtils.isEmpty(url)) return "";
        try {
            Uri uri =  Uri.parse(url);
            Set<String> Key = uri.getQueryParameterNames();
            Uri.Builder builder = (new Uri.Builder()).scheme(uri.getScheme()).authority(uri.getHost());
            // The language segment is prepended only when no existing segment already equals it,
            // so calling this again on its own output does not add a second prefix.
            if (!uri.getPathSegments().contains(localizationLanguage())) {
                builder.path(localizationLanguage());
            }
            for (String pt : uri.getPathSegments()) {
                builder.appendEncodedPath(pt);
            }
            // Each parameter is re-added with getQueryParameter, which returns only the first
            // value when a key repeats.
            for (String key : Key) {
                String value = uri.getQueryParameter(key);
                builder.appendQueryParameter(key, value);
            }
            Uri fUri = builder.build();
            return fUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse or build failure the caller gets the input URL back unchanged.
            return url;
        }
    }

    public static String openJsonFile(String name, Context context) throws IOException {
        AssetManager am = context.getAssets();
        InputStream is = am.open(name);
        // available() only sizes the initial buffer; the loop below reads until end of stream, so
        // a small estimate is harmless.
        int size = is.available();
        ByteArrayOutputStream out = new ByteArrayOutputStream(size);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        is.close();
        // The bytes are decoded with the platform default charset, so the asset is expected to be
        // in that encoding.
        return new String(out.toByteArray());
    }
    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本号名称
     */
    public static String getAppVersion(Context context) {
        try {
            // The version name is read from the installed package; any lookup failure is printed
            // and null is returned.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 给 WebView添加 User Agent
     */
    public static String addAndroidWebUA(WebView webView) {
        return addAndroidWebUA(webView,false);
    }

    // Appends the app's own user-agent token after the WebView's default one and returns the
    // resulting string. Each call appends again, so it is meant to run once per WebView.
    public static String addAndroidWebUA(WebView webView, boolean noCache) {
        String ua = webView.getSettings().getUserAgentString();
        String version =PixgramUtils.getShortAppVersionName();
        webView.getSettings().setUserAgentString(ua + ";" + HttpConstants.buildUserAgent());
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // 启用 DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        // 允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // 允许读取外部数据
        webView.getSettings().setAllowFileAccess(true);
        // APP cache api
        webView.getSettings().setAppCacheEnabled(true);
        // Mixed content is blocked by default from Lollipop on, so it is explicitly allowed there;
        // older versions have no such setting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // noCache forces every load from the network. Otherwise cached copies are used whenever
        // present, even if stale.
        if (noCache) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            // 优先使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        return webView.getSettings().getUserAgentString();
    }
    /**
     * 同步一下cookie
     */
    public static void registerTokenToWeb(String cookieStr) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Clearing first ensures a token from a previous login does not survive when the
            // session is now closed.
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }
        String identify = "PixbeInnerBrowser=true";
        cookieManager.setCookie(cookieStr, identify);
        if (Session.isSessionOpend()) {
            String accessToken = "credential=" + Session.tryToGetAccessToken();
            cookieManager.setCookie(cookieStr, accessToken);
        }
        // Cookies are persisted with flush on Lollipop and above, and with CookieSyncManager on
        // older versions where flush is not available.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 同步一下cookie
     */
    public static void setWebCookie(String cookieStr, String identify) {
        // A null or empty cookie URL does nothing, so no cookie is written and no sync happens.
        if (TextUtils.isEmpty(cookieStr)) return;

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(cookieStr, identify);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 设备上报
     */
    public static void loadHeaderWeb(WebView webView, String url) {
        // The device ID header is sent only with this one loadUrl request, not with later
        // navigations inside the page.
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("PBClientID", OpenUDID_manager.getOpenUDID());
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本号名称
     */
    public static String getShortAppVersionName() {
        String name = AppUtils.getAppVersionName();
        String[] stringArray = name.split("\\.");

        if (stringArray.length > 3) {
            name = name.substring(0, name.lastIndexOf("."));
        }
        return name;
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false gives the standard-time short name even while daylight saving is in
        // effect.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 删除系统媒体库中的图片
     *
     * @param path    图片的路径
     */
    public static void deleteImage(Context context, String path) {
        // Looks up the media-store row whose data column equals the path. If a row exists, it
        // deletes through the content URI so the media index and file go together; otherwise it
        // deletes the file directly.
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = MediaStore.Images.Media.query(contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.ImageColumns.DATA + "=?",
                new String[]{path}, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(uri, null, null);
        } else {
            File file = new File(path);
            file.delete();
        }
        cursor.close();
    }

    /** 根据时间距离当前时间
     */
    public static String getFriendlyTimeSpanByNow(Context context, long timeStamp) {
        // A timestamp in the future, for example from clock skew, gives a negative difference and
        // is shown as "just now".
        long timeDiff = System.currentTimeMillis() - timeStamp;
        if (timeDiff < 0) {
            return context.getString(R.string.string_just_now);
        }
        if (timeDiff < DateUtils.SECOND_IN_MILLIS) {
            return context.getString(R.string.string_just_now);
        } else if (timeDiff < 60 * DateUtils.SECOND_IN_MILLIS) {
            int times = (int) (timeDiff / DateUtils.SECOND_IN_MILLIS);
            return String.format(Locale.getDefault(), context.getResources().getQuantityString(R.plurals.seconds_ago, times, times));
        } else if (timeDiff < 60 * DateUtils.MINUTE_IN_MILLIS) {
            int times = (int) (timeDiff / DateUtils.MINUTE_IN_MILLIS);
            return String.format(Locale.getDefault(), context.getResources().getQuantityString(R.plurals.minute_go, times, times));
        } else if (timeDiff < DateUtils.DAY_IN_MILLIS) {
            int times = (int) (timeDiff / DateUtils.HOUR_IN_MILLIS);
            return String.format(Locale.getDefault(), context.getResources().getQuantityString(R.plurals.hour_go, times, times));
        } else {
            // Differences of a day or more count whole hours. Only 24 to 47 hours that also fall
            // on yesterday's calendar date show "yesterday HH:mm"; everything else shows a
            // month-day time, with the year added when it differs from the current year.
            int times = (int) (timeDiff / DateUtils.HOUR_IN_MILLIS);
            if (isYesterday(timeStamp) && times < 48 && times >= 24) {
                SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String timeStr = time.format(timeStamp);
                return String.format(Locale.getDefault(), context.getResources().getString(R.string.string_yesterday), timeStr);
            } else {
                String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                String targetYear = TimeUtils.millis2String(timeStamp, new SimpleDateFormat("yyyy", Locale.getDefault()));
                if (TextUtils.equals(currentYear, targetYear)) {
                    return TimeUtils.millis2String(timeStamp, new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault()));
                } else {
                    return TimeUtils.millis2String(timeStamp, new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()));
                }
            }
        }

    }

    /**
     * 推荐页面使用 Date 格式
     */
    public static SimpleDateFormat getDateFormat() {
        // A new formatter is returned on each call, so callers never share SimpleDateFormat state
        // across threads.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentDateString() {
        SimpleDateFormat format = getDateFormat();
        return TimeUtils.millis2String(System.currentTimeMillis(), format);
    }

    /**
     *判断给定时间与现在的时间是否为昨天
     */
    public static boolean isYesterday(long time) {
        // Compares calendar days, not a 24-hour window. It moves the current date back one day and
        // then checks that year and day-of-year both match the given time.
        try {
            // 获取现在的日期
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            Calendar oldDate = Calendar.getInstance();
            oldDate.setTime(new Date(time));// 设置为generateTime
            // 回退一天后判断年份，若不同，直接返回false
            now.add(Calendar.DAY_OF_YEAR, -1);
            if (oldDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                int oldDays = oldDate.get(Calendar.DAY_OF_YEAR);
                int nowDays = now.get(Calendar.DAY_OF_YEAR);
                if (oldDays == nowDays) {
                    // 说明是连续的两天
                    return true;
                }
            }
        } catch (Exception e) {

        }
        // Any failure in the calendar work is treated as not yesterday.
        return false;
    }

    /**
     * 获取时间跟当前的时间的天数差异
     *
     * @param date 给定时间
     * @return 相差天数
     */
    public static int getDays(long date) {

        // The right-hand side is long integer division, so whole days are truncated before the
        // double conversion. For example 36 hours gives 1 and 23 hours gives 0; a future date
        // gives a negative result.
        double days = (System.currentTimeMillis() - date) / (1000 * 3600 * 24);
        return (int)days;

    }

    /**
     * 根据质量压缩
     */
    public static byte[] compressByQuality( Bitmap bitmap, long needSize ,boolean isRecycle) {
        // A non-positive target size returns null without compressing and without recycling the
        // bitmap.
        if(needSize<=0){
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // If full-quality JPEG already fits within needSize, those bytes are used directly.
        bitmap.compress( Bitmap.CompressFormat.JPEG, 100, outputStream );

        byte[] result;

        long size = outputStream.size();
        if ( size <= needSize ){
            result = outputStream.toByteArray();
        }else{
            outputStream.reset();
            // Quality 0 gives the smallest JPEG this method can produce. If even that is not below
            // needSize, the quality-0 bytes are returned as the best effort.
            bitmap.compress( Bitmap.CompressFormat.JPEG, 0, outputStream );
            size = outputStream.size();
            if ( size < needSize ) {
                int max = 100;
                int min = 0;
                int compressionQuality = 0;
                // Binary search over quality 0 to 100 for the largest quality whose output does
                // not exceed needSize. For example, if quality 50 gives too many bytes, max drops
                // to 49 and the next try is 24.
                while ( min < max ){
                    compressionQuality = ( min + max ) / 2;
                    outputStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, outputStream);
                    size = outputStream.size();
                    if ( size == needSize ) {
                        break;
                    } else if ( size > needSize ) {
                        max = compressionQuality - 1;
                    } else {
                        min = compressionQuality + 1;
                    }
                }
                // This decrements compressionQuality and compares it with max. When they match,
                // the stream is re-encoded at quality min before the bytes are taken.
                if ( max == --compressionQuality  ) {
                    outputStream.reset();
                    bitmap.compress( Bitmap.CompressFormat.JPEG, min, outputStream);
                }
                result = outputStream.toByteArray();
            } else {
                // 如果压缩裁切后的图片大小，依然满足不了上传条件，将不压缩。
                result = outputStream.toByteArray();
            }
        }
        // With isRecycle true the bitmap is recycled once compression is done, so the caller must
        // not draw or reuse it afterwards.
        if (isRecycle && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        return result;
    }

    // Returns local midnight of the current day in milliseconds, using the default time zone.
    private static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    
    public static BitmapFactory.Options getBitmapOptions(Context context, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            Uri uri = Uri.fromFile(new File(path));
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            return options;
        } catch (Exception e) {
            // On any failure, such as a missing file, the caller still gets options filled with a
            // 500×450 size instead of an exception.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.outWidth = 500;
            options.outHeight = 450;
            return options;
        }
    }

    // Returns null for a null or empty path, otherwise a file URI.
    public static Uri getUriByFilePath(String filepath) {
        Uri mCurrentUri = null;
        if (!TextUtils.isEmpty(filepath)) {
            mCurrentUri = Uri.fromFile(new File(filepath));
        }

        return mCurrentUri;
    }
    /**
     * 过滤特殊字符
     */
    public static String stringFilter(String str) {
        // Every character in this class, both ASCII and full-width punctuation, is removed, and
        // the result is trimmed. A null input throws from the matcher.
        String regex = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 回车过滤特殊字符
     */
    public static boolean enterFilter(String str) {
        // True as soon as the text contains a line feed.
        String regex = "[\n]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 分离标签的特殊字符进制输入
     */
    public static boolean hasGenerateChar(String str) {
        // True if the text contains any tag separator: ASCII or full-width comma, ASCII or
        // full-width semicolon, line feed, or '#'.
        String regex = "[,；;\n，#]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 禁止输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Rejects each inserted chunk as a whole if it contains '#'. Pasting "a#b" inserts
        // nothing, while returning null accepts the text unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[#]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source.toString());
                if (m.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces the view's whole filter array, so any earlier filter on this
        // EditText, such as a length limit, no longer applies.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 公钥加密
     *
     * @param verification 校验码
     * @param publicKey    公钥
     */
    public static String encryptByPublic(String verification, String publicKey) {
        String content = "";
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");

            // The key string must be Base64 of an X.509 SubjectPublicKeyInfo structure, matching
            // the key spec built next.
            byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

            PublicKey publicK = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicK);
            byte[] bs = cipher.doFinal(verification.getBytes("GB2312"));
            content = Base64.encodeToString(bs, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            return null;
        }

        return content;

    }

    // Decrypts Base64 data with an X.509 public key using the provider's default transformation
    // for "RSA" and returns the UTF-8 text. Any failure, including bad Base64, gives null.
    public static String decryptByPublic(String data, String pkcs8) {
        try {
            byte[] keyBytes = decryptBase64(pkcs8);

            X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(keyBytes);
            byte[] ent = decryptBase64(data);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey privateKey = keyFactory.generatePublic(pkcs8KeySpec);
            Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] decryValue = cipher.doFinal(ent);
            return new String(decryValue, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * BASE64解密
     */
    public static byte[] decryptBase64(String key) {
        // NO_WRAP here and in encryptBase64 keep encoded text on one line, matching the encoding
        // side.
        return Base64.decode(key, Base64.NO_WRAP);
    }

    /**
     * 使用密钥加密
     *
     * @param message 明文
     * @param aesKey  AES密钥
     */
    public static String encryptByAes(String message, String aesKey) {

        // 16位 密钥偏移8
        String key = aesKey.substring(8, 24);
        // CBC with PKCS7 padding and a fixed IV means equal message and key always produce the
        // same ciphertext.
        return Encoder.BuilderAES()
                .method(AES.Method.AES_CBC_PKCS7PADDING)
                .message(message)
                .key(key)
                .keySize(AES.Key.SIZE_128)
                .iVector("pixgram4clientiv")
                .encrypt();

    }

    public static String generateBearerAuthorization(String token) {
        // The scheme word is lowercase and separated by one space from the raw token.
        return "bearer " + token;
    }

    /**
     * 生成图片预览信息，imageViews 的 key 从 1 开始
     */
    public static List<PreViewInfo> generatePreViewInfos(List<MediaInfo> mediaInfos, Map<Integer, AspectRatioImageView> imageViews) {
        List<PreViewInfo> infos = new ArrayList<>();
        for (int index = 0; index < 9; index++) {
            AspectRatioImageView imageView = imageViews.get(index + 1);
            // A missing view or a missing media item skips that slot, so the returned list can be
            // shorter than both inputs and its positions may not line up with map keys.
            if (imageView != null && index < mediaInfos.size()) {
                infos.add(generateImageInfo(mediaInfos.get(index), imageView));
            }
        }
        return infos;
    }

    public static PreViewInfo generateImageInfo(MediaInfo mediaInfo, ImageView imageView) {
        PreViewInfo info = new PreViewInfo(mediaInfo.getPhotoMiddlelUrl());
        String uploadUrl = UploadImageLoader.getUrl(mediaInfo.getPhotoMiddlelUrl());
        // A local upload URL, when the loader has one for this photo, is preferred as the file
        // path over the remote middle-size URL.
        info.setFilePath(TextUtils.isEmpty(uploadUrl) ? mediaInfo.getPhotoMiddlelUrl() : uploadUrl);
        Rect bounds = new Rect();
        // The on-screen rectangle of the view lets the preview start from where the thumbnail is
        // drawn.
        imageView.getGlobalVisibleRect(bounds);
        info.setBounds(bounds);
        info.setExifInfo(mediaInfo.getExifInfo());
        return info;
    }

    // Turns off upper-casing on the negative and positive action buttons so their labels show as
    // written.
    public static void setDialogAllCaps(MaterialDialog dialog) {
        MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setAllCaps(false);
        }
        MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        if (positiveButton != null) {
            positiveButton.setAllCaps(false);
        }
        positiveButton.setAllCaps(false);
    }

    /**
     * 用公钥对字符串分段加密
     */
    public static String encryptByPublicKey(String input, String publicKey) {
        try {

            byte[] dataByte = input.getBytes("UTF-8");

            byte[] keyByte = decryptBase64(publicKey);

            // 获得公钥
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyByte);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            PublicKey key = keyFactory.generatePublic(x509KeySpec);

            // 加密数据
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, key);

            // The offset is recomputed from the block counter rather than by adding the chunk
            // length. Both give the same value because only the last chunk can be shorter.
            int total = dataByte.length;
            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            int offset = 0;
            int i = 0;
            // 对数据分段加密
            while (total - offset > 0) {
                byte[] cache;
                if (total - offset > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(dataByte, offset, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(dataByte, offset, total - offset);
                }
                writer.write(cache, 0, cache.length);
                i++;
                offset = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = writer.toByteArray();
            writer.close();
            return encryptBase64(encryptedData);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 用公钥对数据分段解密
     */
    public static byte[] decryptByPublicKey(String input, String publicKey) throws Exception {

        // 解码公钥
        byte[] keyBytes = decryptBase64(publicKey);

        // 解码数据
        byte[] data = decryptBase64(input);

        // 取得公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey key = keyFactory.generatePublic(x509KeySpec);

        // 对数据解密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, key);

        int total = data.length;
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        // 对数据分段解密
        while (total - offset > 0) {
            byte[] cache;
            if (total - offset > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offset, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offset, total - offset);
            }
            writer.write(cache, 0, cache.length);
            i++;
            offset = i * MAX_DECRYPT_BLOCK;
        }
        byte[] encryptedData = writer.toByteArray();
        writer.close();
        return encryptedData;
    }

    // RSA 分段加解密的块大小
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 256;

    /*
     * 将列表转成json字符串存入SP中
     * */
    public static void setDataList(String tag, List<String> datalist) {
        // A null list leaves any stored value untouched instead of clearing it.
        if (null == datalist)
            return;
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        SPUtils.getInstance().put(tag, strJson);
    }

    /*
     * 将json字符串转换成列表数据
     * */
    public static List<String> getDataList(String tag) {
        List<String> datalist = new ArrayList<String>();
        // A missing key gives a new empty list; otherwise the stored JSON is read back as a list
        // of strings with Gson.
        String json = SPUtils.getInstance().getString(tag,null);
        if (null == json) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return datalist;
    }

    // Resizes each tab of the TabLayout to its text width and gives it i dp of margin on both
    // sides, so the indicator only spans the text.
    public static void reflex(final TabLayout tabLayout,final  int i) {
        //在绘制结束的时候做处理，更改文字 tab的位置
        tabLayout.post(() -> {
            try {
                //拿到tabLayout的MTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                for (int j = 0; j < mTabStrip.getChildCount(); j++) {
                    View tabView = mTabStrip.getChildAt(j);

                    //拿到tabView的textView属性  tab的字数不固定一定用反射取textView
                    Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                    mTextViewField.setAccessible(true);

                    TextView mTextView = (TextView) mTextViewField.get(tabView);

                    tabView.setPadding(0, 0, 0, 0);

                    //字多宽线就多宽，所以测量mTextView的宽度
                    int width = mTextView.getWidth();
                    // Before a first layout pass the width is 0, so the text is measured
                    // unconstrained to get its natural width.
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }

                    //设置tab左右间距为 i dp
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = SizeUtils.dp2px(i);
                    params.rightMargin = SizeUtils.dp2px(i);
                    tabView.setLayoutParams(params);

                    tabView.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 格式化date
     */
    public static String formatLongToDate(long date) {
        // Formats a millisecond timestamp as year.month.day in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return sdf.format(date);
    }

    /*
     * 没有通知权限时，每天最多在顶部提示一次
     * */
    public static void notifyTop() {
        if (PixgramUtils.isOpenNotify(PhotonApplication.mInstance.getApplicationContext())) return;

        // The date is compared as a locale-formatted string, so one stored value covers the whole
        // day.
        String dateNow = SimpleDateFormat.getDateInstance().format(new Date());
        String lastTime = SPUtils.getInstance().getString("_notifyTopTime", "");
        boolean isNoticeTop = TextUtils.equals(dateNow, lastTime);
        if (!isNoticeTop) {
            // Waits 1.5 s and then switches to the main thread, where the view work has to run.
            Observable.just(1).delay(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aa -> {
                        // The top activity is looked up after the delay. If none is present,
                        // nothing is stored, so a later call the same day can still show the
                        // banner.
                        Activity activity = PhotonApplication.mInstance.getAppComponent().appManager().getTopActivity();
                        if (activity == null || activity.getWindow() == null) {
                            return;
                        }
                        View contentView = activity.getWindow().getDecorView();
                        TopNotifyView topView = new TopNotifyView(activity);
                        // The decor view is cast to FrameLayout so the banner can be added on top
                        // of the whole window.
                        topView.slidIn((FrameLayout) contentView);
                        // The day is recorded only after the banner is added, so days with no
                        // visible activity do not use up the daily showing.
                        SPUtils.getInstance().put("_notifyTopTime", dateNow);
                        AnalyticsUtils.getInstance().logEvent("OpenSwitch_Message", "Type", "Post");
                    }, Throwable::printStackTrace);
        }
    }

    // Decodes bounds only. The file is treated as damaged when decoding was cancelled or did not
    // yield a width or height, which BitmapFactory reports as -1.
    public static boolean checkImgDamage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactory.decodeFile(path, options);
        return options.mCancel || options.outWidth == -1
                || options.outHeight == -1;
    }

    public static void jumpToVideoWeb(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The target page is passed to WebViewActivity through the "extra_link_url" extra.
        intent.putExtra("extra_link_url", "https://www.media-site.example/events/video-testing/main?guide=1");
        context.startActivity(intent);
        AnalyticsUtils.getInstance().logEvent("Publish_VideoApply", "Video_Enter", 1);
    }

    /*
     * 弹出奖励提示
     * */
    public static void showRewardPop(int reward,int score) {
        // Does nothing when there is no foreground activity with a window to attach the dialog to.
        Activity activity = PhotonApplication.mInstance.getAppComponent().appManager().getTopActivity();
       if (activity == null || activity.getWindow() == null) {
            return;
        }
       new RewardViewDialog(activity,reward,score).show();

    }

    /*
     * 延迟展示发布分享引导
     * */
    public static void showPublishShareGuide(PostBean popup) {
        Log.d("PublishGuideShareView", "showPublishShareGuide() called with: popup = [" + popup + "]");

        // The activity is captured now and used after the 1.5 s delay, so the guide is shown on
        // the screen that was on top when this was called.
        Activity activity = PhotonApplication.mInstance.getAppComponent().appManager().getTopActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Observable.just(1).delay(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aa -> {
                    PublishShareGuideWindow window = new PublishShareGuideWindow(activity, activity.getWindow());
                    window.setView(new PublishGuideShareView(activity, popup, window));
                    window.show();
                    AnalyticsUtils.getInstance().logEvent("APP_Comment", "Show", 3);
                }, e -> CrashReport.postCatchedException(e));
    }

    // Does the same as showPublishShareGuide with a different guide view and a different analytics
    // value.
    public static void showTopViewShareWechat() {
        Activity activity = PhotonApplication.mInstance.getAppComponent().appManager().getTopActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Observable.just(1).delay(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aa -> {
                    PublishShareGuideWindow window = new PublishShareGuideWindow(activity, activity.getWindow());
                    window.setView(new TopShareWeChatView(activity, window));
                    window.show();
                    /**
                     * 用户展示 分享微信群
                     */
                    AnalyticsUtils.getInstance().logEvent("APP_Comment", "Show", 2);
                }, e -> CrashReport.postCatchedException(e));
    }

    public static void showDeleteNoPIXT(Context context) {
        // A null context shows nothing.
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle(R.string.response_error_code_228)
                .setPositiveButton(R.string.general_OK, (dialogInterface, i) -> {
                    dialogInterface.cancel();

                })
                .show();
    }

    /**
     * 毫秒转秒
     */
    public static long formatLongToSeconds(long msec) {
        return TimeUnit.MILLISECONDS.toSeconds(msec);
    }

    // Reflects the user's app-level notification switch, as reported by NotificationManagerCompat.
    public static boolean isOpenNotify(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     *
     * @param minutes 需要传入 分钟
     */
    public static long formatMinuteToMillis(long minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }

    // Creates the custom tab view from dot_tab once and reuses it. Later calls only change the
    // title when it differs and toggle the dot between visible and gone.
    public static void setDotTab(Context context,TabLayout.Tab tab,CharSequence text,boolean showDot) {
       View customView = tab.getCustomView();
       if (customView == null) {
         View view = LayoutInflater.from(context).inflate(R.layout.dot_tab,null,false);
         TextView titleTv = view.findViewById(R.id.dot_tab_title);
         View dot = view.findViewById(R.id.dot_tab_dot);
         titleTv.setText(text);
         dot.setVisibility(showDot?View.VISIBLE:View.GONE);
         tab.setCustomView(view);
       }else {
          View view = tab.getCustomView();
          TextView titleTv = view.findViewById(R.id.dot_tab_title);
          // Setting the text only when it changed avoids relaying out the tab on repeated calls
          // with the same title.
          if ( titleTv != null && !TextUtils.equals(titleTv.getText(),text)) {
              titleTv.setText(text);
          }
          View dot = view.findViewById(R.id.dot_tab_dot);
          if ( dot != null ) {
              dot.setVisibility(showDot?View.VISIBLE:View.GONE);
          }
          tab.setCustomView(view);
       }
    }

    /**
     * 根据组信息设置 组的icon
     */
    public static void setGroupExcellent(RoundedImageView imageView, InterestGroups interestGroups) {
        List<InterestGroups.Icon> icons = interestGroups.getIcons();
        // The icon stays hidden unless a matching icon type is found, so null or empty icon lists
        // leave it gone.
        imageView.setVisibility(View.GONE);
        if (icons == null || icons.size() <= 0) {
            return;
        }
        for (InterestGroups.Icon icon: icons ) {
            if ("honor_groupCover".equals(icon.getType())) {
                imageView.setVisibility(View.VISIBLE);
                // Sets a 2 dp radius on one corner only, leaving the other three square.
                imageView.setCornerRadius(0, SizeUtils.dp2px(2), 0, 0);
                // The first "honor_groupCover" icon is loaded as a bitmap, with a local drawable
                // shown if loading fails. The loop ends after the first match.
                GlideArms.with(imageView.getContext()).asBitmap()
                        .load(icon.getImgUri())
                        .error(R.drawable.icon_group_excellent)
                        .into(imageView);
                return;
            }
        }
    }

    public static boolean isSelfComment(Comment comment) {
        boolean isSelf = false;
        // A comment counts as the user's own when the current account equals either its author or
        // its master author.
        boolean isMasterAuthor = TextUtils.equals(comment.getMasterAuthor(),Session.tryToGetAccount());
        boolean isAuthor = TextUtils.equals(comment.getAuthor(),Session.tryToGetAccount());
        isSelf = isAuthor || isMasterAuthor;
        return isSelf;
    }

    public static String getPostShareUrl(DiscoverHotspot discoverHotspot) {
        if (discoverHotspot == null) {
            // A null hotspot gives the literal string "error" instead of a URL.
            return  "error";
        }
        return getPostShareLink(discoverHotspot.getPermlink(), discoverHotspot.getAuthor());
    }

    public static Bitmap vetor2bitmap(Resources resources, int drawableId){
        Bitmap bitmap;
        // From API 21, the drawable is drawn onto a new ARGB canvas at its intrinsic size, which
        // also handles vector drawables; before that, the resource is decoded as a plain bitmap.
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable drawable = resources.getDrawable(drawableId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, drawableId);
        }
        return bitmap;
    }

    public static String getPostShareLink(String permlink, String author)
    {
        StringBuilder shareUrl = new StringBuilder();
        shareUrl.append("https://www.media-site.example/");

        // File.separator is '/' on Android, so the path becomes base + "photocomment/" + author +
        // "/" + permlink.
        String match = "photocomment" + File.separator;

        String shareContentUrl = shareUrl.toString() + match + author + File.separator + permlink;

        // A tracking code is added first, then the result is passed through urlLocalizable to
        // insert the language segment.
        return PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(shareContentUrl));

    }

    /**
     * BASE64加密
     */
    public static String encryptBase64(byte[] key) {
        // Base64 without line wraps, turned into a String with the platform default charset.
        return new String(Base64.encode(key, Base64.NO_WRAP));

    }

    /**
     * 领取提示
     */
    public static boolean checkCanReward () {
        // True on any day other than the one stored as the last reward day, so rewards can be
        // offered once per day.
        String dateNow = SimpleDateFormat.getDateInstance().format(new Date());
        String lastTime = SharePreferenceUtils.getLastRewardTime(PhotonApplication.mInstance);
        return !TextUtils.equals(dateNow, lastTime);
    }

    @Nullable
    public static CommonTipsBean needShowRewardTips(Context context) {
        ConfigInfo configInfo = ConfigManager.getInstance(context).getConfigInfo();
        // Returns null when configuration has not loaded yet or has no app configuration section.
        if (configInfo == null || configInfo.getAppConfigVo() == null) return null;
        String postEarningTips = configInfo.getAppConfigVo().getPostEarningTips();
        if (!TextUtils.isEmpty(postEarningTips)) {
            // A tip is offered only when its text is non-empty and the user has not closed that
            // exact tip text. The stored last tip is cleared before the bean is returned.
            if (!SharePreferenceUtils.isClosedRewardTips(context, postEarningTips)) {
                SharePreferenceUtils.setLastRewardTips(context,"");
                return new CommonTipsBean(postEarningTips);
            }
        }
        return null;
    }

    /*
     * 判断一下热门大 浮层是否可以显示
     * */
    public static boolean checkCanShowHotBottomAD(HotAdsEntity data) {
        String dateNow = SimpleDateFormat.getDateInstance().format(new Date());
        String lastTime = SharePreferenceUtils.getLastCloseHotBottomADTime(PhotonApplication.mInstance);
        if (data != null ) {
            Log.d("PixgramUtils", "checkCanShowHotBottomAD() called with: getExpireTime = [" + data.getExpireTime() +
                    "now" + System.currentTimeMillis()+ "]");
        } else {
            Log.d("PixgramUtils", "checkCanShowHotBottomAD() called with: data = [" + data + "]");

        }

        // Shows only for existing ad data that has not expired and when the ad was not already
        // closed today.
        return data != null && data.getExpireTime() > System.currentTimeMillis() && !TextUtils.equals(dateNow, lastTime);
    }

    /**
     * 判断是否测试包
     *
     * @return boolean
     */
    public static boolean isTestAppChannel(){
        // Always false, so any channel-specific test behavior behind it never runs.
        return false;
    }

    public static Uri buildPushUri(Uri source) {
        Set<String> Key = source.getQueryParameterNames();
        Uri.Builder builder = (new Uri.Builder()).scheme(source.getScheme()).authority(source.getHost()).path(source.getPath());
        for (String key : Key) {
            String value = source.getQueryParameter(key);
            builder.appendQueryParameter(key, value);
        }
        builder.appendQueryParameter("_APP_Open_DATA_KEY", "message");
        return builder.build();
    }

    /**
     * 第一次加载需要检测 进入目标页面需要双击点赞引导
     */
    public static void checkFirstLoadDoubleLikeGuide(RecyclerView recyclerView, int clickItem) {
        if (recyclerView == null) {
            return;
        }
        // Runs only while the first-like flag is still set, and the flag is cleared at the end, so
        // the guide is shown once per install.
        if (!SharePreferenceUtils.getIsFirstLike()) {
            return;
        }
        // The cast assumes the RecyclerView's adapter is a BasePostsListAdapter; the item's
        // container view is null when that position is not laid out.
        BasePostsListAdapter adapter = ((BasePostsListAdapter)recyclerView.getAdapter());
        View itemView = adapter.getViewByPosition(recyclerView, clickItem, R.id.post_container);
        if (itemView == null) {
            return;
        }
        Rect location = new Rect();
        itemView.getGlobalVisibleRect(location);
        // Centres the guide vertically on the item. For example, a rect from 400 to 1000 px gives
        // a centre of 700 px, minus half of 96 dp in pixels.
        int start = (location.bottom + location.top)/2 - SizeUtils.dp2px(96)/2;
        Log.d("PixgramUtils", "checkFirstLoadDoubleLikeGuide() called with: " + " position = [" + clickItem + "]"
                + "location" + location + "start" + start);
        View contentView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_first_like_guide, null);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(null);
        // Any touch on the guide closes it, and the touch is consumed so it does not reach the
        // list underneath.
        contentView.setOnTouchListener((view, motionEvent) -> {
            popup.dismiss();
            return true;
        });
        popup.showAtLocation(itemView, Gravity.TOP, 0, start);
        View view = contentView.findViewById(R.id.guide_like_pop_icon);
        final ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, View.SCALE_X,  1f, 1.2f);
        final ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(view, View.SCALE_Y,  1f, 1.2f);

        // Repeating forever in reverse makes the icon pulse between 1× and 1.2× scale every 500
        // ms.
        scaleDown.setRepeatCount(ValueAnimator.INFINITE);
        scaleDown.setRepeatMode(ValueAnimator.REVERSE);
        scaleDown1.setRepeatCount(ValueAnimator.INFINITE);
        scaleDown1.setRepeatMode(ValueAnimator.REVERSE);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleDown, scaleDown1);
        animatorSet.setDuration(500);
        animatorSet.start();
        // Cancelling on dismiss stops the endless animation whichever way the popup closes.
        popup.setOnDismissListener(animatorSet::cancel);
        // The popup also closes itself after 5 s; a Handler created here uses the calling thread's
        // looper, so this must run on a thread with a looper, such as the main thread.
        new Handler().postDelayed(()->{
            if (popup != null) {
                popup.dismiss();
            }
        },5000);

        SharePreferenceUtils.putFirstLike(false);
    }

    public static String getDayByMill(Context context, long l) {
        // A negative remaining time gives an empty string, and up to one full day gives the "last
        // day" text.
        if (l < 0) {
            return "";
        }
        if (l <= 24 * 60 * 60 * 1000) {
            return context.getString(R.string.string_last_day);
        }

        // Rounds up to whole days. For example 1.5 days of milliseconds gives "2" in the
        // string_last_time text.
        String day = String.valueOf((int) Math.ceil((float)l/1000f/60f/60f/24f));
        return context.getString(R.string.string_last_time, day);
    }

    public static boolean isShortLink(String url) {
        // True only for a non-empty URL that contains the fixed short-link host and path, anywhere
        // in the string.
        if (!TextUtils.isEmpty(url) && url.contains("api.short-site.example/shortlink")) {
            return true;
        }
        return false;
    }
}
