/*
 * Fallback details used when no brand matches: groups of four, 16 digits to complete, a 3-digit
 * code, the generic image and the name Generic.
 */
package com.ixvaza.utils.cards;

public class Generic implements CreditCard.CreditCardInformation {

    @Override
    public String formatStringNumber(String rawNumber) {
        // Thresholds are checked from the longest down so that the most groups apply. A
        // 13-character input gets three spaces with one trailing digit, and anything past 16
        // characters stays in the last group.
        if (rawNumber.length() > 12) {
            return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, 8) + " "
                    + rawNumber.substring(8, 12) + " "
                    + rawNumber.substring(12, rawNumber.length());
        } else if (rawNumber.length() > 8) {
            return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, 8) + " "
                    + rawNumber.substring(8, rawNumber.length());
        } else if (rawNumber.length() > 4) {
            return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, rawNumber.length());
        }
        return rawNumber;
    }

    @Override
    public String getCardImageUrl() {
        return CreditCard.IMAGE_URL_GENERIC;
    }

    /**
     * Only exactly 16 characters count as complete, and both shorter and longer input return
     * false.
     */
    @Override
    public boolean isNumberCompleted(String rawNumber) {
        return rawNumber.length() == 16;
    }

    @Override
    public String getName() {
        return "Generic";
    }

    @Override
    public int getNumberLength() {
        return 16;
    }

    @Override
    public int getSecurityCodeLenght() {
        return 3;
    }

}
