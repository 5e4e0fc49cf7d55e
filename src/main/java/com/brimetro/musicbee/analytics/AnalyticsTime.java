package com.brimetro.musicbee.analytics;

/**
 * Puts a stay time (in seconds) into the buckets the analytics events report.
 */
public class AnalyticsTime {

    public static String convertViewTime(long seconds) {
        if (seconds < 3) {
            return "0-3s";
        } else if (seconds < 10) {
            return "3-10s";
        } else if (seconds < 30) {
            return "10-30s";
        } else if (seconds < 60) {
            return "30-60s";
        } else if (seconds < 180) {
            return "1-3min";
        } else if (seconds < 600) {
            return "3-10min";
        }
        return "10min+";
    }
}
