package com.brimetro.musicbee.plugins.imageaware;

public interface ImageAware {
}
