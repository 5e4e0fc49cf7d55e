package com.brimetro.musicbee.utils.websocket;

public class Response {
}
