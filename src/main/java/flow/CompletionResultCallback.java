package flow;

import android.content.Intent;

/**
 * Answer of the completion of a refund the card accepted: the signature screen that follows, the
 * result to hand back, or the error that ends it.
 */
public interface CompletionResultCallback {
    void continueAfterSuccessWith(Intent data, int resultCode);

    void finishAndGoBackWithResult(Intent data, int resultCode);

    void onRequestError(String message);

    void onSessionExpired();
}
