package com.brimetro.musicbee.utils;

public class I18nUrl {
}
