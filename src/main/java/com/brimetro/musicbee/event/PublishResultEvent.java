/*
 * Records one publish stage as an int code and answers which stage it is through boolean checks;
 * instances come only from createEvent, since the constructor is private.
 */
package com.brimetro.musicbee.event;

public class PublishResultEvent {

    /**
     * Tags naming where a publish started; nothing in this class reads them.
     */
    public static final String TAG_FROM_HOME = "HomePage";
    public static final String TAG_FROM_GROUP_DETAIL = "CircleDetail";
    public static final String TAG_FROM_IMAGE_TAG = "Tag";
    public static final String TAG_FROM_PROFILE = "PersonalCenter";

    public static final int TYPE_PREUPLOAD = 1;
    public static final int TYPE_UPLOADING = 2;
    public static final int TYPE_EXAMING = 3;
    public static final int TYPE_FAILED = 4;
    public static final int TYPE_SUCCESS = 5;

    /**
     * Any int is accepted, and a code outside 1 to 5 makes every check false.
     */
    public static PublishResultEvent createEvent(int currentType){
        return new PublishResultEvent(currentType);
    }

    private int mCurrentType;

    private PublishResultEvent(int currentType) {
        this.mCurrentType = currentType;
    }

    public boolean isPreUpload() {
        return mCurrentType == TYPE_PREUPLOAD;
    }

    public boolean isUploading() {
        return mCurrentType == TYPE_UPLOADING;
    }

    /**
     * True for TYPE_EXAMING, not TYPE_SUCCESS; isPublishSuccess is the check that covers
     * TYPE_SUCCESS.
     */
    public boolean isUploadSuccess() {
        return mCurrentType == TYPE_EXAMING;
    }

    public boolean isPublishSuccess() {
        return mCurrentType == TYPE_SUCCESS;
    }

    public boolean isUploadFailed() {
        return mCurrentType == TYPE_FAILED;
    }


}
