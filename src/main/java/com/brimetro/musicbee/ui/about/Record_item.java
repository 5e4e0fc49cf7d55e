/*
 * Plain holder for one recording's data: duration, file path, pid, post id, time, title, version
 * and id. It has public fields and accessors but no logic.
 */
package com.brimetro.musicbee.ui.about;

public class Record_item {
    /**
     * Fields are public, so callers can read and write them without the accessors.
     */
    public int duration;
    public String filepath;
    public int pid;
    public int post_id;
    public long time;
    public String title;
    public int version;
    /**
     * id has no getter or setter and can be reached only through the public field.
     */
    public int id;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
