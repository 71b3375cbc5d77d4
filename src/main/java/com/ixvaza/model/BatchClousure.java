/*
 * Holds one batch-closure record as a plain serializable bean with no behavior beyond field
 * accessors. It is the element type of the list that BatchRequestResponse receives from the "data"
 * JSON array. Its fields carry no @SerializedName, so Gson matches JSON keys to the Java field
 * names exactly as written. Renaming a field therefore changes which key fills it. No constructor
 * is declared, so until set, numbers are zero, strings null and close false.
 */
package com.ixvaza.model;

import java.io.Serializable;

/**
 * Default serialization needs nothing extra, since each field is a primitive or String.
 */
public class BatchClousure implements Serializable {

    private int id;
    /**
     * Monetary values here and below are doubles, so they carry binary floating-point rounding.
     */
    private double amount;
    private double taxAmount;
    private int transactionQuantity;
    private String paymentMethodName;
    private String dateTime;
    /**
     * Held as an int, so it only covers values up to 2147483647.
     */
    private int timeStamp;
    private int closeNumber;
    /**
     * Read and written only through the plain getter and setter; no other code here uses it.
     */
    private int internalTrace ;
    private String name;
    private String imageUrl;
    private String imageUrlSmall;
    private String userEmail;
    private String userName;
    private String terminalId;
    private String currencyCode;
    private double taxRefundAmount;
    private double tipAmount;
    private String authorizationCode;
    private String joinedNumber;
    /**
     * Exposed through isClose rather than getClose, following the bean convention for booleans.
     */
    private boolean close;

    public double getAmount() {
        return amount;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public int getCloseNumber() {
        return closeNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    public int getInternalTrace() {
        return internalTrace;
    }

    public String getJoinedNumber() {
        return joinedNumber;
    }

    public String getName() {
        return name;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getTaxRefundAmount() {
        return taxRefundAmount;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public int getTransactionQuantity() {
        return transactionQuantity;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isClose() {
        return close;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setCloseNumber(int closeNumber) {
        this.closeNumber = closeNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public void setInternalTrace(int internalTrace) {
        this.internalTrace = internalTrace;
    }

    public void setJoinedNumber(String joinedNumber) {
        this.joinedNumber = joinedNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxRefundAmount(double taxRefundAmount) {
        this.taxRefundAmount = taxRefundAmount;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setTransactionQuantity(int transactionQuantity) {
        this.transactionQuantity = transactionQuantity;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
