package com.brimetro.musicbee.model.api;

public class PreferencePageInfo {
}
