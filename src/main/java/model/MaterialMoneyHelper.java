/*
 * Static helpers around MaterialMoney. They format money and CurrencyAmount values as text with
 * the currency symbol, parse typed text into MaterialMoney, and read the amount rounded or
 * unrounded. Formatting, parsing and rounding rules all come from NumberUtils "flavor" methods.
 */
package model;

import com.ixvaza.utils.NumberUtils;
import com.model.ixvaza.model.CurrencyAmount;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;

public class MaterialMoneyHelper {

    /**
     * A null value shows as "-". Otherwise the amount, or zero when it has none, is formatted with
     * the currency's symbol.
     */
    public static String asString(MaterialMoney money) {
        return money == null ? "-" : NumberUtils.getStringWithCurrency(money.getAmountOrZero(), money.getCurrency().getSymbol());
    }

    public static String asString(MaterialMoney money, String defaultString) {
        return money == null ? defaultString : NumberUtils.getStringWithCurrency(money.getAmountOrZero(), money.getCurrency().getSymbol());
    }

    public static String asString(CurrencyAmount currencyAmount) {
        return currencyAmount == null ? "-" : NumberUtils.getStringWithCurrency(currencyAmount.getValue(), currencyAmount.getCurrency().getSymbol());
    }

    /**
     * Only a non-zero amount gets the minus prefix. For example, 5 becomes "-" followed by the
     * formatted 5, and zero gets no sign. This overload reads the money without a null check,
     * while the next one returns defaultString for null.
     */
    public static String asNegativeString(MaterialMoney money) {
        return (money.isZero() ? "" : "-") + NumberUtils.getStringWithCurrency(money.getAmountOrZero(), money.getCurrency().getSymbol());
    }

    public static String asNegativeString(MaterialMoney money, String defaultString) {
        return (money == null ? defaultString : ((money.isZero() ? "" : "-") + NumberUtils.getStringWithCurrency(money.getAmountOrZero(), money.getCurrency().getSymbol())));
    }

    public static MaterialMoney fromString(String string, MaterialCurrency currency) {
        // The one-argument form passes a fixed upper bound to the parser, as the max of the
        // overload below.
        return fromString(string, 9.99999999999E9, currency);
    }

    public static MaterialMoney fromString(String string, double max, MaterialCurrency currency) {
        // The bound is passed through to NumberUtils.getDoubleAccordingToFlavorFrom, and the
        // parsed double is paired with the given currency.
        return new MaterialMoney(NumberUtils.getDoubleAccordingToFlavorFrom(string, max), currency);
    }

    public static double getRawAmount(MaterialMoney money) {
        // Treats a missing amount as zero, then applies the flavor rounding.
        return NumberUtils.roundNumberAccordingToFlavor(money.getAmountOrZero());
    }

    public static double getRawAmountNotRunded(MaterialMoney money) {
        return money.getAmountOrZero();
    }

    public static String getRawCurrencyCode(MaterialMoney money) {
        return money.getCurrency().getCode();
    }

    public static String rawAmountAsString(MaterialMoney money) {
        return String.valueOf(getRawAmount(money));
    }

    /**
     * Passes the already rounded amount through the same rounding once more before turning it into
     * text.
     */
    public static String rawAmountRoundedAsString(MaterialMoney money) {
        return String.valueOf(NumberUtils.roundNumberAccordingToFlavor(getRawAmount(money)));
    }

    public static MaterialMoney roundMoneyAmount(MaterialMoney money) {
        // Returns a new MaterialMoney with the rounded amount and the same currency.
        return new MaterialMoney(getRawAmount(money), money.getCurrency());
    }
}
