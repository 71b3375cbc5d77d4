/*
 * Holds one annulation record as a serializable bean: identifiers, user, currency, payment method,
 * a date-time string and two monetary doubles. AnnulationHelper fills and reads only id, total,
 * dateTime and userName; the other fields move through plain accessors. The card-information pair
 * keeps no state: the getter always returns null and the setter discards its argument.
 */
package com.ixvaza.model;

import java.io.Serializable;

import app.serial.SerializableMarker;

/**
 * Default serialization covers every field, since each is a primitive or String.
 */
public class Annulation implements Serializable {

    private int id;
    private int userId;
    private String pin;
    private String currencyCode;
    private double total;
    private int operationId;
    private String paymentMethod;
    /**
     * Stored as text exactly as given; nothing here parses or checks its format.
     */
    private String dateTime;
    private String userName;
    private double amount;

    public double getAmount() { return amount; }

    public String getCurrencyCode() { return currencyCode; }

    public String getDateTime() { return dateTime; }

    public int getId() { return id; }

    public int getOperationId() { return operationId; }

    public String getPaymentMethod() { return paymentMethod; }

    public String getPin() { return pin; }

    public double getTotal() { return total; }

    public int getUserId() { return userId; }

    public String getUserName() { return userName; }

    public void setAmount(double amount) { this.amount = amount; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public void setId(int id) { this.id = id; }
    public void setOperationId(int operationId) { this.operationId = operationId; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
    public void setPin(String pin) { this.pin = pin; }
    public void setTotal(double total) { this.total = total; }
    public void setUserId(int userId) { this.userId = userId; }
    public void setUserName(String userName) { this.userName = userName; }

    public SerializableMarker getCardInformation() {
        return null;
    }

    public void setCardInformation(SerializableMarker cardInformation) {

    }
}
