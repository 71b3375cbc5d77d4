/*
 * Formats American Express numbers, recognised by a leading 34 or 37, into 4-6-5 groups and
 * reports the 15-digit length and 4-digit security code that replace the base defaults.
 */
package com.ixvaza.utils.cardFormatter;

public class AmexCard extends CreditCardFormatter {
    public static final String NAME = "American Express";
    /**
     * Spaces go before positions 4 and 10, so 371234567890123 becomes 3712 345678 90123, and the
     * two spaces make lengthWithSpace 17.
     */
    private final Integer[] spaceIndexes = {4, 10};
    private final int lengthWithSpace = 17;
    private final int lengthWithoutSpace = 15;
    private final int securityCodeLength = 4;

    /**
     * The length guard makes input shorter than two characters return false instead of throwing.
     */
    public static boolean canHandleCard(String rawNumber) {
        return rawNumber.length() >= 2 && (rawNumber.substring(0, 2).equals("34") || rawNumber.substring(0, 2).equals("37"));

    }

    @Override
    public String getFormattedNumber(String rawNumber) {
        return getFormattedNumber(rawNumber, spaceIndexes);
    }

    @Override
    public int getLengthWithSpace() {
        return lengthWithSpace;
    }

    @Override
    public int getLengthWithoutSpace() {
        return lengthWithoutSpace;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int cvvLength() {
        return securityCodeLength;
    }
}
