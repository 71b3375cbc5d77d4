/*
 * Immutable holder of a status with optional data and message. The private constructor means
 * instances come only from the static factories: error and expiredSession carry a message, while
 * loading and success leave it null. Data may be null in any state.
 */
package com.ixvaza.utils.httpClient;

@Deprecated
public class LegacyResource<T> {

    public final Status status;

    public final T data;

    public final String message;

    private LegacyResource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> LegacyResource<T> error(String msg, T data) {
        return new LegacyResource<>(Status.ERROR, data, msg);
    }

    public static <T> LegacyResource<T> expiredSession(String msg, T data) {
        return new LegacyResource<>(Status.EXPIRED_SESSION, data, msg);
    }

    public static <T> LegacyResource<T> loading(T data) {
        return new LegacyResource<>(Status.LOADING, data, null);
    }

    public static <T> LegacyResource<T> success(T data) {
        return new LegacyResource<>(Status.SUCCESS, data, null);
    }

    public enum Status { SUCCESS, ERROR, LOADING, EXPIRED_SESSION }
}
