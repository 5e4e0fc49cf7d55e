package com.brimetro.musicbee.utils;

public class PhoneUtil {
}
