/*
 * Collapsible question row holding string resource ids for a title and a description, plus an
 * expand flag that NormalItemHolder reads when binding and flips on click.
 */
package com.brimetro.musicbee.ui.account.keystore;

public class ItemNormal implements IKeystoreItem {
    private int titleResId;
    private int desResId;
    private boolean isExpand;

    public ItemNormal(int titleResId, int desResId) {
        this.titleResId = titleResId;
        this.desResId = desResId;
        // New rows start expanded, so their descriptions show until first tapped.
        isExpand = true;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getDesResId() {
        return desResId;
    }

    public void setDesResId(int desResId) {
        this.desResId = desResId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    public int getItemType() {
        return ItemType.ITEM_NORMAL;
    }
}
