package com.brimetro.musicbee.cnet;

public class PoiConverterFactory {
}
