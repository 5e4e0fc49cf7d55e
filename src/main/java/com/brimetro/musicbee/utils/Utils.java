/*
 * Collects static helpers for image and file I/O, time and number formatting, view capture, small
 * UI effects and checks on posts before they are played. Most methods are stateless, but the
 * flying-image helpers addCart and addCartBottom rely on static view references that
 * setRelativeLayout and setMiniMusicView must fill first. The playlist helpers work on
 * MediaInfoPresenter's in-memory playlist. addOneMusic edits that list on the calling thread,
 * rewrites the database table on an IO scheduler, then sends MediaService's handler a delayed play
 * message. The singleton instance holds a lazily created Gson and DAO for these calls.
 */
package com.brimetro.musicbee.utils;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotAuditType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotType;
import com.brimetro.musicbee.model.bean.Sign;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.LongImagePreviewActivity;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.MiniMusicView;
import com.brimetro.musicbee.ui.fragment.post.BaseHomePostFragment;
import com.brimetro.musicbee.utils.scanfile.INotifyScanFileListener;
import com.brimetro.musicbee.widget.AvatarImageView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * 显示Glide图片
     */
    public static final RequestOptions defaultOptions = new RequestOptions()
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic);

    /**
     * Glide options that show the default head drawable both while loading and when loading fails;
     * defaultOptions shows the generic picture instead.
     */
    public static final RequestOptions defaultHead = new RequestOptions()
            .placeholder(R.drawable.default_head)
            .error(R.drawable.default_head);


    /**
     * Held statically through setPostsActionListener; nothing here gives it a default, so readers
     * must handle null.
     */
    public static BaseHomePostFragment.PostsActionListener mPostsActionListener = null;

    /**
     * Mini player view stored by setMiniMusicView; addCartBottom takes both its context and its
     * icon's window position from it, so it must be set before that call.
     */
    public static MiniMusicView mMiniMusicView = null;

    /**
     * Scratch buffer that PathMeasure.getPosTan fills with the current point of a flight path:
     * index 0 is x and index 1 is y.
     */
    private static float mCurrentPosition[] = new float[2];

    /**
     * Container that addCart and addCartBottom add their flying image to and remove it from; its
     * window position is the origin of every path coordinate.
     */
    public static ViewGroup relativeLayout = null;

    /**
     * Blocks the calling thread for time milliseconds. An interruption is printed and swallowed,
     * and because Thread.sleep clears the interrupt flag when it throws, callers cannot see that
     * it happened.
     */
    public static void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static String twoXiaoShu(double x) {

        // new BigDecimal(double) takes the double's exact binary value, then HALF_UP rounds it to
        // two places. For example 2.5 gives "2.50" and 1.236 gives "1.24"; toString keeps trailing
        // zeros because the scale is fixed at 2.
        BigDecimal big = new BigDecimal(x);
        BigDecimal setScale =  big.setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale.toString();
    }

    public static void makeNomedia(File targetDirectory) {
        // The entry is created with mkdir, so .nomedia appears as a directory; an existing entry
        // of either kind is left alone.
        File nomedia = new File(targetDirectory, ".nomedia");
        if (!nomedia.exists()) {
            nomedia.mkdir();
        }
    }

    public static final synchronized void notifyScan(Context context, final String filePath,
                                                     final INotifyScanFileListener listener) {
        final File file = new File(filePath);
        // The application context is passed so the scanner connection holds no reference to the
        // caller's Activity. The listener may be null, in which case completion is ignored.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (listener != null) {
                            listener.scanFileSuccess(path, uri);
                        }
                    }
                });
    }

    /**
     * Absolute path of the primary external storage root; isSDCardAvailable reports whether it is
     * mounted.
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True only for MEDIA_MOUNTED, so a read-only mount, which reports MEDIA_MOUNTED_READ_ONLY,
     * gives false.
     */
    public static boolean isSDCardAvailable() {
        return Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED);
    }

    public static final String generateFileName(String fileStr) {
        // The name is the current millisecond timestamp, a dot and the extension, so "jpg" gives
        // "<millis>.jpg". Two calls within the same millisecond return the same name.
        long timestamp = System.currentTimeMillis();
        return timestamp + "." + fileStr;
    }

    public static final String generateJPGFullPath(String targetDirectory) {
        // Joins the directory and a fresh timestamp JPEG name with the platform separator; the
        // directory itself is not created here.
        return targetDirectory + File.separator + generateFileName("jpg");
    }

    public static boolean saveBitmap2Path(String filePath, Bitmap bitmap, int quality) {
        // Stays false unless compress reports success. Parent directories are created first, so a
        // path into a new subfolder works.
        boolean result = false;
        try {
            File file = new File(filePath);
            // For a bare file name getParent returns null, the File constructor then throws, and
            // the catch turns that into false.
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // try-with-resources closes the stream even when compress throws. The output is always
            // JPEG at the given quality (0 to 100), whatever the file extension.
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies in 8 KB chunks, creating or truncating targetFile. It returns false when the source
     * is missing or any read or write fails, and true after the last chunk is written.
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        if (!sourceFile.exists()) {
            return false;
        }
        try (FileInputStream fileInputStream = new FileInputStream(sourceFile);
             FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
            byte[] bytes = new byte[8192];
            int len = -1;
            // read returns -1 at end of file. Only len bytes are written, because the final chunk
            // is usually shorter than 8192.
            while ((len = fileInputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        return copyFile(new File(sourcePath), new File(targetPath));
    }

    /**
     * Subtracts the bytes allocated on the native heap from the Java runtime's maximum heap size;
     * the result is in bytes.
     */
    public static long getFreeMemory() {
        return Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize();
    }

    public static long getApplicationMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static float getFreeMemoryM() {
        int freeMemoryKb = (int) (getFreeMemory() >> 10);
        // The result is whole MB plus the leftover KB divided by 1000, so 1536 KB gives 1 +
        // 512/1000 = 1.512, not 1.5.
        return (freeMemoryKb >> 10) + freeMemoryKb % 1024 / 1000f;
    }

    public static float getNativeUsedMemoryM() {
        return getMemoryM(Debug.getNativeHeapAllocatedSize());
    }

    public static float getMemoryM(long memoryBytes) {
        // Uses the same KB-to-MB scheme as getFreeMemoryM: 3 MB plus 300 KB (3372 KB) gives 3 +
        // 300/1000 = 3.3.
        long memoryKB = memoryBytes >> 10;
        return (int) (memoryKB >> 10) + memoryKB % 1024 / 1000f;
    }

    public static boolean isUIThread(Context context) {
        // True when the calling thread is the thread of the context's main looper.
        return Thread.currentThread() == context.getMainLooper().getThread();
    }

    public static void printMemoryInfo() {
    }

    /**
     * Throws IllegalThreadStateException when called on the main thread and returns normally on
     * any other thread.
     */
    public static void throwIfNonUiThread(Context context) {
        if (isUIThread(context)) {
            throw (new IllegalThreadStateException("Called from wrong thread!"));
        }
    }


    /**
     * Debug dump that prints the first pixleCount pixels of both bitmaps to standard output as hex
     * ARGB, one pair at a time. Nothing is printed unless both bitmaps are non-null and share
     * config, width and height.
     */
    public static void printBitmapPixles(Bitmap arg1, Bitmap arg2, int pixleCount) {
        try {
            if (null != arg1 && null != arg2 && arg1.getConfig() == arg2.getConfig()
                    && arg1.getWidth() == arg2.getWidth() && arg1.getHeight() == arg2.getHeight()) {
                int[] arg1Pixels = new int[arg1.getWidth() * arg1.getHeight()];
                arg1.getPixels(arg1Pixels, 0, arg1.getWidth(), 0, 0, arg1.getWidth(), arg1.getHeight());

                int[] arg2Pixels = new int[arg2.getWidth() * arg2.getHeight()];
                arg2.getPixels(arg2Pixels, 0, arg2.getWidth(), 0, 0, arg2.getWidth(), arg2.getHeight());

                // Zero means every pixel. A count larger than the pixel total runs past the array;
                // the exception is caught and printed after the pixels before it.
                if (pixleCount == 0) {
                    pixleCount = arg2Pixels.length;
                }
                for (int i = 0; i < pixleCount; i++) {
                    System.out.println("arg1 pixels:" + Integer.toHexString(arg1Pixels[i]));
                    System.out.println("arg2 pixels:" + Integer.toHexString(arg2Pixels[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins all lines with the line breaks removed, so "a\nb" becomes "ab". Any read failure
     * returns null, and the stream is left open for the caller to close.
     */
    public static String readStringFromInputStream(InputStream inputStream) {
        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        try {
            // InputStreamReader without a charset decodes with the platform default charset.
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each of these version helpers compares the running SDK level with one release code, so it is
     * true for that release and every later one.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Treats null and a size of zero alike as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }


    /**
     * Scales only the alpha channel: alpha 255 with factor 0.5 gives Math.round(127.5) = 128,
     * while red, green and blue pass through unchanged.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Counts whole days from dtDate1 until now, truncated toward zero. A time 36 hours ago gives
     * 1, a future date gives a negative count, and null gives 0.
     */
    public static long diffrentDay(Date dtDate1) {
        long nTime1 = 0;
        if (dtDate1 == null) {
            return nTime1;
        }

        Calendar time1 = Calendar.getInstance();
        time1.setTime(dtDate1);
        Calendar time2 = Calendar.getInstance();

        nTime1 = time2.getTimeInMillis();
        long nTime2 = time1.getTimeInMillis();

        return (nTime1 - nTime2) / (1000 * 60 * 60 * 24);
    }


    /**
     * Scales the image so that its sides lie between 500 and 1500 px and saves it back as JPEG.
     *
     * @param sourcePath image path, overwritten with the result
     * @return whether saving succeeded
     */
    public static boolean compressBitmapAndSave(String sourcePath) {
        // Worked example for a 4000x3000 photo. The bounds pass reads the size without pixels, and
        // sample = max(4000/1500, 3000/1500) = 2.67; adding 0.2 and truncating gives inSampleSize
        // 2, so decoding yields about 2000x1500.
        try {
            int MAX_SIZE = 1500;
            int MIN_SIZE = 500;
            FileInputStream fis = new FileInputStream(sourcePath);
            FileDescriptor fd = fis.getFD();
            Bitmap bmp = null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this decode fills only outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeFileDescriptor(fd, null, opts);
            PixbeIOUtils.closeSilently(fis);
            float bw = opts.outWidth;
            float bh = opts.outHeight;
            float sample = Math.max(bw / MAX_SIZE, bh / MAX_SIZE);
            // Adding 0.2 before truncating rounds a ratio with a fraction of 0.8 or more up to the
            // next integer: 2.85 becomes 3, while 2.7 stays 2.
            opts.inSampleSize = (int) (sample + 0.2f);
            opts.inJustDecodeBounds = false;
            // The second decode reads by path, not through the descriptor, now with
            // inJustDecodeBounds cleared.
            bmp = BitmapFactory.decodeFile(sourcePath, opts);
            PixbeIOUtils.closeSilently(fis);
            if (bmp == null) {
                return false;
            }
            float targetX = bmp.getWidth();
            float targetY = bmp.getHeight();
            // Continuing the example, 2000x1500 exceeds 1500 and the width is longer, so the
            // height becomes 1500*1500/2000 = 1125 and the width 1500.
            if (Math.max(targetX, targetY) > MAX_SIZE) {
                if (targetX >= targetY) {
                    targetY = targetY * MAX_SIZE / targetX;
                    targetX = MAX_SIZE;
                } else {
                    targetX = targetX * MAX_SIZE / targetY;
                    targetY = MAX_SIZE;
                }
            }

            // A shorter side under 500 is raised to 500 and the other side is scaled by the same
            // ratio; the example's 1125 passes untouched.
            if (Math.min(targetX, targetY) < MIN_SIZE){
                if (targetX <= targetY) {
                    targetY = targetY * MIN_SIZE / targetX;
                    targetX = MIN_SIZE;
                } else {
                    targetX = targetX * MIN_SIZE / targetY;
                    targetY = MIN_SIZE;
                }
            }
            bmp = BitmapUtils.resizeBitmap(bmp, (int) targetX, (int) targetY, BitmapUtils.ResizeMode.NONE);
            // The result overwrites the source path at JPEG quality 50. If that save fails the
            // source file is deleted, so a false return can mean the original is gone.
            boolean saveResult = saveBitmap2Path(sourcePath, bmp, 50);
            if (!saveResult) {
                File file = new File(sourcePath);
                if (file.exists()){
                    file.delete();
                }
            }
            return saveResult;
        } catch (OutOfMemoryError e) {
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Measures the view with UNSPECIFIED specs, which gives its natural size even when it has no
     * parent. It returns {width, height} and leaves the new measured size on the view.
     */
    public static int[] unDisPlayViewSize(View view) {
        int width = 0;
        int height = 0;
        int[] result = new int[2];
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
        result[0] = width;
        result[1] = height;
        return result;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; null input and unparsable text both
     * give null. A new formatter is made per call because SimpleDateFormat keeps mutable parse
     * state.
     */
    public static Date getDateByString(String dateString) {
        if (null == dateString) {
            return null;
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获得更短的时间
     */
    public static String getShortTime(long time) {
        // The time is first formatted to seconds and parsed back, so milliseconds are dropped
        // before the difference is taken. null is returned if that round trip fails.
        String result = "";
        String timeString = timestampToStr(time);
        Date date = Utils.getDateByString(timeString);
        if (null == date) {
            return null;
        }
        long nowTime = Calendar.getInstance().getTimeInMillis() - date.getTime();
        nowTime /= 1000;
        long threeBase = 60 * 60 * 24 * 365;// >365自动认为大于一年
        long twoBase = 60 * 60 * 24;// >3600*24;一天以上
        long oneBase = 60 * 60; // 一小时以上
        long baseTime = 60; // 一分钟以上

        // All thresholds are strict and each branch truncates. 90 s gives 1 minute and 3,700 s
        // gives 1 hour. Exactly 60 s falls to the seconds branch and reads 60 seconds, while 0 or
        // 1 s, or a time in the future, reads as 1 second.
        if (nowTime > threeBase) {
            result = (int) ((nowTime) / threeBase) + "年前";

        } else if (nowTime > twoBase) {
            result = (int) ((nowTime) / twoBase) + "天前";

        } else if (nowTime > oneBase) {
            result = (int) ((nowTime) / (oneBase)) + "小时前";

        } else if (nowTime > baseTime) {
            result = (int) ((nowTime) / (baseTime)) + "分前";

        } else if (nowTime > 1) {
            result = nowTime + "秒前";
        } else {
            result = "1秒前";
        }
        return result;
    }

    /**
     * Formats a millisecond epoch time as "yyyy-MM-dd HH:mm:ss" in the default time zone.
     * getShortTime and isNowTimeInTwoTime parse this exact layout back.
     */
    public static String timestampToStr(long time) {
        Timestamp ts = new Timestamp(time);
        String tsStr = "";
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tsStr = dateFormat.format(ts);
        return tsStr;
    }

    public static String getNowYear() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINESE);
        cal.setTime(new Date());
        // The year in the default time zone, as a decimal string.
        return cal.get(Calendar.YEAR) + "";
    }

    public static String getNowMonth() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINESE);
        cal.setTime(new Date());
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12, with no zero padding.
        return (cal.get(Calendar.MONTH) + 1) + "";
    }

    public static String getNowDay() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINESE);
        cal.setTime(new Date());
        // Day of the month, 1 to 31, with no zero padding.
        return cal.get(Calendar.DATE) + "";
    }

    public static String timestampToStrEn(long time) {
        Timestamp ts = new Timestamp(time);
        String tsStr = "";
        // Year, month, day, hour and minute with Chinese unit characters, formatted in the default
        // time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        tsStr = dateFormat.format(ts);
        return tsStr;
    }

    public static String timestampToStrLine(long time) {
        Timestamp ts = new Timestamp(time);
        String tsStr = "";
        // Same layout as timestampToStr without the seconds.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tsStr = dateFormat.format(ts);
        return tsStr;
    }

    public static String toYearMothDay(long time) {
        Timestamp ts = new Timestamp(time);
        String tsStr = "";
        // Date only, "yyyy-MM-dd", in the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tsStr = dateFormat.format(ts);
        return tsStr;
    }

    /**
     * 获取当前日期
     */
    public static String getStringToday() {
        // Today in the default time zone as "yyyy-MM-dd", the form that isTime appends midnight
        // to.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(currentTime);
    }

    /**
     * 判断 time1 是否为今天的前“n”天 (时分秒全部置为0，只比较日期。）
     *
     * @param time1 yyyy-MM-dd
     * @return 返回值为：0代表相同日期  返回值为：1代表前一天  返回值为：2代表前N天
     */
    public static int isTime(String time1) {
        // Both dates are pinned to midnight, so only the calendar day counts, and 86,400,000 is
        // one day in milliseconds. A date after today and an unparsable string both fall through
        // to 0, so 0 alone does not prove the same day.
        try {
            // 如果想比较日期则写成"yyyy-MM-dd"就可以了
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time_1 = sdf.parse(time1 + " " + "00:00:00").getTime();
            long time_2 = sdf.parse(getStringToday() + " " + "00:00:00").getTime();
            if (time_2 - time_1 == 86400000) {
                return 1;
            } else if (time_2 - time_1 == 0) {
                return 0;
            } else if (time_2 - time_1 > 86400000) {
                return 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Formats a count of seconds as mm:ss below one hour and as hh:mm:ss from 3600 up, padding
     * each field to two digits. For example 9 gives "00:09", 75 gives "01:15" and 3725 gives
     * "01:02:05".
     */
    public static String getTime(int time1) {
        if (time1 < 10) {
            return "00:0" + time1;
        } else if (time1 < 60) {
            return "00:" + time1;
        } else if (time1 < 3600) {
            int minute = time1 / 60;
            int second = time1 - minute * 60;

            if (minute < 10) {
                if (second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else {
            // Hours are not capped, so 36000 s gives "10:00:00" and 360000 s gives "100:00:00".
            int hour = time1 / 3600;
            int minute = (time1 - hour * 3600) / 60;
            int second = (time1 - hour * 3600) - minute * 60;
            if (hour < 10) {
                if (minute < 10) {
                    if (second < 10) {
                        return "0" + hour + ":0" + minute + ":0" + second;
                    } else {
                        return "0" + hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return "0" + hour + ":" + minute + ":0" + second;
                    } else {
                        return "0" + hour + ":" + minute + ":" + second;
                    }
                }

            } else {
                if (minute < 10) {
                    if (second < 10) {
                        return hour + ":0" + minute + ":0" + second;
                    } else {
                        return hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return hour + ":" + minute + ":0" + second;
                    } else {
                        return hour + ":" + minute + ":" + second;
                    }
                }
            }

        }

    }

    public static String timeToEnglishTime(String time) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Accepts "yyyy-MM-dd HH:mm:ss" with either a space or a T separator. Both parsing and
            // output use the default time zone, and GMT is a quoted literal, so it is printed
            // whatever the zone. null or unparsable input returns "".
            Date date = inputFormat.parse(time.replace("T", " "));
            SimpleDateFormat outputFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss 'GMT' yyyy", Locale.ENGLISH);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String timeToChinaTime(String time) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // The input is read as GMT and printed in GMT+8 with Chinese year, month and day
            // markers, so 16:00:00 GMT becomes 00:00:00 of the next day. null or bad input returns
            // "".
            Date date = inputFormat.parse(time.replace("T", " "));
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
            outputFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Captures the whole scrollable content, not only the visible part, by sizing the bitmap to
     * the summed heights of the children. Each child is given a white background first and keeps
     * it after the call. RGB_565 has no alpha channel.
     */
    public static Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Captures a view through its drawing cache, then falls back to measure and layout, and last
     * to a direct draw; null comes back only for a null view. The view's original cache flags are
     * saved here and restored at the end.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        // Enabling the cache and clearing willNotCacheDrawing let getDrawingCache build a bitmap
        // for this call.
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = null;
        if (cacheBmp == null || cacheBmp.isRecycled()) {
            // A missing or recycled cache is retried after measuring with UNSPECIFIED and laying
            // the view out at 0,0 at its natural size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            cacheBmp = view.getDrawingCache();
            if (cacheBmp == null || cacheBmp.isRecycled()) {
                viewBmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                        Bitmap.Config.RGB_565);
                final Canvas canvas = new Canvas(viewBmp);
                view.draw(canvas);
            } else {
                viewBmp = Bitmap.createBitmap(cacheBmp);
            }
        } else {
            viewBmp = Bitmap.createBitmap(cacheBmp);
        }

        // Restoring both saved flags leaves the view with the caller's cache settings.
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return viewBmp;
    }

    public static void setPostsActionListener(BaseHomePostFragment.PostsActionListener pListener) {
        mPostsActionListener = pListener;
    }

    public static void setMiniMusicView(MiniMusicView miniMusicView) {
        mMiniMusicView = miniMusicView;
    }

    /**
     * Must be called before addCart or addCartBottom, which add their flying copies to this group.
     */
    public static void setRelativeLayout(ViewGroup viewGroup) {
        relativeLayout = viewGroup;
    }


    /**
     * Flies a 22 dp copy of the goods image from the centre of start to the top-left of end over
     * 600 ms, then removes it. goods is any model Glide accepts, and nothing happens when start or
     * end is null. All work runs in Glide's ready callback, so a failed load skips the animation.
     */
    public static void addCart(final Object goods, final ImageView start, final ImageView end) {
        if (start == null || end == null) {
            return;
        }
        final AvatarImageView goodsIv = new AvatarImageView(start.getContext());

        Glide.with(start.getContext())
                .asBitmap()
                .load(goods)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        goodsIv.setImageBitmap(resource);

                        // The layout params carry no rules, so in a RelativeLayout the copy sits
                        // at the container's top-left, and the path points below act as
                        // translations from there.
                        RelativeLayout.LayoutParams goodsIvParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(22), SizeUtils.dp2px(22));
                        relativeLayout.addView(goodsIv, goodsIvParams);

                        int[] rootLocation = new int[2];
                        relativeLayout.getLocationInWindow(rootLocation);

                        int[] startLoc = new int[2];
                        start.getLocationInWindow(startLoc);
                        int[] endLoc = new int[2];
                        end.getLocationInWindow(endLoc);

                        // 起点为起始控件的中心
                        float taXDelta = startLoc[0] - rootLocation[0] + start.getWidth() / 2;
                        // Worked example: start at window (100, 400), sized 40x40, inside a
                        // container at (0, 50) gives (120, 370). getWidth()/2 is integer division,
                        // so a width of 41 also adds 20.
                        float taYDelta = startLoc[1] - rootLocation[1] + start.getHeight() / 2;

                        // Both end coordinates are made relative to the container.
                        float toYDelta = endLoc[1] - rootLocation[1];

                        // The end is end's top-left corner, not its centre: end at window (300,
                        // 800) gives (300, 750).
                        float toXDelta = endLoc[0] - rootLocation[0];

                        Path path = new Path();
                        path.moveTo(taXDelta, taYDelta);
                        // The curve's control point is at half the start x and at the start y, so
                        // the copy first swings toward the container's left edge; in the example
                        // the control point is (60, 370).
                        path.quadTo(taXDelta / 2, taYDelta, toXDelta, toYDelta);

                        // Each flight keeps its own PathMeasure. mCurrentPosition is static, but it
                        // is filled and read within a single update.
                        final PathMeasure pathMeasure = new PathMeasure(path, false);
                        // Animates the distance along the path from 0 to its full length with a
                        // linear interpolator, so the copy moves at constant speed along the
                        // curve.
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
                        valueAnimator.setDuration(600);

                        valueAnimator.setInterpolator(new LinearInterpolator());
                        valueAnimator.start();

                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (Float) animation.getAnimatedValue();
                                // 获取当前点坐标封装到mCurrentPosition
                                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                                pathMeasure.getPosTan(value, mCurrentPosition, null);
                                goodsIv.setTranslationX(mCurrentPosition[0]);
                                goodsIv.setTranslationY(mCurrentPosition[1]);
                            }
                        });
                        valueAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Removal on end and on cancel keeps the temporary copy from
                                // staying in the container.
                                relativeLayout.removeView(goodsIv);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                relativeLayout.removeView(goodsIv);

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }
                });
    }

    /**
     * Same flight as addCart, but it ends at the top-left of the mini player's icon. It returns
     * early only when relativeLayout is null, so mMiniMusicView must already be set; its context
     * also drives the Glide load.
     */
    public static void addCartBottom(final Object goods, final ImageView start) {
        if (relativeLayout == null){
            return;
        }
        final AvatarImageView goodsIv = new AvatarImageView(mMiniMusicView.getContext());

        Glide.with(mMiniMusicView.getContext())
                .asBitmap()
                .load(goods)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        goodsIv.setImageBitmap(resource);

                        RelativeLayout.LayoutParams goodsIvParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(22), SizeUtils.dp2px(22));
                        relativeLayout.addView(goodsIv, goodsIvParams);

                        int[] rootLocation = new int[2];
                        relativeLayout.getLocationInWindow(rootLocation);

                        int[] startLoc = new int[2];
                        start.getLocationInWindow(startLoc);
                        int[] endLoc = new int[2];
                        mMiniMusicView.getIconView().getLocationInWindow(endLoc);

                        // The start point is the centre of start.
                        float taXDelta = startLoc[0] - rootLocation[0] + start.getWidth() / 2;
                        float taYDelta = startLoc[1] - rootLocation[1] + start.getHeight() / 2;

                        float toYDelta = endLoc[1] - rootLocation[1];

                        float toXDelta = endLoc[0] - rootLocation[0];

                        Path path = new Path();
                        path.moveTo(taXDelta, taYDelta);
                        path.quadTo(taXDelta / 2, taYDelta, toXDelta, toYDelta);

                        final PathMeasure pathMeasure = new PathMeasure(path, false);
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
                        valueAnimator.setDuration(600);

                        valueAnimator.setInterpolator(new LinearInterpolator());
                        valueAnimator.start();

                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (Float) animation.getAnimatedValue();
                                // 获取当前点坐标封装到mCurrentPosition
                                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                                pathMeasure.getPosTan(value, mCurrentPosition, null);
                                goodsIv.setTranslationX(mCurrentPosition[0]);
                                goodsIv.setTranslationY(mCurrentPosition[1]);
                            }
                        });
                        valueAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                relativeLayout.removeView(goodsIv);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }
                });
    }


    /**
     * Action bar height in pixels, taken from the theme's actionBarSize and converted with the
     * current display metrics; 0 when the theme does not resolve it.
     */
    public static int getactionBarHeight(Context context) {
        int actionBarHeight = 0;
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Gate run before playing a post: it returns 1 when the post may play, otherwise shows one
     * short toast and returns 0. The checks run in a fixed order and the first match wins, so a
     * post that is both audit-rejected and deleted shows only the audit message.
     */
    public static int isCanPlayMusic(DiscoverHotspot postInfo) {
        if (postInfo.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
            ToastUtils.showShort(R.string.works_approve_refuse_comment);
            return 0;
        }


        if (postInfo.getStatus() == DiscoverHotspotType.PUBLISHCANCLE.getType()) {
            ToastUtils.showShort(R.string.works_out_shelf);
            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.DELETE.getType()) {

            ToastUtils.showShort(R.string.works_delete);
            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.BLOCKCHAINSUCCESS.getType()) {
            if (postInfo.getPostsType() == 3) {   // 歌词
                ToastUtils.showShort(R.string.works_lyric_approveing);
            } else {
                ToastUtils.showShort(R.string.works_approveing);
            }
            return 0;
        }
        if (postInfo.getStatus() == DiscoverHotspotType.APPROVEING.getType()) {

            ToastUtils.showShort(R.string.works_block);
            return 0;
        }
        if (postInfo.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {

            ToastUtils.showShort(R.string.works_form_error);
            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.HUAWEI_ERROR.getType()) {


            ToastUtils.showShort(R.string.works_clockchain_fail);
            return 0;
        }
        if (postInfo.getStatus() == DiscoverHotspotType.PUBLISHING.getType()) {
            ToastUtils.showShort(R.string.works_no_publish);
            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.READYTOAPPROVEING.getType()) {
            if (postInfo.getPostsType() == 3) {   // 歌词
                ToastUtils.showShort(R.string.works_lyric_approveing);
            } else {
                ToastUtils.showShort(R.string.works_approveing);
            }
            return 0;
        }
        if (postInfo.getStatus() == DiscoverHotspotType.BLOCKCHAINFAIL.getType()) {

            ToastUtils.showShort(R.string.works_clockchain_fail);
            return 0;
        }
        // Checked last, so every status above takes priority over a missing audit result.
        if (postInfo.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
            if (postInfo.getPostsType() == 3) {   // 歌词
                ToastUtils.showShort(R.string.works_lyric_approveing);
            } else {
                ToastUtils.showShort(R.string.works_approveing);
            }
            return 0;
        }

        return 1;
    }

    /**
     * Picks one display name from a JSON array of Sign entries by type priority: singer, then
     * write_lyric, then write_music, then transcribe. Within one type the last entry wins, and an
     * empty name falls through to the next type. null input, an empty array or no named match
     * gives "".
     */
    public static String getPerformername(String performer) {
        if (performer == null) {
            return "";
        }
        List<Sign> sign = JSON.parseArray(performer, Sign.class);
        // Slot i holds the name for the i-th type in priority order; entries of any other type are
        // ignored.
        String[] performer_name = new String[4];
        if (sign != null && sign.size() > 0) {
            for (int i = 0; i < sign.size(); i++) {

                if (TextUtils.equals(sign.get(i).getType(), "singer")) {
                    performer_name[0] = sign.get(i).getName();

                } else if (TextUtils.equals(sign.get(i).getType(), "write_lyric")) {
                    performer_name[1] = sign.get(i).getName();
                } else if (TextUtils.equals(sign.get(i).getType(), "write_music")) {
                    performer_name[2] = sign.get(i).getName();
                } else if (TextUtils.equals(sign.get(i).getType(), "transcribe")) {
                    performer_name[3] = sign.get(i).getName();
                }
            }
        }
        if (!TextUtils.isEmpty(performer_name[0])) {
            return performer_name[0];
        }
        if (!TextUtils.isEmpty(performer_name[1])) {
            return performer_name[1];
        }
        if (!TextUtils.isEmpty(performer_name[2])) {
            return performer_name[2];
        }
        if (!TextUtils.isEmpty(performer_name[3])) {
            return performer_name[3];
        }

        return "";
    }

    /**
     * Subset of isCanPlayMusic for the pending, chain-failure and not-yet-audited states: these
     * return 0 and anything else returns 1, so offline, deleted or rejected posts pass here. With
     * istoast false the check runs silently.
     */
    public static int isShenHe(DiscoverHotspot postInfo, boolean istoast) {
        if (postInfo.getStatus() == DiscoverHotspotType.BLOCKCHAINSUCCESS.getType()) {
            if (postInfo.getPostsType() == 3) {   // 歌词
                if (istoast) {
                    ToastUtils.showShort(R.string.works_lyric_approveing);
                }
            } else {
                if (istoast) {
                    ToastUtils.showShort(R.string.works_approveing);
                }
            }
            return 0;
        }
        if (postInfo.getStatus() == DiscoverHotspotType.HUAWEI_ERROR.getType()) {

            if (istoast) {
                ToastUtils.showShort(R.string.works_clockchain_fail);
            }
            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.READYTOAPPROVEING.getType()) {
            if (postInfo.getPostsType() == 3) {   // 歌词
                if (istoast) {
                    ToastUtils.showShort(R.string.works_lyric_approveing);
                }
            } else {
                if (istoast) {
                    ToastUtils.showShort(R.string.works_approveing);
                }
            }
            return 0;
        }
        if (postInfo.getStatus() == DiscoverHotspotType.BLOCKCHAINFAIL.getType()) {

            if (istoast) {
                ToastUtils.showShort(R.string.works_clockchain_fail);
            }
            return 0;
        }

        if (postInfo.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {
            if (postInfo.getPostsType() == 3) {   // 歌词
                if (istoast) {
                    ToastUtils.showShort(R.string.works_lyric_approveing);
                }
            } else {
                if (istoast) {
                    ToastUtils.showShort(R.string.works_approveing);
                }
            }
            return 0;
        }

        return 1;
    }


    /**
     * Offline and deleted posts give 0 first, then the review states are checked silently through
     * isShenHe. A post whose author or account matches the logged-in account then plays. Other
     * users are refused only when shareNeed is set and the post is not shared.
     */
    public int isPlayWode(DiscoverHotspot postInfo, boolean istoast, boolean shareNeed) {
        if (postInfo.getStatus() == DiscoverHotspotType.PUBLISHCANCLE.getType()) {

            if (istoast) {
                ToastUtils.showShort("作品已下架");
            }

            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.DELETE.getType()) {

            if (istoast) {
                ToastUtils.showShort("作品已删除");
            }
            return 0;
        }
        if (isShenHe(postInfo, false) == 0) {

            return 0;
        }
        // With nobody logged in the comparison is against the literal nologin; the isEmpty guard
        // keeps an empty author from matching.
        if (!TextUtils.isEmpty(postInfo.getAuthor()) && postInfo.getAuthor().equals("" + (TextUtils.isEmpty(Session.tryToGetAccount()) ? "nologin" : Session.tryToGetAccount()))) {
            return 1;

        }
        if (!TextUtils.isEmpty(postInfo.getAccount()) && postInfo.getAccount().equals("" + (!TextUtils.isEmpty(Session.tryToGetAccount()) ? Session.tryToGetAccount() : "nologin"))) {

            return 1;
        }
        if (shareNeed && !postInfo.isShare()) {
            if (istoast) {
                ToastUtils.showShort("该作品被作者设为仅存证，未授权播放");
            }
            return 0;
        }
        return 1;
    }

    /**
     * Like isPlayWode, but without the review check and with the share rule always applied;
     * getCanPlayPosition calls it silently.
     */
    public static int isaddPlayMusic(DiscoverHotspot postInfo, boolean istoast) {
        if (postInfo.getStatus() == DiscoverHotspotType.PUBLISHCANCLE.getType()) {

            if (istoast) {
                ToastUtils.showShort("作品已下架");
            }

            return 0;
        }

        if (postInfo.getStatus() == DiscoverHotspotType.DELETE.getType()) {

            if (istoast) {
                ToastUtils.showShort("作品已删除");
            }
            return 0;
        }

        if (!TextUtils.isEmpty(postInfo.getAuthor()) && postInfo.getAuthor().equals("" + (TextUtils.isEmpty(Session.tryToGetAccount()) ? "nologin" : Session.tryToGetAccount()))) {
            return 1;

        }
        if (!TextUtils.isEmpty(postInfo.getAccount()) && postInfo.getAccount().equals("" + (!TextUtils.isEmpty(Session.tryToGetAccount()) ? Session.tryToGetAccount() : "nologin"))) {

            return 1;
        }

        if (!postInfo.isShare()) {
            if (istoast) {
                ToastUtils.showShort("该作品被作者设为仅存证，未授权播放");
            }

            return 0;
        }
        return 1;
    }

    /**
     * Finds the nearest playable index at or before position, after clamping position to the last
     * index; index 0 is returned without any check. With 5 posts and position 7 the scan starts at
     * 4; if 4 and 3 fail and 2 passes, it returns 2. An empty list gives 0.
     */
    public int getCanPlayPosition(List<DiscoverHotspot> discoverHotspots, int position) {
        if (position == 0) {
            return 0;
        }
        int len = discoverHotspots.size();
        int temp = position >= len ? len - 1 : position;
        for (int i = temp; i >= 0; i--) {

            if (i == 0) {
                return 0;
            }

            if (isaddPlayMusic(discoverHotspots.get(i), false) == 1) {
                return i;
            }

        }
        return 0;
    }


    /**
     * Created lazily by addOneMusic; discoverHotspotDao is created lazily by both addOneMusic and
     * clearPlayList.
     */
    private Gson gson;

    private DiscoverHotspotDao discoverHotspotDao;
    public static DiscoverHotspot discoverHotspot;

    public static void setDiscoverHotspot(DiscoverHotspot discoverHotspot1) {
        discoverHotspot = discoverHotspot1;
    }

    /**
     * Created when the class loads, so getInstance hands out this same object.
     */
    private static Utils instance = new Utils();

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Schedules the DAO's clearLists on an IO thread and returns at once, always with false.
     * MediaInfoPresenter's in-memory playlist is not touched.
     */
    public boolean clearPlayList() {
        if (discoverHotspotDao == null) {
            discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        }
        Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> discoverHotspotDao.clearLists());
        return false;
    }

    /**
     * Finds the playlist entry whose permlink equals MediaInfoPresenter's current permlink,
     * serialises it to JSON and reads it back as a new DiscoverHotspot, so edits do not reach the
     * playlist. It returns null when nothing matches. Every entry needs a non-null permlink, since
     * equals is called on it.
     */
    public static DiscoverHotspot getCurrentPost() {
        for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
            if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink())) {
                return new Gson().fromJson(JsonUtils.toJson(MediaInfoPresenter.getInstance().getPlaylist().get(i)), DiscoverHotspot.class);
            }
        }
        return null;
    }


    public static boolean isRefresh = false;

    /**
     * Same lookup as getCurrentPost, but it returns the playlist's own element, so changes to it
     * show up in the playlist.
     */
    public static DiscoverHotspotTab getCurrentPostTab() {
        for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
            if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink())) {
                return MediaInfoPresenter.getInstance().getPlaylist().get(i);
            }
        }
        return null;
    }

    /**
     * Index of the playing entry, or -1 when there is none; any exception during the scan also
     * gives -1.
     */
    public static int getCurrentPostPosition() {
        try {
            for (int i = 0; i < MediaInfoPresenter.getInstance().getPlaylist().size(); i++) {
                if (MediaInfoPresenter.getInstance().getPlaylist().get(i).getPermlink().equals(MediaInfoPresenter.getInstance().getPermlink())) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Maps the code of the source screen to an analytics label and logs it as a Player/Visit
     * event. -2, -1 and 9 share one label, and an unknown code logs an empty label.
     */
    public static void addTagEvent(int i) {
        String tag;
        switch (i) {
            case -2:
            case -1:
            case 9:
                tag = "H5、消息、推送";
                break;
            case 0:
                tag = "底部播放器";
                break;
            case 1:
                tag = "首页";
                break;
            case 2:
                tag = "搜索结果";
                break;
            case 3:
                tag = "榜单";
                break;
            case 4:
                tag = "乐库";
                break;
            case 5:
                tag = "个人主页";
                break;
            case 6:
                tag = "专区";
                break;
            case 7:
                tag = "小编推荐";
                break;
            case 8:
                tag = "播放历史";
                break;
            case 10:
                tag = "S专区";
                break;
            case 11:
                tag = "歌单";
                break;
            case 12:
                tag = "市集(买歌)";
                break;
            case 13:
                tag = "购物车";
                break;
            default:
                tag = "";
                break;
        }
        AnalyticsUtils.getInstance().logEvent("Player", "Visit", tag);

    }


    /**
     * Default form: a post that is already playing is left alone.
     */
    public void addOneMusic(DiscoverHotspot postInfo) {
        addOneMusic(postInfo, true);
    }

    /**
     * Adds or selects a post in the play queue and asks MediaService to play it. In-memory changes
     * happen on the calling thread and database writes on an IO thread; the play message goes out
     * on the main thread one second later through sendMessageTarget.
     */
    public void addOneMusic(DiscoverHotspot postInfo, boolean flag) {


        // With flag set, asking again for the post that is already playing does nothing.
        if (flag && MediaInfoPresenter.getInstance().getIsPlaying() && TextUtils.equals(MediaInfoPresenter.getInstance().getPermlink(), postInfo.getPermlink())) {
            return;
        }

        if (discoverHotspotDao == null) {
            discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();
        }

        if (gson == null) {
            gson = new Gson();
        }

        // A play_music_list value of 18, 19 or 20 resets that preference to 0 and empties the
        // in-memory queue before this post is handled.
        if (SPUtils.getInstance().getInt("play_music_list", 0) == 18 ||
                SPUtils.getInstance().getInt("play_music_list", 0) == 19 ||
                SPUtils.getInstance().getInt("play_music_list", 0) == 20) {
            SPUtils.getInstance().put("play_music_list", 0);
            MediaInfoPresenter.getInstance().getPlaylist().clear();
        }
        final List<DiscoverHotspotTab> discoverHotspots = MediaInfoPresenter.getInstance().getPlaylist();
        final int[] n = {-1};
        if (MediaInfoPresenter.getInstance().getPlaylist().size() > 0) {
            // The loop has no break, so when the permlink appears more than once the last index is
            // kept. The one-element array lets the lambdas below read the result.
            for (int i = 0; i < discoverHotspots.size(); i++) {
                if (discoverHotspots.get(i).getPermlink().equals(postInfo.getPermlink())) {
                    n[0] = i;
                }
            }

        }
        if (n[0] != -1) {
            // Without MediaService's handler this branch changes neither the queue nor the
            // database.
            if (MediaService.mHandler == null) {
                return;
            }
            if (flag) {
                sendMessageTarget(postInfo, n[0]);
            } else {
                // With flag false the existing entry only takes the new inspiration text. The
                // whole queue is then rewritten to the database before the play message is sent.
                DiscoverHotspotTab discoverHotspotTab = discoverHotspots.get(n[0]);
                discoverHotspotTab.setInspiration(postInfo.getInspiration());
                discoverHotspots.set(n[0], discoverHotspotTab);
                Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
                    discoverHotspotDao.clearLists();
                    discoverHotspotDao.insertAll(discoverHotspots);
                    sendMessageTarget(postInfo, n[0]);

                });

            }

        } else {

            // A new post goes right after the playing one: current index 3 puts it at 4, and with
            // nothing playing -1 becomes 0, the front.
            n[0] = getCurrentPostPosition();
            n[0]++;
            final int finalN = n[0];
            // The DiscoverHotspot becomes a DiscoverHotspotTab through a JSON round trip, is
            // marked as playing and is inserted into the same list object that discoverHotspots
            // refers to.
            DiscoverHotspotTab discoverHotspotTab = gson.fromJson(JsonUtils.toJson(postInfo), DiscoverHotspotTab.class);
            final List<DiscoverHotspotTab> postInfoList = MediaInfoPresenter.getInstance().getPlaylist();
            discoverHotspotTab.setIsplaying(true);
            postInfoList.add(n[0], discoverHotspotTab);


            // The insert is scheduled from inside the clear, so it starts only after clearLists
            // has run. The handler is checked after the insert, so the database is updated even
            // when no message is sent.
            Observable.just(1).observeOn(Schedulers.io()).subscribe(integer -> {
                discoverHotspotDao.clearLists();
                Observable.just(1).observeOn(Schedulers.io()).subscribe(integer1 -> {
                    discoverHotspotDao.insertAll(postInfoList);

                    if (MediaService.mHandler == null) {
                        return;
                    }

                    sendMessageTarget(postInfo, finalN);
                });
            });

        }

    }

    /**
     * After 1000 ms on the main looper, posts a message with what set to ADDSONGTOPLAYLISTANDPLAY
     * that carries author, permlink and the queue position. MediaService.mHandler is read when the
     * delay ends, not when this is called.
     */
    private void sendMessageTarget(DiscoverHotspot postInfo, int index) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Message message = MediaService.mHandler.obtainMessage();
            message.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
            Bundle data = new Bundle();
            data.putString("author", postInfo.getAuthor());
            data.putString("permlink", postInfo.getPermlink());
            data.putInt("position", index);
            message.setData(data);
            message.sendToTarget();
        }, 1000);
    }


    /**
     * Marks the playing queue entry with setTransmit(true); nothing happens when the queue is
     * empty or no entry matches the current permlink.
     */
    public static void updateData() {
        if (MediaInfoPresenter.getInstance().getPlaylist().size() > 0 && Utils.getCurrentPostPosition() != -1 && MediaInfoPresenter.getInstance().getPlaylist().get(Utils.getCurrentPostPosition()) != null) {
            MediaInfoPresenter.getInstance().getPlaylist().get(Utils.getCurrentPostPosition()).setTransmit(true);
        }
    }


    /**
     * 设置指定位置字体颜色
     * String str = "abcdefgh";
     * SpannableStringBuilder builder = setColorForPosition(str, Color.RED, 2, 3)
     *
     * @param response         文本
     * @param color            --ForegroundColorSpan
     * @param startFontStart   起始位置
     * @param startFontEnd     结束位置
     */
    public static SpannableStringBuilder setColorForPosition(String response
            , @ColorInt int color, int startFontStart, int startFontEnd) {
        // The span runs from startFontStart inclusive to startFontEnd exclusive, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the colour. In the
        // example, "abcdefgh" with 2 and 3 colours only "c".
        SpannableStringBuilder builder = new SpannableStringBuilder(response);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(color);
        builder.setSpan(blueSpan, startFontStart, startFontEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;

    }

    /**
     * 功能:邮箱正则表达式校验
     *
     * @param seq 邮箱
     * @return boolean
     */
    public static boolean isEmail(String seq) {
        // Empty or null input is false without using the pattern; otherwise the whole string must
        // match Constant.REGEX_EMAIL, which is compiled again on every call.
        if (TextUtils.isEmpty(seq)) {
            return false;
        } else {
            Pattern p = Pattern.compile(Constant.REGEX_EMAIL);
            Matcher m = p.matcher(seq);
            return m.matches();
        }
    }

    /**
     * Replaces the primary clip with content as plain text under a null label.
     */
    public static void copy(Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
    }


    /**
     * True when the current time, on a weekday, lies strictly between two "HH:mm:ss" times. The
     * current time is the part after the space in timestampToStr's output. Weekends and unparsable
     * input give false.
     */
    public static boolean isNowTimeInTwoTime(String startTime, String endTime) {
        if (isWeekend()){
            return false;
        }
        boolean isMatch;
        SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm:ss");
        String currentParseTime = timestampToStr(System.currentTimeMillis()).split(" ")[1];
        String beginParseTime = startTime;
        String endParseTime = endTime;
        try {
            Date currentTime = dfTime.parse(currentParseTime);
            Date startTime1 = dfTime.parse(beginParseTime);
            Date endTime1 = dfTime.parse(endParseTime);
            // 保证startTime1为较早的时间
            if (!startTime1.before(endTime1)) {
                Date temp = startTime1;
                startTime1 = endTime1;
                endTime1 = temp;
            }

            // Both bounds are exclusive: with "09:00:00" and "18:00:00", 12:30:00 matches but
            // 09:00:00 does not. Because the two times are put in order first, 22:00:00 and
            // 06:00:00 mean 06:00:00 to 22:00:00, not a span across midnight.
            if (currentTime.after(startTime1) && currentTime.before(endTime1)) {
                isMatch = true;
            } else {
                isMatch = false;
            }
            return isMatch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Uses the default calendar and prints the current time to standard output on every call.
     */
    public static boolean isWeekend() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        //获取当前时间
        System.out.println("现在时间是 " + sdf.format(cal.getTime().getTime()));
        // 判断是否为周六或周日（日历中的周日是1，周六是7）
        if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(Calendar.DAY_OF_WEEK) == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets a count badge: values above 99 show as 99+, so "120" displays 99+. Zero, negatives and
     * text that is not an integer hide the view.
     */
    public static void setRedMsgNum(String numStr, TextView redMsgTv) {
        try {
            int finalNum = Integer.parseInt(numStr);
            if (finalNum > 99) {
                numStr = "99+";
            }
            if (finalNum <= 0) {
                redMsgTv.setVisibility(View.GONE);
            } else {
                redMsgTv.setText(numStr);
                redMsgTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            redMsgTv.setVisibility(View.GONE);
        }
    }


    /**
     * Numbers below 10000 are returned as given; larger ones are divided by 10000 through
     * MathUtils and get a w suffix. null and "" give "0", and other input must be numeric text,
     * since the comparison and division work on strings.
     */
    public static String transformNumber(String number) {
        if (number == null || TextUtils.isEmpty(number)) {
            return "0";
        }
        String result;
        if (MathUtils.compareTo(number, "10000") < 0) {
            result = number;
        } else {
            result = MathUtils.divide(number, "10000") + "w";
        }
        return result;
    }


    /**
     * Animates target's integer text from its current value to src over duration ms and returns
     * true once started. It returns false for a null argument, identical text, equal values, or
     * text that does not parse as an int. An empty current text counts as 0, as does an empty src.
     */
    public static boolean autoIncrement(final TextView target, final String src, final long duration) {
        if (null == target || null == src) {
            return false;
        }

        try {
            final String old = target.getText().toString();
            if (old.equals(src)) {
                return false;
            }
            final int start = !(("".equals(old)) || (TextUtils.isEmpty(old))) ? Integer.valueOf(old) : 0;
            final int end = TextUtils.isEmpty(src) ? 0 : Integer.valueOf(src);

            if (start == end) {
                return false;
            }

            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private IntEvaluator evalutor = new IntEvaluator();
                private DecimalFormat decimalFormat = new DecimalFormat("#");

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // The value is recomputed from the animated fraction, and DecimalFormat "#"
                    // prints it without grouping or decimals, for example 1234.
                    Integer evaluate = evalutor.evaluate(fraction, start, end);
                    target.setText(decimalFormat.format(evaluate));
                }
            });
            valueAnimator.setDuration(duration);
            valueAnimator.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    public static void showDialogForType(Context context, int position) {
        // Opens LongImagePreviewActivity with position passed as the from extra.
        Intent intent = new Intent(context, LongImagePreviewActivity.class);
        intent.putExtra("from", position);
        context.startActivity(intent);
    }

    public static List<String> jsonToListString(String response) {
        try {
            // Returns the raw List from the project's JsonUtils without checking element types, so
            // entries need not be strings; any parsing exception gives a new empty list.
            return com.brimetro.musicbee.utils.me.JsonUtils.parseObject(response, List.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * True when the query parameter key equals value. TextUtils.equals counts two nulls as equal,
     * so a missing parameter matches a null value. A parse failure gives false.
     */
    public static boolean isWebMusicUrl(String url, String key, String value) {
        try {
            Uri uri = Uri.parse(url);
            if (TextUtils.equals(uri.getQueryParameter(key), value)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 在url中添加参数,确保url不携带参数也可以正常工作
     */
    public static String addUrlParameter(String url, String key, String value) {
        // Uri.Builder adds "?" when the URL has no query and "&" when it has one, and encodes key
        // and value. A key already present is kept and a second copy appended. The fallback joins
        // the raw strings with "&".
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(key, value);
            return builder.toString();
        } catch (Exception e) {
            return url + "&" + key + "=" + value;
        }
    }

    /**
     * Above the threshold i the number is shown in units of 10000 with one decimal, so "25000"
     * with i 10000 gives "2.5". At or below i the input is returned unchanged, and empty input
     * gives "". Non-empty input must parse as a double.
     */
    public static String formatNumDecimals(String num, int i) {
        if (!TextUtils.isEmpty(num)) {
            double amount = Double.parseDouble(num);
            if (amount > i) {
                DecimalFormat myformat = new DecimalFormat("0.0");
                double amount_W = amount / 10000;
                return myformat.format(amount_W);
            } else {
                return num;
            }
        }
        return "";
    }

    /**
     * Vibrates for 500 ms through the app-wide context; the app needs the VIBRATE permission.
     */
    public static void startVibrate() {
        // 获取系统服务（VIBRATOR_SERVICE）返回一个 Vibrator 对象
        Vibrator vibrator = (Vibrator) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        // 震动500毫秒
        vibrator.vibrate(500);
    }


    /**
     * yu is a size limit in KB, measured with integer division. The first pass at quality 100 is
     * only measured. Later passes use 90, 80 and so on until the JPEG is at most yu KB or quality 0
     * has been used. The file goes to the app cache dir under a millisecond-timestamp name.
     */
    public static String compressImage(Bitmap image, int yu) {

        // Worked example of the limit: with yu 200, output up to 205,823 bytes passes, because
        // 205,823 / 1024 is 200 in integer division. The method returns "" when the file cannot be
        // written.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        while (baos.toByteArray().length / 1024 > yu && options >= 0) {  //循环判断压缩后图片是否大于yu kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
            options = options - 10;//图片质量每次减少10
        }
        String targetPath = com.blankj.utilcode.util.Utils.getApp().getCacheDir().getAbsolutePath();
        String imageName = System.currentTimeMillis() + ".jpg";
        boolean isFile = getFile(baos.toByteArray(), targetPath, imageName);
        String filePath = "";
        if (isFile) {
            filePath = targetPath + "/" + imageName;
        }
        return filePath;
    }

    /**
     * Writes bfile to filePath/fileName, replacing any file of that name, and returns true once it
     * is written and flushed; any exception gives false. Each stream is closed in its own try in
     * finally, so a failure closing one does not skip the other.
     */
    public static boolean getFile(byte[] bfile, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;

        try {
            File dir = new File(filePath);
            if (!dir.exists() && dir.isDirectory()) {//判断文件目录是否存在
                dir.mkdirs();
            }
            file = new File(filePath, fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
            bos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return true;
    }


    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap, which keeps
     * transparency, unlike the RGB_565 captures above. The view must already have a non-zero width
     * and height.
     */
    public static Bitmap convertViewToBitmap(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        view.draw(new Canvas(bitmap));

        return bitmap;

    }

    /**
     * Strings longer than 12 characters keep their first six and last six characters, with
     * asterisks between: 16 characters give 12 kept and 4 asterisks. Strings of 12 or fewer come
     * back as they are, and null input throws.
     */
    public static String hideBankCard(String cardID) {
        int length = cardID.length();
        if (length > 12) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cardID.length(); i++) {
                if (i < 6 || i >= length - 6)
                    sb.append(cardID.charAt(i));
                else sb.append("*");
            }
            cardID = sb.toString();
        }
        return cardID;
    }


    /**
     * Uses integer division by 10000: 25000 gives "2w+" and 9999 gives "9999". Negative values
     * never reach the w form.
     */
    public static String numToString(int fileds) {
        int tmp = fileds / 10000;
        if (tmp > 0) {
            return tmp + "w+";
        }
        return fileds + "";
    }

    /**
     * Above 10000, price is divided by 10000, formatted by FormatUtils with rounding down, and
     * unitTv is shown. Up to exactly 10000 the raw price is returned and unitTv is hidden. Text
     * that does not parse returns price unchanged and leaves unitTv as it was.
     */
    public static String priceToWan(String price, View unitTv) {
        try {
            double priceD = Double.parseDouble(price) / 10000;
            if (priceD > 1) {
                unitTv.setVisibility(View.VISIBLE);
                return FormatUtils.formatMoney(priceD, RoundingMode.DOWN);
            } else {
                unitTv.setVisibility(View.GONE);
                return price;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Reads the file into an array sized by available() and Base64-encodes it through EncodeUtils;
     * after a read failure data stays null when it reaches the encoder.
     */
    private String filePath2Base64String(String imagePath) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imagePath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EncodeUtils.base64Encode2String(data);
    }

    /**
     * 判断图片像素是否大于要求
     *
     * @param picPath  图片路径
     * @param heightPx 高
     * @param weightPx 宽
     * @return true为像素总数大于 heightPx * weightPx
     */
    public static boolean judgePicPx(String picPath, int heightPx, int weightPx) {
        // Decodes bounds only, so no pixel memory is used. The comparison is strict, so an image
        // of exactly heightPx*weightPx pixels gives false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        return options.outHeight * options.outWidth > heightPx * weightPx;
    }

}
