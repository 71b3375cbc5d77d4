/*
 * Holds account and terminal settings that Gson deserializes, with each annotated field mapped to
 * the JSON key of the same name and exposed through plain getters and setters. Three discount
 * options and three tip options can be picked by position through the two ByIndex lookups, which
 * return 0 for any position outside 0 to 2. Numeric fields read 0 and boolean fields read false
 * when their key is absent. The currency and subsidiary lists start empty, while taxes and
 * showAmountWithTaxes start null.
 */
package com.ixvaza.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Setting implements Serializable {
	@SerializedName("termsUrlEn")
	String termsUrlEn;
	@SerializedName("termsUrlEs")
	String termsUrlEs;
	/**
	 * This is a primitive double, so an absent key leaves 0.0, as with the other double fields
	 * below.
	 */
	@SerializedName("service")
	double service;
	/**
	 * This is a Boolean wrapper rather than a boolean, so it is null when the key is absent, and
	 * callers that unbox it must handle that case.
	 */
	@SerializedName("showAmountWithTaxes")
	Boolean showAmountWithTaxes;
	@SerializedName("askDocumentAfterPayment")
	boolean askDocumentAfterPayment;
	@SerializedName("askLastCardNumberDigitsAfterPayment")
	boolean askLastCardNumberDigitsAfterPayment;
	@SerializedName("registerUrl")
	String registerUrl;
	/**
	 * There is no initializer, so this stays null unless the JSON or setTaxes supplies a list.
	 */
	@SerializedName("taxes")
	ArrayList<Tax> taxes;
	@SerializedName("globalMaxTipPercentage")
	double globalMaxTipPercentage;
	@SerializedName("cashinFeeAmount")
	double cashinFeeAmount;
	@SerializedName("canRefillPrepaidCard")
	boolean canRefillPrepaidCard;
	/**
	 * The amount and the currency code arrive as separate keys, and nothing here ties them
	 * together or validates the code.
	 */
	@SerializedName("signatureLimitAmount")
	double signatureLimitAmount;
	@SerializedName("signatureLimitCurrencyCode")
	String signatureLimitCurrencyCode;
	@SerializedName("cardHolderVerificationLimit")
	double cardHolderVerificationLimit;
	/**
	 * These two fields carry no annotation, but Gson still maps them by their field names,
	 * canRecharge and retirementFunds.
	 */
	private boolean canRecharge;
	private String retirementFunds;
	@SerializedName("accountActive")
	boolean accountActive;
	@SerializedName("tipAvailable")
	boolean tipAvailable;
	/**
	 * Stored as given; nothing here checks it against any range.
	 */
	@SerializedName("predefinedTipIndex")
	int predefinedTipIndex;
	@SerializedName("obligatoryTipPercentage")
	double obligatoryTipPercentage;
	@SerializedName("discountAvailable")
	boolean discountAvailable;
	@SerializedName("predefinedDiscountIndex")
	int predefinedDiscountIndex;
	@SerializedName("signAvailable")
	boolean signAvailable;
	@SerializedName("installments")
	int installments;
	/**
	 * The three discount options are read by position through getDiscountOptionsPercentageByIndex.
	 */
	@SerializedName("discountOption1")
	double discountOption1;
	@SerializedName("discountOption2")
	double discountOption2;
	@SerializedName("discountOption3")
	double discountOption3;
	/**
	 * The three tip options are read by position through getTipOptionsPercentageByIndex.
	 */
	@SerializedName("tipOption1")
	double tipOption1;
	@SerializedName("tipOption2")
	double tipOption2;
	@SerializedName("tipOption3")
	double tipOption3;
	@SerializedName("catalogMode")
	boolean catalogMode;
	@SerializedName("showClients")
	boolean showClients;
	@SerializedName("showStaff")
	boolean showStaff;
	@SerializedName("language")
	String language;
	/**
	 * Initialized empty, so a response without this key leaves an empty list rather than null.
	 * Gson runs the implicit no-argument constructor, so this initializer applies.
	 */
	@SerializedName("currencies")
	ArrayList<Currency> currencies = new ArrayList<Currency>();
	@SerializedName("feedbackUnreadMessages")
	int feedbackUnreadMessages;
	@SerializedName("subsidiaries")
	ArrayList<Subsidiary> subsidiaries = new ArrayList<Subsidiary>();
	/**
	 * Only a name, kept apart from the subsidiaries list; no link between the two is maintained
	 * here.
	 */
	@SerializedName("subsidiaryName")
	String subsidiaryName;
	@SerializedName("maxTaxPercentage")
	double maxTaxPercentage;
	/**
	 * These keys end in lowercase es and en exactly as written, unlike the termsUrlEn and
	 * termsUrlEs pair.
	 */
	@SerializedName("helpUrles")
	String helpUrles;
	@SerializedName("helpUrlen")
	String helpUrlen;
	/**
	 * An int, so a missing key leaves it at 0.
	 */
	@SerializedName("historyPaginationSize")
	int historyPaginationSize;
	
	/**
	 * Gson fills fields directly, so these accessor names without a get prefix do not affect which
	 * JSON key sets the flag.
	 */
	public boolean canRecharge() {
		return canRecharge;
	}

	public boolean canRefillPrepaidCard() {
		return canRefillPrepaidCard;
	}

	public double getCardHolderVerificationLimit() {
		return cardHolderVerificationLimit;
	}
	
	
	public double getCashinFeeAmount() {
		return cashinFeeAmount;
	}


	/**
	 * Returns the live list rather than a copy, so adding or removing entries changes these
	 * settings.
	 */
	public ArrayList<Currency> getCurrencies() {
		return currencies;
	}

	public double getDiscountOption1() {
		return discountOption1;
	}


	public double getDiscountOption2() {
		return discountOption2;
	}


	public double getDiscountOption3() {
		return discountOption3;
	}

	
	/**
	 * Positions 0, 1 and 2 map to discountOption1, 2 and 3, and any other position falls through
	 * the switch and returns 0. Example: position 1 returns discountOption2, and position 5
	 * returns 0.
	 */
	public double getDiscountOptionsPercentageByIndex(int position) {
		double percentage = 0;
		switch (position) {
		case 0:
			percentage = getDiscountOption1();
			break;
		case 1:
			percentage =  getDiscountOption2();
			break;
		case 2:
			percentage =  getDiscountOption3();
			break;
		}
		return percentage;
	}
	
	/**
	 * Returns the stored count; nothing here decrements it.
	 */
	public int getFeedbackUnreadMessages() {
		return feedbackUnreadMessages;
	}


	public double getGlobalMaxTipPercentage() {
		return globalMaxTipPercentage;
	}

	public String getHelpUrlen() {
		return helpUrlen;
	}

	public String getHelpUrles() {
		return helpUrles;
	}

	public int getHistoryPaginationSize() {
		return historyPaginationSize;
	}

	public int getInstallments() {
		return installments;
	}

	public String getLanguage() {
		return language;
	}

	public double getMaxTaxPercentage() {
		return maxTaxPercentage;
	}
	
	public double getObligatoryTipPercentage() {
		return obligatoryTipPercentage;
	}

	public int getPredefinedDiscountIndex() {
		return predefinedDiscountIndex;
	}

	public int getPredefinedTipIndex() {
		return predefinedTipIndex;
	}
	public String getRegisterUrl() {
		return registerUrl;
	}
	
	public String getRetirementFunds() {
		return retirementFunds;
	}


	public double getService() {
		return service;
	}
	/**
	 * May return null; see the field.
	 */
	public Boolean getShowAmountWithTaxes() {
		return showAmountWithTaxes;
	}

	public double getSignatureLimitAmount() {
		return signatureLimitAmount;
	}

	public String getSignatureLimitCurrencyCode() {
		return signatureLimitCurrencyCode;
	}

	/**
	 * Like getCurrencies, returns the stored list itself.
	 */
	public ArrayList<Subsidiary> getSubsidiaries() {
		return subsidiaries;
	}

	public String getSubsidiaryName() {
		return subsidiaryName;
	}

	/**
	 * May return null when no taxes were set.
	 */
	public ArrayList<Tax> getTaxes() {
		return taxes;
	}

	public String getTermsUrlEn() {
		return termsUrlEn;
	}

	public String getTermsUrlEs() {
		return termsUrlEs;
	}

	public double getTipOption1() {
		return tipOption1;
	}

	public double getTipOption2() {
		return tipOption2;
	}

	public double getTipOption3() {
		return tipOption3;
	}
	/**
	 * Uses the same mapping as the discount lookup: positions 0, 1 and 2 select tipOption1 to
	 * tipOption3, and any other position, such as -1, yields 0.
	 */
	public double getTipOptionsPercentageByIndex(int position) {
		double percentage = 0;
		switch (position) {
		case 0:
			percentage = getTipOption1();
			break;
		case 1:
			percentage = getTipOption2();
			break;
		case 2:
			percentage = getTipOption3();
			break;
		}
		return percentage;
	}

	public boolean isAccountActive() {
		return accountActive;
	}

	public boolean isCatalogMode() {
		return catalogMode;
	}

	public boolean isDiscountAvailable() {
		return discountAvailable;
	}

	public boolean isShowClients() {
		return showClients;
	}

	public boolean isShowStaff() {
		return showStaff;
	}

	public boolean isSignAvailable() {
		return signAvailable;
	}

	public boolean isTipAvailable() {
		return tipAvailable;
	}

	/**
	 * Returns the askDocumentAfterPayment field; the accessor name differs from the JSON key.
	 */
	public boolean mustAskDocumentAfterPayment() {
		return askDocumentAfterPayment;
	}
	
	public boolean mustAskLastCardNumberDigitsAfterPayment() {
		return askLastCardNumberDigitsAfterPayment;
	}

	/**
	 * Setters assign their field directly, with no validation.
	 */
	public void setAccountActive(boolean accountActive) {
		this.accountActive = accountActive;
	}

	public void setAskDocumentAfterPayment(boolean askDocumentAfterPayment) {
		this.askDocumentAfterPayment = askDocumentAfterPayment;
	}
	
	public void setAskLastCardNumberDigitsAfterPayment(boolean askLastCardNumberDigitsAfterPayment) {
		this.askLastCardNumberDigitsAfterPayment = askLastCardNumberDigitsAfterPayment;
	}

	public void setCanRecharge(boolean canRecharge) {
		this.canRecharge = canRecharge;
	}

	public void setCanRefillPrepaidCard(boolean canRefillPrepaidCard) {
		this.canRefillPrepaidCard = canRefillPrepaidCard;
	}
	public void setCardHolderVerificationLimit(double cardHolderVerificationLimit) {
		this.cardHolderVerificationLimit = cardHolderVerificationLimit;
	}

	public void setCashinFeeAmount(double cashinFeeAmount) {
		this.cashinFeeAmount = cashinFeeAmount;
	}

	public void setCatalogMode(boolean catalogMode) {
		this.catalogMode = catalogMode;
	}
	/**
	 * Stores the given list reference, so passing null replaces the empty default with null.
	 */
	public void setCurrencies(ArrayList<Currency> currencies) {
		this.currencies = currencies;
	}

	public void setDiscountAvailable(boolean discountAvailable) {
		this.discountAvailable = discountAvailable;
	}

	public void setDiscountOption1(double discountOption1) {
		this.discountOption1 = discountOption1;
	}

	public void setDiscountOption2(double discountOption2) {
		this.discountOption2 = discountOption2;
	}

	public void setDiscountOption3(double discountOption3) {
		this.discountOption3 = discountOption3;
	}
	public void setFeedbackUnreadMessages(int feedbackUnreadMessages) {
		this.feedbackUnreadMessages = feedbackUnreadMessages;
	}
	public void setGlobalMaxTipPercentage(double globalMaxTipPercentage) {
		this.globalMaxTipPercentage = globalMaxTipPercentage;
	}

	public void setHelpUrlen(String helpUrlen) {
		this.helpUrlen = helpUrlen;
	}

	public void setHelpUrles(String helpUrles) {
		this.helpUrles = helpUrles;
	}

	/**
	 * Accepts any int, including zero or a negative value.
	 */
	public void setHistoryPaginationSize(int historyPaginationSize) {
		this.historyPaginationSize = historyPaginationSize;
	}

	public void setInstallments(int installments) {
		this.installments = installments;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMaxTaxPercentage(double maxTaxPercentage) {
		this.maxTaxPercentage = maxTaxPercentage;
	}

	public void setObligatoryTipPercentage(double obligatoryTipPercentage) {
		this.obligatoryTipPercentage = obligatoryTipPercentage;
	}

	public void setPredefinedDiscountIndex(int predefinedDiscountIndex) {
		this.predefinedDiscountIndex = predefinedDiscountIndex;
	}

	public void setPredefinedTipIndex(int predefinedTipIndex) {
		this.predefinedTipIndex = predefinedTipIndex;
	}

	public void setRegisterUrl(String registerUrl) {
		this.registerUrl = registerUrl;
	}

	public void setRetirementFunds(String retirementFunds) {
		this.retirementFunds = retirementFunds;
	}

	public void setService(double service) {
		this.service = service;
	}

	/**
	 * Accepts null, which makes getShowAmountWithTaxes return null.
	 */
	public void setShowAmountWithTaxes(Boolean showAmountWithTaxes) {
		this.showAmountWithTaxes = showAmountWithTaxes;
	}

	public void setShowClients(boolean showClients) {
		this.showClients = showClients;
	}

	public void setShowStaff(boolean showStaff) {
		this.showStaff = showStaff;
	}

	public void setSignAvailable(boolean signAvailable) {
		this.signAvailable = signAvailable;
	}

	public void setSignatureLimitAmount(double signatureLimitAmount) {
		this.signatureLimitAmount = signatureLimitAmount;
	}

	public void setSignatureLimitCurrencyCode(String signatureLimitCurrencyCode) {
		this.signatureLimitCurrencyCode = signatureLimitCurrencyCode;
	}

	/**
	 * Stores the list reference as given, so later changes the caller makes show through
	 * getSubsidiaries.
	 */
	public void setSubsidiaries(ArrayList<Subsidiary> subsidiaries) {
		this.subsidiaries = subsidiaries;
	}

	public void setSubsidiaryName(String subsidiaryName) {
		this.subsidiaryName = subsidiaryName;
	}
	/**
	 * Stores the list as given, and null is accepted.
	 */
	public void setTaxes(ArrayList<Tax> taxes) {
		this.taxes = taxes;
	}
	public void setTermsUrlEn(String termsUrlEn) {
		this.termsUrlEn = termsUrlEn;
	}
	public void setTermsUrlEs(String termsUrlEs) {
		this.termsUrlEs = termsUrlEs;
	}
	public void setTipAvailable(boolean tipAvailable) {
		this.tipAvailable = tipAvailable;
	}

	public void setTipOption1(double tipOption1) {
		this.tipOption1 = tipOption1;
	}

	public void setTipOption2(double tipOption2) {
		this.tipOption2 = tipOption2;
	}

	public void setTipOption3(double tipOption3) {
		this.tipOption3 = tipOption3;
	}

}
