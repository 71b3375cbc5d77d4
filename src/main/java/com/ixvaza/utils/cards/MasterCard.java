/*
 * MasterCard details: groups of four, a 16-digit complete length, a 3-digit code and its own
 * image.
 */
package com.ixvaza.utils.cards;

public class MasterCard implements CreditCard.CreditCardInformation{
	@Override
	public String formatStringNumber(String rawNumber) {
		// A space follows each full group of four, so 5412345 becomes 5412 345 and 541234567890123
		// becomes 5412 3456 7890 123.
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
		return CreditCard.IMAGE_URL_MASTERCARD;
	}

	@Override
	public boolean isNumberCompleted(String rawNumber) {
		return rawNumber.length() == 16;
	}

	@Override
	public String getName() {
		return "Master Card";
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
