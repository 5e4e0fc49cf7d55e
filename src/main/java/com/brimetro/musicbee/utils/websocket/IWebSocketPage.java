package com.brimetro.musicbee.utils.websocket;

public interface IWebSocketPage {
}
