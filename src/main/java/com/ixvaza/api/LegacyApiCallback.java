package com.ixvaza.api;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telvavel.ixvaza.core.ApiErrorHandler;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonApiErrorHandler;
import utils.LegacyApiErrorHandler;

/**
 * Callback of the older API calls: a failed call arrives as the message to show, and an expired
 * session (401) goes to onExpiredSession. The error body is read by the app's error handlers (the
 * "errors" list, else the legacy response.message, else the generic error).
 */
public abstract class LegacyApiCallback<T> implements Callback<T> {

    private final ApiErrorHandler errorHandler;

    public LegacyApiCallback(Resources resources) {
        errorHandler = new JsonApiErrorHandler(resources, new LegacyApiErrorHandler(resources));
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String message);

    public abstract void onExpiredSession(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            dispatch(errorHandler.handle(response.code(), parse(response.errorBody())));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        dispatch(errorHandler.getDefault());
    }

    private void dispatch(com.telvavel.ixvaza.core.ApiError error) {
        if (error.getType() == com.telvavel.ixvaza.core.ApiError.Type.SessionExpired) {
            onExpiredSession(error.getDetails());
        } else {
            onError(error.getDetails());
        }
    }

    static JsonElement parse(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            return new Gson().fromJson(errorBody.string(), JsonElement.class);
        } catch (JsonParseException | IOException e) {
            return null;
        }
    }
}
