/*
 * Diners details: 4-6-rest display grouping, a 14-digit complete length, a 3-digit code and the
 * generic image.
 */
package com.ixvaza.utils.cards;

public class Diners implements CreditCard.CreditCardInformation {

	@Override
	public String formatStringNumber(String rawNumber) {
		// A full 14-digit number such as 30012345678901 formats as 3001 234567 8901.
		if(rawNumber.length() > 10){
			return rawNumber.substring(0, 4) + " " + rawNumber.substring(4, 10) + " " + rawNumber.substring(10, rawNumber.length());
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
		return rawNumber.length() == 14;
	}

	@Override
	public String getName() {
		return "Diners";
	}

	@Override
	public int getNumberLength() {
		return 14;
	}

    @Override
    public int getSecurityCodeLenght() {
        return 3;
    }
}
