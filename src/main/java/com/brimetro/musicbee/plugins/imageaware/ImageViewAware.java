package com.brimetro.musicbee.plugins.imageaware;

public class ImageViewAware {
}
