/*
 * Placeholder printer whose print returns new LiveData with no value, so observers never receive a
 * PrintState.
 */
package com.ixvaza.platformservices.printer.receipt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.platformservices.printer.receipt.model.PrintState

class PrintReceiptStub : ReceiptPrinter {

    override fun print(refNumber: String): LiveData<PrintState> = MutableLiveData()
}
