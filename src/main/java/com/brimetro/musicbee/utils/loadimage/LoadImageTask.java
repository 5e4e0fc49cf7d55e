package com.brimetro.musicbee.utils.loadimage;

public class LoadImageTask {
}
