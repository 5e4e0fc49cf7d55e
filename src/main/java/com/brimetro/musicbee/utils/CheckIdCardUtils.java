package com.brimetro.musicbee.utils;

public class CheckIdCardUtils {
}
