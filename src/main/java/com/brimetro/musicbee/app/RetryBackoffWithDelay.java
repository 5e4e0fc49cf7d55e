package com.brimetro.musicbee.app;

public class RetryBackoffWithDelay {
}
