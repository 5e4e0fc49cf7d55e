package com.brimetro.musicbee.receiver;

public class LanguageReceiver {
}
