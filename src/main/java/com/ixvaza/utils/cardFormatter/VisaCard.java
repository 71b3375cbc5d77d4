/*
 * Formats Visa numbers in groups of four and matches any number whose first character is 4.
 */
package com.ixvaza.utils.cardFormatter;

public class VisaCard extends CreditCardFormatter {
    public static final String NAME = "Visa";
    private final Integer[] spaceIndexes = {4, 8, 12};

    public static boolean canHandleCard(String cardNumber) {
        // The emptiness test keeps charAt from throwing on an empty string.
        boolean isVisa = !cardNumber.isEmpty() && cardNumber.charAt(0) == '4';

        return isVisa;
    }

    @Override
    public String getFormattedNumber(String rawNumber) {
        return getFormattedNumber(rawNumber, spaceIndexes);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
