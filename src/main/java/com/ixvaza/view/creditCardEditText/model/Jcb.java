/*
 * Recognizes JCB numbers by a four-digit prefix and formats them in groups of four, keeping the
 * base defaults of a three-digit CVV and a formatted length of 19. Static helpers serve selection
 * and asset lookup, and instances return the logo they were given.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

import java.util.regex.Pattern;

public class Jcb extends CreditCardFormater {

    public static final String NAME = "JCB";
    private Drawable logoDrawable;
    private final Integer[] spaceIndices = new Integer[]{4, 8, 12};

    public static boolean canHandle(String number) {
        String trimmedNumber = number.replace(" ", "");
        // Matches prefixes 3528 through 3589, so nothing is detected until four digits are typed.
        boolean match5 = trimmedNumber.length() >= 4 &&
                Pattern.matches("(352[89]|35[3-8][0-9])", trimmedNumber.substring(0, 4));
        return match5;
    }

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        // Both branches load the same resource whatever the asset style.
        if (assetStyle == CreditCardEditText.AssetStyle.CLASSIC) {
            return ContextCompat.getDrawable(context, R.drawable.z_tc_jbc);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.z_tc_jbc);
        }
    }

    public Jcb(Drawable logoDrawable) {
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
