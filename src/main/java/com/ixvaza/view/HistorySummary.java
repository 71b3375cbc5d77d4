/*
 * Serializable value object holding a total amount, a three-character currency code and an
 * operation count, mapped to JSON through Gson names. The constructor and setCurrencyCode both
 * reject codes whose length is not 3. A null code throws NullPointerException from length()
 * instead.
 */
package com.ixvaza.view;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistorySummary implements Serializable {

    @SerializedName("currencyCode")
    String currencyCode;

    /**
     * The JSON key is "transactionsCount" even though the field and accessors use operationsCount.
     */
    @SerializedName("transactionsCount")
    int operationsCount;

    @SerializedName("totalAmount")
    double totalAmount;

    public HistorySummary(double totalAmount, String currencyCode, int operationsCount) {
        // For example, "032" is accepted and "32" throws. Only the length is checked, not the
        // characters.
        if(currencyCode.length() != 3){
            throw new IllegalArgumentException("Los codigos numericos de moneda deben tener 3 caracteres");
        }
        this.totalAmount = totalAmount;
        this.currencyCode = currencyCode;
        this.operationsCount = operationsCount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getOperationsCount() {
        return operationsCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setCurrencyCode(String currencyCode) {
        if(currencyCode.length() != 3){
            throw new IllegalArgumentException("Los codigos numericos de moneda deben tener 3 caracteres");
        }
        this.currencyCode = currencyCode;
    }

    public void setOperationsCount(int operationsCount) {
        this.operationsCount = operationsCount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
