package io.grpc.stub;

import io.grpc.r0_2;
import io.grpc.s0_2;
import io.grpc.y_2;

import vd.m_2;

/**
 * Factory class for creating instances of extra headers interceptors.
 */
public final class i_2 {
  /**
   * Returns an interceptor that adds the given headers to each call it wraps.
   */
  public static io.grpc.h_2 a(r0_2 extraHeaders) {
    return new a_2(extraHeaders);
  }

  private static final class a_2 implements io.grpc.h_2 {
    private final r0_2 extraHeaders;

    a_2(r0_2 extraHeaders) {
      this.extraHeaders = m_2.o(extraHeaders, "extraHeaders");
    }

    @Override
    public <ReqT, RespT> io.grpc.g_2<ReqT, RespT> a(
        s0_2<ReqT, RespT> method, io.grpc.c_2 callOptions, io.grpc.d_2 next) {
      // Wraps the call created by the next channel. Only start is changed.
      return new a_3<>(next.h(method, callOptions));
    }

    private final class a_3<ReqT,RespT> extends
        y_2.a_2<ReqT, RespT> {
      a_3(io.grpc.g_2<ReqT, RespT> delegate) {
        super(delegate);
      }

      @Override
      public void e(io.grpc.g_2.a_2<RespT> responseListener, r0_2 headers) {
        // extraHeaders is applied to the call's headers before start is delegated, so each
        // outgoing call carries them.
        headers.l(extraHeaders);
        super.e(responseListener, headers);
      }
    }
  }
}
