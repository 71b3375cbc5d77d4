/*
 * Shows request progress and errors for a screen. startLoading, stopLoading and stopSuccessLoading
 * drive the supplied loading view, and onError shows a long Snackbar on the parent view.
 */
package com.ixvaza.utils;

import android.view.View;

import com.ixvaza.utils.httpClient.RequestView;
import com.ixvaza.view.loading.LoadingViewInterface;
import com.google.android.material.snackbar.Snackbar;

/**
 * En esta clase se maneja la interfaz de usuario durante la request.
 */

public abstract class GenericRequestViewUtil implements RequestView {

    /**
     * Private and never reassigned, so show and loadingSuccess always receive an empty string.
     */
    private String loadingMessage = "";
    private String successMessage = "";
    private LoadingViewInterface loadingView;
    private View parentView;


    protected GenericRequestViewUtil(LoadingViewInterface loadingView, View parentView) {
        this.loadingView = loadingView;
        this.parentView = parentView;
    }

    @Override
    public void onError(String message) {
        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void startLoading(){
        loadingView.show(loadingMessage);
    }

    @Override
    public void stopLoading() {
        loadingView.hide();
    }

    @Override
    public void stopSuccessLoading() {
        loadingView.loadingSuccess(successMessage);
    }
}
