package com.brimetro.musicbee.utils.websocket;

/**
 * A text message the server sent over the long connection.
 */
public class Response {

    private final String responseText;

    public Response(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }
}
