package com.brimetro.musicbee.app.glide;

public class VideoCoverLoader {
}
