package com.brimetro.musicbee.utils.callback;

public abstract class SimpleAnimatorCallback {
}
