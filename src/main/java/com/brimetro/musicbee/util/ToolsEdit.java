/*
 * Draws text watermarks onto bitmaps and handles the file work around them: choosing an app
 * storage directory, saving a bitmap as JPEG and loading one back from a path. addWaterMark stacks
 * a list of lines, with optional icons, along the bottom-left of a photo. It relies on copy to
 * turn an immutable photo into a mutable one through a memory-mapped temp file in the getSaveDir
 * directory. drawFileBitmap and drawText2Bitmap each draw one line on a mutable copy of a given
 * bitmap or a decoded resource. getSaveDir builds on getRootFilePath, which falls back to the
 * cache directory when external storage is not mounted, and the last two helpers read the package
 * name and version name.
 */
package com.brimetro.musicbee.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class ToolsEdit {

    /**
     * @param textList 多个文本参数用List<String> text）传进来,使用：.add("text")
     * @param iconIdList  使用：.add( R.mipmap.icon1)
     * @param isShowIcon    是否在文字前绘制图标
     * @return 添加水印后的图片
     */
    public static Bitmap addWaterMark(Context context, Bitmap photo, List<String> textList, List<Integer> iconIdList, boolean isShowIcon) {
        // A null photo yields null. Otherwise the result is photo itself when it is mutable, or a
        // new bitmap; when copy succeeds the caller's photo has been recycled and must not be
        // drawn again.
        if (photo == null) {
            return null;
        }
        Bitmap bitmap = photo;

        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int fontSize;
            // Font size follows the shorter side: a 1080x1920 portrait photo gets 1080/25 = 43 px
            // with a 43/3 = 14 px gap between lines, and a 1920x1080 landscape one gets 1080/20 =
            // 54 px.
            if (bitmapHeight > bitmapWidth) {
                fontSize = bitmapWidth / 25;
            } else {
                fontSize = bitmapHeight / 20;
            }
            int space = fontSize/3;//合并文字、图标之间的间距
            boolean isMutable = photo.isMutable();
            if (!isMutable) {
                // Canvas needs a mutable bitmap, so an immutable photo is replaced by a mutable
                // copy in the same config.
                bitmap = copy(photo,context);
            }

            Canvas canvas = new Canvas(bitmap);

            // 加入文字
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            textPaint.setTextSize(fontSize);
            Typeface font = Typeface.DEFAULT;
            textPaint.setTypeface(font);
            textPaint.setColor(Color.WHITE);
            textPaint.setShadowLayer(1, 0, 1, Color.BLACK);

            Rect rect = new Rect();

            // Icon size comes from the measured height of a fixed sample string, so every icon
            // gets the same size whatever the actual lines contain.
            textPaint.getTextBounds("hello world!", 0, "hello world!".length(), rect);
            int iconheight = rect.height();
            String text = null;

            int textPadding = fontSize;

            // The wrap width leaves room for the left padding, the icon and a right margin; a 1080
            // px wide photo with 43 px text and an iconheight of 31 wraps at 1080 - 129 - 31 = 920
            // px.
            int contentWidth = bitmapWidth - fontSize * 3 - iconheight;
            int bottom =fontSize;

            // Lines are laid out from the last entry upward, so the list reads top to bottom in
            // its given order. bottom holds the height already used above the lower edge, starting
            // at one font size as a margin and growing by each block's height plus space.
            for (int i = textList.size()-1; i >=0; i--) {
                text = textList.get(i);
                canvas.save();
                StaticLayout layout = new StaticLayout(text, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                int tHeight = layout.getHeight();

                if(isShowIcon){
                    // With isShowIcon set, iconIdList needs an entry at every index of textList; a
                    // missing one throws, the catch below logs it, and the bitmap is returned with
                    // only the lines drawn so far.
                    int icon = iconIdList.get(i);
                    Bitmap drawableIcon = BitmapFactory.decodeResource(context.getResources(), icon);
                    // 按图标宽高比缩放到文字高度
                    int iconWidth = drawableIcon.getHeight() * 1000/ drawableIcon.getWidth();
                    // The icon is drawn iconheight wide, with its height scaled by the ratio kept
                    // in thousandths. A 48 wide, 64 high icon gives 64*1000/48 = 1333, so with
                    // iconheight 31 it is 1333*31/1000 = 41 px tall, centred on the middle of the
                    // text block.
                    int iconWidth1=(iconWidth*iconheight/1000);
                    canvas.drawBitmap(drawableIcon,null,new RectF(textPadding, bitmapHeight - bottom - tHeight/2 - iconWidth1/2,
                            textPadding +iconheight, bitmapHeight - bottom - tHeight/2 +iconWidth1/2),null);
                }

                // Moves the origin to the layout's top-left corner: x is the text column, which
                // sits after the icon and a second padding when icons are shown, and y is tHeight
                // plus bottom above the lower edge; restore undoes the move before the next line.
                canvas.translate(isShowIcon ? textPadding+iconheight+textPadding : textPadding, bitmapHeight - tHeight-bottom);
                layout.draw(canvas);
                bottom += tHeight;
                bottom += space;
                canvas.restore();
            }

            canvas.save();
            canvas.restore();

        } catch (Exception e) {
            // Failures are only logged, and whatever bitmap exists at that point is returned,
            // possibly partly drawn.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap copy(Bitmap srcBmp,Context mContext) {
        // The source pixels are written into a memory-mapped temp file, the source is recycled,
        // and a new bitmap of the same size and config is filled from the map. On an exception the
        // error is logged and srcBmp is returned.
        Bitmap destBmp = srcBmp;
        //临时文件
        FileChannel channel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            File file = new File(getSaveDir(mContext));
            if (!file.exists()){
                file.mkdirs();
            }
            File file1 = new File(file, "temppic.txt");
            // A temp file left by an earlier call is removed first, so the mapping starts from a
            // fresh file grown to the mapped size.
            if (file1.exists()){
                file1.delete();
            }

            file1.getParentFile().mkdirs();
            randomAccessFile = new RandomAccessFile(file1, "rw");
            int width = srcBmp.getWidth();
            int height = srcBmp.getHeight();
            Bitmap.Config config = srcBmp.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            channel = randomAccessFile.getChannel();
            // The map is sized at 4 bytes per pixel, enough for an ARGB_8888 image, so a
            // 1080x1920 image maps 8,294,400 bytes in a file rather than holding a second copy on
            // the heap.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, width * height * 4);
            srcBmp.copyPixelsToBuffer(map);
            // 像素已写入文件映射，释放原图以节省内存
            srcBmp.recycle();
            destBmp = Bitmap.createBitmap(width, height, config);
            // copyPixelsToBuffer advanced the buffer position; rewinding to 0 makes
            // copyPixelsFromBuffer read from the first pixel.
            map.position(0);
            destBmp.copyPixelsFromBuffer(map);
            // The channel and file are closed before the temp file is deleted, and from then on
            // the pixels live only in destBmp.
            channel.close();
            randomAccessFile.close();
            file1.delete();
        } catch (Exception e) {
            e.printStackTrace();
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            return srcBmp;
        }
        return destBmp;
    }

    public static File saveBitmapFile(Bitmap bitmap,Context mContext){
        File file = new File(getSaveDir(mContext));
        if (!file.exists()){
            file.mkdirs();
        }
        // Each file is named by the current time in milliseconds with a .jpg extension and written
        // at JPEG quality 100. The File is returned even when writing failed, because the
        // IOException is only logged.
        File file1 = new File(file, System.currentTimeMillis() + ".jpg");
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file1;
    }

    /*保存图片目录,绘制图片等*/
    public static String getSaveDir(Context mContext){

        // The directory is the root from getRootFilePath plus a "file" subfolder, created when
        // absent. A failure to create it is only logged, and the path is still returned.
        String savePath = ToolsEdit.getRootFilePath(mContext) + File.separator + "file";
        try {
            File fileDir = new File(savePath);
            if(!fileDir.exists()){
                fileDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savePath;
    }

    public static String getRootFilePath(Context context) {
        String rootPath;
        // From Android Q (API 29) on, the app-specific Downloads folder on external storage is
        // used when storage is mounted and the folder is available. Earlier versions use the
        // shared external storage root, and both branches fall back to the internal cache
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q 及以上
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (hasSDCard() && externalFilesDir != null) {
                rootPath = externalFilesDir.getAbsolutePath();
            } else {
                rootPath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            if (hasSDCard()) {
                rootPath = Environment.getExternalStorageDirectory() + File.separator;
            } else {
                rootPath = context.getCacheDir().getAbsolutePath();
            }
        }
        return rootPath;
    }


    public static boolean hasSDCard() {// 判断是否有sdcard
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so storage mounted read-only also returns false.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {// 判断SDCard卡是否挂载
            return false;
        } else {
            return true;
        }
    }

    /**
     * 加载文件中的图片
     */
    public static Bitmap openImage(String filePath) {
        // Returns null when the file is missing or when BitmapFactory cannot decode its contents.
        Bitmap bm = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath));
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * 源图片上加入水印
     *
     * @param bitmap  原图
     * @param content 水印内容
     * @return 带有文字水印的图片
     */
    public static Bitmap drawFileBitmap(String content, Bitmap bitmap,Context mContext) {
        try {
            // Density converts dp to pixels for the text size, so 16 dp becomes 32 px at density
            // 2.
            float scale = mContext.getResources().getDisplayMetrics().density;
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // Drawing goes onto a mutable copy, which leaves the passed-in bitmap unchanged. A
            // null bitmap or content throws, and the catch turns that into a null result.
            bitmap = bitmap.copy(bitmapConfig, true);
            // 得到画布
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
            paint.setColor(Color.parseColor("#1A1A1A"));                 //水印颜色
            paint.setTextSize((int) (16 * scale));                       //文字大小
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);         //水印的边缘虚化

            Rect bounds = new Rect();                               //为了测出水印文字的长宽
            paint.getTextBounds(content, 0, content.length(), bounds);

            int textWidth = bounds.width();
            int textHeight = bounds.height();
            int bitWidth = bitmap.getWidth() - textWidth;
            int bitHeight = bitmap.getHeight() + textHeight;
            // The horizontal offset is worked out in bitmap pixels and then multiplied by density;
            // a 1000 px wide bitmap with 200 px of text gives 114, drawn at x 228 on a density 2
            // screen. The baseline sits at half the height, in bitmap pixels.
            int left = bitWidth / 7;     //偏移量
            int top = bitHeight / 2;
            canvas.drawText(content, left * scale, top, paint);

            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 源图片上加入水印
     *
     * @param src     原图
     * @param content 水印内容
     * @return 带有文字水印的图片
     */
    public static Bitmap drawText2Bitmap(String content, int src,Context mContext) {
        try {
            Resources resources = mContext.getResources();
            float scale = resources.getDisplayMetrics().density;
            // src is a drawable resource id. A failed decode leaves bitmap null, the next call
            // throws, and the method returns null.
            Bitmap bitmap = BitmapFactory.decodeResource(resources, src);
            Bitmap.Config bitmapConfig = bitmap.getConfig();

            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            bitmap = bitmap.copy(bitmapConfig, true);
            // 得到画布
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
            paint.setColor(Color.parseColor("#1ED48F"));                 //水印颜色
            paint.setTextSize((int) (12 * scale));                       //文字大小
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);         //水印的边缘虚化

            Rect bounds = new Rect();                               //为了测出水印文字的长宽
            paint.getTextBounds(content, 0, content.length(), bounds);

            int textWidth = bounds.width();
            int textHeight = bounds.height();
            int bitWidth = bitmap.getWidth() - textWidth;
            int bitHeight = bitmap.getHeight() + textHeight;
            // Unlike drawFileBitmap, both coordinates are scaled by density. A 300x200 bitmap with
            // 60x20 text at density 2 gives left 240/7 = 34 and top 220/7 = 31, so the text is
            // drawn at (68, 62).
            int left = bitWidth / 7;     //偏移量
            int top = bitHeight / 7;
            canvas.drawText(content, left * scale, top * scale, paint);

            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVerName(Context context) {
        // Returns an empty string if the package lookup fails.
        String verName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static String pkName(Context mContext) {
        // Falls back to an empty string if getPackageName throws, and the exception is dropped
        // without logging.
        String pkName = "";
        try {
            pkName = mContext.getPackageName();
        } catch (Exception e) {
        }
        return pkName;
    }
}
