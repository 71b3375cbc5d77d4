/*
 * Discover details: groups of four, a 16-digit complete length, a 3-digit code and the generic
 * image.
 */
package com.ixvaza.utils.cards;

public class Discover implements CreditCard.CreditCardInformation {
	
	@Override
	public String formatStringNumber(String rawNumber) {
		// Adds a space after each full group of four already typed, so 6011000990 becomes 6011
		// 0009 90 and a four-character input stays as it is.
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
		return CreditCard.IMAGE_URL_GENERIC;
	}

	@Override
	public boolean isNumberCompleted(String rawNumber) {
		return rawNumber.length() == 16;
	}

	@Override
	public String getName() {
		return "Discover";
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
