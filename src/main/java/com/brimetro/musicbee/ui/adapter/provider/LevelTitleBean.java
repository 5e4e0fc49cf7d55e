/*
 * Holds the data for a section header row, consumed by GroupLevelTitleProvider. A level constant
 * chooses the heading text, and an optional subtitle with a Runnable gives the header a tappable
 * link. getItemType always returns ITEM_TYPE, the same value the provider's viewType returns,
 * which is how the multi-type adapter routes every instance to that provider.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;

public class LevelTitleBean implements MultiItemEntity {

    /**
     * Must differ from every other item type used in the same adapter list.
     */
    public static final int ITEM_TYPE = 873;
    /**
     * Levels 0 to 3 label member groups; 110 to 112 label contact-based recommendation sections.
     */
    public static final int level_recent = 0;
    public static final int level_excellent = 1;
    public static final int level_creator = 2;
    public static final int level_manager = 3;
    public static final int level_may_know = 110;
    public static final int level_may_invite = 111;
    public static final int level_may_followed = 112;

    private int level;
    private String subTitle;
    /**
     * Run when the subtitle is tapped; null leaves the subtitle visible but inert.
     */
    private Runnable click;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Runnable getClick() {
        return click;
    }

    public void setClick(Runnable click) {
        this.click = click;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Package-private lookup used by the provider. Level 111, for example, yields
     * contact_tel_book_people_inite_friends, and a level not listed keeps the initial value 0.
     */
    static int getStringIdByLevel(int level) {

        int stringId = 0;

        switch (level) {
            case LevelTitleBean.level_recent:
                stringId = R.string.menber_level_0;
                break;
            case LevelTitleBean.level_excellent:
                stringId = R.string.menber_level_1;
                break;
            case LevelTitleBean.level_creator:
                stringId = R.string.menber_level_2;
                break;
            case LevelTitleBean.level_manager:
                stringId = R.string.menber_level_2;
                break;
            case LevelTitleBean.level_may_know:
                stringId = R.string.contact_tel_book_people_may_know;
                break;
            case LevelTitleBean.level_may_invite:
                stringId = R.string.contact_tel_book_people_inite_friends;
                break;
            case LevelTitleBean.level_may_followed:
                stringId = R.string.contact_tel_book_people_may_followed_friends;
                break;
        }

        return stringId;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
