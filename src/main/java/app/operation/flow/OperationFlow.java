/*
 * Describes one card operation: the query methods tell the screen which inputs to show and
 * require, and the action methods validate and send what the user entered. It extends
 * Serializable. In BaseOperationFlow the context and callbacks are transient and come back through
 * setContext and setCallbacks.
 */
package app.operation.flow;

import android.content.Context;

import java.io.Serializable;

import address2.Address;

public interface OperationFlow extends Serializable {
    boolean isAmountEditable();
    boolean isCvvRequired();
    boolean isSignatureRequired();
    boolean isPinRequired();
    String getToolbarTitle();
    boolean isBackEnabled();
    boolean isInstallmentsEnabled();
    /**
     * Kept apart from isDocumentRequired: BaseOperationFlow.isSubmittable uses this one to decide
     * whether the document must be filled, and the other only for zero refunds.
     */
    boolean isDocumentNotRequired();
    boolean isDocumentRequired();
    Integer getCvvLength();

    void onContinue();
    void setCallbacks(FlowCallbacks callbacks);
    void setContext(Context context);

    void finishWithoutResult();

    boolean isSubmittable(String pin, String docBusiness, String postalCode, boolean isZeroRefund);
    boolean isAddressComplete(Address address);

    void validateAndSubmit(String pin, String docBusiness, String postalCode, boolean isZeroRefund);
    void onAddressChanged(Address address);
    void submitWithHolder(boolean isTermInputVisible, String pin, String docBusiness, String postalCode, String name, Address address);
    void submitWithAddress(boolean isTermInputVisible, String pin, String docBusiness, String postalCode, Address address);
    void submitWithoutAddress(boolean isTermInputVisible, String pin, String docBusiness, String postalCode, Address address);

    void release();

}
