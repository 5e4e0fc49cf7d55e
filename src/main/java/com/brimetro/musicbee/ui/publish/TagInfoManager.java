/*
 * Keeps a per-account history of recently used publish tags and an in-memory copy of it that the
 * UI can edit. The history is stored as JSON through SPUtils under the key "recent_tag" plus the
 * session account. savePublishTags merges newly published tags into that JSON and keeps the 20
 * newest. getRecentTags reads the JSON back, removes duplicates, sorts newest first and appends
 * the result to the in-memory list. removeTag edits that list by name and reports it to the one
 * registered listener, and unRegisterListener drops the listener and empties the list.
 */
package com.brimetro.musicbee.ui.publish;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.model.bean.token.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TagInfoManager {
    private static TagInfoManager mInstance;
    private OnTagInfoListener mListener;
    /**
     * Only getRecentTags fills this list, only removeTag deletes from it, and unRegisterListener
     * empties it.
     */
    private List<TagInfo.Tag> mRecentAddTags = new ArrayList<>();
    private Gson mGson = new Gson();

    public static synchronized TagInfoManager getInstance() {
        if (mInstance == null) {
            mInstance = new TagInfoManager();
        }
        return mInstance;
    }

    private TagInfoManager() {
    }

    public void registerListener(OnTagInfoListener listener) {
        mListener = listener;
    }

    public void unRegisterListener() {
        if (mListener != null) {
            mListener = null;
        }

        if (mRecentAddTags.size() > 0) {
            mRecentAddTags.clear();
        }
    }

    /**
     * 获取保存到本地的标签
     */
    public List<TagInfo.Tag> getRecentTags() {
        // Returns null when there is no account, or when the stored JSON parses to null or to an
        // empty list. Returns an empty list when nothing is stored for the account.
        List<TagInfo.Tag> totalTags = new ArrayList<>();
        String account = Session.tryToGetAccount();
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        String recentTagListStr = SPUtils.getInstance().getString("recent_tag" + account);
        if (!TextUtils.isEmpty(recentTagListStr)) {
            List<TagInfo.Tag> recentTagList = mGson.fromJson(recentTagListStr, new TypeToken<List<TagInfo.Tag>>() {
            }.getType());
            if (recentTagList != null && recentTagList.size() != 0) {
                totalTags.addAll(recentTagList);
                // Duplicates are judged by Tag's equals and hashCode. The HashSet loses the stored
                // order, so the list is sorted again afterwards.
                Set<TagInfo.Tag> hashSet = new HashSet<>();//去重
                if (totalTags.size() > 0) {
                    hashSet.addAll(totalTags);
                }
                List<TagInfo.Tag> alltags = new ArrayList<>(hashSet);
                Collections.sort(alltags, new TagCompartor());     //按时间排序
                mRecentAddTags.addAll(alltags);
                return alltags;
            } else {
                return null;
            }
        }
        return totalTags;
    }

    public void clearRecentTags() {
        String account = Session.tryToGetAccount();
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SPUtils.getInstance().remove("recent_tag" + account);
    }

    public void savePublishTags(List<TagInfo.Tag> publishTags) {
        String account = Session.tryToGetAccount();
        String recentTagListStr = SPUtils.getInstance().getString("recent_tag" + account);
        if (!TextUtils.isEmpty(recentTagListStr)) {      //如果之前有，合并处理
            List<TagInfo.Tag> recentTagList = mGson.fromJson(recentTagListStr, new TypeToken<List<TagInfo.Tag>>() {
            }.getType());
            List<TagInfo.Tag> allTags = new ArrayList<>();
            // Stored tags equal to a published one are removed first. HashSet.addAll keeps the
            // first of two equal elements, so without this step the stored copy, with its older
            // createTime, would win over the published copy.
            Iterator<TagInfo.Tag> iterator = recentTagList.iterator();  //去掉本地标签中重复的，保存新时间的
            while (iterator.hasNext()) {
                TagInfo.Tag tag = iterator.next();
                if (publishTags.contains(tag)) {
                    iterator.remove();
                }
            }
            allTags.addAll(recentTagList);
            allTags.addAll(publishTags);
            Set<TagInfo.Tag> hashSet = new HashSet<>();//去重
            if (allTags.size() > 0) {
                hashSet.addAll(allTags);
            }
            List<TagInfo.Tag> alltags = new ArrayList<>(hashSet);
            Collections.sort(alltags, new TagCompartor()); //按时间排序
            String recentTagStr;
            // Example: 18 stored tags and 5 published tags, 2 of which equal stored ones, give 16
            // + 5 = 21 tags. After sorting newest first, the last tag, which is the oldest, is
            // dropped.
            if (alltags.size() > 20) {
                List<TagInfo.Tag> sublist = alltags.subList(0, 20);  //保存最新的20个
                recentTagStr = mGson.toJson(sublist);
            } else {
                recentTagStr = mGson.toJson(alltags);
            }
            SPUtils.getInstance().put("recent_tag" + account, recentTagStr);
            return;
        }
        // When nothing is stored yet, the published list is saved as given, with no dedup, sort or
        // limit of 20.
        String recentTagStr = mGson.toJson(publishTags);
        SPUtils.getInstance().put("recent_tag" + account, recentTagStr);
    }

    /**
     * Removes every entry whose name equals cTagName; TextUtils.equals also counts two nulls as
     * equal. The listener then receives the same list object, not a copy.
     */
    public void removeTag(String cTagName) {
        Iterator<TagInfo.Tag> iterator = mRecentAddTags.iterator();
        while (iterator.hasNext()) {
            TagInfo.Tag tag = iterator.next();
            String tagValue = tag.getName();
            if (TextUtils.equals(cTagName, tagValue)) {
                iterator.remove();
            }
        }

        if (mListener != null) {
            mListener.notifyTagInfoChanged(mRecentAddTags);
        }
    }

    public interface OnTagInfoListener {
        void notifyTagInfoChanged(List<TagInfo.Tag> recentAddTags);
    }

    /**
     * Orders by createTime, latest first.
     */
    public class TagCompartor implements Comparator<TagInfo.Tag> {
        @Override
        public int compare(TagInfo.Tag o1, TagInfo.Tag o2) {
            // The arguments are swapped to give descending order. For createTime values 100 and
            // 200, compare(100, 200) returns 1, so 200 sorts first.
            return Long.compare(o2.getCreateTime(), o1.getCreateTime());
        }
    }
}
