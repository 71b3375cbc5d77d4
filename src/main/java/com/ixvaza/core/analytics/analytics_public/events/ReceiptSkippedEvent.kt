/*
 * Receipt-skipped event with no fields; its name constant is its only data.
 */
package com.ixvaza.core.analytics.analytics_public.events

class ReceiptSkippedEvent : Event {
    companion object {
        const val defaultEventName = "RECEIPT_SKIPPED_EVENT"
    }
}
