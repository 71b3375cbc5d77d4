// Stand-in for the OkSse library's ServerSentEvent (com.here.oksse, not served by any registry):
// one server-sent events subscription and the listener that receives its events, with only the
// members the app calls.
package com.here.oksse;

import okhttp3.Request;
import okhttp3.Response;

public interface ServerSentEvent {

    Request request();

    /** Stops the subscription; no listener method is called afterwards. */
    void close();

    interface Listener {
        void onOpen(ServerSentEvent sse, Response response);

        void onMessage(ServerSentEvent sse, String id, String event, String message);

        void onComment(ServerSentEvent sse, String comment);

        /** Returns true to accept the retry time the server sent. */
        boolean onRetryTime(ServerSentEvent sse, long milliseconds);

        /** Returns true to reconnect after an error, false to give up. */
        boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

        /** The server ended the stream. */
        void onClosed(ServerSentEvent sse);

        /** Gives the request sent when reconnecting. */
        Request onPreRetry(ServerSentEvent sse, Request originalRequest);
    }
}
