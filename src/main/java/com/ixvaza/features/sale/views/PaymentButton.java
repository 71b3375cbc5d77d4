/*
 * Button whose label is the charge text followed by the formatted total, enabled only while that
 * total is non-zero.
 */
package com.ixvaza.features.sale.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.model.ixvaza.model.MaterialMoney;

import model.MaterialMoneyHelper;

public class PaymentButton extends AppCompatButton {

    public PaymentButton(Context context) {
        super(context);
    }

    public PaymentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTotal(MaterialMoney total) {
        setText(getContext().getString(R.string.charge) + " " + MaterialMoneyHelper.asString(total));
        // A zero total still shows its formatted amount but leaves the button disabled.
        setEnabled(!total.isZero());
    }
}
