// Stand-in for the OkSse library's entry point (com.here.oksse, not served by any registry): opens
// a server-sent events subscription over OkHttp, with only the members the app calls.
package com.here.oksse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkSse {

    private final OkHttpClient client;

    public OkSse() {
        this(new OkHttpClient());
    }

    public OkSse(OkHttpClient client) {
        // A stream stays open between events, so reads never time out.
        this.client = client.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    }

    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        RealServerSentEvent sse = new RealServerSentEvent(request, listener);
        sse.connect(client);
        return sse;
    }
}
