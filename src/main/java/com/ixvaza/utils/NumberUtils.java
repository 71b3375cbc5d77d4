/*
 * Parses digit strings typed by users into numbers and formats numbers as text in the locale from
 * GeneralFlavorConstants. getDoubleFrom reads every digit in the string as one count of hundredths
 * and ignores separators, so "12,34" and "1234" both give 12.34. Limits are checked against that
 * count. Each formatter is built fresh on every call and shows exactly two fraction digits, except
 * for the int overload.
 */
package com.ixvaza.utils;

import com.ixvaza.config.GeneralFlavorConstants;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

	private static Locale getNumberLocale() {
		return GeneralFlavorConstants.NUMBER_LOCALE;
	}

	public static double getDoubleAccordingToFlavorFrom(String value, double defaultValue) {

		// The limit doubles as the default, and exceeding it yields that default instead of the
		// truncated digits.
		return getDoubleFrom(value, defaultValue, defaultValue, true);

	}

	public static double getDoubleFrom(String value) {
		return getDoubleFrom(value, 9.99999999999E9, 9.99999999999E9);
	}

	public static int getIntegerFrom(String value, int maxValue, int defaultValue) {

		int number = 0;
		try {
			// Strips every non-digit, so "1.234" becomes 1234 and "-5" becomes 5; a string with no
			// digits parses as 0.
			String num = value.replaceAll("[\\D.]", "");
			number = Integer.valueOf(((num == null) || num.isEmpty()) ? "0" : num);

			if (number > maxValue) {
				number = defaultValue;
			}
		} catch (NumberFormatException e) {
			// Reached when the digits overflow int, for example "99999999999", which yields
			// defaultValue; an empty value yields 0 instead.
			number = ((value == null) || value.isEmpty()) ? 0 : defaultValue;
		}
		return number;
	}

	public static int getIntegerFromEditText(String value) {
		return getIntegerFrom(value, 999999999, 999999999);
	}

	public static String getString(double doubleValue) {

		NumberFormat numberFormat = NumberFormat.getInstance(getNumberLocale());
		numberFormat.setGroupingUsed(true);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);

		return numberFormat.format(doubleValue);

	}

	/**
	 * Unlike getString(double), grouping is left at the format's default.
	 */
	public static String getStringFromNumber(double doubleValue) {
		NumberFormat numberFormat = NumberFormat.getInstance(getNumberLocale());
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
		return numberFormat.format(doubleValue);
	}

	public static String getStringRoundNumber(double doubleValue) {
		NumberFormat numberFormat = NumberFormat.getInstance(getNumberLocale());
		numberFormat.setGroupingUsed(true);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
		// Pre-rounding with roundNumber rounds halves upward, where NumberFormat alone would round
		// half-even: 0.125 gives "0.13" here, not "0.12".
		return numberFormat.format(roundNumber(doubleValue));
	}

	public static String getStringWithCurrency(double doubleValue, String currency) {
		// The currency is trimmed and joined with a single space, so " $ " and 5 give "$ 5.00" in
		// a locale that uses '.' for decimals.
		return currency.trim() + " " + getStringRoundNumber(doubleValue);
	}

	public static double roundNumber(double number) {
		// Scales to cents, rounds with Math.round, then scales back: 1.006 becomes 100.6, then
		// 101, then 1.01. Halves round toward positive infinity.
		return Math.round(number * 100D) / 100D;
	}

	public static double roundNumberAccordingToFlavor(double number) {
		return roundNumber(number);
	}

	public static long roundNumberToNearestInteger(double number) {
		return Math.round(number);
	}

	public static double getDoubleFrom(String value, double limitValue, double defaultValue) {
		return getDoubleFrom(value, limitValue, defaultValue, false);
	}

	public static double getDoubleFrom(String value, double limitValue, double defaultValue, boolean setDefaultValueOnExceedLimit) {

		Pattern pattern = Pattern.compile("[0-9]");
		Matcher matcher = pattern.matcher(value);

		double valorTotal = 0;
		boolean flag = true;

		// Before each digit is appended, the loop stops if the value times ten already exceeds the
		// limit in hundredths. With limit 100 and "123456": 1, 12, 123 and 1234 are built, then
		// 12340 > 10000 stops the loop. The result is 12.34 when setDefaultValueOnExceedLimit is
		// false, and defaultValue when it is true.
		while (matcher.find() && flag) {
			if ((valorTotal * 10) > (limitValue * 100)) {
				valorTotal = setDefaultValueOnExceedLimit ? defaultValue * 100 : valorTotal;
				flag = false;
			} else {
				String tempString = matcher.toMatchResult().group(0);
				valorTotal = 10 * valorTotal + Double.parseDouble(tempString);
			}
		}

		// Catches an overshoot caused by the last appended digit: with limit 1.00, "109" builds
		// 109, which is greater than 100, so the default is used.
		if (valorTotal > (limitValue * 100)) {
			valorTotal = defaultValue * 100D;
		}

		double valorTotalDecimal = valorTotal / 100D;

		return valorTotalDecimal;
	}

	/**
	 * Whole numbers are shown with grouping and no fraction digits.
	 */
	public static String getString(int integerValue) {

		NumberFormat numberFormat = NumberFormat.getInstance(getNumberLocale());
		numberFormat.setGroupingUsed(true);
		numberFormat.setMaximumFractionDigits(0);

		return numberFormat.format(integerValue);

	}


}
