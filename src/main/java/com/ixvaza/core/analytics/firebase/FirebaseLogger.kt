/*
 * Translates the app's analytics events into Firebase Analytics logEvent calls. The public
 * logEvent checks the event's runtime type and dispatches to one private helper per type. Most
 * helpers build a fresh Bundle and log under a Firebase standard event name. Custom, share-account
 * and view-cart events take their names from the event or its companion, and the receipt events
 * use fixed strings. An event matching no branch is not logged.
 */
package com.ixvaza.core.analytics.firebase

import android.os.Bundle
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.AddToCartEvent
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.core.analytics.analytics_public.events.LoginEvent
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSentEvent
import com.ixvaza.core.analytics.analytics_public.events.ReceiptSkippedEvent
import com.ixvaza.core.analytics.analytics_public.events.RefundEvent
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.core.analytics.analytics_public.events.SearchEvent
import com.ixvaza.core.analytics.analytics_public.events.SelectCartItemEvent
import com.ixvaza.core.analytics.analytics_public.events.ShareAccountEvent
import com.ixvaza.core.analytics.analytics_public.events.SharePaymentLinkEvent
import com.ixvaza.core.analytics.analytics_public.events.SignUpEvent
import com.ixvaza.core.analytics.analytics_public.events.SuccessfulSaleEvent
import com.ixvaza.core.analytics.analytics_public.events.ViewCartEvent
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseLogger(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsLogger {

    /**
     * The param keys are written as literals that match the snake_case names used elsewhere in
     * this package.
     */
    private fun FirebaseAnalytics.logAddToCart(event: AddToCartEvent) {
        val firebaseParams = Bundle().apply {
            putString("item_name", event.itemName)
            putString("item_category", event.itemCategory)
            putDouble("price", event.price)
        }

        logEvent(FirebaseAnalytics.Event.ADD_TO_CART, firebaseParams)
    }

    private fun FirebaseAnalytics.logCustom(event: CustomEvent) {
        logEvent(event.name, event.params)
    }

    /**
     * The keys "userId" and "user" are plain strings rather than Firebase Param constants.
     * subsidiaryId is stored under "user".
     */
    private fun FirebaseAnalytics.logLogin(event: LoginEvent) {
        val firebaseParams = Bundle().apply {
            putString("userId", event.userId)
            putString("user", event.subsidiaryId)
        }
        logEvent(FirebaseAnalytics.Event.LOGIN, firebaseParams)
    }

    /**
     * The receipt helpers are not extensions and use the field directly. Each logs a fixed name
     * with an empty Bundle, since the events carry no data that is read here.
     */
    private fun logReceiptSent() {
        firebaseAnalytics.logEvent("RECEIPT_SENT_EVENT", Bundle())
    }

    private fun logReceiptSkipped() {
        firebaseAnalytics.logEvent("RECEIPT_SKIPPED_EVENT", Bundle())
    }

    /**
     * paymentMethod is stored under "type" and operationType under "payment_method". This matches
     * the purchase builder, which also puts the payment method under "type".
     */
    private fun FirebaseAnalytics.logRefund(event: RefundEvent) {
        val firebaseParams = Bundle().apply {
            putString("transaction_id", event.transactionId)
            putDouble("value", event.totalAmount)
            putString("currency", event.currency)
            putString("type", event.paymentMethod)
            putString("payment_method", event.operationType)
        }
        logEvent(FirebaseAnalytics.Event.REFUND, firebaseParams)
    }

    private fun FirebaseAnalytics.logScreenView(event: ScreenViewEvent) {
        val firebaseParams = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, event.screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, event.screenClass)
        }
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, firebaseParams)
    }

    private fun FirebaseAnalytics.logSearch(event: SearchEvent) {
        val firebaseParams = Bundle().apply {
            putString("search_term", event.query)
        }
        logEvent(FirebaseAnalytics.Event.SEARCH, firebaseParams)
    }

    private fun FirebaseAnalytics.logSelectCartItem(event: SelectCartItemEvent) {
        val firebaseParams = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, event.itemListProductName)
        }
        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, firebaseParams)
    }

    /**
     * user_id is put as an Int. The event name comes from ShareAccountEvent's companion rather
     * than a Firebase constant.
     */
    private fun FirebaseAnalytics.logShareAccount(event: ShareAccountEvent) {
        val firebaseParams = Bundle().apply {
            putInt("user_id", event.userId)
        }
        logEvent(ShareAccountEvent.defaultEventName, firebaseParams)
    }

    private fun FirebaseAnalytics.logSharePaymentLink(event: SharePaymentLinkEvent) {
        val firebaseParams = Bundle().apply {
            putDouble("value", event.totalAmount)
            putString("currency", event.currency)
        }
        logEvent(FirebaseAnalytics.Event.SHARE, firebaseParams)
    }

    private fun FirebaseAnalytics.logSignUp() {
        val firebaseParams = Bundle()
        logEvent(FirebaseAnalytics.Event.SIGN_UP, firebaseParams)
    }

    /**
     * The builder's Bundle is passed as is, so the logged params are exactly the keys set by the
     * with* calls made on that builder.
     */
    private fun FirebaseAnalytics.logPurchase(event: SuccessfulSaleEvent) {
        logEvent(FirebaseAnalytics.Event.PURCHASE, event.getParamsBundle())
    }

    /**
     * The cart view is logged under the name from ViewCartEvent's companion, with an empty Bundle.
     */
    private fun FirebaseAnalytics.logViewCart() {
        val firebaseParams = Bundle()
        logEvent(ViewCartEvent.defaultViewCartEventName, firebaseParams)
    }

    /**
     * with(firebaseAnalytics) makes the extension helpers callable with the injected instance as
     * receiver. The is-checks run in order and the first match wins, so an event implementing two
     * listed types is logged only once.
     */
    override fun logEvent(event: Event) {
        with(firebaseAnalytics) {
            when (event) {
                is CustomEvent -> logCustom(event)
                is LoginEvent -> logLogin(event)
                is ScreenViewEvent -> logScreenView(event)
                is SearchEvent -> logSearch(event)
                is AddToCartEvent -> logAddToCart(event)
                is SharePaymentLinkEvent -> logSharePaymentLink(event)
                is ReceiptSkippedEvent -> logReceiptSkipped()
                is ReceiptSentEvent -> logReceiptSent()
                is ShareAccountEvent -> logShareAccount(event)
                is SelectCartItemEvent -> logSelectCartItem(event)
                is ViewCartEvent -> logViewCart()
                is SuccessfulSaleEvent -> logPurchase(event)
                is RefundEvent -> logRefund(event)
                is SignUpEvent -> logSignUp()
            }
        }
    }
}
