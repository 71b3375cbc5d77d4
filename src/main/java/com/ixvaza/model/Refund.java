/*
 * Mutable record of a refund, with plain getters and setters: amount, currency, authorization and
 * security codes, operation and payment-method ids, issuer scripts and signature flags.
 */
package com.ixvaza.model;

import org.json.JSONObject;

import app.serial.SerializableMarker;

public class Refund {

    private int id;
    private String authorizationCode;
    private double amount;
    private int operationId;
    private int paymentMethodId;
    /**
     * Issuer scripts are held twice, as a JSONObject here and as a separate String in
     * issuerScriptsComplete. The class never derives one from the other, so each must be set on
     * its own.
     */
    private JSONObject issuerScripts;
    private String issuerScriptsComplete;
    private String securityCode;
    private String currencyCode;
	/**
	 * Both signature flags start false and change only through their setters.
	 */
	private boolean showSignature;
	private boolean hasSignatureResponse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    
    public JSONObject getIssuerScripts() {
        return issuerScripts;
    }

    /**
     * The setter is named setIssuerScript, singular, while the getter is getIssuerScripts, and
     * both work on the same field; setIssuerScriptComplete pairs with getIssuerScriptsComplete the
     * same way.
     */
    public void setIssuerScript(JSONObject issuerScripts) {
        this.issuerScripts = issuerScripts;
    }
    
    public String getIssuerScriptsComplete() {
        return issuerScriptsComplete;
    }

    public void setIssuerScriptComplete(String issuerScriptsComplete) {
        this.issuerScriptsComplete = issuerScriptsComplete;
    }
    
    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

	public boolean isShowSignature() {
		return showSignature;
	}

	public void setShowSignature(boolean showSignature) {
		this.showSignature = showSignature;
	}

    public boolean isHasSignatureResponse() {
        return hasSignatureResponse;
    }

    public void setHasSignatureResponse(boolean hasSignatureResponse) {
        this.hasSignatureResponse = hasSignatureResponse;
    }

    public SerializableMarker getCardInformation() {
        return null;
    }

    public void setCardInformation(SerializableMarker cardInformation) {
    }

}
