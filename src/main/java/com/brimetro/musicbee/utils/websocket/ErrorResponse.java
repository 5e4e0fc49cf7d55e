package com.brimetro.musicbee.utils.websocket;

/**
 * A text that could not be sent over the long connection, with the reason.
 */
public class ErrorResponse {

    private final String requestText;
    private final Throwable cause;

    public ErrorResponse(String requestText, Throwable cause) {
        this.requestText = requestText;
        this.cause = cause;
    }

    public String getRequestText() {
        return requestText;
    }

    public Throwable getCause() {
        return cause;
    }
}
