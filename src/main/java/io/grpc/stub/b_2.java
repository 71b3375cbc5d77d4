package io.grpc.stub;

import javax.annotation.CheckReturnValue;
import javax.annotation.concurrent.ThreadSafe;

/**
 * A stub using the blocking, synchronous call style.
 *
 * @param <S> the type of this stub
 */
@CheckReturnValue
@ThreadSafe
public abstract class b_2<S extends b_2<S>> extends d_2<S> {
  protected b_2(io.grpc.d_2 channel, io.grpc.c_2 callOptions) {
    super(channel, callOptions);
  }

  /**
   * Returns a new blocking stub with the given channel for the provided stub factory.
   */
  public static <T extends d_2<T>> T newStub(
      d_2.a_2<T> factory, io.grpc.d_2 channel) {
    // Delegates to the overload below, passing io.grpc.c_2.k as the call options.
    return newStub(factory, channel, io.grpc.c_2.k);
  }

  /**
   * Returns a new blocking stub with the given channel and options.
   */
  public static <T extends d_2<T>> T newStub(
      d_2.a_2<T> factory, io.grpc.d_2 channel, io.grpc.c_2 callOptions) {
    // The factory receives the caller's options with BLOCKING set under g_2.c. This is the call
    // style that marks the stub as blocking.
    return factory.newStub(
        channel, callOptions.r(g_2.c, g_2.f_2.BLOCKING));
  }
}
