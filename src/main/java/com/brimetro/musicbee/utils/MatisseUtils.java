/*
 * Opens the Matisse media picker for several flows: multi-item upload, a single cropped picture,
 * an avatar crop and a plain single-image pick. Every flow opens AlbumActivity as the picker
 * screen, locks it to portrait and uses half-scale thumbnails. Camera capture goes through a
 * CaptureStrategy with FILE_PROVIDER, and each flow passes its own setUploadType value (1 to 4).
 * The upload flows take a TYPE_* int: getMimeTypes turns it into the MIME set, and hasCapture
 * decides whether the camera is offered. Their next-step listener forwards the picked items and
 * the caller's tag to OnMatisseCallback.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.brimetro.musicbee.ui.media.AlbumActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.util.ArrayList;
import java.util.Set;

/**
 * 图片选择工具
 *
 */
public class MatisseUtils {

    /**
     * Authority string given to every CaptureStrategy here, so captured photos are exposed through
     * a FileProvider declared with this same authority.
     */
    public static final String FILE_PROVIDER = "com.brimetro.musicbee.fileprovider";
    /**
     * 默认缩略图的大小--的1/2的screen size，
     */
    private static final float THUMBNAIL_SCALE = 0.5f;
    /**
     * 每一行个数
     */
    private static final int PHOTO_ROW_NUM = 3;
    /**
     * 期望的图片大小
     */
    private static final int PHOTO_EXPECTED_SIZE = 300;


