package com.brimetro.musicbee.helper;

public class CharFilter {
}
