package com.brimetro.musicbee.app.openId;

public class OpenUDID_manager {
}
