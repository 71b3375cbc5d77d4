/*
 * Adapts a Retrofit callback to a RequestView. Each completion first stops the view's loading
 * indicator. A 2xx response then hands its body to the subclass's onSuccess, any other status goes
 * to onError with the code and error body, and a transport failure goes to onError with the
 * throwable. ApiError builds the message text for the view from the context's resources.
 */
package com.ixvaza.utils.httpClient;

import android.content.Context;

import com.ixvaza.api.ApiError;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public abstract class CommonRequestCallback<T> implements Callback<T> {
    private RequestView requestInterface;
    private Context mContext;

    public CommonRequestCallback(RequestView view, Context context) {
        this.requestInterface = view;
        this.mContext = context;
    }

    public abstract void onSuccess(T body);

    @Override
    public void onFailure(final Call<T> call, Throwable t) {
        requestInterface.stopLoading();
        onError(t);
    }

    @Override
    public void onResponse(final Call<T> call, Response<T> response) {
        requestInterface.stopLoading();
        if (response.isSuccessful()) {
            // The body can be null on a 2xx reply with no content, so onSuccess must accept null.
            onSuccess(response.body());
        } else {
            onError(response.code(), response.errorBody());
        }
    }

    public void onError(int statusCode, final ResponseBody errorBody) {
        // Loading is stopped again here, so a call that arrives through onResponse reaches
        // stopLoading twice.
        requestInterface.stopLoading();
        // Status 401 is treated as a lapsed session and sent to onExpiredSession instead of
        // onError.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            requestInterface.onExpiredSession(
                    ApiError.getErrorMessage(statusCode, errorBody, mContext.getResources())
            );
        } else {
            requestInterface.onError(
                    ApiError.getErrorMessage(statusCode, errorBody, mContext.getResources())
            );
        }
    }

    public void onError(Throwable throwable) {
        requestInterface.stopLoading();
        // The throwable's content is not used; the view gets ApiError's message that takes no
        // status code.
        requestInterface.onError(ApiError.getErrorMessage(mContext.getResources()));
    }
}
