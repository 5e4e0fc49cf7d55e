package com.brimetro.musicbee.ui.account.earning.record;

/**
 * The header of one day in the earnings record: the day as text (for example "12月 2023").
 */
public class EarningGroupItem implements IEarningsType {
    private final String createTime;

    public EarningGroupItem(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP_ITEM;
    }
}
