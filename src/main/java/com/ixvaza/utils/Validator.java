/*
 * Holds static checks for card numbers, CBU, CUIT, expiry dates and emails, plus a per-instance
 * rule list. Each add call stores one rule as a one-entry map from the rule type to a map with the
 * value under key 0 and the parameter under key 1. validate walks the rules in insertion order and
 * returns false at the first failure. Only EMPTY, EMAIL, MIN_LENGHT and MAX_LENGHT are checked by
 * validate; any other type passes.
 */
package com.ixvaza.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Validator {

	/**
	 * Rule type codes, compared with == after unboxing the stored Integer keys.
	 */
	public static int EMPTY = 1;
	public static int MAX_LENGHT = 2;
	public static int MIN_LENGHT = 3;
	public static int EMAIL = 4;
	public static int NAME = 5;
	public static int CUIT = 6;
	public static int DNI = 7;
	
	
	public static boolean isValidCardNumber(String CardNumber) {
		// Only spaces, dashes and slashes are removed; any other non-digit makes parseInt throw
		// NumberFormatException.
		CardNumber = CardNumber.trim().replace(" ", "").replace("-", "").replace("/","");
		// mod holds the parity of the length, so the doubled digits are every second one counting
		// leftward from the one before the last. A doubled value above 9 becomes (num % 10) + 1,
		// so 7 doubled to 14 becomes 5.
		int sum = 0, mod = CardNumber.length() & 1;
		for (int i = 0; i < CardNumber.length(); i++) {
			int num = Integer.parseInt(CardNumber.substring(i, i + 1));
			if (((i & 1) ^ mod) == 0) {
				num *= 2;
				if (num > 9)
					num = (num % 10) + 1;
			}
			sum += num;
		}
		// A string that is empty after stripping sums to 0 and returns true.
		return (sum % 10 == 0);
	}


	public static boolean isValidCbu(String Cbu) {

		boolean flag = true;

		Cbu = Cbu.replace(" ", "").replace("-", "");

		// Requires exactly 22 digits after removing spaces and dashes; no check digit is verified.
		if (Cbu.length() != 22 || !Cbu.matches("(\\d+)")) {
			flag = false;
		}

		return flag;

	}

	/*
	 * Funcion para validar CUIT segun Formula Ajustada
	 */
	public static boolean isValidCuit(String Cuit) {

		Cuit = Cuit.replace(" ", "").replace("-", "");

		// Accepts only 11 characters starting with 20, 23, 27 or 30.
		if (Cuit.length() != 11 || (!Cuit.substring(0, 2).equals("27") && !Cuit.substring(0, 2).equals("20") && !Cuit.substring(0, 2).equals("23") && !Cuit.substring(0, 2)
				.equals("30"))) {
			return false;
		} else {
			int x = 0;

			// Weights the first ten digits 5,4,3,2,7,6,5,4,3,2. For "20123456786" the weighted sum
			// is 148, 148 % 11 is 5, and 11 - 5 gives check digit 6, which matches. A non-digit
			// here throws NumberFormatException.
			x += Integer.valueOf(Cuit.substring(0, 1)) * 5;
			x += Integer.valueOf(Cuit.substring(1, 2)) * 4;
			x += Integer.valueOf(Cuit.substring(2, 3)) * 3;
			x += Integer.valueOf(Cuit.substring(3, 4)) * 2;
			x += Integer.valueOf(Cuit.substring(4, 5)) * 7;
			x += Integer.valueOf(Cuit.substring(5, 6)) * 6;
			x += Integer.valueOf(Cuit.substring(6, 7)) * 5;
			x += Integer.valueOf(Cuit.substring(7, 8)) * 4;
			x += Integer.valueOf(Cuit.substring(8, 9)) * 3;
			x += Integer.valueOf(Cuit.substring(9, 10)) * 2;

			int x1 = 11 - x % 11;

			// A remainder of 0 gives 11, which maps to check digit 0; a remainder of 1 gives 10,
			// which maps to 9.
			if (x1 == 11) {
				x1 = 0;
			}

			if (x1 == 10) {
				x1 = 9;
			}

			if (Cuit.equals(Cuit.substring(0, 10) + Integer.toString(x1))) {
				return true;
			} else {
				return false;
			}

		}

	}

	public static boolean isValidExpireDate(int month, int year) {

		Calendar fecha = Calendar.getInstance();
		int mesActual = fecha.get(Calendar.MONTH) + 1;
		// Takes the last two digits of the four-digit year, so the year parameter must be
		// two-digit; Calendar.MONTH is 0-based, hence the +1.
		int anio = Integer.parseInt(Integer.toString(fecha.get(Calendar.YEAR)).substring(2, 4));

		if (anio > year || month > 12 || month < 1) {
			return false;
		} else if (anio == year) {
			// In the current year, the current month itself still passes.
			if (month < mesActual) {
				return false;
			}
		}

		return true;

	}

	
	public static boolean validateEmail(String email) {
		
		// Requires at least two characters before the first '@'.
		if (email.indexOf("@") == -1 || email.indexOf("@") < 2)
			return false;
		if (email.substring(email.indexOf("@") + 1).indexOf(".") < 2)
			return false;
		if (email.substring(email.indexOf("@") + 1).substring(
				email.substring(email.indexOf("@") + 1).indexOf(".") + 1)
				.length() < 2)
			return false;

		return true;
	}

	public static boolean validateEmpty(String string) {
		
		// The only null-tolerant check here; text that is only whitespace counts as empty.
		return (string != null) && (string.trim().length() != 0);
	}

	public static boolean validateMaxLength(String string, int maxLength) {
		// Both length checks trim first and need a non-null string.
		return string.trim().length() <= maxLength;
	}

	public static boolean validateMinLength(String string, int minLength) {
		return string.trim().length() >= minLength;
	}
	
	public static boolean validateMultipleEmails(String emails) {
		// A trailing comma adds no item, because split drops trailing empty strings, but a leading
		// or doubled comma yields an empty address that fails.
		List<String> emailsList = Arrays.asList(emails.split(","));

		for (String email : emailsList)
			if (!validateEmail(email.trim()))
				return false;

		return true;
	}
	/**
	 * One single-entry map per add call, so the same rule type may appear several times and each
	 * is checked.
	 */
	private List<HashMap<Integer, HashMap<Integer, Object>>> rules;

	public Validator() {
		this.rules = new ArrayList<HashMap<Integer, HashMap<Integer, Object>>>();
	}

	public void add(Integer type, Object value, int param) {
		HashMap<Integer, HashMap<Integer, Object>> arg = new HashMap<Integer, HashMap<Integer, Object>>();
		HashMap<Integer, Object> hash = new HashMap<Integer, Object>();
		hash.put(0, value);
		hash.put(1, param);
		arg.put(type, hash);
		rules.add(arg);
	}
	
	/**
	 * Defaults the parameter to 4 for MIN_LENGHT, 10 for MAX_LENGHT and 0 otherwise.
	 */
	public void add(Integer type, Object value) {
		if(type == MIN_LENGHT){
			add(type, value, 4);
		} else if(type == MAX_LENGHT) {
			add(type, value, 10);
		} else {
			add(type, value, 0);
		}
	}
		
	public boolean validate() {
		boolean valid = true;
		for (int i = 0; i < this.rules.size(); i++) {
			HashMap<Integer, HashMap<Integer, Object>> parameters = this.rules.get(i);
			for (Integer rule : parameters.keySet()) {
				// Values must be Strings, or the cast throws ClassCastException.
				String value = (String) parameters.get(rule).get(0);
				if (rule == EMPTY) {
					valid = validateEmpty(value);
				} else if (rule == EMAIL) {
					// Blank and null values are rejected before validateEmail, which needs a
					// non-null string.
					valid = validateEmpty(value);
					if (valid) {
						valid = validateEmail(value);
					}
				} else if (rule == MIN_LENGHT) {
					valid = validateMinLength(value, (Integer) parameters.get(rule).get(1));
				} else if (rule == MAX_LENGHT) {
					valid = validateMaxLength(value, (Integer) parameters.get(rule).get(1));
				}
				if (!valid) {
					return false;
				}
			}
		}
		// An empty rule list validates as true.
		return valid;
	}

}
