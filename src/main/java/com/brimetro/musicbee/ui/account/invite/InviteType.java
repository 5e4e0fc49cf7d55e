/*
 * Annotation holding int codes for the two invite types: direct 0, indirect 1.
 */
package com.brimetro.musicbee.ui.account.invite;

public @interface InviteType {
    /**
     * 直邀
     */
    int TYPE_DIRECT_INVITE = 0;

    /**
     * 间邀
     */
    int TYPE_INDIRECT_INVITE = 1;
}
