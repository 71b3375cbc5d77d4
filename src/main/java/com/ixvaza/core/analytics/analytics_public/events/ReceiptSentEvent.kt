/*
 * Receipt-sent event with no fields, identified only by its constant event name.
 */
package com.ixvaza.core.analytics.analytics_public.events

class ReceiptSentEvent : Event {
    companion object {
        const val defaultEventName = "RECEIPT_SKIPPED_EVENT"
    }
}
