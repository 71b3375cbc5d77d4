/*
 * Amex details for the cards package: 4-6-5 display grouping, a 15-digit complete length and a
 * 4-digit security code.
 */
package com.ixvaza.utils.cards;

public class Amex implements CreditCard.CreditCardInformation{
	
	public Amex(){
		
	}

	@Override
	public String formatStringNumber(String rawNumber) {
		// Formats as the number grows: more than ten characters gives 4-6-rest and five to ten
		// gives 4-rest, so 37123456789 becomes 3712 345678 9 and 37123 becomes 3712 3.
		if(rawNumber.length() > 10){
			return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, 10) + " " + rawNumber.substring(10);
		}
		else if(rawNumber.length() > 4){
			return rawNumber.substring(0, 4) + " " + rawNumber.substring(4);
		}
		return rawNumber;
	}

	@Override
	public String getCardImageUrl() {
		return CreditCard.IMAGE_URL_AMEX;
	}

	@Override
	public boolean isNumberCompleted(String rawNumber) {
		return rawNumber.length() == 15;
	}

	@Override
	public String getName() {
		return "American Express";
	}

	@Override
	public int getNumberLength() {
		return 15;
	}

    @Override
    public int getSecurityCodeLenght() {
        return 4;
    }

}
