/*
 * Describes one installment option: the number of payments, an optional fixed cost per payment, a
 * promotion amount, promotion identifiers and an adjustment type from IxvazaConstants. A value of
 * -1 in installmentsCost or totalAmount tells the getters to derive the figure from a financed
 * total supplied by the caller.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants;

import java.io.Serializable;

/**
 * Definicion de una cantidad de pagos de una compra.
 */
@SuppressWarnings("serial")
public class Installment implements Serializable {

    private int installment;

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    private String name;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    private double percentage;
    private double totalAmount;
    public double getPercentage() {
        return percentage;
    }
    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    private String promotionId;
    public String getPromotionId() {
        return promotionId;
    }
    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    private String promotionName;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public Installment(int installment, double installmentsCost, double promotionAmount, IxvazaConstants.AdjustmentType type) {
    	super();
    	this.type = type;
    	this.installment = installment;
    	this.installmentsCost = installmentsCost;
    	this.promotionAmount = promotionAmount;
    }

    /**
     * Passes -1 for both cost and promotion amount, so getInstallmentsCostFor computes the cost
     * and getPromotionAmount returns -1.
     */
    public Installment(int installment, IxvazaConstants.AdjustmentType type)
    {
    	this(installment, -1d, -1d, type);
    }

    private double installmentsCost;

    /**
     * With the -1 marker, the cost is financedTotal divided by the installment count and floored
     * to cents: 100 over 3 gives 33.33, so three payments total 99.99. A count of 0 gives infinity
     * rather than an exception, since the division is done in double.
     */
    public double getInstallmentsCostFor(double financedTotal) {
        if (installmentsCost == -1) {
            return (Math.floor(financedTotal / this.getInstallment() * 100) / 100d);
        }
        return installmentsCost;
    }

    /**
     * totalAmount starts at 0, not -1, so financedTotal is returned only after setTotalAmount(-1);
     * before any call, this returns 0.
     */
    public double getTotalPrice(double financedTotal) {
        return totalAmount == -1 ? financedTotal : totalAmount;
    }

    private double promotionAmount;
    public double getPromotionAmount() {
        return promotionAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    private IxvazaConstants.AdjustmentType type;

    public IxvazaConstants.AdjustmentType getType()
    {
        return type;
    }

    public void setType(IxvazaConstants.AdjustmentType type) {
        this.type = type;
    }
}
