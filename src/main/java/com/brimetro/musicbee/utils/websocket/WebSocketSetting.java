package com.brimetro.musicbee.utils.websocket;

/**
 * Settings of the app's long connection, set once at start-up before the connection manager is
 * created: the socket address and whether a return of the network reopens the connection.
 */
public class WebSocketSetting {

    private static String connectUrl;
    private static boolean reconnectWithNetworkChanged;

    public static String getConnectUrl() {
        return connectUrl;
    }

    public static void setConnectUrl(String connectUrl) {
        WebSocketSetting.connectUrl = connectUrl;
    }

    public static boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }

    public static void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        WebSocketSetting.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }
}
