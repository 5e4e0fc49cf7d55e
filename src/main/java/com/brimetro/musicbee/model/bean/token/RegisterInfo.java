package com.brimetro.musicbee.model.bean.token;

public class RegisterInfo {
}
