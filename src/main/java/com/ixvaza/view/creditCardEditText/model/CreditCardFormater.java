/*
 * Base class for the per-brand formatters and home of their shared helpers. obtainCardFormater
 * picks a brand from the leading digits, and getFormattedNumber inserts spaces at brand-specific
 * positions. isNumberCompleteForCard compares the formatted length with the brand's expected
 * length, and isValidCardNumber applies the Luhn checksum. CVV length defaults to 3 and formatted
 * length to 19.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.graphics.drawable.Drawable;

import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class CreditCardFormater {

    protected CreditCardEditText.AssetStyle assetStyle = CreditCardEditText.AssetStyle.CLASSIC;


    /**
     * Brands are tried in a fixed order, and the first whose key is in drawables and whose
     * canHandle accepts the prefix wins. A brand absent from the map is skipped even when its
     * prefix matches.
     */
    public static CreditCardFormater obtainCardFormater(String number, HashMap<CreditCardEditText.Cards, Drawable> drawables) {
        if (drawables.keySet().contains(CreditCardEditText.Cards.VISA) && Visa.canHandle(number)) {
            return new Visa(drawables.get(CreditCardEditText.Cards.VISA));
        }
        if (drawables.keySet().contains(CreditCardEditText.Cards.AMEX) && AmericanExpress.canHandle(number)) {
            return new AmericanExpress(drawables.get(CreditCardEditText.Cards.AMEX));
        }
        if (drawables.keySet().contains(CreditCardEditText.Cards.MASTER_CARD) && MasterCard.canHandle(number)) {
            return new MasterCard(drawables.get(CreditCardEditText.Cards.MASTER_CARD));
        }
        if (drawables.keySet().contains(CreditCardEditText.Cards.DISCOVER) && Discover.canHandle(number)) {
            return new Discover(drawables.get(CreditCardEditText.Cards.DISCOVER));
        }
        if (drawables.keySet().contains(CreditCardEditText.Cards.DINERS) && Diners.canHandle(number)) {
            return new Diners(drawables.get(CreditCardEditText.Cards.DINERS));
        }
        if (drawables.keySet().contains(CreditCardEditText.Cards.JCB) && Jcb.canHandle(number)) {
            return new Jcb(drawables.get(CreditCardEditText.Cards.JCB));
        }
        // Any number that matches no enabled brand, including an empty one, falls back to
        // GenericCard. Its logo is null when drawables has no GENERIC entry.
        return new GenericCard(drawables.get(CreditCardEditText.Cards.GENERIC));
    }

    /**
     * Existing spaces are stripped first, so reformatting an already formatted string yields the
     * same result. A space goes before each character whose index appears in spaceIndices.
     */
    public static String getFormattedNumber(String format, Integer[] spaceIndices) {
        List<Integer> spaceIndexList = Arrays.asList(spaceIndices);
        String inputNoSpace = format.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputNoSpace.length(); i++) {
            if (spaceIndexList.contains(i)) {
                sb.append(" ");
            }
            sb.append(inputNoSpace.charAt(i));
        }
        return sb.toString();
    }

    public static boolean isNumberCompleteForCard(String cardNumber, CreditCardFormater creditCardFormater) {
        String number = creditCardFormater.formatedNumber(cardNumber);
        return number.length() == creditCardFormater.getLengthWithSpace();
    }

    public static boolean isValidCardNumber(String cardNumber) {
        String cleaned = cardNumber.trim();
        cleaned = cleaned.replace(" ", "").replace("-", "").replace("/", "");
        int nCheck = 0;
        int nDigit = 0;
        boolean bEven = ((cleaned.length() & 1) == 0);
        for (int n = 0; n < cleaned.length(); n++) {
            nDigit = Integer.parseInt(cleaned.substring(n, n + 1));
            // Luhn: double every digit whose index parity matches the length parity
            if (((n & 1) == 0) == bEven) {
                nDigit *= 2;
                if (nDigit > 9) {
                    nDigit -= 9;
                }
            }
            nCheck += nDigit;
        }
        // Example "18": the length is even, so index 0 is doubled to 2 and index 1 stays 8, giving
        // a sum of 10, which passes. An empty string sums to 0 and also passes.
        return (nCheck % 10) == 0;
    }

    public abstract String cardName();
    
    public int cvvLength() {
        return 3;
    }

    public abstract String formatedNumber(String number);

    public abstract Drawable issuerLogo();

    public int getLengthWithSpace() {
        return 19;
    }
}
