/*
 * Builds the intent action and extra key strings used to invoke payment and refund flows and to
 * read their results. Each key is the configured prefix plus a fixed suffix. Every property is a
 * getter, so it reads the current prefix on each access instead of capturing it once. Call init
 * before any key is read, because keys read earlier won't match the ones built after it. With
 * prefix "pay", paymentIntentAction is "pay.intent.PAYMENT".
 */
package com.ixvaza.legacy

class LegacyConstants {
   companion object {
       /**
        * This is shared process-wide state. Calling init again changes every key read afterward,
        * while strings already put into intents keep the old prefix.
        */
       private var prefix = ""
       @JvmStatic
       fun init(INVOCATION_INTENTS_PREFIX: String) {
           prefix = INVOCATION_INTENTS_PREFIX
       }

       /**
        * Result extras use the ".response." segment, while invocation keys below use ".intent.",
        * so the two groups never collide.
        */
       @JvmStatic val cardHolderNameResponseExtra get() = prefix + ".response.card_holder_name"
       @JvmStatic val cardNumberResponseExtra get() = prefix + ".response.card_number"
       @JvmStatic val authorizationCodeResponseExtra get() = prefix + ".response.authorization_code"
       @JvmStatic val referenceNumberResponseExtra get() = prefix + ".response.reference_number"
       @JvmStatic val paymentMethodNameResponseExtra get() = prefix + ".response.payment_method_name"
       @JvmStatic val totalAmountResponseExtra get() = prefix + ".response.total_amount"
       @JvmStatic val refundReferenceNumberResponseExtra
           get() = prefix + ".response.refund_reference_number"

       @JvmStatic val errorResponseExtra get() = prefix + ".response.error"

       @JvmStatic val INVOCATION_BUNDLE_EXTRA get() = prefix + ".intent.bundle_extra"

       @JvmStatic val INVOCATION_FLOW_ACTION get() = prefix + ".intent.invocationFlow_action"

       @JvmStatic val CANCEL_ACTION get() = prefix + ".intent.cancel_action"

       @JvmStatic val amountIntentExtra get() = prefix + ".intent.amount"
       @JvmStatic val descriptionIntentExtra get() = prefix + ".intent.sale_description"
       @JvmStatic val askAmountIntentExtra get() = prefix + ".intent.ask_for_amount"
       @JvmStatic val cashPaymentAvailableIntentExtra get() = prefix + ".intent.cash_payment_avaiable"
       @JvmStatic val paymentIntentAction get() = prefix + ".intent.PAYMENT"

       @JvmStatic val refundIntentAction get() = prefix + ".intent.REFUND"

       @JvmStatic val refundAmountIntentExtra get() = prefix + ".intent.refund_amount"

       /**
        * The suffix is ".intent.reference_number", which differs from
        * referenceNumberResponseExtra's ".response.reference_number", so the outgoing reference
        * key and the returned one stay distinct.
        */
       @JvmStatic val operationToRefundIntentExtra get() = prefix + ".intent.reference_number"
       @JvmStatic val sendReceiptIntentExtra get() = prefix + ".intent.send_receipt"
   }
}
