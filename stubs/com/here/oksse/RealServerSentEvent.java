// Stand-in for the OkSse library (com.here.oksse, not served by any registry): reads a
// text/event-stream response line by line and hands each event, comment and retry time to the
// listener, reconnecting after an error while the listener asks for it.
package com.here.oksse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

class RealServerSentEvent implements ServerSentEvent {

    private final ServerSentEvent.Listener listener;
    private Request originalRequest;
    private OkHttpClient client;
    private Call call;
    private volatile boolean closed;
    private long reconnectTime = 3000;
    private String lastEventId;

    RealServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        this.originalRequest = request;
        this.listener = listener;
    }

    void connect(OkHttpClient client) {
        this.client = client;
        Request.Builder builder = originalRequest.newBuilder().header("Accept", "text/event-stream");
        if (lastEventId != null) builder.header("Last-Event-ID", lastEventId);
        call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                retry(e, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    retry(new IOException("HTTP " + response.code()), response);
                    return;
                }
                listener.onOpen(RealServerSentEvent.this, response);
                try {
                    read(response.body().source());
                    response.close();
                    if (!closed) listener.onClosed(RealServerSentEvent.this);
                } catch (IOException e) {
                    response.close();
                    retry(e, response);
                }
            }
        });
    }

    private void read(BufferedSource source) throws IOException {
        String id = null;
        String event = null;
        StringBuilder data = new StringBuilder();
        String line;
        while (!closed && (line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                // A blank line ends the event; one without data is dropped.
                if (data.length() > 0) {
                    data.setLength(data.length() - 1);
                    if (id != null) lastEventId = id;
                    listener.onMessage(this, lastEventId == null ? "" : lastEventId, event == null ? "message" : event, data.toString());
                }
                id = null;
                event = null;
                data.setLength(0);
                continue;
            }
            if (line.startsWith(":")) {
                listener.onComment(this, line.substring(1).trim());
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1);
            if (value.startsWith(" ")) value = value.substring(1);
            switch (field) {
                case "data":
                    data.append(value).append('\n');
                    break;
                case "event":
                    event = value;
                    break;
                case "id":
                    id = value;
                    break;
                case "retry":
                    try {
                        long time = Long.parseLong(value.trim());
                        if (listener.onRetryTime(this, time)) reconnectTime = time;
                    } catch (NumberFormatException ignored) {
                        // A retry field that is not a number is ignored.
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void retry(Throwable throwable, Response response) {
        if (closed || !listener.onRetryError(this, throwable, response)) return;
        try {
            Thread.sleep(reconnectTime);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (closed) return;
        originalRequest = listener.onPreRetry(this, originalRequest);
        connect(client);
    }

    @Override
    public Request request() {
        return originalRequest;
    }

    @Override
    public void close() {
        closed = true;
        if (call != null) call.cancel();
    }
}
