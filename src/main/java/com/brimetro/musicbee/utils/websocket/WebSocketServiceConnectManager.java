/*
 * Owns one OkHttp WebSocket at a time and reports its life to a page. onCreate builds the client,
 * optionally registers a network listener, tells the page it is bound and connects. connect always
 * closes the previous socket first. Socket callbacks arrive on OkHttp threads and are posted to
 * the main thread. There, a generation check drops any callback that belongs to a replaced or
 * closed socket before mConnected, mWebSocket or the page are touched. disconnect sets mStopped so
 * that network changes no longer reconnect, and reconnect clears it.
 */
package com.brimetro.musicbee.utils.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.message.MessageDispatcher;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps the app's long connection to WebSocketSetting's address. onCreate opens it, reconnect
 * closes and reopens it (for example after a sign-in, so the new session's token is sent), and
 * disconnect closes it until the next reconnect. Every text the server sends goes to
 * MessageDispatcher and to the page. With WebSocketSetting's network option on, the connection is
 * reopened when the network comes back, unless disconnect was called. The page hears everything
 * on the main thread.
 */
public class WebSocketServiceConnectManager {
    private static final String TAG = "WebSocketConnect";
    private static final int NORMAL_CLOSURE = 1000;

    private final Context mContext;
    private final IWebSocketPage mPage;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient;
    private WebSocket mWebSocket;
    /**
     * Counts the sockets opened; callbacks of a socket that was replaced or closed are dropped.
     */
    private int mGeneration;
    private boolean mConnected;
    /**
     * True after disconnect, until reconnect is called.
     */
    private boolean mStopped;
    private NetworkManager.OnNetworkStatusChangedListener mNetworkListener;

    public WebSocketServiceConnectManager(Context context, IWebSocketPage page) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPage = page;
    }

    public void onCreate() {
        // connect does nothing while mClient is null, so calling reconnect before onCreate opens
        // no socket. A read timeout of 0 means no read timeout for the long-lived socket, and the
        // 30 second ping keeps checking it.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        // The setting is read only here, so changing it later has no effect on this manager.
        if (WebSocketSetting.isReconnectWithNetworkChanged()) {
            mNetworkListener = (manager, status) -> {
                // Any status other than NONE counts as the network returning. The stopped and
                // connected checks then run on the main thread.
                if (status != NetworkManager.NetworkStatus.NONE) {
                    mMainHandler.post(() -> {
                        if (!mStopped && !mConnected) {
                            connect();
                        }
                    });
                }
            };
            NetworkManager.getInstance().registerStatusListener(mNetworkListener);
        }
        // The page is told it is bound before the first connect. It may already call sendText,
        // which reports an error until onOpen has arrived.
        mPage.onServiceBindSuccess();
        connect();
    }

    public void reconnect() {
        mStopped = false;
        connect();
    }

    public void disconnect() {
        mStopped = true;
        close();
    }

    public void sendText(String text) {
        WebSocket socket = mWebSocket;
        // send returns false when the socket is closing or its outgoing queue is full. Every
        // failed path, including having no socket or one that has not opened yet, reports an
        // ErrorResponse to the page.
        if (socket != null && mConnected && socket.send(text)) {
            return;
        }
        mPage.onSendMessageError(new ErrorResponse(text, new IllegalStateException("WebSocket is not connected")));
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void onDestroy() {
        // disconnect runs first, so the socket is closed and mStopped is set before the network
        // listener is removed.
        disconnect();
        if (mNetworkListener != null) {
            NetworkManager.getInstance().unregisterStatusListener(mNetworkListener);
            mNetworkListener = null;
        }
    }

    private void close() {
        WebSocket socket = mWebSocket;
        mWebSocket = null;
        // Raising the generation makes every later callback of the old socket be dropped,
        // including its onClosed. The page therefore hears onDisconnected only from here, and only
        // if the socket had opened.
        mGeneration++;
        boolean wasConnected = mConnected;
        mConnected = false;
        if (socket != null) {
            socket.close(NORMAL_CLOSURE, null);
            if (wasConnected) {
                mPage.onDisconnected();
            }
        }
    }

    private void connect() {
        if (mClient == null) {
            return;
        }
        // The old socket is closed even when no new one can be opened, for example when the
        // address is empty.
        close();
        String url = WebSocketSetting.getConnectUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            mPage.onConnectError(e);
            return;
        }
        String token = Session.tryToGetAccessToken();
        if (!TextUtils.isEmpty(token)) {
            // Without an access token, the socket opens with no Authorization header.
            builder.header("Authorization", "bearer " + token);
        }
        // Captured after close has raised the counter. For example, on the first connect close
        // makes it 1 and the socket keeps 1. A reconnect makes it 2, so a late onOpen from the
        // first socket sees 1 != 2 and is ignored.
        final int generation = mGeneration;
        mWebSocket = mClient.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                mMainHandler.post(() -> {
                    if (generation != mGeneration) {
                        return;
                    }
                    mConnected = true;
                    mPage.onConnected();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mMainHandler.post(() -> {
                    if (generation != mGeneration) {
                        return;
                    }
                    MessageDispatcher.INSTANCE.dispatchMessage(mContext, text);
                    mPage.onMessageResponse(new Response(text));
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close frame with a normal close, so the closing handshake
                // completes and onClosed follows.
                webSocket.close(NORMAL_CLOSURE, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mMainHandler.post(() -> {
                    if (generation != mGeneration) {
                        return;
                    }
                    mWebSocket = null;
                    mConnected = false;
                    mPage.onDisconnected();
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                // Logged on the OkHttp thread, even when the callback is then dropped as stale.
                LogUtils.iTag(TAG, "connect failed: " + t);
                mMainHandler.post(() -> {
                    if (generation != mGeneration) {
                        return;
                    }
                    mWebSocket = null;
                    boolean wasConnected = mConnected;
                    mConnected = false;
                    // onDisconnected is reported only if the socket had opened, while
                    // onConnectError is always reported for the current socket.
                    if (wasConnected) {
                        mPage.onDisconnected();
                    }
                    mPage.onConnectError(t);
                });
            }
        });
    }
}
