/*
 * Holds everything about one music work that is being uploaded and published. It keeps the chosen
 * media items, the credits, the cover, lyric and audio addresses, the publish options, and the
 * progress and status of the upload. The object's identity is its uploadId alone: equals and
 * hashCode read nothing else, so collections match entries by that string. A few getters derive
 * values instead of returning fields: they add Constant.URLPREFIX to stored paths, decode the
 * UrlSafeBase64 cover, and turn the share state into a 0/1 flag. It also serves as an IPhotoItem,
 * where photoUrl is the cached picture and the item and view types are fixed.
 */
package com.brimetro.musicbee.upload.huawei2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brimetro.musicbee.model.bean.LocationInfo;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.PublishShareState;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.Constant;
import com.qiniu.android.utils.UrlSafeBase64;
import com.zhihu.matisse.internal.entity.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every non-transient field takes part in Java serialization. No serialVersionUID is declared, so
 * the JVM computes one from the class shape, and adding, removing or retyping a field changes the
 * serialized form. videoCover is transient, so it comes back as null after deserialization.
 */
public class UploadWorkInfo2 implements Serializable, IPhotoItem {


    /**
     * 选中的媒体条目
     */
    private List<Item> items;
    /**
     * 缩略图空间域名
     */
    private int cover_domain_name;
    /**
     * 个人作品集域名
     */
    private int domain_name;
    /**
     * 用户id
     */
    private int id;
    /**
     * 专辑ID
     */
    private int pid;
    /**
     * 时长
     */
    private int during;
    /**
     * 作品id
     */
    private int post_id;
    /**
     * 歌曲分类
     */
    private int conf_type_id;
    /**
     * 音乐流派
     */
    private String music_genre;
    /**
     * 图片缩略图地址，UrlSafeBase64 编码
     */
    private String cover;
    /**
     * 创作方案
     */
    private String inspiration;
    /**
     * 图片创意
     */
    private String inspiration_cover;
    /**
     * 词文件地址
     */
    private String lyric_url;
    /**
     * 音乐分类
     */
    private String music_label_id;
    /**
     * 源音频地址
     */
    private String musicUrl;
    /**
     * 用户类型
     */
    private int platform = 1;
    /**
     * 演唱
     */
    private String singer;
    /**
     * 演唱团体
     */
    private String singer_team;
    /**
     * 名称
     */
    private String title;
    /**
     * 录音编曲
     */
    private String transcribe;
    /**
     * 作词
     */
    private String write_lyric;
    /**
     * 作曲
     */
    private String write_music;
    /**
     * 简介
     */
    private String description;
    private String group;
    /**
     * 图片
     */
    private List<MediaInfo> imageInfos;
    /**
     * 地址信息
     */
    private LocationInfo locationInfo;
    /**
     * 音乐标签
     */
    private String primaryTag;
    /**
     * 作者信息
     */
    private String author;
    /**
     * post上传key
     */
    private String postKey;
    /**
     * 封面图接入的cdn地址,单图片地址
     */
    private String photoUrl;
    /**
     * 话题标签
     */
    private String tags;
    //@用户列表
    private List<Mention> signs;
    //封面图的高度
    private int photoHeight;
    //封面图的宽度
    private int photoWidth;
    //用户作品集上传状态
    private int uploadStatus;
    //上传标识，equals 以此判断是否为同一上传
    private String uploadId;
    //上传时间
    private long createTime;
    //活动话题Id
    private int activityId;
    // 用户头像
    private String headerUrl;
    private String groupNickName;
    //进度
    private int progress;
    //版本号
    private int version = 1;
    /**
     * Only read and written through getFlag and setFlag, and printed by toString.
     */
    private int flag;
    private String successId;
    private String taskId;
    //视频上传的封面
    private transient Bitmap videoCover;
    /**
     * The source for getSharePost. It may be null, which getSharePost treats as not shared.
     */
    private PublishShareState mShareState;
    /**
     * Starts as "999" and keeps that value until setErrorCode replaces it, so getErrorCode never
     * returns null unless null is set explicitly.
     */
    private String errorCode = "999";
    /**
     * Written by setSharePost and printed by toString. getSharePost does not read it.
     */
    private int sharePost;
    private String sign;
    private String verso;
    //- 1草稿 1发布
    private int publish_status;
    //发布平台
    private String starting_plat;
    //发布账户
    private String account;
    //歌词文本
    private String lyric_text;
    //发布时间
    private String starting_time;
    //创作地点
    private String creation_address;
    //创作时间
    private String creation_time;
    //作者授权
    private boolean authorization_status;
    //原创歌词，歌词文件上传之前
    private String lyric;
    private String name;

    //0是只上传作品 1是只上传歌词,兼容视频上传，2是上传作品和歌词
    private int type = -1;
    /**
     * Created as an empty list so getUploadKeyList returns a non-null list unless
     * setUploadKeyList(null) is called.
     */
    private List<String> uploadKeyList = new ArrayList<>();

    public int getCover_domain_name() {
        return cover_domain_name;
    }

    public void setCover_domain_name(int cover_domain_name) {
        this.cover_domain_name = cover_domain_name;
    }

