/*
 * Visa details: groups of four, a 16-digit complete length, a 3-digit code and the Visa image.
 * createFromNumber also returns it for the listed Electron prefixes.
 */
package com.ixvaza.utils.cards;

public class Visa implements CreditCard.CreditCardInformation{
	@Override
	public String formatStringNumber(String rawNumber) {
		if(rawNumber.length() > 12){
			return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, 8) + " " + rawNumber.substring(8, 12) + " " + rawNumber.substring(12, rawNumber.length());
		}else if(rawNumber.length() > 8){
			return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, 8) + " " + rawNumber.substring(8, rawNumber.length());
		}else if(rawNumber.length() > 4){
			return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, rawNumber.length());
		}
		return rawNumber;
	}

	@Override
	public String getCardImageUrl() {
		return CreditCard.IMAGE_URL_VISA;
	}

	@Override
	public boolean isNumberCompleted(String number) {
		return number.length() == 16;
	}
	
	@Override
	public String getName(){
		return "VISA";
	}

	@Override
	public int getNumberLength() {
		return 16;
	}

    @Override
    public int getSecurityCodeLenght() {
        return 3;
    }
}
