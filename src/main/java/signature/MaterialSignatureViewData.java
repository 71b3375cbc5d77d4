/*
 * Immutable, Serializable bundle of the texts, colour and image URL shown on the signature screen.
 * Being Serializable lets it travel as an intent extra to the activity.
 */
package signature;

import java.io.Serializable;

public class MaterialSignatureViewData implements Serializable {
    private final String title;
    private final String amountText;
    private final int amountTextColor;
    private final String paymentHolderName;
    private final String terms;
    private final String paymentMethodImageUrl;
    private final String cardNumber;
    private final String paymentDetails;

    /**
     * The parameter order differs from the field order: the last-digits value comes in as
     * terminationsNumber and is stored as cardNumber, and the colour comes last.
     */
    public MaterialSignatureViewData(String title, String amountText, String paymentHolderName, String terms,
                                     String paymentMethodImageUrl, String terminationsNumber, String paymentDetails,
                                     int amountTextColor) {
        this.title = title;
        this.amountText = amountText;
        this.paymentHolderName = paymentHolderName;
        this.terms = terms;
        // Both an empty string and null are stored as null, so loadPaymentMethodAssetFrom receives
        // null when there is no image. For example, "" is stored as null.
        this.paymentMethodImageUrl = paymentMethodImageUrl == null || paymentMethodImageUrl.isEmpty() ? null : paymentMethodImageUrl;
        this.cardNumber = terminationsNumber;
        this.paymentDetails = paymentDetails;
        this.amountTextColor = amountTextColor;
    }

    public String getTitle() {
        return title;
    }

    public String getAmountText() {
        return amountText;
    }

    public int getAmountTextColor() {
        return amountTextColor;
    }

    public String getPaymentHolderName() {
        return paymentHolderName;
    }

    public String getTerms() {
        return terms;
    }

    public String getPaymentMethodImageUrl() {
        return paymentMethodImageUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }
}
