package com.brimetro.musicbee.model.bean;

/**
 * Review states of a post (DiscoverHotspot.getAuditState()).
 */
public enum DiscoverHotspotAuditType {
    /** Not reviewed yet. */
    AUDIT_NONE(0),
    /** Passed the review. */
    AUDIT_PASS(1),
    /** Rejected by the review. */
    AUDIT_UNPASS(2);

    private final int type;

    DiscoverHotspotAuditType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
