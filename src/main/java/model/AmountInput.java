/*
 * Holds a user-typed money amount as data-binding state and checks it against the minimum and
 * maximum taken from PaymentConstraints at construction. Each time setString stores new text, it
 * tells bound views to re-read the validity flag.
 */
package model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.ixvaza.mpossdk.BR;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;

import app.payment3.PaymentConstraints;

public class AmountInput extends BaseObservable {

    private String amountText;
    private MaterialCurrency currency;
    private MaterialMoney maxAmount;
    private MaterialMoney minAmount;

    public AmountInput(MaterialCurrency currency, PaymentConstraints constraints) {
        this.currency = currency;
        this.maxAmount = constraints.getMaxAmount();
        this.minAmount = constraints.getMinAmount();
    }

    /**
     * Parses the text fresh on each call and accepts it only when min <= amount <= max. For
     * example, with min 1 and max 100, text that parses to 50 passes and text that parses to 150
     * fails. Any exception thrown while parsing or comparing makes the input invalid.
     */
    @Bindable
    public boolean isValidInputAmount() {
        try {
            return
                    (getMoneyAmount().compareTo(minAmount)) >= 0 &&
                            (maxAmount.compareTo(getMoneyAmount())) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    public void setString(String string) {
        this.amountText = string;
        // Without this notification, views bound to validInputAmount would keep their old state
        // after the text changes.
        notifyPropertyChanged(BR.validInputAmount);
    }

    public String getString() {
        return amountText;
    }

    public String getCurrencyCode() {
        return currency.getCode();
    }

    public MaterialMoney getMoneyAmount() {
        return MaterialMoneyHelper.fromString(amountText, currency);
    }

    /**
     * Gives the maximum as a plain double after the rounding rule in
     * MaterialMoneyHelper.getRawAmount.
     */
    public double getMax() {
        return MaterialMoneyHelper.getRawAmount(maxAmount);
    }

    public MaterialMoney getMinAmount() {
        return minAmount;
    }
}
