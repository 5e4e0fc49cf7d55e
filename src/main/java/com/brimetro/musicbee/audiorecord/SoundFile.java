package com.brimetro.musicbee.audiorecord;

public class SoundFile {
}
