package com.brimetro.musicbee.audiorecord;

public class AudioPlayer {
}
