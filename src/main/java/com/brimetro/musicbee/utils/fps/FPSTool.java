package com.brimetro.musicbee.utils.fps;

public class FPSTool {
}
