/*
 * Builds QR code bitmaps with ZXing. createQRCodeBitmap encodes the content with optional charset,
 * error-correction and margin hints and copies the resulting bit matrix pixel by pixel into an
 * ARGB bitmap in the given colours. createCode instead writes a logo, scaled to 60 by 60, into the
 * centre square of the pixel array, and createCodeAndLogo draws an unscaled icon onto a plain code
 * with a Canvas.
 */
package com.brimetro.musicbee.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 创建二维码
 *
 */
public class QrCodeUtils {

    /**
     * Half the side of the centre logo window in createCode; 2 × 30 matches the 60-pixel size the
     * logo is scaled to.
     */
    private final static int IMAGE_HALFWIDTH = 30;

    /**
     * @param content 二维码内容字符串
     * @param widthPix 宽
     * @param heightPix 高
     * @return 二维码Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Defaults to UTF-8, error-correction level "H", margin "2", and black on white.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", "H", "2",
                Color.BLACK, Color.WHITE);
    }

    /**
     * @param content 内容字符串
     * @param widthPix 宽
     * @param heightPix 高
     * @param character_set 字符集
     * @param errorCorrectionLevel
     * @param margin 二维码边界空白大小
     * @param color_black 前景色值
     * @param color_white 背景色值
     * @return 二维码Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set,
                                            String errorCorrectionLevel, String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Empty or null content gives null instead of an encoding attempt.
            return null;
        }
        // 宽和高>=0
        if (widthPix >= 0 && heightPix >= 0) {
            try {
                /** 1.设置二维码相关配置 */
                Hashtable<EncodeHintType, String> hst = new Hashtable<>();
                // 字符转码格式设置
                if (!TextUtils.isEmpty(character_set)) {
                    // Blank hint strings are left out, so the encoder uses its own default for
                    // that setting.
                    hst.put(EncodeHintType.CHARACTER_SET, character_set);
                }
                // 容错级别设置
                if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                    hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
                }
                // 空白边距设置
                if (!TextUtils.isEmpty(margin)) {
                    hst.put(EncodeHintType.MARGIN, margin);
                }

                /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

                /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
                int[] pixels = new int[widthPix * heightPix];
                // Fills the pixels row by row at index y × widthPix + x; for example, with width
                // 200, pixel (5, 2) lands at 405.
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        // 判断是否需要填充为黑色色块色值
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = color_black;
                        } else {
                            pixels[y * widthPix + x] = color_white;
                        }
                    }
                }

                /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride equals widthPix because each row is stored contiguously, with no
                // padding.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            } catch (WriterException e) {
                // An encoding failure is only logged, and the method falls through to return null.
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 生成含logo的二维码图片
     * @param content  生成的二维码内容
     * @param image_width  指定图片的宽度
     * @param image_height  指定图片的高度
     * @param logoBitmap  二维码中间位置的logo
     * @return 返回含有logo的二维码
     * @throws WriterException
     */
    public static Bitmap createCode(String content, int image_width, int image_height, Bitmap logoBitmap)
            throws com.google.zxing.WriterException {

        // 对logo缩放
        Matrix m = new Matrix();
        // Scales the logo to 60 by 60 pixels; for example, a 120 × 240 logo gets sx 0.5 and sy
        // 0.25.
        float sx = (float) 60 / logoBitmap.getWidth();
        float sy = (float) 60 / logoBitmap.getHeight();
        m.setScale(sx, sy);
        logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);
        // 将内容转换成UTF-8的bitMatrix
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hst.put(EncodeHintType.ERROR_CORRECTION,
                ErrorCorrectionLevel.H);
        // Hard-codes UTF-8 and the highest error-correction level; the size of the returned
        // matrix, not the requested size, drives the loops below.
        BitMatrix bitMatrix = multiFormatWriter.encode(content,
                BarcodeFormat.QR_CODE, image_width, image_height, hst);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict comparisons make the window run from halfW − 29 to halfW + 29; with
                // halfW 100 that is x from 71 to 129, which reads logo columns 1 to 59.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    if (bitMatrix.get(x, y)) {
                        //像素点的颜色值
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap createCodeAndLogo(String url, int qrWidth, int qrHeight, Bitmap iconBitmap) {
        //create two dimension code
        Bitmap qrcode = QrCodeUtils.createQRCodeBitmap(url, qrWidth, qrHeight, "UTF-8","H", "2" , Color.BLACK, Color.WHITE);
        if (qrcode == null) {
            // Propagates the null result for empty content or a failed encoding.
            return null;
        }
        //add the icon to center of code
        Canvas canvas = new Canvas(qrcode);
        // Centres the icon at its own size using the requested qrWidth and qrHeight; the icon is
        // not scaled.
        canvas.drawBitmap(iconBitmap, qrWidth / 2f - iconBitmap.getWidth() / 2f,qrHeight / 2f - iconBitmap.getHeight() / 2f, new Paint());
        return qrcode;
    }

}
