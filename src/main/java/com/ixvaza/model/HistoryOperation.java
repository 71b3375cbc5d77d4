/*
 * Holds one past payment operation as a serializable bag of values: amounts (total, tax, tip,
 * service, cashback, discount, tax refund), card and payer details, flags for annulment, refund,
 * adjustment and chargeback, the sold products, and a map of refund operations of the same type.
 * Nearly every member is a plain accessor. The derived values are computed on each call from the
 * fields: getAmountForRefund subtracts active refunds from the total, getSubTotal prefers a stored
 * subtotal over one rebuilt from the other amounts, getTextToShow turns the product map into a
 * one-line label, and getLastNumbers trims the card number. Two setters do more than store:
 * setTaxRefundAmount also raises hasTaxRefundAmount, and setCurrencyCode rejects codes whose
 * length is not three.
 */
package com.ixvaza.model;

import billing.BillInfo;
import app.models.DccModel;
import app.models.TransactionUsedReader;
import com.model.ixvaza.model.NamedAmount;
import com.model.ixvaza.model.PaymentDetails;
import com.model.ixvaza.model.Recharge;
import com.model.ixvaza.model.ServicePayment;
import wallet.state.WalletState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Because the class is Serializable, every non-transient field's type must also be serializable
 * for writing an instance to succeed, otherwise writeObject throws NotSerializableException; this
 * covers User, Client, BillInfo and the nested refund operations.
 */
public class HistoryOperation implements Serializable {

    /**
     * Kind of adjustment recorded through setAdjustOperation; this is the class's own enum,
     * separate from the IxvazaConstants.AdjustmentType used by Installment.
     */
    public enum AdjustmentType {
        DEBIT,
        CREDIT,
        ADJUSTMENT_GROSS,
        ADJUSTMENT_NT
    }

    /**
     * Boxed, so it stays null until setUserId runs; getUserId then returns null, and unboxing that
     * into an int throws NullPointerException.
     */
    private Integer userId;
    private User user;

