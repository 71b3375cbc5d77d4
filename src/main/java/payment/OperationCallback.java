package payment;

import android.content.Intent;

/**
 * Answer of the completion of an operation already approved online: the screen that follows, or
 * the error that ends it.
 */
public interface OperationCallback {
    void continueAfterSuccessWith(Intent successData, int resultCode);

    void onRequestError(String message);

    void onSessionExpired();
}