    /**
     * TYPE_* values choose the MIME set in getMimeTypes and the camera option in hasCapture; any
     * other int behaves like TYPE_IMG in both.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_ALL = 3;

    /**
     * Upload picker for up to 9 items of the given type with upload type 2; results reach the
     * caller only through the callback, tagged with tag.
     */
    public static void initMatisseToUpload(Activity activity, int requestCode, final OnMatisseCallback callback, final String tag, int type) {
        Matisse.from(activity)
                .choose(getMimeTypes(type))
                .showSingleMediaType(true)
                .capture(hasCapture(type))
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER))
                .countable(true)
                .maxSelectable(9)
                .spanCount(PHOTO_ROW_NUM)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .setUploadType(2)
                .isClean(false)
                .setOnNextStepListener((itemArrayList, file, url, coverUrl) -> {
                    // The callback is optional; when it is null the next step is dropped. The
                    // captured tag comes back as relateId.
                    if (callback != null) {
                        callback.onMatisseNextStep(itemArrayList, tag, file, url, coverUrl);
                    }
                })
                .imageEngine(new PixbeGlideEngine())
                .forResult(requestCode, AlbumActivity.class);
    }


    /**
     * An unknown type, for example 5, falls through every branch and gets the image set, the same
     * as TYPE_IMG.
     */
    private static Set<MimeType> getMimeTypes(int type) {
        if (type == TYPE_IMG) {
            return MimeType.ofImage();
        } else if (type == TYPE_AUDIO) {
            return MimeType.ofAudio();
        } else if (type == TYPE_VIDEO) {
            return MimeType.ofVideo();
        } else if (type == TYPE_ALL) {
            return MimeType.ofAll();
        }
        return MimeType.ofImage();
    }

    /**
     * Single-image picker with camera and a rectangular crop box; sizeScale sets the box height as
     * a fraction of its width, and picks must pass PicSizeFilter(200, 200, 5 MB).
     */
    public static void initSinglePicSelect(Activity activity, int requestCode, float sizeScale) {
        // The crop box is 90% of the screen width: a 1080 px screen gives 972, and sizeScale 0.5
        // then gives a height of 486.
        float cropWidth = DeviceUtils.getScreenWidth(activity) * 0.9f;
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER))
                .countable(true)
                .spanCount(PHOTO_ROW_NUM)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .isCrop(true)//是否开启裁剪效果
                .cropStyle(CropImageView.Style.RECTANGLE)//裁剪效果是方形还是圆形
                .isCropSaveRectangle(false)
                .cropFocusWidth((int) (cropWidth))//裁剪宽度
                .cropFocusHeight((int) (cropWidth * sizeScale))
                .setUploadType(3)
                .imageEngine(new PixbeGlideEngine())
                .addFilter(new PicSizeFilter(200, 200, 5 * 1024 * 1024))
                .isClean(false)
                .forResult(requestCode, AlbumActivity.class);

    }

    /**
     * Same setup as the 9-item overload, but the caller sets maxSelectable and uses upload type 1;
     * the tag, prior selection, title, content and from are handed on to AlbumActivity through
     * forResult.
     */
    public static void initMatisseToUpload(Activity activity, int requestCode, final OnMatisseCallback callback, final String tag, String title, String content, ArrayList<Item> selectList, String from, int type, int maxSelectable) {
        Matisse.from(activity)
                .choose(getMimeTypes(type))
                .showSingleMediaType(true)
                .capture(hasCapture(type))
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER))
                .countable(true)
                .maxSelectable(maxSelectable)
                .spanCount(PHOTO_ROW_NUM)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .setUploadType(1)
                .isClean(false)
                .setOnNextStepListener((itemArrayList, file, url, coverUrl) -> {
                    if (callback != null) {
                        callback.onMatisseNextStep(itemArrayList, tag, file, url, coverUrl);
                    }
                })
                .imageEngine(new PixbeGlideEngine())
                .forResult(requestCode, AlbumActivity.class, tag, selectList, title, content, from);
    }

    /**
     * Opens the picker (up to 9 items) for a publish link: the tag, group and group nickname go to
     * AlbumActivity with from, as the overload above forwards them.
     */
    public static void initMatisseToUpload(Activity activity, int requestCode, final OnMatisseCallback callback, String from, String tagName, String groupName, String groupNickName, int type) {
        // Positional mapping: tagName becomes the tag reported to the callback, groupName is
        // passed as title, groupNickName as content, and no prior selection is passed.
        initMatisseToUpload(activity, requestCode, callback, tagName, groupName, groupNickName, null, from, type, 9);
    }

    /**
     * The upload picker (up to 9 items) for the given TYPE_* value, set up but not opened: the
     * caller opens it with the items picked before and the texts the album screen carries along.
     */
    public static SelectionCreator initMatisseToUpload(Activity activity, int type) {
        // No next-step listener is attached here, so a caller that needs the picked items must add
        // one before calling forResult.
        return Matisse.from(activity)
                .choose(getMimeTypes(type))
                .showSingleMediaType(true)
                .capture(hasCapture(type))
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER))
                .countable(true)
                .maxSelectable(9)
                .spanCount(PHOTO_ROW_NUM)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .setUploadType(1)
                .isClean(false)
                .imageEngine(new PixbeGlideEngine());
    }

    /**
     * Plain one-image picker with upload type 4: it makes no capture call and sets no crop, and
     * sizes the grid cells by PHOTO_EXPECTED_SIZE instead of spanCount.
     */
    public static void initMatisse(Activity activity, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER))
                .countable(true)
                .maxSelectable(1)
                .setUploadType(4)
                .gridExpectedSize(PHOTO_EXPECTED_SIZE)//期望图片大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .imageEngine(new PixbeGlideEngine())
                .forResult(requestCode, AlbumActivity.class);
    }

    /**
     * @see DeviceUtils
     */
    public static void initAvatarMatisse(Activity activity, int requestCode, float sizeScale) {
        // The avatar crop box spans the full screen width, and its height is width times
        // sizeScale: a 1080 px screen with sizeScale 1.0 gives a 1080 by 1080 square. Picks must
        // pass GifSizeFilter(320, 320, 6 MB).
        int screenWidth = DeviceUtils.getScreenWidth(activity);
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)//拍照
                .captureStrategy(new CaptureStrategy(true, FILE_PROVIDER))
                .countable(true)
                .spanCount(PHOTO_ROW_NUM)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(THUMBNAIL_SCALE)
                .isCrop(true)//是否开启裁剪效果
                .cropStyle(CropImageView.Style.RECTANGLE)//裁剪效果是方形还是圆形
                .isCropSaveRectangle(false)
                .cropFocusWidth(screenWidth)//裁剪宽度
                .cropFocusHeight((int) (screenWidth * sizeScale))
                .setUploadType(3)
                .imageEngine(new PixbeGlideEngine())
                .addFilter(new GifSizeFilter(320, 320, 6 * 1024 * 1024))
                .forResult(requestCode, AlbumActivity.class);
    }


    /**
     * 获取文件名
     */
    public static String getFileName(long time) {
        // The name depends only on time, so equal times give equal names: 123 gives
        // "msbee_123.jpg".
        return "msbee_" + time + ".jpg";
    }


    /**
     * Camera capture is offered for images, for all media and for unknown types; it is turned off
     * only for video and audio.
     */
    private static boolean hasCapture(int type) {
        return type != TYPE_VIDEO && type != TYPE_AUDIO;
    }


    /**
     * relateId receives the tag the caller passed when opening the picker.
     */
    public interface OnMatisseCallback {
        void onMatisseNextStep(ArrayList<Item> itemArrayList, String relateId, String cropFile, String filName, String coverFile);
    }

}
