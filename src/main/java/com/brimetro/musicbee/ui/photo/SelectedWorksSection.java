package com.brimetro.musicbee.ui.photo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The title row of one issue of selected works: its id, issue number and release time.
 */
public class SelectedWorksSection implements MultiItemEntity {
    private int id;
    private int section;
    private long releaseTime;

    public SelectedWorksSection(int id, int section, long releaseTime) {
        this.id = id;
        this.section = section;
        this.releaseTime = releaseTime;
    }

    public int getId() {
        return id;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getSection() {
        return section;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
