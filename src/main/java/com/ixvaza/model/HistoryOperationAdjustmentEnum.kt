/*
 * Lists the adjustment operation types; each constant's string argument equals its name.
 */
package com.ixvaza.model

enum class HistoryOperationAdjustmentEnum(type: String){

    ADJUSTMENT_DEBIT("ADJUSTMENT_DEBIT"),
    ADJUSTMENT_CREDIT("ADJUSTMENT_CREDIT"),
    WT_ADJUSTMENT_GROSS("WT_ADJUSTMENT_GROSS"),
    WT_ADJUSTMENT_NET("WT_ADJUSTMENT_NET")
}
