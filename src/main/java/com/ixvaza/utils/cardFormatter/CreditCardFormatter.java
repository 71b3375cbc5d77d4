/*
 * Chooses a brand formatter by number prefix and inserts display spaces through one shared
 * routine. canHandle strips spaces and returns the first matching subclass. Each subclass formats
 * by passing its own space positions to the static getFormattedNumber. The defaults describe a
 * 16-digit number shown in 19 characters with a 3-digit code, and subclasses override them where
 * their brand differs.
 */
package com.ixvaza.utils.cardFormatter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public abstract class CreditCardFormatter implements Serializable {
    public int getLengthWithSpace() {
        return 19;
    }

    public int getLengthWithoutSpace() {
        return 16;
    }

    public abstract String getName();

    public int cvvLength() {
        return 3;
    }

    public abstract String getFormattedNumber(String rawNumber);

    /**
     * Brands are tried in the order Visa, Amex, MasterCard, Discover, Diners, and the first match
     * wins. Anything else, including an empty string, gets GenericCard. A null number throws from
     * replace.
     */
    public static CreditCardFormatter canHandle(String cardNumber) {
        cardNumber = cardNumber.replace(" ", "");

        if (VisaCard.canHandleCard(cardNumber))
            return new VisaCard();

        if (AmexCard.canHandleCard(cardNumber))
            return new AmexCard();

        if (MasterCard.canHandleCard(cardNumber))
            return new MasterCard();

        if (DiscoverCard.canHandleCard(cardNumber))
            return new DiscoverCard();

        if (DinersCard.canHandleCard(cardNumber))
            return new DinersCard();

        return new GenericCard();
    }



    /**
     * Positions are counted on the space-stripped number, and a space goes before each listed
     * index, so 4111111111111111 with {4, 8, 12} gives 4111 1111 1111 1111. Indexes at or past the
     * length add nothing, so partial input formats as it grows.
     */
    public static String getFormattedNumber(String cardNumber, Integer[] spaceIndexes) {
        List<Integer> integers = Arrays.asList(spaceIndexes);
        cardNumber = cardNumber.replace(" ", "");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            if (integers.contains(i))
                stringBuilder.append(" ");
            stringBuilder.append(cardNumber.charAt(i));
        }

        return stringBuilder.toString();
    }
}
