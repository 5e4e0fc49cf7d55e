package com.brimetro.musicbee.plugins;

public abstract class FeaturePack {
}
