/*
 * Fallback formatter used when no brand matches. It labels the card with NAME, groups digits in
 * fours at indices 4, 8 and 12, and keeps the base defaults of a three-digit CVV and a formatted
 * length of 19. Instances return the logo they were given, which may be null.
 */
package com.ixvaza.view.creditCardEditText.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.creditCardEditText.CreditCardEditText;

public class GenericCard extends CreditCardFormater {

    public static final String NAME = "Tarjeta";
    private Drawable logoDrawable;
    private final Integer[] spaceIndices = new Integer[]{4, 8, 12};

    public static Drawable defaultIssuerDrawable(Context context, CreditCardEditText.AssetStyle assetStyle) {
        // Both branches load the same resource, so the result is the same for every asset style.
        if (assetStyle == CreditCardEditText.AssetStyle.CLASSIC) {
            return ContextCompat.getDrawable(context, R.drawable.z_tc_generica);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.z_tc_generica);
        }
    }

    public GenericCard(Drawable logoDrawable) {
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