    public int getOperationId() {
        return operationId;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    private int operationId;
    public int getPaymentMethodId() {
        return this.paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    private int paymentMethodId;
    public String getPaymentMethodName() {
        return this.paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    private String paymentMethodName;
    private ArrayList<Discount> appliedDiscounts;

    /**
     * Subtracted by getSubTotal whenever no positive stored subtotal exists.
     */
    private double serviceAmount;

    public double getInvoiceTotalAmount() {
        return invoiceTotalAmount;
    }

    public void setInvoiceTotalAmount(double invoiceTotalAmount) {
        this.invoiceTotalAmount = invoiceTotalAmount;
    }

    private double invoiceTotalAmount;


    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    private String promotionName;


    /**
     * There is no separate setter; the value is written only together with the adjustOperation
     * flag in setAdjustOperation, and it stays null until then.
     */
    public AdjustmentType getAdjustmentType() {
        return adjustmentType;
    }

    public boolean isAdjustTipAvailable() {
        return adjustTipAvailable;
    }

    public void setAdjustTipAvailable(boolean adjustTipAvailable) {
        this.adjustTipAvailable = adjustTipAvailable;
    }

    private boolean adjustTipAvailable;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    private String invoiceNumber;

    private BillInfo billInfo;

    private boolean isWalletQrPayment;

    public boolean isRechargeOperation() {
        return rechargeOperation;
    }

    /**
     * Written only through setIsRechargeOperation; no other setter touches it.
     */
    private boolean rechargeOperation;

    public String getTaxText() {
        return taxText;
    }
    public void setTaxText(String taxText) {
        this.taxText = taxText;
    }

    private String taxText;

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    private double taxAmount;

    public double getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(double cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    private double cashbackAmount;


    /**
     * The flag is stored independently of cashbackAmount, and getSubTotal subtracts cashbackAmount
     * whether or not this flag is set.
     */
    public boolean hasCashback() {
        return hasCashback;
    }

    public void setHasCashback(boolean hasCashback) {
        this.hasCashback = hasCashback;
    }

    private boolean hasCashback;

    /**
     * Stores into rechargeOperation, the field read by isRechargeOperation; the parameter merely
     * shares its name with the rechargeFlag field.
     */
    public void setIsRechargeOperation(boolean rechargeFlag) {
        this.rechargeOperation = rechargeFlag;
    }

    private boolean rechargeFlag;
    private boolean close;

    public boolean isCanAnnulateWithoutCard() {
        return canAnnulateWithoutCard;
    }

    public void setCanAnnulateWithoutCard(boolean canAnnulateWithoutCard) {
        this.canAnnulateWithoutCard = canAnnulateWithoutCard;
    }

    public boolean isCanRefundWithoutCard() {
        return canRefundWithoutCard;
    }

    public void setCanRefundWithoutCard(boolean canRefundWithoutCard) {
        this.canRefundWithoutCard = canRefundWithoutCard;
    }

    private boolean canAnnulateWithoutCard;
    private boolean canRefundWithoutCard;

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    private boolean inverse;

    public boolean isAChargeBackOperation() {
        return chargeBackOperation;
    }

    public void setAChargeBackOperation(boolean chargeBackOperation) {
        this.chargeBackOperation = chargeBackOperation;
    }

    private boolean chargeBackOperation;

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    private Client client;

    public boolean isComissionOperation() {
        return comissionOperation;
    }

    public void setComissionOperation(boolean comissionOperation) {
        this.comissionOperation = comissionOperation;
    }

    private boolean comissionOperation;

    public int getOriginalSaleId() {
        return originalSaleId;
    }

    public void setOriginalSaleId(int originalSaleId) {
        this.originalSaleId = originalSaleId;
    }

    private int originalSaleId;

    public ArrayList<NamedAmount> getTaxes() {
        return taxes;
    }

    public void setTaxes(ArrayList<NamedAmount> taxes) {
        this.taxes = taxes;
    }

    private ArrayList<NamedAmount> taxes;

    public boolean isCanAnnulate() {
        return canAnnulate;
    }

    public void setCanAnnulate(boolean canAnnulate) {
        this.canAnnulate = canAnnulate;
    }

    private boolean canAnnulate;

    /**
     * Calls equals on the NFC phone constant rather than on usedCardType, so a null usedCardType
     * gives false instead of a NullPointerException, provided the constant itself is not null.
     */
    public boolean isTapToPhonePayment() {
        return HistoryDetailConstants.InputMode.INSTANCE.getNFC_PHONE().equals(usedCardType);
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    private boolean canRefund;

    public String getCardHolderDocumentType() {
        return cardHolderDocumentType;
    }

    public void setCardHolderDocumentType(String cardHolderDocumentType) {
        this.cardHolderDocumentType = cardHolderDocumentType;
    }

    public String getCardHolderDocument() {
        return cardHolderDocument;
    }

    public void setCardHolderDocument(String cardHolderDocument) {
        this.cardHolderDocument = cardHolderDocument;
    }

    public int getInstallments() {
        return installments;
    }

    public void setInstallments(int installments) {
        this.installments = installments;
    }

    /**
     * Returns the boxed field, which is null until setInstallmentsCost is called; assigning that
     * result to a double throws NullPointerException.
     */
    public Double getInstallmentsCost() {
        return installmentsCost;
    }

    public void setInstallmentsCost(double installmentsCost) {
        this.installmentsCost = installmentsCost;
    }

    private double financedTotal;
    /**
     * Boxed, so it is null until set; the setter takes a primitive, so once set it cannot be put
     * back to null.
     */
    private Double installmentsCost;
    private int installments;
    private String cardHolderName;
    private String cardHolderDocumentType;
    private String cardHolderDocument;

    private AdjustmentType adjustmentType;

    public boolean isAdjustOperation() {
        return adjustOperation;
    }

    /**
     * The only writer of adjustmentType. Both values are replaced on each call, so passing false
     * with a type still stores that type.
     */
    public void setAdjustOperation(boolean adjustOperation, AdjustmentType adjustmentType) {
        this.adjustOperation = adjustOperation;
        this.adjustmentType = adjustmentType;
    }

    private boolean adjustOperation;

    /**
     * getAmountForRefund reads this flag on each refund to decide whether that refund's total is
     * subtracted.
     */
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    private boolean canceled;
    private boolean hasRefund;
    private int id;
    private String hash;
    private String email;
    private String trxId;
    private int createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isClose()
    {
        return this.close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    /**
     * Gross amount that getAmountForRefund starts from and that getSubTotal takes the other
     * components away from.
     */
    private double total;
    private double totalCash;

    private double discountAmount;

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    private String pan;

    private String usedCardType;
    private RefundReason refundReason;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    private WalletState paymentMethodType;
    private String authorizationCode;
    private String paymentMethod;
    private double tipAmount;
    private ServicePayment servicePaymentOperation;

    public String getQrTagId() {
        return qrTagId;
    }

    public void setQrTagId(String qrTagId) {
        this.qrTagId = qrTagId;
    }

    private String qrTagId;

    public TransactionUsedReader getReader() {
        return reader;
    }

    public void setReader(TransactionUsedReader reader) {
        this.reader = reader;
    }

    private TransactionUsedReader reader;

    public DccModel getDcc() {
        return dcc;
    }

    public void setDcc(DccModel dcc) {
        this.dcc = dcc;
    }

    private DccModel dcc;

    public String getTrxId() {
        return trxId;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    private String ticketNumber;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public boolean isWalletQrPayment() {
        return isWalletQrPayment;
    }

    public void setWalletQrPayment(boolean walletQrPayment) {
        isWalletQrPayment = walletQrPayment;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getTerminalID() {
        return terminalId;
    }

    public void setTerminalID(String terminalID) {
        this.terminalId = terminalID;
    }

    private String terminalId;

    public String getExternalOperationId() {
        return externalOperationId;
    }

    public void setExternalOperationId(String externalOperationId) {
        this.externalOperationId = externalOperationId;
    }

    private String externalOperationId;

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by the next
     * getAmountForRefund call.
     */
    public LinkedHashMap<String, HistoryOperation> getRefunds() {
        return refunds;
    }

    public void setRefunds(LinkedHashMap<String, HistoryOperation> refunds) {
        this.refunds = refunds;
    }

    /**
     * Refund operations of this sale, each itself a HistoryOperation. Only the values are read in
     * this class, so the keys matter only to callers. The field is null until setRefunds runs.
     */
    private LinkedHashMap<String, HistoryOperation> refunds;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;

    private String latitude;
    private String longitude;
    
    private String externalReceipt;
    private String currencyCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Starts from total and subtracts the total of each refund that is not canceled. For example,
     * a total of 100 with an active refund of 30 and a canceled refund of 20 gives 70. Nothing
     * clamps the result, so active refunds above the total give a negative amount.
     */
    public double getAmountForRefund()
    {
        double retAmount =  this.getTotal();
        
        // Requires refunds to be set: a null map makes values() throw NullPointerException, while
        // an empty map returns the total unchanged.
        for (HistoryOperation item : this.getRefunds().values()) {
            if (!item.isCanceled())
            	retAmount-= item.getTotal();
        }
        return retAmount;
    }

    /**
     * A stored flag, not derived from the refunds map; getAmountForRefund does not consult it.
     */
    public boolean isHasRefund() {
        return hasRefund;
    }

    public void setHasRefund(boolean hasRefund) {
        this.hasRefund = hasRefund;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    private String dateTime;

    public String getLocalTimezone() {
        return localTimezone;
    }

    public void setLocalTimezone(String localTimezone) {
        this.localTimezone = localTimezone;
    }

    public String getUsedCardType() {
        return usedCardType;
    }

    public void setUsedCardType(String usedCardType) {
        this.usedCardType = usedCardType;
    }

    private String localTimezone;

    /**
     * Independent of tipAmount; getSubTotal subtracts tipAmount whether or not this flag is set.
     */
    public boolean isHasTip() {
        return hasTip;
    }

    public void setHasTip(boolean hasTip) {
        this.hasTip = hasTip;
    }

    private boolean hasTip;

    public WalletState getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(WalletState paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    private Annulation annulation;
    public Annulation getAnnulation() {
        return annulation;
    }

    public void setAnnulation(Annulation annulation) {
        this.annulation = annulation;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    private String issuerName;

    public String getExternalReceipt() {
        return externalReceipt;
    }

    public void setExternalReceipt(String externalReceipt) {
        this.externalReceipt = externalReceipt;
    }

    /**
     * Product lines of the sale, kept in insertion order, which getTextToShow relies on to choose
     * the first named product. HistoryProductHelper builds maps of this type keyed by the text of
     * each item's id.
     */
    private LinkedHashMap<String, PaymentDetails> historySaleProducts;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
    
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    private String userName;
    private String clientName;
    private int clientId;

    public ArrayList<Discount> getAppliedDiscounts() {
        return appliedDiscounts;
    }

    public void setAppliedDiscounts(ArrayList<Discount> appliedDiscounts) {
        this.appliedDiscounts = appliedDiscounts;
    }

    public RefundReason getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(RefundReason refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * False both when no list was set and when the list is empty.
     */
    public boolean hasDiscounts() {
        return appliedDiscounts != null && appliedDiscounts.size() > 0;
    }

    /**
     * Returns the last four characters only when the PAN is longer than four. For example,
     * "123456789" gives "6789", while "1234" or an empty string give "***" and null gives an empty
     * string.
     */
    public String getLastNumbers() {
        if (pan == null)
            return "";
        int len = pan.length();
        return pan.length() > 4 ? pan.substring(len - 4) : "***";
    }

    public ServicePayment getServicePaymentOperation() {
        return servicePaymentOperation;
    }

    public void setServicePaymentOperation(ServicePayment servicePaymentOperation) { this.servicePaymentOperation = servicePaymentOperation; }

    /**
     * Derived from servicePaymentOperation being set rather than from a separate flag.
     */
    public boolean isServicePaymentOperation() {
        return servicePaymentOperation != null;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    private Recharge recharge;

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Only the length is checked: "USD" is accepted and "US" throws IllegalArgumentException. A
     * null code throws NullPointerException from length() before the assignment, so the old value
     * is kept.
     */
    public void setCurrencyCode(String currencyCode) {
        if(currencyCode.length() != 3) throw new IllegalArgumentException("La longitud del codigo de monedas debe ser 3");
        this.currencyCode = currencyCode;
    }

    public LinkedHashMap<String, PaymentDetails> getHistorySaleProducts() {
        return historySaleProducts;
    }

    public void setHistorySaleProducts(LinkedHashMap<String, PaymentDetails> historySaleProducts) {
        this.historySaleProducts = historySaleProducts;
    }

    /**
     * Builds a short label from historySaleProducts, which must be non-null. The first product
     * with a non-empty display name becomes the main item, and the quantities of every other
     * product are summed as extra items, including nameless ones that come before it. For example,
     * a nameless product of quantity 2, then "Coffee" with quantity 3, then "Tea" with quantity 1
     * gives "3 x Coffee + 3 items". With no named product, the label is the item count when it is
     * above one, otherwise the recharge description or an empty string.
     */
    public String getTextToShow() {
        String output = "";

        PaymentDetails historyProductItem = null;
        String productName = "";
        boolean first = true;

        // true until a product with a non-empty name has been picked as the main item
        boolean lookingForItem = true;
        int otherComponentsCount = 0;
        for (PaymentDetails product: getHistorySaleProducts().values()) {

            // Keeps re-reading the display name until a non-empty one is found; after that,
            // productName stays fixed to the main item's name.
            if (productName == null || productName.length() == 0) {
                productName = product.getDisplayName();
                first = false;
            }

            // Takes this product as the main item and skips the count below, so the main item's
            // own quantity appears only in the prefix and never in the extra-items total.
            if (lookingForItem && productName != null && productName.length() > 0) {
                historyProductItem = product;
                lookingForItem = false;
                continue;
            }
            otherComponentsCount += product.getQuantity();
        }

        if ((historyProductItem != null) && (productName != null && productName.length() != 0)) {
            String quantityText = Integer.toString(historyProductItem.getQuantity());

            // Names over 30 characters are cut so the name part plus "..." fits. With quantity 1
            // the result is exactly 30 characters. With quantity 3 and a 40-character name, the
            // name keeps 26 characters, giving "3 x " plus 26 plus "...", 33 characters in all.
            if (productName.length() > 30 ) {
                if (historyProductItem.getQuantity() > 1) {
                    output = quantityText + " x " + productName.substring(0, 27 - quantityText.length()) + "...";
                } else {
                    output = productName.substring(0, 27) + "...";
                }
            } else {
                if (historyProductItem.getQuantity() > 1) { // product has more than 1 quantity
                    output = quantityText + " x " + productName;
                } else { // quantity equal to 1
                    output = productName;
                }
            }

            // Plural and singular suffixes; a total of zero adds nothing.
            if (otherComponentsCount > 1) {
                output += " + " + Integer.toString(otherComponentsCount) + " items";
            } else if (otherComponentsCount > 0){
                output += " + 1 item";
            }
        } else {
            // With no named product, a total of exactly one item falls through to the recharge
            // text rather than producing a count label.
            if (otherComponentsCount > 1) {
                output = Integer.toString(otherComponentsCount) + " items";
            } else {
                if (getRecharge() != null) {
                    output = getRecharge().getDescription();
                }
            }
        }

        return output;
    }

    /**
     * A stored subtotal is used only when it is set and positive; a stored 0 is ignored in favour
     * of the computed value. Otherwise the subtotal is rebuilt as total minus tip, tax, service
     * and cashback, plus discount, then plus any positive tax refund. For example, total 120, tip
     * 10, tax 15, service 0, cashback 0 and discount 5 give 100, and a tax refund of 3 makes it
     * 103.
     */
    public double getSubTotal() {
        if (this.subtotalAmount != null && this.subtotalAmount > 0d) {
            return this.subtotalAmount;
        }

        double calculatedSubtotal = this.getTotal() - this.getTipAmount() - this.getTaxAmount() - this.getServiceAmount() - this.getCashbackAmount() + this.getDiscountAmount();

        // Only a positive refund is added; the hasTaxRefundAmount flag is not consulted here.
        if (this.getTaxRefundAmount() > 0d) {
            // Add the tax refund amount back into the subtotal.
            calculatedSubtotal = calculatedSubtotal + this.getTaxRefundAmount();
        }

        return calculatedSubtotal;
    }

    public void setSubtotalAmount(double subtotalAmount) {
        this.subtotalAmount = subtotalAmount;
    }

    /**
     * Boxed so that null means not set; getSubTotal treats null and non-positive values alike.
     */
    private Double subtotalAmount;

    public double getTaxRefundAmount() {
        return taxRefundAmount;
    }

    /**
     * Also raises hasTaxRefundAmount, even when the amount is 0; only setHasTaxRefundAmount(false)
     * clears it again.
     */
    public void setTaxRefundAmount(double taxRefundAmount) {
        this.taxRefundAmount = taxRefundAmount;
        this.setHasTaxRefundAmount(true);
    }

    private double taxRefundAmount;

    public boolean isHasTaxRefundAmount() {
        return hasTaxRefundAmount;
    }

    public void setHasTaxRefundAmount(boolean hasTaxRefundAmount) {
        this.hasTaxRefundAmount = hasTaxRefundAmount;
    }

    private boolean hasTaxRefundAmount;

    public boolean isTaxReturnApply() {
        return taxReturnApply;
    }

    public void setTaxReturnApply(boolean taxReturnApply) {
        this.taxReturnApply = taxReturnApply;
    }

    private boolean taxReturnApply;

    public BillInfo getBillInfo() {
        return this.billInfo;
    }

    public void setBillInfo(BillInfo billInfo) {
        this.billInfo = billInfo;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    private String referenceNumber;

    public double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public double getIvaRefundAmount(){
        return ivaRefundAmount;
    }

    public  void setIvaRefundAmount(double ivaRefundAmount){
        this.ivaRefundAmount = ivaRefundAmount;
    }

    private double ivaRefundAmount;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getTaxableAmount() {
        return taxableAmount;
    }

    public void setTaxableAmount(double taxableAmount) {
        this.taxableAmount = taxableAmount;
    }

    private double taxableAmount;

    public double getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public double getFinancedTotal() {
        return financedTotal;
    }

    public void setFinancedTotal(double financedTotal) {
        this.financedTotal = financedTotal;
    }
}
