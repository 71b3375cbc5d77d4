/*
 * Picks brand details for a card number and holds the image addresses that the brand classes
 * share. Once at least four characters exist, createFromNumber checks prefixes and returns an
 * implementation of the nested CreditCardInformation interface. Callers use that object for
 * formatting, completion checks, names, lengths and security-code size. Numbers shorter than four
 * characters, or with no matching prefix, get Generic.
 */
package com.ixvaza.utils.cards;

import com.ixvaza.mpossdk.R;

public class CreditCard {
	public static String IMAGE_URL_VISA = "https://images.example/cards/visa.png";
	public static String IMAGE_URL_AMEX = "https://images.example/cards/amex.png";
	public static String IMAGE_URL_MASTERCARD = "https://images.example/cards/mastercard.png";
	public static String IMAGE_URL_GENERIC = "https://images.example/cards/credito_generica.png";
	
	/**
	 * The formatting and completion methods count raw character positions, so they expect digits
	 * without spaces.
	 */
	public interface CreditCardInformation{
		String formatStringNumber(String rawNumber);
		String getCardImageUrl();
		boolean isNumberCompleted(String rawNumber);
		String getName();
		int getNumberLength();
		int getSecurityCodeLenght();
	}
	
	private static boolean isAmex(String rawNumber){
		String firstTwo = rawNumber.substring(0,2);
		return firstTwo.equals("34") || firstTwo.equals("37"); 
	}
	
	private static boolean isDiners(String rawNumber){
		String firstTwo = rawNumber.substring(0,2);
		return firstTwo.equals("30") || firstTwo.equals("36") || firstTwo.equals("38");
	}
	private static boolean isMasterCard(String rawNumber){
		String firstTwo = rawNumber.substring(0,2);
		return firstTwo.equals("51") || firstTwo.equals("52") || firstTwo.equals("53") || firstTwo.equals("54") || firstTwo.equals("55");
	}
	
	/**
	 * Order is Visa, Amex, MasterCard, Diners. The length check also keeps the two- and
	 * four-character substrings in the helpers in range.
	 */
	public static CreditCardInformation createFromNumber(String rawNumber){
		if(rawNumber.length() >= 4){
			if(isVisa(rawNumber)){
				if(isVisaElectron(rawNumber)){
					// Either branch returns a Visa instance.
					return new Visa();
				}
				return new Visa();
			}else if(isAmex(rawNumber)){
				return new Amex();
			}else if(isMasterCard(rawNumber)){
				return new MasterCard();
			}else if(isDiners(rawNumber)){
				return new Diners();
			}
		}
        return new Generic();
	}
	
	private static boolean isVisa(String rawNumber){
		return rawNumber.charAt(0) == '4';
	}
	
	private static boolean isVisaElectron(String rawNumber){
		String firstFour = rawNumber.substring(0,4);
		return firstFour.equals("4026") || firstFour.equals("4175") || firstFour.equals("4508") || 
				firstFour.equals("4844") || firstFour.equals("4913") || firstFour.equals("4917");
	}
	
	/**
	 * Unlike the per-brand versions, this only requires at least 16 characters, so a full 15-digit
	 * Amex number returns false here.
	 */
	public static boolean isNumberCompleted(String rawNumber){
		return rawNumber.length() >= 16;
	}
	
	/**
	 * Returns one fixed drawable for any input.
	 */
	public static int getCardImageResourceIdByNumber(String rawNumber){
		return R.drawable.credito_generica_small;
	}
}
