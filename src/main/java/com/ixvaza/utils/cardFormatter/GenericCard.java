/*
 * Fallback formatter that canHandle returns when no brand matches. It groups digits in fours and
 * keeps the base lengths and the 3-digit code.
 */
package com.ixvaza.utils.cardFormatter;

public class GenericCard extends CreditCardFormatter {
    public static final String NAME = "Tarjeta";
    private final Integer[] spaceIndexes = {4, 8, 12};

    @Override
    public String getFormattedNumber(String rawNumber) {
        return getFormattedNumber(rawNumber, spaceIndexes);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
