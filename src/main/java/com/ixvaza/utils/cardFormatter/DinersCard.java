/*
 * Formats Diners numbers in groups of four and recognises them by a leading 36, 38 or 39, or by a
 * three-character prefix of 309 or of 300 to 305.
 */
package com.ixvaza.utils.cardFormatter;

public class DinersCard extends CreditCardFormatter {

    private final Integer[] spaceIndexes = {4, 8, 12};
    public static final String NAME = "Diners";

    public static boolean canHandleCard(String cardNumber) {
        boolean firstCondition = (cardNumber.length() >= 2 && (cardNumber.substring(0, 2).equals("36") || cardNumber.substring(0, 2).equals("38") || cardNumber.substring(0, 2).equals("39")));
        // compareTo is lexicographic, which for three-digit strings matches numeric order, so 303
        // falls inside 300 to 305 and 306 does not.
        boolean thirdCondition = cardNumber.length() >= 3 && (cardNumber.substring(0, 3).equals("309") || (cardNumber.substring(0, 3).compareTo("300") >= 0) && (cardNumber.substring(0, 3).compareTo("305") <= 0));
        return firstCondition || thirdCondition;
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
