/*
 * Builds a client interceptor that adds one fixed set of metadata to the request headers of every
 * call it wraps.
 */
package io.grpc.stub;

import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.ForwardingClientCall;

import com.google.common.base.Preconditions;

/**
 * Factory class for creating instances of extra headers interceptors.
 */
public final class i_2 {
  public static io.grpc.ClientInterceptor a(Metadata extraHeaders) {
    return new a_2(extraHeaders);
  }

  private static final class a_2 implements io.grpc.ClientInterceptor {
    private final Metadata extraHeaders;

    a_2(Metadata extraHeaders) {
      this.extraHeaders = Preconditions.checkNotNull(extraHeaders, "extraHeaders");
    }

    @Override
    public <ReqT, RespT> io.grpc.ClientCall<ReqT, RespT> interceptCall(
        MethodDescriptor<ReqT, RespT> method, io.grpc.CallOptions callOptions, io.grpc.Channel next) {
      // Each call created by the next channel is wrapped, so the extra headers are added when the
      // call starts.
      return new a_3<>(next.newCall(method, callOptions));
    }

    private final class a_3<ReqT,RespT> extends
        ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT> {
      a_3(io.grpc.ClientCall<ReqT, RespT> delegate) {
        super(delegate);
      }

      @Override
      public void start(io.grpc.ClientCall.Listener<RespT> responseListener, Metadata headers) {
        // Merging just before the call is delegated sends the extra entries with the initial
        // headers, added alongside any the caller already set.
        headers.merge(extraHeaders);
        super.start(responseListener, headers);
      }
    }
  }
}
