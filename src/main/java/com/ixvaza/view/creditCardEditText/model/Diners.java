/*
 * Recognizes Diners numbers by a two- or three-digit prefix and formats them as 4-6-4 digit groups
 * with a formatted length of 16. The static helpers serve selection and default asset lookup, and
 * instances return the logo they were given. The CVV length stays at the base default of 3.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.regex.Pattern;

public class Diners extends CreditCardFormater {

    public static final String NAME = "Diners";
    private Drawable logoDrawable;
    private final int maxLengthWithSpace = 16;
    /**
     * 14 digits plus two spaces, so "36123456789012" becomes "3612 345678 9012".
     */
    private final Integer[] spaceIndices = new Integer[]{4, 10};

    public static boolean canHandle(String number) {
        String trimmedNumber = number.replace(" ", "");
        // The two-digit test matches 36, 38 and 39, and the three-digit test covers 300 through
        // 305 and 309. A bare "30" matches neither yet.
        boolean match3 = trimmedNumber.length() >= 2 &&
                Pattern.matches("(36|3[89])", trimmedNumber.substring(0, 2));
        boolean match4 = trimmedNumber.length() >= 3 &&
                Pattern.matches("(30[0-5]|309)", trimmedNumber.substring(0, 3));

        return match3 || match4;
    }

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        return ContextCompat.getDrawable(context, R.drawable.z_tc_diners);
    }

    public Diners(Drawable logoDrawable) {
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

    @Override
    public int getLengthWithSpace() {
        return maxLengthWithSpace;
    }
}
