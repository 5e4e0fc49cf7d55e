/*
 * Binds one timeline entry from JSON with Jackson 1.x and also implements IPhotoItem. The entry
 * nests a Lyric and two DiscoverHotspot objects, music and musicRecord, so one parse fills the
 * whole tree down to Lyric's own identity and inspiration objects. The IPhotoItem methods return
 * constants and read no field, so every Timeline reports the same item type, view type and cached
 * photo URL.
 */
package com.brimetro.musicbee.model.bean.timeline;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

import org.codehaus.jackson.annotate.JsonProperty;

public class Timeline implements IPhotoItem {

    @JsonProperty("auditState")
    private int auditstate;
    private String author;
    @JsonProperty("baseReward")
    private int basereward;
    @JsonProperty("bl_version")
    private String blVersion;
    /**
     * createTime and updateTime are long here, unlike the int times in Lyric, so they can hold
     * values past the int limit of 2147483647.
     */
    @JsonProperty("createTime")
    private long createtime;
    private String exif;
    private int flag;
    private String group;
    @JsonProperty("groupScore")
    private int groupscore;
    @JsonProperty("hotState")
    private int hotstate;
    private int id;
    @JsonProperty("imageKey")
    private String imagekey;
    /**
     * lyric needs no annotation because key and field share a name; it stays null when an entry
     * carries no lyric object.
     */
    private Lyric lyric;
    /**
     * music and musicRecord share the DiscoverHotspot type but are bound from different keys,
     * music and musicRecord, so either one can be null on its own.
     */
    private DiscoverHotspot music;
    @JsonProperty("musicRecord")
    private DiscoverHotspot musicrecord;
    private String permlink;
    private int pid;
    @JsonProperty("relate_id")
    private int relateId;
    private int score;
    private int show;
    private int status;
    private int type;
    @JsonProperty("updateTime")
    private long updatetime;
    private String version;

    public void setAuditstate(int auditstate) {
         this.auditstate = auditstate;
     }

    public int getAuditstate() {
         return auditstate;
     }

    public void setAuthor(String author) {
         this.author = author;
     }

    public String getAuthor() {
         return author;
     }

    public void setBasereward(int basereward) {
         this.basereward = basereward;
     }

    public int getBasereward() {
         return basereward;
     }

    public void setBlVersion(String blVersion) {
         this.blVersion = blVersion;
     }

    public String getBlVersion() {
         return blVersion;
     }

    public void setCreatetime(long createtime) {
         this.createtime = createtime;
     }

    public long getCreatetime() {
         return createtime;
     }

    public void setExif(String exif) {
         this.exif = exif;
     }

    public String getExif() {
         return exif;
     }

    public void setFlag(int flag) {
         this.flag = flag;
     }

    public int getFlag() {
         return flag;
     }

    public void setGroup(String group) {
         this.group = group;
     }

    public String getGroup() {
         return group;
     }

    public void setGroupscore(int groupscore) {
         this.groupscore = groupscore;
     }

    public int getGroupscore() {
         return groupscore;
     }

    public void setHotstate(int hotstate) {
         this.hotstate = hotstate;
     }

    public int getHotstate() {
         return hotstate;
     }

    public void setId(int id) {
         this.id = id;
     }

    public int getId() {
         return id;
     }

    public void setImagekey(String imagekey) {
         this.imagekey = imagekey;
     }

    public String getImagekey() {
         return imagekey;
     }

    public void setLyric(Lyric lyric) {
         this.lyric = lyric;
     }

    public Lyric getLyric() {
         return lyric;
     }

    public void setMusic(DiscoverHotspot music) {
         this.music = music;
     }

    public DiscoverHotspot getMusic() {
         return music;
     }

    public void setMusicrecord(DiscoverHotspot musicrecord) {
         this.musicrecord = musicrecord;
     }

    public DiscoverHotspot getMusicrecord() {
         return musicrecord;
     }

    public void setPermlink(String permlink) {
         this.permlink = permlink;
     }

    public String getPermlink() {
         return permlink;
     }

    public void setPid(int pid) {
         this.pid = pid;
     }

    public int getPid() {
         return pid;
     }

    public void setRelateId(int relateId) {
         this.relateId = relateId;
     }

    public int getRelateId() {
         return relateId;
     }

    public void setScore(int score) {
         this.score = score;
     }

    public int getScore() {
         return score;
     }

    public void setShow(int show) {
         this.show = show;
     }

    public int getShow() {
         return show;
     }

    public void setStatus(int status) {
         this.status = status;
     }

    public int getStatus() {
         return status;
     }

    public void setType(int type) {
         this.type = type;
     }

    public int getType() {
         return type;
     }

    public void setUpdatetime(long updatetime) {
         this.updatetime = updatetime;
     }

    public long getUpdatetime() {
         return updatetime;
     }

    public void setVersion(String version) {
         this.version = version;
     }

    public String getVersion() {
         return version;
     }

    /**
     * Always 0, whatever the type field holds, so any code that branches on getItemType treats
     * every Timeline alike.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always null, even when imagekey is set; callers must handle a null URL.
     */
    @Override
    public String getCachePhotoUrl() {
        return null;
    }

    /**
     * Always 0 as the view type. Because they are public getters, these three methods are also
     * picked up by Jackson's default auto-detection, so serializing a Timeline writes itemType,
     * cachePhotoUrl and viewType keys.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
