/*
 * Recognizes adjustment operation type strings and maps them to HistoryOperation.AdjustmentType.
 * containsHistoryOperationType matches exact, case-sensitive enum names and returns false
 * otherwise, while the mapper uses valueOf, which throws IllegalArgumentException for any other
 * name.
 */
package com.ixvaza.model

object HistoryOperationAdjustmentUtils {

    @JvmStatic
    fun containsHistoryOperationType(name: String): Boolean {
        for (historyOperationType in HistoryOperationAdjustmentEnum.values()) {
            if (historyOperationType.name == name) return true
        }
        return false
    }

    @JvmStatic
    fun historyOperationTypeToAdjustmentType(type: String): HistoryOperation.AdjustmentType {
        // For example, "WT_ADJUSTMENT_NET" maps to ADJUSTMENT_NT, while "adjustment_debit" throws
        // because names are case-sensitive.
        val historyType = HistoryOperationAdjustmentEnum.valueOf(type)
        return when (historyType) {
            HistoryOperationAdjustmentEnum.ADJUSTMENT_DEBIT -> HistoryOperation.AdjustmentType.DEBIT
            HistoryOperationAdjustmentEnum.ADJUSTMENT_CREDIT -> HistoryOperation.AdjustmentType.CREDIT
            HistoryOperationAdjustmentEnum.WT_ADJUSTMENT_GROSS -> HistoryOperation.AdjustmentType.ADJUSTMENT_GROSS
            HistoryOperationAdjustmentEnum.WT_ADJUSTMENT_NET -> HistoryOperation.AdjustmentType.ADJUSTMENT_NT
        }
    }
}
