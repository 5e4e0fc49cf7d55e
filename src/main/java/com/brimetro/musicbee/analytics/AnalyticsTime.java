package com.brimetro.musicbee.analytics;

public class AnalyticsTime {
}
