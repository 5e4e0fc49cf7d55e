package com.brimetro.musicbee.utils.key;

public class AnalyticsKey {
}
