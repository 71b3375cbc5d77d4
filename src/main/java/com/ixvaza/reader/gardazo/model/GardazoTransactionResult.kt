/*
 * Enum of transaction outcomes; names and ordinals follow declaration order, so renaming or
 * reordering a constant changes valueOf lookups and any stored ordinals.
 */
package com.ixvaza.reader.gardazo.model

enum class GardazoTransactionResult {
    /**
     * Declared first, so Approved has ordinal 0.
     */
    Approved,
    Terminated,
    Declined,
    Cancel,
    CapkFail,
    NotIcc,
    SelectAppFail,
    DeviceError,
    CardNotSupported,
    MissingMandatoryData,
    CardBlockedOrNoEmvApps,
    InvalidIccData,
    Fallback,
    NfcTerminated,
    CardRemoved,
    TradeLogFull,
    TransactionNotAllowedAmountExceed,
    ContactlessTransactionNotAllow,
    TransTokenInvalid,
    CardBlocked,
    AppBlocked,
    MultipleCards
}
