/*
 * Formats Discover numbers in groups of four and recognises them by one of several prefixes.
 */
package com.ixvaza.utils.cardFormatter;

public class DiscoverCard extends CreditCardFormatter {
    public static final String NAME = "Discover";
    private final Integer[] spaceIndexes = {4, 8, 12};

    public static boolean canHandleCard(String cardNumber) {
        // Spaces are stripped here too, so the check also works when called directly on formatted
        // input.
        cardNumber = cardNumber.replace(" ", "");
        boolean firstCondition = cardNumber.length() >= 2 && cardNumber.substring(0, 2).equals("65");
        // Lexicographic compareTo on equal-length digit strings follows numeric order, which makes
        // the range 644 to 649 inclusive.
        boolean secondCondition = cardNumber.length() >= 3 && (cardNumber.substring(0, 3).compareTo("644") >= 0) && cardNumber.substring(0, 3).compareTo("649") <= 0;
        // This check needs six characters, so a number typed only as far as 6221 is not yet
        // matched here, while 622500 lies inside 622126 to 622925.
        boolean thirdCondition = cardNumber.length() >= 6 && (cardNumber.substring(0, 6).compareTo("622126") >= 0) && (cardNumber.substring(0, 6).compareTo("622925") <= 0);
        boolean fourthCondition = cardNumber.length() >= 4 && (cardNumber.substring(0, 4).equals("6011") || cardNumber.substring(0, 4).equals("6011"));
        return firstCondition || secondCondition || thirdCondition || fourthCondition;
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
