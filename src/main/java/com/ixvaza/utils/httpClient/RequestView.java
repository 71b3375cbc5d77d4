/*
 * Screen callbacks for loading state, error text and expired sessions.
 */
package com.ixvaza.utils.httpClient;

@Deprecated
public interface RequestView {
    void startLoading();
    void stopLoading();
    void stopSuccessLoading();
    void onError(String message);
    void onExpiredSession(String message);
}
