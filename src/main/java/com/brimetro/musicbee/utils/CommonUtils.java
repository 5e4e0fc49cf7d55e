/*
 * Static helpers for the app: a per-install random id kept in shared preferences, writing bytes or
 * bitmaps to files, JPEG quality shrinking, clipboard and dialer intents, several timestamp and
 * countdown formatters, password length and match checks, adding a URL query parameter, and
 * masking names and phone numbers. The class holds no state of its own. The device id lives in the
 * "device" preferences file, and bitmap2Path writes into the application cache directory. The only
 * calls between methods are between the two bitmap2Path overloads, between the two isOk overloads,
 * and from getShortTime to getDateByLong.
 */
package com.brimetro.musicbee.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CommonUtils {
    /**
     * 获取设备id
     */
    public static String getDeviceID(Context context) {
        // The id is made on the first call and read back from the "device" preferences under
        // "uuid" after that. DeviceUtils.getDeviceID uses the same file and key, so both return
        // the same value. apply() updates the in-memory preferences at once but writes to disk in
        // the background.
        SharedPreferences pref = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = pref.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            pref.edit().putString("uuid", id).apply();
        }
        return id;
    }
    /**
     * Replaces dir/fileName with the bytes in bfr, creating dir first when it is missing. It
     * returns true only when every write and the flush finished. Any Throwable, including one from
     * a null bfr, is logged and gives false.
     */
    public static boolean saveBytes2File(String dir, byte[] bfr, String fileName) {

        boolean isWriting = false;
        File f = null;
        FileOutputStream fout = null;
        InputStream in = null;
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            f = new File(dir, fileName);
            // The old file is removed before writing, so a failed write does not leave the earlier
            // contents in place.
            if (f.exists()){
                f.delete();
            }
            in = new ByteArrayInputStream(bfr);
            fout = new FileOutputStream(f);
            byte[] bytes = new byte[1024];
            int c;
            while ((c = in.read(bytes)) != -1) {
                fout.write(bytes, 0, c);
            }
            fout.flush();
            isWriting = true;
        } catch (Throwable e) {
            Log.e("FileUtils", "saveBytes2File got error " + e.getMessage(), e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fout) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isWriting;
    }

    /**
     * An empty array gives null without decoding, but a null array is not checked and throws.
     * Bytes that BitmapFactory cannot decode also give null.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        if (b.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * The first pass is quality 100, then 90, 80 and so on until the size passes the check or
     * quality 0 has been tried.
     * Integer division lets up to 1023 extra bytes through: with maxKB 100, 102,399 bytes ends the
     * loop.
     */
    public static Bitmap compressImage(Bitmap image, int maxKB) {//质量压缩方法
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        while (baos.toByteArray().length / 1024 > maxKB && options >= 0) {   //循环判断如果压缩后图片是否大于maxKB,大于继续压缩
            baos.reset();  //重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        // The bitmap is decoded back from the last JPEG pass, so the result carries that pass's
        // compression. The input image itself is not changed.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    public static String bitmap2Path(Bitmap bitmap) {
        return bitmap2Path(bitmap, null);
    }

    /**
     * Saves bitmap as a quality-100 JPEG in the app cache directory and returns its absolute path,
     * or "" when writing fails. Without a name the current time in milliseconds is used. A name of
     * "cover" gives <cache>/cover.jpg, and a repeated name overwrites the earlier file.
     */
    public static String bitmap2Path(Bitmap bitmap, String fileName) {
        String imagePath = "";
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        String parentPath = com.blankj.utilcode.util.Utils.getApp().getCacheDir().getAbsolutePath();
        // 保存图片的路径
        fileName += ".jpg";
        imagePath = parentPath + File.separator + fileName;
        try {
            File parentFile = new File(parentPath);//内置卡目录
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // try-with-resources closes the stream even when compress or flush throws.
            try (OutputStream out = new FileOutputStream(imagePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return imagePath;
    }


    public static void copy(Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label and replaces whatever is on the clipboard.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * @param time 时间戳
     * @return 短时间格式 年前、月前、天前
     */
    public static String getShortTime(long time) {
        Date date = getDateByLong(time);
        if (null == date) return null;
        Calendar nowDate = Calendar.getInstance();
        // This is the age in whole seconds. A time in the future gives a negative value and falls
        // through to "1秒前". The checks use strict >, so exactly 86400 seconds shows "24小时前", while
        // 90000 seconds shows "1天前".
        long tamp = (nowDate.getTimeInMillis() - date.getTime()) / 1000;
        // 31536000 is 365 days in seconds. Ages between one day and a year are shown in days, so
        // 40 days shows "40天前".
        if (tamp > 31536000L) {
            return (int) (tamp / 31536000L) + "年前";
        } else if (tamp > 86400) {
            return (int) (tamp / 86400) + "天前";
        } else if (tamp > 3600) {
            return (int) (tamp / 3600) + "小时前";
        } else if (tamp > 60) {
            return (int) (tamp / 60) + "分前";
        } else if (tamp > 1) {
            return tamp + "秒前";
        } else {
            return "1秒前";
        }
    }

    /**
     * Formats the instant to whole seconds in the default time zone and parses it back. The
     * returned Date is therefore the input with its milliseconds cut off, so an input ending in
     * 1500 ms comes back ending in 1000 ms. If parsing fails, the trace is printed and null is
     * returned.
     */
    public static java.util.Date getDateByLong(long strDate) {
        java.sql.Timestamp ts = new java.sql.Timestamp(strDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = sdf.format(ts);
        if (s == null) {
            return null;
        } else {
            java.util.Date date = null;
            try {
                date = sdf.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
    }

    /**
     * Minutes are not folded into hours: 3,725,000 ms gives minutes 62 and seconds 3725 % 60 = 5,
     * so the text is "62:05".
     */
    public static String formatTimeIntervalMinSec(long timestamp) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp);
        return String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds % 60);
    }

    public static String timestampToStrEn(long pushTime) {

        // Each formatter here is built fresh per call with the default locale and time zone, so no
        // SimpleDateFormat is shared between threads. They differ only in their patterns.
        Timestamp timestamp = new Timestamp(pushTime);
        // 新建一个SimpleDateFormmat,自定义时间显示格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return formatter.format(timestamp);
    }

    public static String timestampToPreSale(long pushTime) {
        Timestamp timestamp = new Timestamp(pushTime);
        // 新建一个SimpleDateFormmat,自定义时间显示格式
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd HH:mm");
        return formatter.format(timestamp);
    }

    public static String timeSale(long pushTime) {
        Timestamp timestamp = new Timestamp(pushTime);
        // 新建一个SimpleDateFormmat,自定义时间显示格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(timestamp);
    }
    public static String timeSale2(long pushTime) {
        Timestamp timestamp = new Timestamp(pushTime);
        // 新建一个SimpleDateFormmat,自定义时间显示格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return formatter.format(timestamp);
    }
    /**
     * 格式化倒计时
     */
    public static String formatCountDown(long time) {
        // The input is in milliseconds. Anything under a minute, including negative values, prints
        // only the seconds.
        long second = time / 1000;
        StringBuilder timeBuilder = new StringBuilder();
        if (second >= 60) {
            // 秒
            long millisecond = second % 60;
            long minite = second / 60;
            long hour = 0;
            long day = 0;
            if (minite >= 60) {
                // 小时
                hour = minite / 60;
                minite = minite % 60;
            }
            if (hour >= 24) {
                // 天
                day = hour / 24;
                hour = hour % 24;

            }

            // Zero units are skipped, but seconds always print. 3,725,000 ms gives second 3725,
            // minite 62, then hour 1 and minite 2, for "1小时2分5秒". 3,600,000 ms gives "1小时0秒".
            if (day > 0) {
                timeBuilder.append(day);
                timeBuilder.append("天");
            }
            if (hour > 0) {
                timeBuilder.append(hour);
                timeBuilder.append("小时");
            }
            if (minite > 0) {
                timeBuilder.append(minite);
                timeBuilder.append("分");
            }
            timeBuilder.append(millisecond);
            timeBuilder.append("秒");


        } else {
            timeBuilder.append(second);
            timeBuilder.append("秒");
        }
        return timeBuilder.toString();
    }

    /**
     * @param timeDifference 时间戳
     */
    public static void getMinuteSecond(final TextView days, final TextView hours, final TextView minutes, final TextView seconds, final long timeDifference) {
        // Splits milliseconds into days, hours, minutes and seconds by subtracting each unit in
        // turn, so 90,061,000 ms gives 1, 01, 01, 01. Days get no zero padding, while the other
        // parts are padded to two digits. The setText calls must run on the UI thread.
        long mDaysNum = timeDifference / (60 * 1000 * 60 * 24);
        long mTimeDifference = timeDifference - mDaysNum * (60 * 1000 * 60 * 24);
        long mHoursNum = mTimeDifference / (60 * 1000 * 60);
        mTimeDifference = mTimeDifference - mHoursNum * (60 * 1000 * 60);
        long mMinutesNum = mTimeDifference / (60 * 1000);
        mTimeDifference = mTimeDifference - mMinutesNum * (60 * 1000);
        long mSecondsNum = mTimeDifference / 1000;

        String sDaysNum = mDaysNum < 10 ? "" + mDaysNum : "" + mDaysNum;
        String sHoursNum = mHoursNum < 10 ? "0" + mHoursNum : "" + mHoursNum;
        String sMinutesNum = mMinutesNum < 10 ? "0" + mMinutesNum : "" + mMinutesNum;
        String sSecondsNum = mSecondsNum < 10 ? "0" + mSecondsNum : "" + mSecondsNum;

        days.setText(sDaysNum);
        hours.setText(sHoursNum);
        minutes.setText(sMinutesNum);
        seconds.setText(sSecondsNum);
    }



    /**
     * @param time 时间戳
     */
    public static String getMinuteSecond(final long time) {
        // Whole days and then whole hours are stripped, so only the minutes and seconds within the
        // current hour remain. 3,725,000 ms leaves tail 125,000, which gives "02分05秒".
        long head = (time / (60 * 1000 * 60 * 24)) * (60 * 1000 * 60 * 24);
        long tail = time - head;

        long body = (tail / (60 * 1000 * 60)) * (60 * 1000 * 60);
        tail = tail - body;

        long minute = tail / (60 * 1000);
        tail = tail - minute * (60 * 1000);

        long seconds = tail / 1000;

        String sMinutesNum = minute < 10 ? "0" + minute : "" + minute;
        String sSecondsNum = seconds < 10 ? "0" + seconds : "" + seconds;
        return sMinutesNum + "分" + sSecondsNum + "秒";
    }




    /**
     * Passes only when pw1 passes the single-argument check and pw2 equals it exactly. A null pw1
     * already fails at the first check.
     */
    public static boolean isOk(String pw1, String pw2) {
        if (!isOk(pw1)) {
            return false;
        }
        if (!TextUtils.equals(pw1, pw2)) {
            return false;
        }
        return true;
    }

    /**
     * Only the length is checked: the string must be non-empty with at least 8 characters, and any
     * characters are allowed.
     */
    public static boolean isOk(String pw) {
        if (TextUtils.isEmpty(pw)) {
            return false;
        }
        if (pw.length() < 8) {
            return false;
        }
        return true;
    }

    /**
     * 在url后面添加参数
     */
    public static String addUrlParameter(String url, String parameter, String value) {
        // Uri.Builder encodes the value and places it in the query. If parsing or building throws,
        // the fallback joins the raw strings with "&" and no encoding.
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(parameter, value);
            return builder.toString();
        }catch (Exception e){
            return url + "&" + parameter + "=" + value;
        }

    }
    /**
     * 拨打电话
     */
    public static void startCallPhone(android.content.Context context, String tel) {
        Uri uri = Uri.parse("tel:" + tel);
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // The flag is what allows the activity to start from a non-Activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 这个必须要添加
        context.startActivity(intent);
    }

    /**
     * 姓名脱敏
     */
    public static String nameAsterisk(String nickname) {
        if (nickname == null || TextUtils.isEmpty(nickname)) {
            return "";
        }
        // Longer names keep only the first and last character around one asterisk, so "abcd"
        // becomes "a*d". Names of one or two characters keep the first character, so "ab" becomes
        // "a*".
        if (nickname.length() > 2) {
            nickname = nickname.charAt(0) + "*" + nickname.charAt(nickname.length() - 1);
        } else if (nickname.length() >= 1) {
            nickname = nickname.charAt(0) + "*";
        }
        return nickname;
    }

    /**
     * 手机号码脱敏
     */
    public static String phoneAsterisk(String phoneNumber) {
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Numbers of seven characters or fewer come back unmasked. Otherwise the last four
        // characters are kept, plus three characters after an optional "86:" or "+86:" prefix,
        // which is dropped. So "13812345678" and "86:13812345678" both give "138****5678".
        if (phoneNumber.length() > 7) {
            String tail = phoneNumber.substring(phoneNumber.length() - 4);
            String head = "";
            if (phoneNumber.startsWith("86:")) {
                head = phoneNumber.substring(3, 6);
            } else if (phoneNumber.startsWith("+86:")) {
                head = phoneNumber.substring(4, 7);
            } else {
                head = phoneNumber.substring(0, 3);
            }
            phoneNumber = head + "****" + tail;
        }
        return phoneNumber;
    }

    /**
     * 手机号码86没有*
     */
    public static String phoneNumAsterisk(String phoneNumber) {
        if (phoneNumber == null || TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Only removes a leading "86:" or "+86:", and only when the string is longer than seven
        // characters. No digits are masked.
        if (phoneNumber.length() > 7) {
            if (phoneNumber.startsWith("86:")) {
                phoneNumber = phoneNumber.substring(3);
            } else if (phoneNumber.startsWith("+86:")) {
                phoneNumber = phoneNumber.substring(4);
            }
        }
        return phoneNumber;
    }

}
