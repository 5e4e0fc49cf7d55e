package com.brimetro.musicbee.model.bean.timeline;

import org.codehaus.jackson.annotate.JsonProperty;

public class Lyric {
    private String account;
    @JsonProperty("activity_id")
    private int activityId;
    /**
     * The field auditstate is lowercase but the key is auditState; the annotation is the only
     * link, so dropping it changes the expected key to auditstate.
     */
    @JsonProperty("auditState")
    private int auditstate;
    /**
     * The boolean accessors use a get prefix rather than is, which Jackson accepts for boolean
     * properties; an absent key leaves false.
     */
    @JsonProperty("authorization_status")
    private boolean authorizationStatus;
    @JsonProperty("block_arg")
    private String blockArg;
    @JsonProperty("cochain_failed_info")
    private String cochainFailedInfo;
    /**
     * collection and share are unannotated booleans, so their keys are the field names and both
     * default to false when missing.
     */
    private boolean collection;
    @JsonProperty("conf_type_id")
    private int confTypeId;
    @JsonProperty("copyrightStatus")
    private int copyrightstatus;
    private String cover;
    /**
     * create_time, creation_time, starting_time, share_authorization_time and update_time are all
     * int, unlike Timeline's long createTime and updateTime; each reads 0 if its key is absent.
     */
    @JsonProperty("create_time")
    private int createTime;
    @JsonProperty("creation_address")
    private String creationAddress;
    @JsonProperty("creation_time")
    private int creationTime;
    private int deleted;
    @JsonProperty("domain_name")
    private int domainName;
    private int id;
    /**
     * Nested objects bind recursively: the identityInformation object is read into an
     * Identityinformation, and a JSON null or a missing key leaves this field null, so callers
     * must check it before reading from it.
     */
    @JsonProperty("identityInformation")
    private Identityinformation identityinformation;
    /**
     * inspiration needs no annotation because the key equals the field name; like
     * identityinformation, it is null when the key is absent.
     */
    private Inspiration inspiration;
    /**
     * is_cochain binds to an int rather than a boolean, so the value is kept as sent, or 0 when
     * absent.
     */
    @JsonProperty("is_cochain")
    private int isCochain;
    private String lyric;
    /**
     * music_label_id and music_vod_id are Strings while activity_id and conf_type_id are ints;
     * Jackson binds each key to the declared type, so changing a type here changes which JSON
     * values are accepted.
     */
    @JsonProperty("music_label_id")
    private String musicLabelId;
    @JsonProperty("music_score_img")
    private String musicScoreImg;
    @JsonProperty("music_vod_id")
    private String musicVodId;
    private String permlink;
    private int platform;
    @JsonProperty("publish_status")
    private int publishStatus;
    private boolean share;
    @JsonProperty("share_authorization_time")
    private int shareAuthorizationTime;
    /**
     * sign, permlink, verso and lyric are stored as received; nothing here parses or checks them.
     */
    private String sign;
    @JsonProperty("starting_plat")
    private String startingPlat;
    @JsonProperty("starting_time")
    private int startingTime;
    private int status;
    private String title;
    @JsonProperty("update_time")
    private int updateTime;
    private String verso;
    @JsonProperty("write_lyric")
    private String writeLyric;
    @JsonProperty("write_music")
    private String writeMusic;

    /**
     * Each setter only stores its argument, with no null or range check; Jackson calls these
     * setters while reading, so any code added to one runs for every parsed Lyric.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setAuditstate(int auditstate) {
        this.auditstate = auditstate;
    }

    public int getAuditstate() {
        return auditstate;
    }

    public void setAuthorizationStatus(boolean authorizationStatus) {
        this.authorizationStatus = authorizationStatus;
    }

    public boolean getAuthorizationStatus() {
        return authorizationStatus;
    }

    public void setBlockArg(String blockArg) {
        this.blockArg = blockArg;
    }

    public String getBlockArg() {
        return blockArg;
    }

    public void setCochainFailedInfo(String cochainFailedInfo) {
        this.cochainFailedInfo = cochainFailedInfo;
    }

    public String getCochainFailedInfo() {
        return cochainFailedInfo;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean getCollection() {
        return collection;
    }

    public void setConfTypeId(int confTypeId) {
        this.confTypeId = confTypeId;
    }

    public int getConfTypeId() {
        return confTypeId;
    }

    public void setCopyrightstatus(int copyrightstatus) {
        this.copyrightstatus = copyrightstatus;
    }

    public int getCopyrightstatus() {
        return copyrightstatus;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreationAddress(String creationAddress) {
        this.creationAddress = creationAddress;
    }

    public String getCreationAddress() {
        return creationAddress;
    }

    public void setCreationTime(int creationTime) {
        this.creationTime = creationTime;
    }

    public int getCreationTime() {
        return creationTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDomainName(int domainName) {
        this.domainName = domainName;
    }

    public int getDomainName() {
        return domainName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIdentityinformation(Identityinformation identityinformation) {
        this.identityinformation = identityinformation;
    }

    /**
     * Returns the held reference rather than a new object, so changes made through it are seen by
     * this Lyric.
     */
    public Identityinformation getIdentityinformation() {
        return identityinformation;
    }

    public void setInspiration(Inspiration inspiration) {
        this.inspiration = inspiration;
    }

    public Inspiration getInspiration() {
        return inspiration;
    }

    public void setIsCochain(int isCochain) {
        this.isCochain = isCochain;
    }

    public int getIsCochain() {
        return isCochain;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getLyric() {
        return lyric;
    }

    public void setMusicLabelId(String musicLabelId) {
        this.musicLabelId = musicLabelId;
    }

    public String getMusicLabelId() {
        return musicLabelId;
    }

    public void setMusicScoreImg(String musicScoreImg) {
        this.musicScoreImg = musicScoreImg;
    }

    public String getMusicScoreImg() {
        return musicScoreImg;
    }

    public void setMusicVodId(String musicVodId) {
        this.musicVodId = musicVodId;
    }

    public String getMusicVodId() {
        return musicVodId;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean getShare() {
        return share;
    }

    public void setShareAuthorizationTime(int shareAuthorizationTime) {
        this.shareAuthorizationTime = shareAuthorizationTime;
    }

    public int getShareAuthorizationTime() {
        return shareAuthorizationTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setStartingPlat(String startingPlat) {
        this.startingPlat = startingPlat;
    }

    public String getStartingPlat() {
        return startingPlat;
    }

    public void setStartingTime(int startingTime) {
        this.startingTime = startingTime;
    }

    public int getStartingTime() {
        return startingTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setVerso(String verso) {
        this.verso = verso;
    }

    public String getVerso() {
        return verso;
    }

    public void setWriteLyric(String writeLyric) {
        this.writeLyric = writeLyric;
    }

    public String getWriteLyric() {
        return writeLyric;
    }

    public void setWriteMusic(String writeMusic) {
        this.writeMusic = writeMusic;
    }

    public String getWriteMusic() {
        return writeMusic;
    }

}
