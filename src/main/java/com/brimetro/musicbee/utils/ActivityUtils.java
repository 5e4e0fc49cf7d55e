/*
 * Keeps static lists of open activities in three groups (general, recording and sale) so that
 * callers can finish a whole group at once. It also keeps a list of activity names for which no
 * floating view is wanted. The general and sale groups have add and remove methods; the recording
 * group has add and clear. Each finish method calls finish on every non-null entry of its list and
 * then clears that list. All three lists are static and shared through the single instance.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static ActivityUtils instance = new ActivityUtils();
    /**
     * Static lists hold Activity references until they are removed or cleared, so an activity that
     * never leaves its list stays referenced.
     */
    private static List<Activity> activitys = new ArrayList<>();
    private static List<Activity> recordingActivity = new ArrayList<>();
    private static List<Activity> saleActivity = new ArrayList<>();
    /**
     * Public and mutable; it holds simple class names without package prefixes.
     */
    public List<String> noNeedFloatingViewActivity;

    private ActivityUtils() {
        noNeedFloatingViewActivity = new ArrayList<>();
        noNeedFloatingViewActivity.clear();
        noNeedFloatingViewActivity.add("PublishSelectActivity");
        noNeedFloatingViewActivity.add("SearchHomeActivity");
        noNeedFloatingViewActivity.add("SearchActivity");
        noNeedFloatingViewActivity.add("AccountEntranceActivity");
        noNeedFloatingViewActivity.add("RelationShipActivity");
        noNeedFloatingViewActivity.add("CreateLongPicActivity");
        noNeedFloatingViewActivity.add("PublishSelectActivity");
        noNeedFloatingViewActivity.add("PublishLyricSimpleActivity");
        noNeedFloatingViewActivity.add("PublishLocalActivity");
        noNeedFloatingViewActivity.add("PublishResultActivity");
        noNeedFloatingViewActivity.add("PublishAuditingActivity");
        noNeedFloatingViewActivity.add("PublishInfoActivity");
        noNeedFloatingViewActivity.add("ChoseLyricActivity");
        noNeedFloatingViewActivity.add("RecordingActivity");
        noNeedFloatingViewActivity.add("PublishSong2Activity");
        noNeedFloatingViewActivity.add("MediaPlayerFSCActivity");
        noNeedFloatingViewActivity.add("RecordDetailActivity");
        noNeedFloatingViewActivity.add("MediaPlayerFSCGeCiActivity");
        noNeedFloatingViewActivity.add("LoginByPasswordActivity");
        noNeedFloatingViewActivity.add("BazaarSearchActivity");
        noNeedFloatingViewActivity.add("MyProductsSelectActivity");
        noNeedFloatingViewActivity.add("ChangePasswordActivity");
        noNeedFloatingViewActivity.add("UserSelectActivity");
        noNeedFloatingViewActivity.add("VisibleTypeActivity");
        noNeedFloatingViewActivity.add("SongListActivity");
        noNeedFloatingViewActivity.add("HomeServiceListActivity");
        noNeedFloatingViewActivity.add("NFTPlayerActivity");
        noNeedFloatingViewActivity.add("EnterServiceActivity");
        noNeedFloatingViewActivity.add("HomeServiceDetailActivity");
        noNeedFloatingViewActivity.add("NFTAlbumPlayerActivity");
        noNeedFloatingViewActivity.add("NFTAlbumBuyPlayerActivity");

    }

    public static ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activitys.add(activity);
    }

    public void addRecordingActivity(Activity activity) {
        recordingActivity.add(activity);
    }

    public void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    public void finishAllActivity() {
        // Walks the list by index, with the size taken once, and clears the list afterwards, so
        // finished activities are dropped even if they never call removeActivity.
        for (int i = 0, size = activitys.size(); i < size; i++) {
            if (null != activitys.get(i)) {
                activitys.get(i).finish();
            }
        }
        activitys.clear();
    }

    public void finishRecordActivity() {
        // Same finish-then-clear pattern for the recording group.
        for (int i = 0, size = recordingActivity.size(); i < size; i++) {
            if (null != recordingActivity.get(i)) {
                recordingActivity.get(i).finish();
            }
        }
        recordingActivity.clear();

    }

    /**
     * Unlike finishRecordActivity, this only forgets the recording activities and leaves them
     * running.
     */
    public void clearRecordActivity() {
        if (null != recordingActivity) {
            recordingActivity.clear();
        }

    }

    public void addSaleActivity(Activity activity) {
        saleActivity.add(activity);
    }
    public void removeSaleActivity(Activity activity) {
        saleActivity.remove(activity);
    }

    public void finishSaleActivity() {
        // Finishes every activity in the sale group, then empties the list.
        for (int i = 0, size = saleActivity.size(); i < size; i++) {
            if (null != saleActivity.get(i)) {
                saleActivity.get(i).finish();
            }
        }
        saleActivity.clear();

    }
}