    public int getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(int domain_name) {
        this.domain_name = domain_name;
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

    /**
     * May return null. Callers should check, as getSharePost does.
     */
    public PublishShareState getShareState() {
        return mShareState;
    }

    public void setShareState(PublishShareState shareState) {
        mShareState = shareState;
    }

    /**
     * Returns null after the object has been deserialized, because the field is transient.
     */
    public Bitmap getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(Bitmap videoCover) {
        this.videoCover = videoCover;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Returns "" when headerUrl is null or empty, otherwise the prefix joined to the stored path.
     * For example, a headerUrl of "u/1.jpg" gives Constant.URLPREFIX + "u/1.jpg". Callers never
     * get null here.
     */
    public String getHeaderUrlLink() {
        if (headerUrl != null && !TextUtils.isEmpty(headerUrl))
            return Constant.URLPREFIX + headerUrl;
        return "";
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

    /**
     * Returns the live list. Adding keys to it changes this object and also what toString prints.
     */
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
     * Turns null into "" so callers can compare or show the description without a null check. The
     * other string getters return the raw field, null included.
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

    public void setImageInfos(List<MediaInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public List<Mention> getSigns() {
        return signs;
    }

    public void setSigns(List<Mention> signs) {
        this.signs = signs;
    }

    /**
     * Defaults to 0 until setUploadStatus is called.
     */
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
     * Two objects are equal when their uploadIds match, whatever else differs. TextUtils.equals
     * treats two null ids as equal, so two objects with no uploadId yet are equal. Subclass
     * instances pass the instanceof check and compare the same way. If uploadId changes while the
     * object sits in a hash-based collection, later lookups will not find it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadWorkInfo2) {
            UploadWorkInfo2 workInfo = (UploadWorkInfo2) obj;
            return TextUtils.equals(this.uploadId, workInfo.getUploadId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return uploadId == null ? 0 : uploadId.hashCode();
    }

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
     * Returns 1 only when a share state is present and either getWeChatSelect or getWeiboSelect is
     * true, otherwise 0. For example, a null state gives 0, and a state with only the second
     * choice selected gives 1.
     */
    public int getSharePost() {
        return getShareState() != null && (getShareState().getWeChatSelect() || getShareState().getWeiboSelect()) ? 1 : 0;
    }

    /**
     * Stores the value that toString prints. It does not change what getSharePost returns, because
     * that result comes only from the share state.
     */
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

    /**
     * Returns the cover in its stored UrlSafeBase64 form. Use getCoverUrl for the decoded,
     * prefixed address.
     */
    public String getCover() {
        return cover;
    }

    /**
     * Returns "" when cover is null or empty. Otherwise it decodes the UrlSafeBase64 text to
     * bytes, makes a String from them with the platform default charset, and puts
     * Constant.URLPREFIX in front. The cover is stored encoded, so a cover whose decoded text is
     * "c/2.png" gives the prefix + "c/2.png".
     */
    public String getCoverUrl() {
        if (cover != null && !TextUtils.isEmpty(cover))
            return Constant.URLPREFIX + new String(UrlSafeBase64.decode(cover));
        return "";
    }

    /**
     * Expects UrlSafeBase64-encoded text, because getCoverUrl decodes it before building the
     * address.
     */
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

    /**
     * The lyric text held before the lyric file is uploaded, separate from lyric_url and
     * lyric_text.
     */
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

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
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

    /**
     * Defaults to 0 until set. The field comment names -1 for a draft and 1 for published.
     */
    public int getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(int publish_status) {
        this.publish_status = publish_status;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The field starts at 1 when not set.
     */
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
     * Defaults to false, as Java boolean fields do, until setAuthorization_status is called.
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

    @Override
    public String toString() {
        return "UploadWorkInfo2{" +
                "items=" + items +
                ", cover_domain_name=" + cover_domain_name +
                ", domain_name=" + domain_name +
                ", id=" + id +
                ", pid=" + pid +
                ", post_id=" + post_id +
                ", conf_type_id=" + conf_type_id +
                ", music_genre='" + music_genre + '\'' +
                ", cover='" + cover + '\'' +
                ", inspiration='" + inspiration + '\'' +
                ", inspiration_cover='" + inspiration_cover + '\'' +
                ", lyric_url='" + lyric_url + '\'' +
                ", music_label_id='" + music_label_id + '\'' +
                ", music_url='" + musicUrl + '\'' +
                ", platform=" + platform +
                ", singer='" + singer + '\'' +
                ", singer_team='" + singer_team + '\'' +
                ", title='" + title + '\'' +
                ", transcribe='" + transcribe + '\'' +
                ", write_lyric='" + write_lyric + '\'' +
                ", write_music='" + write_music + '\'' +
                ", lyric='" + lyric + '\'' +
                ", description='" + description + '\'' +
                ", group='" + group + '\'' +
                ", imageInfos=" + imageInfos +
                ", locationInfo=" + locationInfo +
                ", primaryTag='" + primaryTag + '\'' +
                ", author='" + author + '\'' +
                ", postKey='" + postKey + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", tags='" + tags + '\'' +
                ", signs=" + signs +
                ", photoHeight=" + photoHeight +
                ", photoWidth=" + photoWidth +
                ", uploadStatus=" + uploadStatus +
                ", uploadId='" + uploadId + '\'' +
                ", createTime=" + createTime +
                ", activityId=" + activityId +
                ", headerUrl='" + headerUrl + '\'' +
                ", groupNickName='" + groupNickName + '\'' +
                ", progress=" + progress +
                ", version=" + version +
                ", flag=" + flag +
                ", successId='" + successId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", videoCover=" + videoCover +
                ", errorCode='" + errorCode + '\'' +
                ", sharePost=" + sharePost +
                ", sign='" + sign + '\'' +
                ", verso='" + verso + '\'' +
                ", publish_status=" + publish_status +
                ", starting_plat='" + starting_plat + '\'' +
                ", account='" + account + '\'' +
                ", lyric_text='" + lyric_text + '\'' +
                ", starting_time='" + starting_time + '\'' +
                ", creation_address='" + creation_address + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", authorization_status=" + authorization_status +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", mShareState=" + mShareState +
                ", uploadKeyList=" + uploadKeyList +
                '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 3;
    }

}
