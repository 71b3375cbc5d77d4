/*
 * Recognizes American Express numbers by their first two digits and formats them as 4-6-5 digit
 * groups. The static canHandle and defaultIssuerDrawable serve card selection and asset lookup
 * before any instance exists. An instance then supplies the logo it was built with, a four-digit
 * CVV and a formatted length of 17.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.regex.Pattern;

public class AmericanExpress extends CreditCardFormater {

    public static final String NAME = "American Express";
    private final int cvvDigits = 4;
    private Drawable logoDrawable;
    private final int maxLengthWithSpace = 17;
    /**
     * Indices count digits in the unspaced number, so "341234567890123" becomes "3412 345678
     * 90123", which is 15 digits plus 2 spaces, or 17 characters.
     */
    private final Integer[] spaceIndices = new Integer[]{4, 10};

    public static boolean canHandle(String number) {
        String trimmedNumber = number.replace(" ", "");
        // At least two digits are needed after spaces are removed, so "34" or "37" matches while a
        // lone "3" does not yet.
        boolean match3 = trimmedNumber.length() >= 2 &&
                Pattern.matches("3[47]", trimmedNumber.substring(0, 2));
        return match3;
    }

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        return ContextCompat.getDrawable(context, R.drawable.z_tc_amex);
    }

    public AmericanExpress(Drawable logoDrawable) {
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
    public int cvvLength() {
        return cvvDigits;
    }

    @Override
    public int getLengthWithSpace() {
        return maxLengthWithSpace;
    }
}
