package com.brimetro.musicbee.utils.websocket;

/**
 * What a page that uses the long connection hears from WebSocketServiceConnectManager. Every
 * method is called on the main thread.
 */
public interface IWebSocketPage {

    /**
     * The manager is ready; sendText and reconnect can be used from now on.
     */
    void onServiceBindSuccess();

    void sendText(String text);

    void reconnect();

    void onConnected();

    void onConnectError(Throwable e);

    void onDisconnected();

    void onMessageResponse(Response message);

    void onSendMessageError(ErrorResponse error);
}
