package com.brimetro.musicbee.audiorecord;

public class WaveformView {
}
