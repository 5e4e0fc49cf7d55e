package com.brimetro.musicbee.ui.ad;

public class Advertisement {
}
