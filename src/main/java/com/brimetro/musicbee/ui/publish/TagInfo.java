package com.brimetro.musicbee.ui.publish;

import com.brimetro.musicbee.ui.config.ConfigInfo;
import java.util.List;

public class TagInfo {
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

    public boolean isExpland() {
        return expland;
    }

    public void setExpland(boolean expland) {
        this.expland = expland;
    }

    public static class Tag {
        private boolean createTime;
        private String name;

        public boolean getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }
    }
}
