package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.R;

/**
 * Review states of a post (DiscoverHotspot.getAuditState()), with the label and the colour
 * resource a post card shows for them, in the form of DiscoverHotspotType.
 */
public enum DiscoverHotspotAuditType {
    /** Not reviewed yet. */
    AUDIT_NONE(0, "待审核", R.color.color_block),
    /** Passed the review. */
    AUDIT_PASS(1, "审核通过", R.color.color_offshelf),
    /** Rejected by the review. */
    AUDIT_UNPASS(2, "审核未通过", R.color.color_error);

    private final int type;
    private final String msg;
    private final int color;

    DiscoverHotspotAuditType(int type, String msg, int color) {
        this.type = type;
        this.msg = msg;
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getColor() {
        return color;
    }
}
