package com.ixvaza.payments.transaction.model

/**
 * Enum class that represents the reason of a reversal.
 */
enum class ReversalReason {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ones after it.
     */
    Timeout,
    ChipDecline,
    InvalidResponse,
    ProcessorTimeout
}
