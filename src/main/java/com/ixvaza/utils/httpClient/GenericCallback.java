package com.ixvaza.utils.httpClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback split into its three outcomes: a successful body, an error status with its
 * body, or a call that failed without a response.
 */
public abstract class GenericCallback<T> implements Callback<T> {

    public abstract void onSuccess(T body);

    public abstract void onError(int statusCode, ResponseBody errorBody);

    public abstract void onError(Throwable e);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(response.code(), response.errorBody());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t);
    }
}
