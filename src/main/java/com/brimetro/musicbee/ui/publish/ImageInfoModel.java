/*
 * Turns one media item chosen in the picker into a MediaInfo upload record. It resolves the item's
 * file path, builds a storage key under the current user's name, and fills in media type, size and
 * duration. For images it also adds the GPS location read from EXIF. addImageInfo drives all of
 * this, and getFileMD5 and bytesToHexString serve only the audio key. The activity and item are
 * fixed at construction, so each instance describes one item.
 */
package com.brimetro.musicbee.ui.publish;

import android.app.Activity;
import android.graphics.Point;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.FormatUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ImageInfoModel {

    private Activity mContext;
    private Item mItem;
    /**
     * Key of the single entry in the location JSON map, giving e.g. {"location":"lon,lat"}.
     */
    public static final String LOCATION_INFO = "location";

    public ImageInfoModel(Activity context, Item item) {
        mContext = context;
        mItem = item;
    }

    /**
     * 获得文件的MD5值
     *
     * @param file 要获得MD5值的文件
     * @return MD5值
     */
    String getFileMD5(File file) {
        // Directories and missing paths give null, which addImageInfo replaces with the random id.
        if (!file.isFile()) {
            return null;
        }

        //摘要
        MessageDigest digest;
        FileInputStream in;

// 读取缓冲区
        byte buffer[] = new byte[1024];

        int len;

        try {

            digest = MessageDigest.getInstance("MD5");

            in = new FileInputStream(file);

// 读取文件中的字节流

            while ((len = in.read(buffer, 0, 1024)) != -1) {

                digest.update(buffer, 0, len);

            }

            in.close();

        } catch (Exception e) {

            e.printStackTrace();

            // Any read or digest failure gives null rather than a partial hash.
            return null;

        }

        // MD5 yields 16 bytes, so the result is 32 lowercase hex characters.
        return bytesToHexString(digest.digest());

    }

    /**
     * byte[]数组转换为16进制的字符串
     *
     * @param bytes 要转换的字节数组
     * @return 转换后的结果
     */
    String bytesToHexString(byte[] bytes) {

        StringBuilder sb = new StringBuilder("");

        // Null or empty input gives null, not an empty string.
        if (bytes == null || bytes.length <= 0) {

            return null;

        }

        for (int i = 0, length = bytes.length; i < length; i++) {

            // Masking turns a signed byte into 0..255; e.g. byte -1 becomes 255 and prints as "ff"
            // instead of "ffffffff".
            int v = bytes[i] & 0xFF;

            String hv = Integer.toHexString(v);

            // Single-digit values are padded so every byte takes two characters; e.g. 10 gives "a"
            // and is written as "0a".
            if (hv.length() < 2) {

                sb.append(0);

            }

            sb.append(hv);

        }

        return sb.toString();

    }

    /**
     * Returns null when no user is logged in or when any step throws, so callers must check for
     * null. An item that is not an image, video or audio keeps only its file path.
     */
    public MediaInfo addImageInfo() {
        try {
            MediaInfo mediaInfo = new MediaInfo();
            String realFilePath = BitmapUtils.getRealFilePath(mContext, mItem.getContentUri());
            mediaInfo.setFilePath(realFilePath);
            // The user name prefixes every storage key, so without it no record is built.
            UserInfoDetail info = Session.tryToGetUserInfo();

            if (info == null) {
                return null;
            }
            // A random UUID with hyphens removed (32 hex characters) names image and video
            // uploads.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            String findName = info.getName();

            if (mItem.isImage()) {//add image
                mediaInfo.setPhotoUrl(findName + "/" + uuid + ".jpg");
                mediaInfo.setMediaType(0);
                Point pt = PhotoMetadataUtils.getBitmapRealSize(mItem.getContentUri(), mContext);
                mediaInfo.setPhotoWidth(pt.x);
                mediaInfo.setPhotoHeight(pt.y);
            } else if (mItem.isVideo()) {
                mediaInfo.setPhotoUrl(findName + "/" + uuid + ".mp4");
                PLMediaFile mediaFile = new PLMediaFile(realFilePath);
                int rotation = mediaFile.getVideoRotation();
                // A video rotated 90 or 270 degrees is displayed turned, so width and height are
                // swapped; e.g. a 1920x1080 stream with rotation 90 is recorded as 1080 wide and
                // 1920 high.
                if (rotation == 90 || rotation == 270) {
                    mediaInfo.setPhotoWidth(mediaFile.getVideoHeight());
                    mediaInfo.setPhotoHeight(mediaFile.getVideoWidth());
                } else {
                    mediaInfo.setPhotoWidth(mediaFile.getVideoWidth());
                    mediaInfo.setPhotoHeight(mediaFile.getVideoHeight());
                }
                mediaInfo.setMediaType(1);
                // Duration is stored in seconds, e.g. 12345 ms becomes 12.345.
                mediaInfo.setTotalDuration(mediaFile.getDurationMs() / 1000f);
                mediaFile.release();
            } else if (mItem.isAudio()) {
                // Audio keys use the file's MD5 plus the current time in milliseconds, falling
                // back to the UUID when hashing fails.
                String md5 = getFileMD5(new File(realFilePath));
                if (md5 == null) {
                    md5 = uuid;
                }
                // The extension is the text after the last dot, e.g. "/music/a.b.mp3" gives
                // ".mp3".
                String[] split = realFilePath.split("\\.");
                String format = "." + split[split.length - 1];
                mediaInfo.setPhotoUrl(findName + "/" + md5 + "_" + System.currentTimeMillis() + format);
                PLMediaFile mediaFile = new PLMediaFile(realFilePath);
                mediaInfo.setMediaType(2);
                mediaInfo.setTotalDuration(mediaFile.getDurationMs() / 1000f);
                mediaFile.release();
            }
            //增加Location信息
            if (mItem.isImage()){
                // Only images are checked for GPS tags, and both coordinates must be non-empty
                // after formatting for a location to be stored.
                ExifInterface exifInterface =  new ExifInterface(realFilePath);
                String lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String lon = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                lat = FormatUtils.score2dimensionality(lat);
                lon = FormatUtils.score2dimensionality(lon);

                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)){
                    Map<String, String> maps =new HashMap<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    // The pair is written longitude first, then latitude.
                    stringBuilder.append(lon).append(",").append(lat);
                    maps.put(LOCATION_INFO,stringBuilder.toString());

                    Gson gson = new Gson();
                    String locationInfo = gson.toJson(maps);
                    mediaInfo.setLocation(locationInfo);
                }
            }
            return mediaInfo;
        }catch (Exception e){
            return  null;
        }
    }
}
