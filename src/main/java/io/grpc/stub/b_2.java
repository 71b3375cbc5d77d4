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
public abstract class b_2<S extends b_2<S>> extends AbstractStub<S> {
  protected b_2(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    super(channel, callOptions);
  }

  /**
   * Returns a new blocking stub with the given channel for the provided stub factory.
   */
  public static <T extends AbstractStub<T>> T newStub(
      AbstractStub.StubFactory<T> factory, io.grpc.Channel channel) {
    // Delegates to the overload below, passing io.grpc.CallOptions.DEFAULT as the call options.
    return newStub(factory, channel, io.grpc.CallOptions.DEFAULT);
  }

  /**
   * Returns a new blocking stub with the given channel and options.
   */
  public static <T extends AbstractStub<T>> T newStub(
      AbstractStub.StubFactory<T> factory, io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    // The factory receives the caller's options with BLOCKING set under ClientCalls.STUB_TYPE_OPTION. This is the call
    // style that marks the stub as blocking.
    return factory.newStub(
        channel, callOptions.withOption(ClientCalls.STUB_TYPE_OPTION, ClientCalls.StubType.BLOCKING));
  }
}
