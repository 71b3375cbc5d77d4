/*
 * Contract for printing a receipt by reference number, with the outcome delivered as PrintState
 * values through LiveData.
 */
package com.ixvaza.platformservices.printer.receipt

import androidx.lifecycle.LiveData
import com.ixvaza.platformservices.printer.receipt.model.PrintState

interface ReceiptPrinter {

    fun print(refNumber: String): LiveData<PrintState>
}
