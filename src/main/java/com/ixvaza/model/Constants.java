/*
 * Holds string names for the intent actions and extras used to start payment and refund flows and
 * to read their results. The class is deprecated and inherits everything in IxvazaConstants.
 */
package com.ixvaza.model;

import com.model.ixvaza.model.IxvazaConstants;

/**
 * Extending IxvazaConstants keeps old references working for the inherited constants as well as
 * the ones declared here.
 */
@Deprecated
public class Constants extends IxvazaConstants {
	/**
	 * Intent actions and extras are matched by exact string, so changing any value here breaks the
	 * pairing with whatever sends or reads it.
	 */
	public static final String CANCEL_ACTION = "openpay.intent.cancel_action";
	public static final String CONTENT_PROVIDER_NAME = "openpay.fileProviderrelease";
	
	public static final String INVOCATION_BUNDLE_EXTRA = "openpay.intent.bundle_extra";
	public static final String INVOCATION_FLOW_ACTION = "openpay.intent.invocationFlow_action";
	/**
	 * Unlike the names around it, this key carries no prefix.
	 */
	public static final String KEY_COUNT_SUCCESSFUL_SALES = "countSuccessfulSales";
	/**
	 * Names ending in IntentExtra carry ".intent." in their value and those ending in
	 * ResponseExtra carry ".response.", so the two groups cannot collide.
	 */
	public static final String amountIntentExtra = "openpay.intent.amount";
	public static final String askAmountIntentExtra = "openpay.intent.ask_for_amount";
	public static final String authorizationCodeResponseExtra = "openpay.response.authorization_code";
	public static final String cardHolderNameResponseExtra = "openpay.response.card_holder_name";
	public static final String cardNumberResponseExtra = "openpay.response.card_number";
	public static final String cashPaymentAvailableIntentExtra = "openpay.intent.cash_payment_avaiable";
	public static final String descriptionIntentExtra = "openpay.intent.sale_description";
	public static final String errorResponseExtra = "openpay.response.error";
	/**
	 * This is the prefix that most values in this class begin with.
	 */
	public static final String invocationIntentPrefix = "openpay";
	public static final String operationToRefundIntentExtra = "openpay.intent.reference_number";
	public static final String paymentIntentAction = "openpay.intent.PAYMENT";
	public static final String paymentMethodNameResponseExtra = "openpay.response.payment_method_name";
	public static final String referenceNumberResponseExtra = "openpay.response.reference_number";
	public static final String refundAmountIntentExtra = "openpay.intent.refund_amount";
	public static final String refundIntentAction = "openpay.intent.REFUND";
	public static final String refundReferenceNumberResponseExtra = "openpay.response.refund_reference_number";
	/**
	 * Unlike the others, these two values begin with a dot and lack the shared prefix.
	 */
	public static final String refundRequiresSignature = ".intent.refund_requires_signature";
	public static final String refundSignatureRequest = ".intent.refund_signature_request";
	public static final String sendReceiptIntentExtra = "openpay.intent.send_receipt";
	public static final String totalAmountResponseExtra = "openpay.response.total_amount";
	
	
}
