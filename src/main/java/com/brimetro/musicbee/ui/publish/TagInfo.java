package com.brimetro.musicbee.ui.publish;

import android.text.TextUtils;

import com.brimetro.musicbee.ui.config.ConfigInfo;
import java.util.List;

/**
 * The tag row of the publish screens: a title, the contest tags and the user's tags.
 */
public class TagInfo implements IPublishInfo {
    private List<ConfigInfo.ContestInfo> contests;
    private List<Tag> tags;
    private String title;
    private boolean expland;

    public List<ConfigInfo.ContestInfo> getContests() {
        return contests;
    }

    public void setContests(List<ConfigInfo.ContestInfo> contests) {
        this.contests = contests;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpland() {
        return expland;
    }

    public void setExpland(boolean expland) {
        this.expland = expland;
    }

    @Override
    public int getInfoType() {
        return PublishInfoType.TYPE_TAG;
    }

    /**
     * One tag the user added: its text and when it was added. Two tags with the same name are the
     * same tag, so the recent-tag list keeps each name once.
     */
    public static class Tag {
        private long createTime;
        private String name;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Tag)) {
                return false;
            }
            return TextUtils.equals(name, ((Tag) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
