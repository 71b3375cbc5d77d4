/*
 * Holds one payment method's configuration: display data, currency, flags for sale, refund, PIN,
 * tips and manual entry, EMV settings, closing data and its list of installment plans. Reading the
 * installments sorts the stored list in place by installment count. Both getBestInstallment and
 * getMaxInstallments go through that getter, so they walk the list in ascending order. getHash
 * falls back to the numeric id when no hash was set.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaymentMethod {

    private String hash;
    private int id;
    private String name;
    private String type;
    private String imageUrl;
    private String imageSmallUrl;
    private String cardType;
    private Currency currency;
    /**
     * Starts empty rather than null; setInstallments replaces it with the caller's list, which
     * later sorting then reorders.
     */
    private List<Installment> installmentList = new ArrayList<>();;
    private int securityCodeLength;
    private boolean enabled;
    private boolean forSale;
    private boolean forRefund;
    /**
     * Has a getter but no setter, so from outside the class it changes only through the list that
     * getEmvAids returns.
     */
    private List<Object> emvAids = new ArrayList<>();
    private String emvConfigurationVersion;
    private boolean requiresPin;
    private boolean hasTip;
    private double maxTipAmount;
    private List<Double> tipOptions = new ArrayList<>();
    private boolean manualEntryAvailable;
    private String key;
    private String paymentMethodName;
    private String productName;
    private String paymentGroupName;
    private String startDate;
    private String endDate;
    private int lastCloseTimeStamp;
    private String lastCloseDateTime;
    private boolean hastToClose;
    private String terminalId;
    private String lastTrxId;
    private double totalAmount;
    
    /**
     * Plain string constants; no method of this class compares type or any other field against
     * them.
     */
    public static final String CASH = "CASH";
    public static final String PREPAID = "PREPAID";

    public PaymentMethod() {
    }

    public String getHash() {
        // An unset or empty hash yields the id as text, e.g. id 7 with no hash gives "7", so each
        // method has a non-null key.
        return hash == null || hash.length() == 0 ? Integer.toString(getId()) : hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public List<Installment> getInstallments() {
        // Sorts the held list itself, not a copy, so a list passed to setInstallments is
        // reordered, and the returned list is that same object.
        Collections.sort(installmentList, new Comparator<Installment>() {

            @Override
            public int compare(Installment first, Installment second) {
                // Orders by installment count ascending, and equal counts compare as 0; any
                // exception while reading a count makes the pair report first before second.
                try {
                    return first.getInstallment() < second.getInstallment() ? -1
                            : (first.getInstallment() > second.getInstallment() ? 1 : 0);
                } catch (Exception e) {
                    return -1;
                }
            }
        });
        return installmentList;
    }

    public void setInstallments(List<Installment> installmentList) {
        this.installmentList = installmentList;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    public void setSecurityCodeLength(int securityCodeLength) {
        this.securityCodeLength = securityCodeLength;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isForSale() {
        return forSale;
    }

    public void setForSale(boolean forSale) {
        this.forSale = forSale;
    }

    public boolean isForRefund() {
        return forRefund;
    }

    public void setForRefund(boolean forRefund) {
        this.forRefund = forRefund;
    }

    public List<Object> getEmvAids() {
        return emvAids;
    }

    public String getEmvConfigurationVersion() {
        return emvConfigurationVersion;
    }

    public void setEmvConfigurationVersion(String emvConfigurationVersion) {
        this.emvConfigurationVersion = emvConfigurationVersion;
    }

    public boolean isRequiresPin() {
        return requiresPin;
    }

    public void setRequiresPin(boolean requiresPin) {
        this.requiresPin = requiresPin;
    }

    public boolean isHasTip() {
        return hasTip;
    }

    public void setHasTip(boolean hasTip) {
        this.hasTip = hasTip;
    }

    public double getMaxTipAmount() {
        return maxTipAmount;
    }

    public void setMaxTipAmount(double maxTipAmount) {
        this.maxTipAmount = maxTipAmount;
    }

    public List<Double> getTipOptions() {
        return tipOptions;
    }

    public void setTipOptions(List<Double> tipOptions) {
        this.tipOptions = tipOptions;
    }

    public boolean isManualEntryAvailable() {
        return manualEntryAvailable;
    }

    public void setManualEntryAvailable(boolean manualEntryAvailable) {
        this.manualEntryAvailable = manualEntryAvailable;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPaymentGroupName() {
        return paymentGroupName;
    }

    public void setPaymentGroupName(String paymentGroupName) {
        this.paymentGroupName = paymentGroupName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getLastCloseTimeStamp() {
        return lastCloseTimeStamp;
    }

    public void setLastCloseTimeStamp(int lastCloseTimeStamp) {
        this.lastCloseTimeStamp = lastCloseTimeStamp;
    }

    public String getLastCloseDateTime() {
        return lastCloseDateTime;
    }

    public void setLastCloseDateTime(String lastCloseDateTime) {
        this.lastCloseDateTime = lastCloseDateTime;
    }

    public boolean isHastToClose() {
        return hastToClose;
    }

    public void setHastToClose(boolean hastToClose) {
        this.hastToClose = hastToClose;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getLastTrxId() {
        return lastTrxId;
    }

    public void setLastTrxId(String lastTrxId) {
        this.lastTrxId = lastTrxId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Picks one plan from the ascending list. Any DISCOUNT plan beats every other type, and among
     * discounts the one with the most installments wins. Before a discount appears, the largest
     * count wins, except that an INTEREST plan is taken only while no plan of another non-discount
     * type has been seen. Example: counts 1 (neither DISCOUNT nor INTEREST), 3 (INTEREST) and 6
     * (DISCOUNT) give 6; without the 6 they give 1. An empty list returns null.
     */
    public Installment getBestInstallment() {
        Installment bestInstallment = null;

        boolean discountFound = false;
        boolean anyOtherInstallment = false;

        for (Installment installment : getInstallments()) {
            if(installment.getType() == IxvazaConstants.AdjustmentType.DISCOUNT) {
                // A discount replaces the current choice if that choice is not a discount or has
                // fewer installments; on equal counts the earlier discount stays.
                if(bestInstallment == null || bestInstallment.getType() != IxvazaConstants.AdjustmentType.DISCOUNT
                        || (bestInstallment.getInstallment() < installment.getInstallment())) {
                    bestInstallment = installment;
                }
                // Once this flag is set, every later non-discount plan is ignored, because the
                // else branch acts only while it is false.
                discountFound = true;
            } else {
                if(!discountFound) {
                    if(bestInstallment == null ||  (bestInstallment.getInstallment() < installment.getInstallment()) ) {
                        if(installment.getType() != IxvazaConstants.AdjustmentType.INTEREST) {
                            bestInstallment = installment;
                        } else {
                            // An INTEREST plan with more installments still loses to an earlier
                            // plan of another type; it wins only while all earlier plans were
                            // INTEREST.
                            if(!anyOtherInstallment) {
                                bestInstallment = installment;
                            }
                        }
                    }
                    // Set after the comparison, so the current plan's own type does not block it;
                    // it only affects the INTEREST plans that follow.
                    if(installment.getType() != IxvazaConstants.AdjustmentType.INTEREST) {
                        anyOtherInstallment = true;
                    }
                }
            }
        }


        return bestInstallment;
    }

    public int getMaxInstallments() {
    	// Starts at 0, so an empty list, or one whose counts are all 0 or negative, returns 0.
    	int max = 0;
    	 
        // Going through getInstallments sorts the stored list as a side effect of this otherwise
        // read-only call.
        for (Installment installment : getInstallments()) {
                if(installment.getInstallment() > max) {
                    max = installment.getInstallment();
                }
        }
        return max;
    }
}
