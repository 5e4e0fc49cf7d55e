package com.brimetro.musicbee.plugins;

public class InternalPlugin {
}
