package com.brimetro.musicbee.utils.luban;

public class Luban {
}
