package com.brimetro.musicbee.utils.websocket;

public class WebSocketServiceConnectManager {
}
