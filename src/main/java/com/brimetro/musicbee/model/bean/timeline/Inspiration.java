/*
 * Carries one inspiration entry, which Jackson reads from snake_case JSON keys such as create_time
 * and inspiration_cover into camelCase fields through @JsonProperty, with a getter and setter for
 * each. Lyric embeds it under the key inspiration.
 */
package com.brimetro.musicbee.model.bean.timeline;

import org.codehaus.jackson.annotate.JsonProperty;

public class Inspiration {

    private String account;
    @JsonProperty("create_time")
    private int createTime;
    /**
     * deleted, id, account and inspiration have no annotation, so their keys are the field names
     * themselves; as ints, deleted and id read 0 when their key is absent.
     */
    private int deleted;
    @JsonProperty("domain_name")
    private int domainName;
    private int id;
    private String inspiration;
    @JsonProperty("inspiration_cover")
    private String inspirationCover;
    /**
     * music_lyric_id is kept as a bare int; nothing in this class resolves it to a Lyric object.
     */
    @JsonProperty("music_lyric_id")
    private int musicLyricId;

    public void setAccount(String account) {
         this.account = account;
     }
     public String getAccount() {
         return account;
     }

    public void setCreateTime(int createTime) {
         this.createTime = createTime;
     }
     public int getCreateTime() {
         return createTime;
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

    public void setInspiration(String inspiration) {
         this.inspiration = inspiration;
     }
     public String getInspiration() {
         return inspiration;
     }

    public void setInspirationCover(String inspirationCover) {
         this.inspirationCover = inspirationCover;
     }
     public String getInspirationCover() {
         return inspirationCover;
     }

    public void setMusicLyricId(int musicLyricId) {
         this.musicLyricId = musicLyricId;
     }
     public int getMusicLyricId() {
         return musicLyricId;
     }

}
