package com.brimetro.musicbee.ui.account.message.pojo;

public class ApiMessageResult {
}
