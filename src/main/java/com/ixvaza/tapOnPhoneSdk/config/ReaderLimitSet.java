/*
 * Mutable set of contactless reader limits, held as doubles, plus flags that switch each related
 * check on or off. All access goes through plain getters and setters. No setter checks ranges;
 * only the zero-amount option rejects null.
 */
package com.ixvaza.tapOnPhoneSdk.config;

import java.util.Objects;

public class ReaderLimitSet {
    /**
     * Amounts are doubles, so values such as 0.1 are not exact and comparisons use binary
     * floating-point values.
     */
    public double contactlessFloorLimit;

    public double contactlessTransactionLimit;

    public double cvmRequiredLimit;

    /**
     * The floor-limit, zero-amount and CVM-required checks start on, while the status and
     * transaction-limit checks start off.
     */
    public boolean contactlessFloorLimitCheckEnabled = true;

    public boolean zeroAmountCheckEnabled = true;

    public boolean statusCheckEnabled = false;

    public boolean contactlessTransactionLimitCheckEnabled = false;

    public boolean cvmRequiredLimitCheckEnabled = true;

    /**
     * The constructor sets this to OPTION_1, and the setter rejects null.
     */
    public ZeroAmountCheckOptions zeroAmountCheckOption;

    /**
     * Floor and CVM-required limits default to 0.0 and the transaction limit to 9999999999.99; the
     * check flags keep their field initialisers.
     */
    public ReaderLimitSet() {
        this.contactlessFloorLimit = 0.0;
        this.contactlessTransactionLimit = 9999999999.99;
        this.cvmRequiredLimit = 0.0;
        this.zeroAmountCheckOption = ZeroAmountCheckOptions.OPTION_1;
    }

    public double getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    /**
     * Any value is accepted, including negative numbers or NaN.
     */
    public void setContactlessFloorLimit(double contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public boolean isContactlessFloorLimitCheckEnabled() {
        return contactlessFloorLimitCheckEnabled;
    }

    public void setContactlessFloorLimitCheckEnabled(boolean contactlessFloorLimitCheckEnabled) {
        this.contactlessFloorLimitCheckEnabled = contactlessFloorLimitCheckEnabled;
    }

    public double getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public void setContactlessTransactionLimit(double contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
    }

    public boolean isContactlessTransactionLimitCheckEnabled() {
        return contactlessTransactionLimitCheckEnabled;
    }

    public void setContactlessTransactionLimitCheckEnabled(boolean contactlessTransactionLimitCheckEnabled) {
        this.contactlessTransactionLimitCheckEnabled = contactlessTransactionLimitCheckEnabled;
    }

    public double getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public void setCvmRequiredLimit(double cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
    }

    public boolean isCvmRequiredLimitCheckEnabled() {
        return cvmRequiredLimitCheckEnabled;
    }

    public void setCvmRequiredLimitCheckEnabled(boolean cvmRequiredLimitCheckEnabled) {
        this.cvmRequiredLimitCheckEnabled = cvmRequiredLimitCheckEnabled;
    }

    public boolean isZeroAmountCheckEnabled() {
        return zeroAmountCheckEnabled;
    }

    public void setZeroAmountCheckEnabled(boolean zeroAmountCheckEnabled) {
        this.zeroAmountCheckEnabled = zeroAmountCheckEnabled;
    }

    public ZeroAmountCheckOptions getZeroAmountCheckOption() {
        return zeroAmountCheckOption;
    }

    public void setZeroAmountCheckOption(ZeroAmountCheckOptions zeroAmountCheckOption) {
        // Throws NullPointerException before assignment, so a null argument leaves the previous
        // option in place.
        Objects.requireNonNull(zeroAmountCheckOption);
        this.zeroAmountCheckOption = zeroAmountCheckOption;
    }

    public boolean isStatusCheckEnabled() {
        return statusCheckEnabled;
    }

    public void setStatusCheckEnabled(boolean statusCheckEnabled) {
        this.statusCheckEnabled = statusCheckEnabled;
    }

}
