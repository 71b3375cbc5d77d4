/*
 * Recognizes Visa numbers by a leading 4 and formats them in groups of four with spaces at indices
 * 4, 8 and 12. It keeps the base three-digit CVV and formatted length of 19. Static helpers serve
 * selection and asset lookup, and instances return the logo they were given.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.regex.Pattern;

public class Visa extends CreditCardFormater {

    public static final String NAME = "Visa";
    private Drawable logoDrawable;
    private final Integer[] spaceIndices = new Integer[]{4, 8, 12};

    public static boolean canHandle(String number) {
        String trimmedNumber = number.replace(" ", "");
        // One digit is enough, so Visa is detected on the first keystroke. obtainCardFormater
        // tries Visa before any other brand.
        boolean match1 = trimmedNumber.length() >= 1 &&
                Pattern.matches("4", trimmedNumber.substring(0, 1));

        return match1;
    }

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        return ContextCompat.getDrawable(context, R.drawable.z_tc_visa);
    }

    public Visa(Drawable logoDrawable) {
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
