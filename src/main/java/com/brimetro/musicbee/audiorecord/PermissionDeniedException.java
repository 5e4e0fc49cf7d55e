/*
 * Exception whose getType always reports the READ_PERMISSION_DENIED code.
 */
package com.brimetro.musicbee.audiorecord;

public class PermissionDeniedException extends AppException {
    @Override
    public int getType() {
        return READ_PERMISSION_DENIED;
    }
}
