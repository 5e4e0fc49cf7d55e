/*
 * Serializable record of one work queued for upload, built by UploadWorkModel and also shown in
 * photo lists through IPhotoItem. Most members are plain accessors. The few with logic derive
 * display values: full avatar and cover URLs from stored paths, a share flag from the share state,
 * and an empty description instead of null. Identity rests on uploadId alone, so equals and
 * hashCode let collections find a record by that id whatever its other fields hold. The video
 * cover bitmap is transient and is gone after the record is serialized and read back.
 */
package com.brimetro.musicbee.upload.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brimetro.musicbee.model.bean.LocationInfo;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.Constant;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadWorkInfo implements Serializable, IPhotoItem {

    private int id;
    private int pid;
    private int during;
    private int post_id;
    private int flag;
    /**
     * Posts type, -1 until setPostsType is called; UploadWorkModel sets it from the media items.
     */
    private int type = -1;
    private long createTime;
    private int progress;
    private String headerUrl;
    private String author;
    private String uploadId;
    /**
     * Starts as an empty list, so getUploadKeyList returns non-null unless null is set explicitly.
     * UploadWorkModel replaces it only when keys exist.
     */
    private List<String> uploadKeyList = new ArrayList<>();
    private String group;
    private String groupNickName;
    private LocationInfo locationInfo;
    /**
     * platform and version both default to 1 until their setters run.
     */
    private int platform = 1;
    private int version = 1;
    private String photoUrl;
    private String primaryTag;
    private int photoHeight;
    private int photoWidth;
    private String postKey;
    private List<MediaInfo> imageInfos;
    private List<Mention> signs;
    private String tags;
    private String description;
    private int uploadStatus;
    /**
     * Holds "999" until setErrorCode stores another code.
     */
    private String errorCode = "999";
    private String successId;
    private String taskId;
    /**
     * Written by setSharePost, but getSharePost computes its answer from the share state instead
     * of reading this field.
     */
    private int sharePost;
    /**
     * Transient, so Java serialization skips the bitmap and it reads back as null.
     */
    private transient Bitmap videoCover;
    private int activityId;
    private int conf_type_id;
    private String music_genre;
    private String cover;
    private String inspiration_cover;
    private String inspiration;
    private String lyric_url;
    private String lyric;
    private String music_label_id;
    private String music_url;
    private String singer;
    private String singer_team;
    private String title;
    private String transcribe;
    private String write_lyric;
    private String write_music;
    private String sign;
    private String verso;
    private int publish_status;
    private String creation_address;
    private String creation_time;
    private boolean authorization_status;

    private String name;

    private String starting_plat;
    private String account;
    private String lyric_text;
    private String starting_time;

    /**
     * Shared with the caller that set it; getSharePost reads its two selections.
     */
    private PublishShareState mShareState;

    public PublishShareState getShareState() {
        return mShareState;
    }

    public void setShareState(PublishShareState shareState) {
        this.mShareState = shareState;
    }

    public Bitmap getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(Bitmap videoCover) {
        this.videoCover = videoCover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getDuring() {
        return during;
    }

    public void setDuring(int during) {
        this.during = during;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The posts type is kept in the field named type; getter and setter use the longer name.
     */
    public int getPostsType() {
        return type;
    }

    public void setPostsType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getHeaderUrlLink() {
        if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
            if (headerUrl.contains("http://") || headerUrl.contains("https://")) {
                return headerUrl;
            } else {
                return Constant.URLPREFIX + headerUrl;
            }
        } else {
            return "";
        }
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }


    public List<String> getUploadKeyList() {
        return uploadKeyList;
    }

    public void setUploadKeyList(List<String> uploadKeyList) {
        this.uploadKeyList = uploadKeyList;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Never returns null: an unset description reads as "".
     */
    public String getDescription() {
        return description == null ? "" : description;

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPrimaryTag() {
        return primaryTag;
    }

    public void setPrimaryTag(String primaryTag) {
        this.primaryTag = primaryTag;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPostKey() {
        return postKey;
    }

    public void setPostKey(String postKey) {
        this.postKey = postKey;
    }

    public List<MediaInfo> getImageInfos() {
        return imageInfos;
    }

    /**
     * Every record reports item type 0, whatever media it holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public void setImageInfos(List<MediaInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }


    public List<Mention> getSigns() {
        return signs;
    }

    public void setSigns(List<Mention> signs) {
        this.signs = signs;
    }


    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Two records are equal when their uploadIds match; TextUtils.equals also treats two null ids
     * as equal. Keep this in step with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadWorkInfo) {
            UploadWorkInfo temp = (UploadWorkInfo) obj;
            return TextUtils.equals(uploadId, temp.getUploadId());
        } else {
            return false;
        }
    }

    /**
     * Hashes uploadId alone, with 0 for null, so equal records always share a hash.
     */
    @Override
    public int hashCode() {
        return uploadId == null ? 0 : uploadId.hashCode();
    }

    /**
     * Every record reports view type 3 to the photo list.
     */
    @Override
    public int getViewType() {
        return 3;
    }


    /**
     * The cache url is the same photoUrl that getPhotoUrl returns.
     */
    @Override
    public String getCachePhotoUrl() {
        return photoUrl;
    }

    public String getSuccessId() {
        return successId;
    }

    public void setSuccessId(String successId) {
        this.successId = successId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns 1 when a share state is present and either of its two selections is true, otherwise
     * 0. A value passed to setSharePost has no effect on this result.
     */
    public int getSharePost() {
        return getShareState() != null && (getShareState().getWeChatSelect() || getShareState().getWeiboSelect()) ? 1 : 0;
    }

    public void setSharePost(int sharePost) {
        this.sharePost = sharePost;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getConf_type_id() {
        return conf_type_id;
    }

    public void setConf_type_id(int conf_type_id) {
        this.conf_type_id = conf_type_id;
    }

    public String getMusic_genre() {
        return music_genre;
    }

    public void setMusic_genre(String music_genre) {
        this.music_genre = music_genre;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Treats cover as URL-safe Base64. It decodes the text to bytes, builds a String with the
     * platform default charset, and prefixes Constant.URLPREFIX. A null or empty cover gives "".
     */
    public String getCoverUrl() {
        if (cover != null && !TextUtils.isEmpty(cover)) {
            return Constant.URLPREFIX + new String(UrlSafeBase64.decode(cover));
        } else {
            return "";
        }
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInspiration_cover() {
        return inspiration_cover;
    }

    public void setInspiration_cover(String inspiration_cover) {
        this.inspiration_cover = inspiration_cover;
    }

    public String getInspiration() {
        return inspiration;
    }

    public void setInspiration(String inspiration) {
        this.inspiration = inspiration;
    }

    public String getLyric_url() {
        return lyric_url;
    }

    public void setLyric_url(String lyric_url) {
        this.lyric_url = lyric_url;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getMusic_label_id() {
        return music_label_id;
    }

    public void setMusic_label_id(String music_label_id) {
        this.music_label_id = music_label_id;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSinger_team() {
        return singer_team;
    }

    public void setSinger_team(String singer_team) {
        this.singer_team = singer_team;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTranscribe() {
        return transcribe;
    }

    public void setTranscribe(String transcribe) {
        this.transcribe = transcribe;
    }

    public String getWrite_lyric() {
        return write_lyric;
    }

    public void setWrite_lyric(String write_lyric) {
        this.write_lyric = write_lyric;
    }

    public String getWrite_music() {
        return write_music;
    }

    public void setWrite_music(String write_music) {
        this.write_music = write_music;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVerso() {
        return verso;
    }

    public void setVerso(String verso) {
        this.verso = verso;
    }

    public int getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    /**
     * Defaults to 1 until setVersion is called.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStarting_plat() {
        return starting_plat;
    }

    public void setStarting_plat(String starting_plat) {
        this.starting_plat = starting_plat;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLyric_text() {
        return lyric_text;
    }

    public void setLyric_text(String lyric_text) {
        this.lyric_text = lyric_text;
    }

    public String getStarting_time() {
        return starting_time;
    }

    public void setStarting_time(String starting_time) {
        this.starting_time = starting_time;
    }

    public String getCreation_address() {
        return creation_address;
    }

    public void setCreation_address(String creation_address) {
        this.creation_address = creation_address;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    /**
     * Uses the get prefix rather than is for this boolean.
     */
    public boolean getAuthorization_status() {
        return authorization_status;
    }

    public void setAuthorization_status(boolean authorization_status) {
        this.authorization_status = authorization_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
