/*
 * Models one music record as Gson reads it, with every field tied by SerializedName to a JSON key
 * and marked Expose. Numbers are primitives, so a missing key leaves 0, while the String fields
 * have no initializer and stay null when absent. Four getters, for parent_permlink, voice_print,
 * block_arg and cochain_failed_info, return Object although their fields and setters use String,
 * so callers must cast the result to reach String methods.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicListRecord {

    /**
     * id and pid are plain ints; a JSON number beyond the int range, such as 3000000000, makes
     * Gson throw while parsing rather than truncating it.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("pid")
    @Expose
    private int pid;
    /**
     * post_id is also an int, so the same range limit applies as for id.
     */
    @SerializedName("post_id")
    @Expose
    private int post_id;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("platform")
    @Expose
    private int platform;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("is_demo")
    @Expose
    private int is_demo;
    @SerializedName("permlink")
    @Expose
    private String permlink;
    @SerializedName("parent_permlink")
    @Expose
    private String parent_permlink;
    /**
     * domain_name and cover_domain_name are ints, so a JSON string is accepted only if it parses
     * as an int: "12" gives 12, while non-numeric text makes Gson throw.
     */
    @SerializedName("domain_name")
    @Expose
    private int domain_name;
    @SerializedName("cover_domain_name")
    @Expose
    private int cover_domain_name;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("music_url")
    @Expose
    private String music_url;
    @SerializedName("voice_print")
    @Expose
    private String voice_print;
    @SerializedName("lyric")
    @Expose
    private String lyric;
    @SerializedName("block_arg")
    @Expose
    private String block_arg;
    @SerializedName("arg")
    @Expose
    private String arg;
    @SerializedName("cochain_failed_info")
    @Expose
    private String cochain_failed_info;
    @SerializedName("is_cochain")
    @Expose
    private int is_cochain;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * The two timestamps are long, so they hold values past the int range that id and pid cannot;
     * nothing here converts them or interprets their unit.
     */
    @SerializedName("create_time")
    @Expose
    private long create_time;
    @SerializedName("update_time")
    @Expose
    private long update_time;
    @SerializedName("hash_file")
    @Expose
    private String hash_file;
    @SerializedName("identityInformation")
    @Expose
    private String identityInformation;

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

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_demo() {
        return is_demo;
    }

    public void setIs_demo(int is_demo) {
        this.is_demo = is_demo;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    /**
     * Returns Object for a String field, so code that needs the text must cast it, as in (String)
     * record.getParent_permlink(); a null field returns null.
     */
    public Object getParent_permlink() {
        return parent_permlink;
    }

    public void setParent_permlink(String parent_permlink) {
        this.parent_permlink = parent_permlink;
    }

    public int getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(int domain_name) {
        this.domain_name = domain_name;
    }

    public int getCover_domain_name() {
        return cover_domain_name;
    }

    public void setCover_domain_name(int cover_domain_name) {
        this.cover_domain_name = cover_domain_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    /**
     * Like getParent_permlink, this exposes the String voice_print as Object.
     */
    public Object getVoice_print() {
        return voice_print;
    }

    public void setVoice_print(String voice_print) {
        this.voice_print = voice_print;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    /**
     * block_arg is also returned as Object, whereas getArg returns String.
     */
    public Object getBlock_arg() {
        return block_arg;
    }

    public void setBlock_arg(String block_arg) {
        this.block_arg = block_arg;
    }

    public String getArg() {
        return arg;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }

    /**
     * The fourth getter typed as Object; is_cochain is a separate int, and no link between the two
     * is enforced here.
     */
    public Object getCochain_failed_info() {
        return cochain_failed_info;
    }

    public void setCochain_failed_info(String cochain_failed_info) {
        this.cochain_failed_info = cochain_failed_info;
    }

    public int getIs_cochain() {
        return is_cochain;
    }

    public void setIs_cochain(int is_cochain) {
        this.is_cochain = is_cochain;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * hash_file is stored as given; nothing here checks its format or length.
     */
    public String getHash_file() {
        return hash_file;
    }

    public void setHash_file(String hash_file) {
        this.hash_file = hash_file;
    }

    public String getIdentityInformation() {
        return identityInformation;
    }

    public void setIdentityInformation(String identityInformation) {
        this.identityInformation = identityInformation;
    }
}
