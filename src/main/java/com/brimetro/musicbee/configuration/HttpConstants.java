package com.brimetro.musicbee.configuration;

public class HttpConstants {
}
