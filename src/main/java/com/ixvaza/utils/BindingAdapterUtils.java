/*
 * Supplies custom layout attributes for data binding. The generated binding code calls each static
 * method annotated with BindingAdapter whenever the bound attribute value changes. The methods
 * turn money values, error values, drawable ids and string ids into calls on the target view.
 */
package com.ixvaza.utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.model.ixvaza.model.MaterialMoney;

import app.di.Injector;

import money.MoneyConverter2;

import kotlin.Lazy;

public class BindingAdapterUtils {

    @BindingAdapter(value = { "textAmount","needPrefix" })
    public static void setTextAmount(TextView view, MaterialMoney amount, Boolean needPrefix) {
        // The converter is looked up through the injector on every call; a null amount skips it
        // and yields an empty string.
        Lazy converter = Injector.inject(MoneyConverter2.class);
        String formattedAmount =
                (amount != null
                        ? ((MoneyConverter2) converter.getValue()).convertToStringWithCurrency(amount)
                        : "");
        if (needPrefix) {
            // The formatted amount fills the placeholder of the resource string, so a null amount
            // shows the prefix text with an empty value.
            view.setText(view.getContext().getString(com.ixvaza.viewutils.R.string.pay_services_available_money,formattedAmount));
        } else {
            view.setText(formattedAmount);
        }
    }

    @BindingAdapter("errorText")
    public static void setError(TextInputLayout view, Object errorMessage) {
        // An Integer is taken as a string resource id and resolved through the view's context;
        // anything else is cast to String, and null clears the error.
        if (errorMessage instanceof Integer) {
            view.setError(view.getContext().getString(((int) errorMessage)));
        } else {
            view.setError((String) errorMessage);
        }
    }

    @BindingAdapter({"drawableSrc"})
    public static void setDrawableSrc(ImageButton view, int drawableSrc) {
        view.setImageResource(drawableSrc);
    }

    @BindingAdapter({"drawableSrc"})
    public static void setDrawableSrc(ImageView view, int drawableSrc) {
        view.setImageResource(drawableSrc);
    }

    @BindingAdapter("stringId")
    public static void setStringId(TextView view, int stringId) {
        // Zero is never a valid resource id, so the current text is left in place instead of
        // failing the lookup.
        if (stringId != 0) {
            view.setText(stringId);
        }
    }

    @BindingAdapter("requestFocus")
    public static void setRequestFocus(View view, boolean requestFocus) {
        if (requestFocus) {
            view.requestFocus();
        }
    }
}
