package com.brimetro.musicbee.ui.photo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The header row of one selected-works issue: its id (the paging key), number and release time.
 */
public class SelectedWorksSection implements MultiItemEntity {
    private int id;
    private long releaseTime;
    private int section;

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
