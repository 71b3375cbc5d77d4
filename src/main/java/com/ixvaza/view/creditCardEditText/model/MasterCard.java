/*
 * Recognizes MasterCard numbers from two-, three- or four-digit prefixes and formats them in
 * groups of four. It keeps the base three-digit CVV and formatted length of 19. Static helpers
 * serve selection and asset lookup, and instances return the logo they were given.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.regex.Pattern;

public class MasterCard extends CreditCardFormater {

    public static final String NAME = "MasterCard";
    private Drawable logoDrawable;
    private final Integer[] spaceIndices = new Integer[]{4, 8, 12};

    public static boolean canHandle(String number) {
        String trimmedNumber = number.replace(" ", "");
        // Together the three tests cover 51 through 55 and 2221 through 2720. Two digits settle 23
        // to 26 and 51 to 55, three digits settle 223 to 229 and 270 to 271, and four digits
        // settle 2221 to 2229 and 2720.
        boolean match2 = trimmedNumber.length() >= 2 &&
                Pattern.matches("5[1-5]|2[3-6]", trimmedNumber.substring(0, 2));
        boolean match3 = trimmedNumber.length() >= 3 &&
                Pattern.matches("22[3-9]|27[01]", trimmedNumber.substring(0, 3));
        boolean match4 = trimmedNumber.length() >= 4 &&
                Pattern.matches("222[1-9]|2720", trimmedNumber.substring(0, 4));

        return match2 || match3 || match4;
    }

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        return ContextCompat.getDrawable(context, R.drawable.z_tc_mastercard);
    }

    public MasterCard(Drawable logoDrawable) {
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
