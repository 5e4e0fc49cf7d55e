/*
 * Groups beneficiary members into five role lists, each a MemberInfo list with a getter and a
 * setter.
 */
package com.brimetro.musicbee.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 受益人item分类信息
 */
public class BeneficiariesInfo {
    /**
     * Every list starts empty rather than null, so a getter returns an empty list until something
     * is set. The fields are package-private, so code in the same package can also read them
     * directly.
     */
    List<MemberInfo> singer = new ArrayList<>();//演唱者
    List<MemberInfo> write_lyric = new ArrayList<>();//词作者
    List<MemberInfo> write_music = new ArrayList<>();//曲作者
    List<MemberInfo> transcribe = new ArrayList<>();//编曲者
    List<MemberInfo> singer_team = new ArrayList<>();//演唱团队

    public BeneficiariesInfo() {
    }

    public List<MemberInfo> getSinger() {
        return singer;
    }

    /**
     * Setters keep the given list itself, so later changes made through the caller's reference
     * show through the getter, and null can be stored.
     */
    public void setSinger(List<MemberInfo> singer) {
        this.singer = singer;
    }

    public List<MemberInfo> getWrite_lyric() {
        return write_lyric;
    }

    public void setWrite_lyric(List<MemberInfo> write_lyric) {
        this.write_lyric = write_lyric;
    }

    public List<MemberInfo> getWrite_music() {
        return write_music;
    }

    public void setWrite_music(List<MemberInfo> write_music) {
        this.write_music = write_music;
    }

    public List<MemberInfo> getTranscribe() {
        return transcribe;
    }

    public void setTranscribe(List<MemberInfo> transcribe) {
        this.transcribe = transcribe;
    }

    public List<MemberInfo> getSinger_team() {
        return singer_team;
    }

    public void setSinger_team(List<MemberInfo> singer_team) {
        this.singer_team = singer_team;
    }
}
