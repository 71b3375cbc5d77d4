/*
 * Receives what an operation flow produces: loading state, login requests, per-field validation
 * errors, error dialogs and the final outcome. That outcome is either an intent that continues to
 * another screen or one that finishes the flow; finishWithoutResult passes a null intent.
 */
package app.operation.flow;

import android.content.Intent;

import com.model.ixvaza.model.MaterialLoginData;

import address2.Address;

public interface FlowCallbacks {
    void showLoading();
    void hideLoading2();
    boolean isLoginSent();
    String getSessionToken();
    void requestLogin(MaterialLoginData loginData);
    void continueFlowWithIntent(Intent intent);
    void finishWithResult(MaterialLoginData loginData, Intent intent);
    void clearFields();
    void onAbort();
    void proceedAfterValidation();
    void showDialogError(String message);
    void confirmForceTransaction(String message);
    void showCvvError(String message);
    void showEmptyDocumentError(String message);
    void showAddressError(String message);
    void showPostalCodeError(String message);
    void showStateError();
    void showLocalityError(String message);
    void showValidationResult(Address address);
}
