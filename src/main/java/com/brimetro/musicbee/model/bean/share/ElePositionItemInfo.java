package com.brimetro.musicbee.model.bean.share;

public class ElePositionItemInfo {
}
