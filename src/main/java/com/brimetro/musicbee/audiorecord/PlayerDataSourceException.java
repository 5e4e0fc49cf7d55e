/*
 * Exception whose getType always reports the PLAYER_DATA_SOURCE_EXCEPTION code.
 */
package com.brimetro.musicbee.audiorecord;

public class PlayerDataSourceException extends AppException {
    @Override
    public int getType() {
        return PLAYER_DATA_SOURCE_EXCEPTION;
    }
}
