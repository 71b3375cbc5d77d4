/*
 * Contract for loading indicators that can be shown, hidden and relabelled.
 */
package com.ixvaza.view.loading;

public interface LoadingViewInterface {
    boolean isShowed();

    void hide();

    void loadingSuccess(String string);

    void show(String text);

    void show();

    void setText(String string);
}
