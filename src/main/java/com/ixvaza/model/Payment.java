/*
 * Mutable record of one payment, with plain getters and setters: amounts, the chosen payment
 * method id and type, card and account details, installment count and flags. A few getters soften
 * missing values: the hash and the account-type name read as an empty string when unset, and the
 * account-type value reads as 0.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants;

import java.util.AbstractMap;

import app.serial.SerializableMarker;

public class Payment {

    private int id;
    private int paymentMethodId;
    private IxvazaConstants.PaymentMethodType paymentType;
    private double total;
    private double totalPaid;
    private String cardKey;
    private String cardName;
    private boolean isTaxRefund;
    private String pinBlockPaymentMethod;
    /**
     * Pairs an account-type name with its numeric code; it stays null until setAccountType is
     * called, and hasAccountType tests exactly that.
     */
    private AbstractMap.SimpleEntry<String, Integer> accountType;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so getPeiToken
     * returns "" on a fresh payment.
     */
    private String peiToken = "";
    private boolean usesPei;
    private int installments;
    private boolean forceTransaction;

    private String invoiceNumber;

    private String hash;

    /**
     * Null is mapped to an empty string, so callers can concatenate or compare without a null
     * check; an explicitly set empty string reads the same as never set.
     */
    public String getHash() {
        return hash != null ? hash : "";
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setForceTransaction(boolean forceTransaction) {

        this.forceTransaction = forceTransaction;
    }

    public boolean isForceTransaction() {

        return forceTransaction;
    }

    public int getInstallments() {
        return installments;
    }

    public void setInstallments(int installments) {
        this.installments = installments;
    }

    public String getCardKey() {
        return cardKey;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {

        return cardName;
    }

    public String getAccountTypeName() {
        return accountType != null ? accountType.getKey() : "";
    }

    /**
     * Unboxes the stored Integer, with 0 standing for no account type; an entry whose value is
     * null would throw here, because the null check covers only the pair itself.
     */
    public int getAccountTypeValue() {
        return accountType != null ? accountType.getValue() : 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public IxvazaConstants.PaymentMethodType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(IxvazaConstants.PaymentMethodType paymentType) {
        this.paymentType = paymentType;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(double totalPaid) {
        this.totalPaid = totalPaid;
    }

    public boolean isTaxRefund() {
        return isTaxRefund;
    }

    /**
     * The setter is named setIsTaxRefund while the getter is isTaxRefund; both act on the same
     * field.
     */
    public void setIsTaxRefund(boolean isTaxRefund) {
        this.isTaxRefund = isTaxRefund;
    }


    public String getPinBlockPaymentMethod() {
        return pinBlockPaymentMethod;
    }

    public void setPinBlockPaymentMethod(String pinBlockPaymentMethod) {
        this.pinBlockPaymentMethod = pinBlockPaymentMethod;
    }

    public void setAccountType(AbstractMap.SimpleEntry<String, Integer> accountType) {
        this.accountType = accountType;
    }

    public boolean hasAccountType() {
        return accountType != null;
    }

    public String getLast4Numbers() {
            throw null;
    }

    public SerializableMarker getCardInformation() {
            return null;
    }

    public void setCardInformation(SerializableMarker cardInformation) {
    }

    public boolean usesPei() {
        return usesPei;
    }

    public void setUsesPei(boolean usesPei) {
        this.usesPei = usesPei;
    }

    public String getPeiToken() {
        return peiToken;
    }

    public void setPeiToken(String peiToken) {
        this.peiToken = peiToken;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }



}
