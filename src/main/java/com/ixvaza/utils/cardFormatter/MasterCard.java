/*
 * Formats MasterCard numbers in groups of four and keeps the base 16-digit and 3-digit code
 * defaults.
 */
package com.ixvaza.utils.cardFormatter;

public class MasterCard extends CreditCardFormatter {
    public static final String NAME = "MasterCard";
    private final Integer[] spaceIndexes = {4, 8, 12};

    public static boolean canHandleCard(String cardNumber) {
        // && binds tighter than ||, so this is true for a non-empty number starting with 5, or
        // when the first four characters are exactly 2221 or 2720.
        boolean isMaster = !cardNumber.isEmpty() && cardNumber.charAt(0) == '5' || (cardNumber.length() >= 4 && (cardNumber.substring(0, 4).equals("2221") || cardNumber.substring(0, 4).equals("2720")));

        return isMaster;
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
