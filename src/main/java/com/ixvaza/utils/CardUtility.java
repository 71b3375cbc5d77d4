/*
 * Detects a card network from the leading digits of a card number and maps it to a key, a display
 * name, a text pattern or a drawable id. Each check tests only prefixes of one to six characters
 * and guards every substring with a length check, so short or empty input just returns false. The
 * getters try the checks in a fixed order and take the first match.
 */
package com.ixvaza.utils;

import android.content.Context;

import java.util.regex.Pattern;

public class CardUtility {

    public static String KEY_VISA = "visa";
    public static String KEY_MASTERCARD = "mastercard";
    public static String KEY_AMEX = "amex";
    public static String KEY_DISCOVER = "discover";
    public static String KEY_JCB = "jcb";

    public static boolean isVisa(String cardNumber) {
        // Spaces are removed first, so "4111 1111" and "41111111" give the same result.
        cardNumber = cardNumber.replace(" ", "");
        if (cardNumber.length() >= 1 && Pattern.matches("4", cardNumber.substring(0, 1))) {
            return true;
        }
        return false;
    }

    public static boolean isMasterCard(String cardNumber) {
        cardNumber = cardNumber.replace(" ", "");
        // Pattern.matches must match the whole substring; e.g. "5412" gives "54", which matches
        // 5[1-5].
        if (cardNumber.length() >= 2 && Pattern.matches("5[1-5]|2[3-6]", cardNumber.substring(0, 2))) {
            return true;
        }
        if (cardNumber.length() >= 3 && Pattern.matches("22[3-9]|27[01]", cardNumber.substring(0, 3))) {
            return true;
        }
        // Covers 2221 to 2229 and 2720, which the shorter checks miss; e.g. "22" fails 2[3-6] and
        // "222" fails 22[3-9], but "2221" matches here.
        if (cardNumber.length() >= 4 && Pattern.matches("222[1-9]|2720", cardNumber.substring(0, 4))) {
            return true;
        }
        return false;
    }

    public static boolean isAmericanExpress(String cardNumber) {
        cardNumber = cardNumber.replace(" ", "");
        if (cardNumber.length() >= 2 && Pattern.matches("3[47]", cardNumber.substring(0, 2))) {
            return true;
        }
        return false;
    }

    public static boolean isDiscover(String cardNumber) {
        if (cardNumber.length() >= 2 && Pattern.matches("65", cardNumber.substring(0, 2))) {
            return true;
        }
        if (cardNumber.length() >= 3 && Pattern.matches("64[4-9]", cardNumber.substring(0, 3))) {
            return true;
        }
        if (cardNumber.length() >= 4 && Pattern.matches("6011", cardNumber.substring(0, 4))) {
            return true;
        }
        // Each alternative covers one slice of the range 622126 through 622925.
        if (cardNumber.length() >= 6 && Pattern.matches("62212[6-9]|6221[3-9][0-9]|622[2-8][0-9]{2}|6229[01][0-9]|62292[0-5]",
                cardNumber.substring(0, 6))) {
            return true;
        }
        return false;
    }

    public static boolean isJCB(String cardNumber) {
        // Matches four-digit prefixes 3528 through 3589.
        if (cardNumber.length() >= 4 && Pattern.matches("(352[89]|35[3-8][0-9])",
                cardNumber.substring(0, 4))) {
            return true;
        }
        return false;
    }

    private static boolean isDinersClub(String cardNumber) {
        cardNumber = cardNumber.replace(" ", "");
        if (cardNumber.length() >= 2) {
            String firstTwoDigits = cardNumber.substring(0, 2);
            // Diners prefixes 30, 36 and 38 do not overlap the Amex (34, 37) or JCB (35) prefixes
            // checked earlier.
            return firstTwoDigits.equals("30") || firstTwoDigits.equals("36") || firstTwoDigits.equals("38");
        }
        return false;
    }

    public static String getCardIssuerKeyByNumber(String cardNumber) {
        // Every branch overwrites this initial value; unmatched numbers end as "generica".
        String keyDCI = KEY_VISA;
        if (isVisa(cardNumber)) {
            keyDCI = KEY_VISA;
        } else if (isMasterCard(cardNumber)) {
            keyDCI = KEY_MASTERCARD;
        } else if (isAmericanExpress(cardNumber)) {
            keyDCI = KEY_AMEX;
        } else if (isDiscover(cardNumber)) {
            keyDCI = KEY_DISCOVER;
        } else if (isJCB(cardNumber)) {
            keyDCI = KEY_JCB;
        } else if (isDinersClub(cardNumber)) {
            keyDCI = "dinersclub";
        } else {
            keyDCI = "generica";
        }
        return keyDCI;
    }

    /**
     * Has no Discover or JCB branch, so e.g. "6011..." returns "generica" here while the key
     * lookup returns "discover".
     */
    public static String getCardIssuerNameByNumber(String cardNumber) {
        String nameDCI = "generica";
        if (isVisa(cardNumber)) {
            nameDCI = "Visa";
        } else if (isMasterCard(cardNumber)) {
            nameDCI = "MasterCard";
        } else if (isAmericanExpress(cardNumber)) {
            nameDCI = "Amex";
        } else if (isDinersClub(cardNumber)) {
            nameDCI = "DinersClub";
        }
        return nameDCI;
    }

    public static Pattern getCardIssuerRegexByNumber(String cardNumber) {
        // Visa is the default rather than a separate check, so Visa, Diners and unrecognized
        // numbers all get the VISA pattern.
        Pattern pattern = Pattern.compile(".*VISA.*");
        if (isMasterCard(cardNumber)) {
            pattern = Pattern.compile(".*MASTERCARD.*");
        } else if (isAmericanExpress(cardNumber)) {
            pattern = Pattern.compile(".*AMERICAN EXPRESS.*");
        } else if (isDiscover(cardNumber)) {
            pattern = Pattern.compile(".*DISCOVER.*");
        } else if (isJCB(cardNumber)) {
            pattern = Pattern.compile(".*JCB.*");
        }
        return pattern;

    }

    public static int getResourceIdentifierByCardNumber(Context context, String cardNumber) {
        // E.g. "4111..." becomes "z_tc_visa"; getIdentifier returns 0 when no drawable has that
        // name.
        String variableName = "z_tc_" + getCardIssuerKeyByNumber(cardNumber);
        return context.getResources().getIdentifier(variableName, "drawable", context.getPackageName());
    }
}
