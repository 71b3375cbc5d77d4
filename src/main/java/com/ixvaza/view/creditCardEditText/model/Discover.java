/*
 * Recognizes Discover numbers from prefixes of two, three, four or six digits and formats them in
 * groups of four. It keeps the base defaults of a three-digit CVV and a formatted length of 19,
 * which is 16 digits with spaces at indices 4, 8 and 12. Static helpers serve selection and asset
 * lookup, and instances return the logo they were given.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.regex.Pattern;

public class Discover extends CreditCardFormater {

    public static final String NAME = "Discover";
    private Drawable logoDrawable;
    private final Integer[] spaceIndices = new Integer[]{4, 8, 12};

    public static boolean canHandle(String number) {
        String trimmedNumber = number.replace(" ", "");
        boolean match4 = trimmedNumber.length() >= 2 &&
                Pattern.matches("65", trimmedNumber.substring(0, 2));
        boolean match5 = trimmedNumber.length() >= 3 &&
                Pattern.matches("64[4-9]", trimmedNumber.substring(0, 3));
        boolean match6 = trimmedNumber.length() >= 4 &&
                Pattern.matches("6011", trimmedNumber.substring(0, 4));
        // Covers the six-digit prefixes 622126 through 622925. Each test needs enough digits, so
        // "622" matches nothing here until six digits are typed.
        boolean match7 = trimmedNumber.length() >= 6 &&
                Pattern.matches("62212[6-9]|6221[3-9][0-9]|622[2-8][0-9]{2}|6229[01][0-9]|62292[0-5]",
                trimmedNumber.substring(0, 6));

        return match4 || match5 || match6 || match7;
    }

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        return ContextCompat.getDrawable(context, R.drawable.z_tc_discover);
    }

    public Discover(Drawable logoDrawable) {
        this.logoDrawable = logoDrawable;
    }

    @Override
    public String formatedNumber(String number) {
        return getFormattedNumber(number, spaceIndices);
    }

    @Override
    public Drawable issuerLogo() {
        return logoDrawable;
    }

    @Override
    public String cardName() {
        return NAME;
    }
}
