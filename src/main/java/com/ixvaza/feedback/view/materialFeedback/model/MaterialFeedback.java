/*
 * Holds one feedback record as a Serializable value, so it can travel in Intent extras and
 * Bundles. Every field is set by the constructor. Afterwards only the read flag and the
 * unread-message count can change, through messageReaded and setFeedbackUnreadMessages. Each
 * getter returns the stored value exactly as it was given.
 */
package com.ixvaza.feedback.view.materialFeedback.model;

import com.ixvaza.model.Currency;

import java.io.Serializable;
import java.util.Date;

/**
 * A buyer's feedback on an operation: its qualification (shown as the item's title), whether it is
 * positive and read, the last message and the operation's buyer, amount and currency.
 */
public class MaterialFeedback implements Serializable {

    private final int id;
    private final boolean positive;
    /**
     * One of only two mutable fields, and it only ever moves from false to true after
     * construction.
     */
    private boolean read;
    private final String feedbackItem;
    private final Date feedbackDate;
    private final int operationId;
    private final int buyerId;
    private final String buyerName;
    private final String buyerEmail;
    private final String lastMessage;
    /**
     * A plain double with no currency of its own; it has to be read together with currency.
     */
    private final double totalAmount;
    private final Currency currency;
    /**
     * Kept separate from read: changing one never updates the other.
     */
    private int feedbackUnreadMessages;

    /**
     * Arguments are stored without any checks, so null strings, a null date or a null currency are
     * kept as null.
     */
    public MaterialFeedback(int id, boolean positive, boolean read, String feedbackItem, Date feedbackDate,
                            int operationId, int buyerId, String buyerName, String buyerEmail,
                            String lastMessage, double totalAmount, Currency currency,
                            int feedbackUnreadMessages) {
        this.id = id;
        this.positive = positive;
        this.read = read;
        this.feedbackItem = feedbackItem;
        this.feedbackDate = feedbackDate;
        this.operationId = operationId;
        this.buyerId = buyerId;
        this.buyerName = buyerName;
        this.buyerEmail = buyerEmail;
        this.lastMessage = lastMessage;
        this.totalAmount = totalAmount;
        this.currency = currency;
        this.feedbackUnreadMessages = feedbackUnreadMessages;
    }

    public int getFeedbackId() {
        return id;
    }

    public boolean isPositive() {
        return positive;
    }

    public boolean isRead() {
        return read;
    }

    /** Marks the feedback as read on this device only. */
    public void messageReaded() {
        // Nothing sets it back to false, and the unread-message count is left unchanged.
        this.read = true;
    }

    public String getFeedbackItem() {
        return feedbackItem;
    }

    public Date getFeedbackDate() {
        return feedbackDate;
    }

    public int getOperationId() {
        return operationId;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getFeedbackUnreadMessages() {
        return feedbackUnreadMessages;
    }

    public void setFeedbackUnreadMessages(int feedbackUnreadMessages) {
        // Stores any int, including zero or a negative value, and leaves read as it is.
        this.feedbackUnreadMessages = feedbackUnreadMessages;
    }
}
